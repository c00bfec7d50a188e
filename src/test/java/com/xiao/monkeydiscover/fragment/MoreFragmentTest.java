/*
 * Tests the more tab, which openTab opens through menu button r_menu_4: guide again, the invite
 * screen's copy button, the contact dialog, the feedback form and the version check. The click
 * helper taps a row, takes the started intent and checks its target class, and the test then
 * builds that activity itself when it needs to go on. Two tests recreate the page during a timed
 * wait to check that the pending callback still runs without throwing.
 */
package com.xiao.monkeydiscover.fragment;

import static com.xiao.monkeydiscover.TestUtil.guidePage;
import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static com.xiao.monkeydiscover.TestUtil.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.IndexActivity;
import com.xiao.monkeydiscover.activity.QuestionActivity;
import com.xiao.monkeydiscover.activity.SplashActivity;
import com.xiao.monkeydiscover.activity.ThousandActivity;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.utils.SharedUtil;
import com.xiao.monkeydiscover.view.ContactDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	private IndexActivity index;

	@Before
	public void openMoreTab() {
		index = openTab(R.id.r_menu_4);
	}

	/**
	 * getNextStartedActivity consumes the intent, so each call sees only the activity its own
	 * click started; the intent is returned for checking extras.
	 */
	private Intent click(int row, Class<?> opens) {
		index.findViewById(row).performClick();
		Intent intent = shadowOf(index).getNextStartedActivity();
		assertEquals(opens.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void guideAgainReturnsToMorePage() {
		// Stored as true first so that the row's reset to false can be seen.
		SharedUtil.putBoolean(index, Constants.FIRST_SHRED, true);
		Intent intent = click(R.id.rl_iv_makeMoney, SplashActivity.class);
		assertFalse(SharedUtil.getBoolean(index, Constants.FIRST_SHRED, true));
		// SPLASH_FALG 1 marks a splash opened from this page; it defaults to 0 here when absent.
		assertEquals(1, intent.getIntExtra(Constants.SPLASH_FALG, 0));

		// Built with the row's intent so that the splash sees the flag; ending the guide stores
		// FIRST_SHRED and finishes, but even after 3000 ms no home page starts, unlike a first
		// launch.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		guidePage((ViewPager) splash.findViewById(R.id.viewpager), 4).performClick();
		assertTrue(SharedUtil.getBoolean(index, Constants.FIRST_SHRED, false));
		assertTrue(splash.isFinishing());
		idleFor(3000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void thousandCopiesInviteText() {
		click(R.id.rl_thousand, ThousandActivity.class);
		// The invite screen is built separately, because the click only queues its intent.
		ThousandActivity thousand = Robolectric.buildActivity(ThousandActivity.class).setup().get();
		thousand.findViewById(R.id.tv_copyContent).performClick();
		ClipboardManager clipboard = (ClipboardManager) thousand.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip's first item must equal the invite text shown on the screen.
		assertEquals(((TextView) thousand.findViewById(R.id.tv_inviteContent)).getText().toString(),
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactDialogClosesOnIKnow() {
		index.findViewById(R.id.rl_custom).performClick();
		Dialog contact = ShadowDialog.getLatestDialog();
		assertTrue(contact instanceof ContactDialog && contact.isShowing());
		// The QQ and WeChat contacts come from string resources, so the dialog must show exactly
		// those values.
		assertEquals(index.getString(R.string.qq),
				((TextView) contact.findViewById(R.id.tv_contactQQ)).getText().toString());
		assertEquals(index.getString(R.string.weixin),
				((TextView) contact.findViewById(R.id.tv_contactWeiXin)).getText().toString());
		contact.findViewById(R.id.tv_iKnow).performClick();
		assertFalse(contact.isShowing());
	}

	@Test
	public void questionNeedsBothFieldsThenSubmits() {
		click(R.id.rl_question, QuestionActivity.class);
		QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		EditText text = (EditText) question.findViewById(R.id.et_question);
		EditText qq = (EditText) question.findViewById(R.id.et_qq);
		// Whitespace-only feedback counts as empty, and that check runs before the QQ check: here
		// QQ is filled, yet the feedback message shows.
		text.setText("   ");
		qq.setText("12345");
		question.findViewById(R.id.tv_submitQuestion).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		text.setText("提现多久到账？");
		qq.setText("");
		question.findViewById(R.id.tv_submitQuestion).performClick();
		assertEquals("QQ不能为空", ShadowToast.getTextOfLatestToast());

		// With both fields filled, a loading dialog shows for 3000 ms, then a success toast
		// appears and both fields are cleared.
		qq.setText("12345");
		question.findViewById(R.id.tv_submitQuestion).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		idleFor(3000);
		assertFalse(loading.isShowing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", text.getText().toString());
		assertEquals("", qq.getText().toString());
	}

	@Test
	public void versionCheckSaysLatest() {
		index.findViewById(R.id.rl_currentVersion).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The version check holds its loading dialog for 2500 ms before the "已经是最新版本" toast.
		idleFor(2500);
		assertFalse(loading.isShowing());
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionCheckSurvivesPageClosedWithinWait() {
		index.findViewById(R.id.rl_currentVersion).performClick();
		// Recreating the page during the 2500 ms wait must not make the pending callback throw.
		index.recreate();
		idleFor(2500);
	}
}
