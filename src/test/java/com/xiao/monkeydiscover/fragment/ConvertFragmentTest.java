/*
 * Tests the convert tab, which openTab opens through menu button r_menu_3: five rows that log an
 * analytics event and open a redeem screen, a history button that shows a loading dialog for 2500
 * ms, and the 100-unit minimum on each screen's submit button. The constant arrays are parallel:
 * index i in each describes the same redeem screen, so they must be kept in the same order and
 * length.
 */
package com.xiao.monkeydiscover.fragment;

import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static com.xiao.monkeydiscover.TestUtil.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.AlipayActivity;
import com.xiao.monkeydiscover.activity.BankActivity;
import com.xiao.monkeydiscover.activity.IndexActivity;
import com.xiao.monkeydiscover.activity.PhoneActivity;
import com.xiao.monkeydiscover.activity.QqCoinActivity;
import com.xiao.monkeydiscover.activity.WeiXinWalletActivity;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.utils.SharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertFragmentTest {
	private static final int[] ROWS = { R.id.ll_clickAlipay, R.id.ll_clickWeiXin, R.id.ll_clickQQ,
			R.id.ll_clickPhone, R.id.ll_clickBank };
	private static final String[] EVENTS = { "submit_alipay", "submit_weixin", "submit_qq", "submit_phone",
			"submit_bank" };
	private static final Class<?>[] SCREENS = { AlipayActivity.class, WeiXinWalletActivity.class,
			QqCoinActivity.class, PhoneActivity.class, BankActivity.class };
	private static final String[] TITLES = { "支付宝提现", "微信钱包提现", "兑换Q币", "兑换话费", "银行卡提现" };
	/**
	 * Alipay and bank screens share the tv_submit id; the other three each have their own.
	 */
	private static final int[] SUBMITS = { R.id.tv_submit, R.id.tv_weixinSubmit, R.id.tv_qqSubmit,
			R.id.tv_phoneSubmit, R.id.tv_submit };
	private static final String[] MINIMUMS = { "提现金额不能低于100元", "提现金额不能低于100元", "兑换金额不能低于100元",
			"兑换金额不能低于100元", "提现金额不能低于100元" };
	private IndexActivity index;

	@Before
	public void openConvertTab() {
		index = openTab(R.id.r_menu_3);
	}

	/**
	 * SCREENS holds Class<?> so that it can mix activity types; the cast back is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static Activity open(int screen) {
		return Robolectric.buildActivity((Class<? extends Activity>) SCREENS[screen]).setup().get();
	}

	@Test
	public void rowsLogEventsAndOpenRedeemScreens() {
		for (int i = 0; i < ROWS.length; i++) {
			index.findViewById(ROWS[i]).performClick();
			// Logs for the "analytics" tag build up over the loop, so the event of the i-th click
			// sits at index i; any other log under that tag in between would shift this.
			assertEquals(EVENTS[i], ShadowLog.getLogsForTag("analytics").get(i).msg);
			assertEquals(SCREENS[i].getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
			// Robolectric does not launch started activities, so each screen is built here to
			// check its title and its back button.
			Activity screen = open(i);
			assertEquals(TITLES[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
			screen.findViewById(R.id.iv_back).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void historyShowsLoadingThenNoHistory() {
		index.findViewById(R.id.tv_convertHistory).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// At 2499 ms the loading dialog is still showing; one more millisecond reaches 2500 ms,
		// when it closes with the "没有兑换历史" toast.
		idleFor(2499);
		assertTrue(loading.isShowing());
		idleFor(1);
		assertFalse(loading.isShowing());
		assertEquals("没有兑换历史", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historySurvivesPageClosedWithinWait() {
		index.findViewById(R.id.tv_convertHistory).performClick();
		// The activity is recreated while the wait runs; the test passes if the timer firing at
		// 2500 ms throws nothing.
		index.recreate();
		idleFor(2500);
	}

	@Test
	public void submitBelow100ShowsScreensMinimum() {
		// null leaves no scores stored; the first two pairs must still show each screen's minimum
		// message, and only the pair 5000 and 0 gets past it with no toast.
		String[][] scores = { null, { "1000", "100" }, { "5000", "0" } };
		for (String[] stored : scores) {
			if (stored != null) {
				SharedUtil.putString(index, Constants.YM_SHARED, stored[0]);
				SharedUtil.putString(index, Constants.DL_SHARED, stored[1]);
			}
			for (int i = 0; i < SCREENS.length; i++) {
				// Reset before each click so that a null latest toast proves this click showed
				// none.
				ShadowToast.reset();
				open(i).findViewById(SUBMITS[i]).performClick();
				// An identity check on the array picks out the third pair, {"5000", "0"}.
				if (stored == scores[2]) {
					assertNull(ShadowToast.getTextOfLatestToast());
				} else {
					assertEquals(MINIMUMS[i], ShadowToast.getTextOfLatestToast());
				}
			}
		}
	}
}
