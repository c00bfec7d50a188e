/*
 * Robolectric tests for the invite tab of IndexActivity, which openTab with r_menu_2 supplies
 * before each test. One test checks that each of the three invite rows starts HistoryActivity and
 * that its back button finishes it. The other test opens the share popup through the choose helper
 * and inspects the intent that each option starts.
 */
package com.xiao.monkeydiscover.fragment;

import static com.xiao.monkeydiscover.TestUtil.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.HistoryActivity;
import com.xiao.monkeydiscover.activity.IndexActivity;
import com.xiao.monkeydiscover.common.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {
	private IndexActivity index;

	@Before
	public void openInviteTab() {
		index = openTab(R.id.r_menu_2);
	}

	@Test
	public void rowsOpenInviteHistory() {
		// getNextStartedActivity takes each intent off the queue, so each row's click is checked
		// against its own started activity.
		for (int row : new int[] { R.id.rl_inviteAdd, R.id.rl_inviteSuccess, R.id.rl_inviteing }) {
			index.findViewById(row).performClick();
			assertEquals(HistoryActivity.class.getName(),
					shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		}
		// HistoryActivity is built on its own here, not from the recorded intents, to check its
		// title and that back closes it.
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals("邀请记录", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
		View back = history.findViewById(R.id.iv_back);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(history.isFinishing());
	}

	/**
	 * Opens the share popup from tv_invite, clicks the option with id target inside it, and
	 * asserts that the click dismisses the popup for that option, cancel included.
	 */
	private PopupWindow choose(int target) {
		index.findViewById(R.id.tv_invite).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(target).performClick();
		assertFalse(popup.isShowing());
		return popup;
	}

	@Test
	public void sharePopupHandsInviteToChosenApp() {
		String invite = index.getString(R.string.shared_content) + Config.DEFAULT_SHAREDURL;
		choose(R.id.ll_weixin);
		Intent chooser = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.tencent.mm", share.getPackage());
		assertEquals(index.getString(R.string.shared_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(invite, share.getStringExtra(Intent.EXTRA_TEXT));

		choose(R.id.ll_sms);
		Intent sms = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto", sms.getData().getScheme());
		assertEquals(invite, sms.getStringExtra("sms_body"));

		// Cancel only closes the popup, and the null shows that no intent was queued after the SMS
		// one was taken.
		choose(R.id.bt_cancle);
		assertNull(shadowOf(index).getNextStartedActivity());
	}
}
