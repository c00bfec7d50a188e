/*
 * Tests the home list tab: the balance text is worked out from the stored YM_SHARED and DL_SHARED
 * strings and counts up to its value each time the page is shown, including after the activity is
 * recreated; its six task rows each open HfiveActivity with the row's Config URL. Scores are
 * written through SharedUtil before the page is shown again, because only showing the page makes
 * it read them.
 */
package com.xiao.monkeydiscover.fragment;

import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static com.xiao.monkeydiscover.TestUtil.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.HfiveActivity;
import com.xiao.monkeydiscover.activity.IndexActivity;
import com.xiao.monkeydiscover.common.Config;
import com.xiao.monkeydiscover.common.Constants;
import com.xiao.monkeydiscover.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

	@Test
	public void balanceCountsUpWhenPageShows() throws InterruptedException {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		final TextView balance = (TextView) index.findViewById(R.id.tv_balance);
		// With nothing stored, the balance still reads "0.00" after 100 ms.
		idleFor(100);
		assertEquals("0.00", balance.getText().toString());

		SharedUtil.putString(index, Constants.YM_SHARED, "100");
		SharedUtil.putString(index, Constants.DL_SHARED, "");
		// Switching to another tab and back shows the page again so that it rereads the scores;
		// the count runs over time, so idleUntil polls until the text matches.
		index.findViewById(R.id.r_menu_2).performClick();
		index.findViewById(R.id.r_menu_1).performClick();
		idleUntil(() -> "2.00".equals(balance.getText().toString()));

		// YM_SHARED "100" with an empty DL_SHARED gives "2.00"; adding DL_SHARED "200" must give
		// "8.00".
		SharedUtil.putString(index, Constants.DL_SHARED, "200");
		index.findViewById(R.id.r_menu_4).performClick();
		index.findViewById(R.id.r_menu_1).performClick();
		idleUntil(() -> "8.00".equals(balance.getText().toString()));
	}

	@Test
	public void recreatedHomeCountsBalance() throws InterruptedException {
		ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
		SharedUtil.putString(home.get(), Constants.YM_SHARED, "100");
		// The score is stored after setup, so only the recreated activity can read it on creation.
		home.recreate();
		// The view is looked up on home.get() after recreate, because the old activity instance
		// has been replaced.
		final TextView balance = (TextView) home.get().findViewById(R.id.tv_balance);
		idleUntil(() -> "2.00".equals(balance.getText().toString()));
	}

	@Test
	public void sixRowsOpenTheirTaskPages() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		int[] rows = { R.id.rl_jie, R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.rl_five, R.id.rl_six };
		// URLs in the same order as rows; each row must pass its own URL under the "URL" extra.
		String[] urls = { Config.taskOne, Config.taskTwo, Config.taskThree, Config.taskFour, Config.taskFive,
				Config.taskSix };
		for (int i = 0; i < rows.length; i++) {
			index.findViewById(rows[i]).performClick();
			Intent task = shadowOf(index).getNextStartedActivity();
			assertEquals(HfiveActivity.class.getName(), task.getComponent().getClassName());
			assertEquals(urls[i], task.getStringExtra("URL"));
		}
	}
}
