/*
 * Robolectric tests of the home activity's four-tab bottom bar and its back key. For each tab
 * clicked, the tab test checks all four slots: only the chosen tab's fragment is visible, with its
 * checked icon and blue text, while the other three show default icons and gray text. The back
 * test covers the first press only.
 */
package com.xiao.monkeydiscover.activity;

import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.fragment.ConvertFragment;
import com.xiao.monkeydiscover.fragment.HomeListFragment;
import com.xiao.monkeydiscover.fragment.InviteFragment;
import com.xiao.monkeydiscover.fragment.MoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	@Test
	public void tabsSwitchPagesIconsAndColours() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		int[] menus = { R.id.r_menu_1, R.id.r_menu_2, R.id.r_menu_3, R.id.r_menu_4 };
		int[] icons = { R.id.i_menu_1, R.id.i_menu_2, R.id.i_menu_3, R.id.i_menu_4 };
		int[] texts = { R.id.t_menu_1, R.id.t_menu_2, R.id.t_menu_3, R.id.t_menu_4 };
		int[] checked = { R.mipmap.home_checked, R.mipmap.invitation_checked, R.mipmap.acount_checked,
				R.mipmap.more_checked };
		int[] normal = { R.mipmap.home_default, R.mipmap.invitation_default, R.mipmap.acount_default,
				R.mipmap.more_default };
		String[] tags = { "index", "invite", "convert", "more" };
		Class<?>[] pages = { HomeListFragment.class, InviteFragment.class, ConvertFragment.class, MoreFragment.class };
		// The order 2, 1, 3, 0, 2 reaches every tab, moves both forward and back, and reselects a
		// tab already left.
		for (int tab : new int[] { 2, 1, 3, 0, 2 }) {
			index.findViewById(menus[tab]).performClick();
			// Fragment transactions are committed on the main looper, so it runs for 100 ms before
			// the fragment manager is read.
			idleFor(100);
			for (int i = 0; i < 4; i++) {
				Fragment page = index.getSupportFragmentManager().findFragmentByTag(tags[i]);
				// A slot counts as shown only if its tagged fragment exists, has the expected
				// class and is visible. Every other slot must fail at least one of these.
				assertEquals(i == tab, page != null && pages[i].isInstance(page) && page.isVisible());
				ImageView icon = (ImageView) index.findViewById(icons[i]);
				// Icons are compared by the resource id their drawable was created from.
				assertEquals(i == tab ? checked[i] : normal[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
				assertEquals(index.getResources().getColor(i == tab ? R.color.blue : R.color.textgray),
						((TextView) index.findViewById(texts[i])).getCurrentTextColor());
			}
		}
	}

	/** The second press within 2 s calls System.exit, which would end the test's JVM. */
	@Test
	public void backOnceAsksForASecondPress() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// A single key-down is sent. The toast text and an activity that is not finishing show
		// that one press does not exit.
		index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(index.isFinishing());
	}
}
