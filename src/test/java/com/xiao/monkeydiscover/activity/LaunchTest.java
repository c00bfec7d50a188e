/*
 * Tests the app's start under Robolectric: the manifest's launcher is SplashActivity, and
 * SplashActivity either runs a five-page guide or, once FIRST_SHRED is stored as true, opens
 * IndexActivity after a 3000 ms wait. The guide test follows the intent chain by hand: it reads
 * the next started activity from the splash shadow and builds that activity itself, because
 * Robolectric does not launch it. FIRST_SHRED is the state shared with SharedUtil: it is false at
 * the start of a test unless the test writes it, and ending the guide sets it to true.
 */
package com.xiao.monkeydiscover.activity;

import static com.xiao.monkeydiscover.TestUtil.guidePage;
import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static com.xiao.monkeydiscover.TestUtil.idleTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: the manifest's launcher, started as Android starts it, through the guide to the home page.
 * README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Application context used to read and write the same preferences the activities use through
	 * SharedUtil.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void firstLaunchShowsGuideThenHome() {
		// The intent is resolved from the package manager rather than built by hand, so this test
		// fails if the manifest's launcher entry stops naming SplashActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		// Setup alone must not play the sound; it plays only after 1000 ms of idle time.
		assertFalse(shadowOf(splash.actionMusicPlayer).wasResourcePlayed(R.raw.gold));
		idleFor(1000);
		assertTrue(shadowOf(splash.actionMusicPlayer).wasResourcePlayed(R.raw.gold));
		// Clicks on the first four pages (0 to 3) must start nothing; only the fifth page's click
		// ends the guide.
		for (int page = 0; page < 4; page++) {
			guidePage(pager, page).performClick();
			assertNull(shadowOf(splash).getNextStartedActivity());
		}
		guidePage(pager, 4).performClick();
		assertTrue(SharedUtil.getBoolean(app, Constants.FIRST_SHRED, false));
		assertTrue(splash.isFinishing());

		// getNextStartedActivity consumes the queued intent, and the home page is built from it so
		// the test uses whatever extras the splash passed on.
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
		// Gives the home page 100 ms so its "index" fragment is shown; with no scores stored the
		// balance reads "0.00".
		idleFor(100);
		assertTrue(index.getSupportFragmentManager().findFragmentByTag("index").isVisible());
		assertEquals("0.00", ((TextView) index.findViewById(R.id.tv_balance)).getText().toString());
	}

	@Test
	public void swipeOf40pxLeftOnLastPictureEndsGuide() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
		guidePage(pager, 3);
		swipe(splash, 300, 200);
		guidePage(pager, 4);
		swipe(splash, 250, 300);
		guidePage(pager, 4);
		swipe(splash, 300, 261);
		assertFalse(SharedUtil.getBoolean(app, Constants.FIRST_SHRED, false));
		assertNull(shadowOf(splash).getNextStartedActivity());

		swipe(splash, 300, 260);
		assertTrue(SharedUtil.getBoolean(app, Constants.FIRST_SHRED, false));
		assertEquals(IndexActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchOpensHomeAfter3sWithZoom() {
		SharedUtil.putBoolean(app, Constants.FIRST_SHRED, true);
		// Taken before setup so that idleTo measures from creation: at 2999 ms nothing has
		// started, and one more millisecond reaches 3000 ms, when home must open.
		long created = SystemClock.uptimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleTo(created + 2999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleFor(1);
		ShadowActivity shadow = shadowOf(splash);
		assertEquals(IndexActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// The splash asks for zoomout as the enter animation and zoomin as the exit animation.
		assertEquals(R.anim.zoomout, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.zoomin, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringLaterLaunchWaitOpensNoHome() {
		SharedUtil.putBoolean(app, Constants.FIRST_SHRED, true);
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		idleFor(1000);
		// Back is pressed 1000 ms into the 3000 ms wait and the activity is torn down; the 2000 ms
		// of idle time that follows passes the 3000 ms mark, and no home page may start.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		idleFor(2000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	/**
	 * Sends down, move and up with one downTime, 10 ms apart, at a fixed y of 400; the move sits
	 * halfway, so a swipe from 300 to 260 moves through 280.
	 */
	private static void swipe(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 400, 0));
	}
}
