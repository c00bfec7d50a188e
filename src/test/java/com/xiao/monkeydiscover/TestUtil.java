package com.xiao.monkeydiscover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.xiao.monkeydiscover.activity.IndexActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class TestUtil {
	public static final int[] GUIDE = { R.mipmap.invitation_pic1, R.mipmap.invitation_pic2,
			R.mipmap.invitation_pic3, R.mipmap.invitation_pic4, R.mipmap.invitation_pic5 };

	/** Runs what the main thread has due in the next ms milliseconds. */
	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs what the main thread has due until the uptime given. */
	public static void idleTo(long uptimeMillis) {
		idleFor(uptimeMillis - SystemClock.uptimeMillis());
	}

	/** Runs the main looper until done holds, for work that other threads hand to it; fails after 10 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Opens the home screen and shows the tab of the menu given. */
	public static IndexActivity openTab(int menu) {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(menu).performClick();
		idleFor(100);
		return index;
	}

	/** Turns the guide to page and returns the picture shown there. */
	public static ImageView guidePage(ViewPager pager, int page) {
		pager.setCurrentItem(page, false);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView picture = (ImageView) pager.getChildAt(i);
			if (shadowOf(picture.getDrawable()).getCreatedFromResId() == GUIDE[page]) {
				return picture;
			}
		}
		throw new AssertionError("guide page " + page + " shows no picture " + GUIDE[page]);
	}
}
