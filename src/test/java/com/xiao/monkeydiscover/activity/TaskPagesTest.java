/*
 * Robolectric tests of the web task page and the JieDetailActivity screen. No page really loads,
 * so the tests call the WebView's client callbacks by hand through ShadowWebView. They check that
 * the loading dialog stays up until progress reaches 100 or an error arrives, that followed links
 * load in the same view, and that back closes the page. The detail test checks the red amount
 * spans, the analytics log and the start of the task page.
 */
package com.xiao.monkeydiscover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TaskPagesTest {

	private static HfiveActivity openTask(String url) {
		// The address travels in the extra keyed URL, the same key HomeListFragmentTest reads from
		// the intents the home rows start.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HfiveActivity.class).putExtra("URL", url);
		return Robolectric.buildActivity(HfiveActivity.class, intent).setup().get();
	}

	@Test
	public void taskPageLoadsUrlUnderLoadingDialog() {
		HfiveActivity task = openTask(Config.taskTwo);
		assertEquals("任务", ((TextView) task.findViewById(R.id.tv_title)).getText().toString());
		// Opening the page is the last thing to show a dialog, so the latest dialog is the loading
		// one.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		ShadowWebView web = shadowOf(task.webView);
		assertEquals(Config.taskTwo, web.getLastLoadedUrl());

		// Returning true means the page handles the link itself, and the next check shows it loads
		// the link into the same WebView.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(task.webView, "http://ads.example/next.html"));
		assertEquals("http://ads.example/next.html", web.getLastLoadedUrl());
		// Progress 60 leaves the dialog up, while 100 closes it.
		web.getWebChromeClient().onProgressChanged(task.webView, 60);
		assertTrue(loading.isShowing());
		web.getWebChromeClient().onProgressChanged(task.webView, 100);
		assertFalse(loading.isShowing());

		View back = task.findViewById(R.id.ll_back);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(task.isFinishing());
	}

	@Test
	public void loadErrorClosesLoadingDialog() {
		HfiveActivity task = openTask(Config.taskSix);
		Dialog loading = ShadowDialog.getLatestDialog();
		// A load error closes the dialog even though progress never reached 100.
		shadowOf(task.webView).getWebViewClient().onReceivedError(task.webView, -2, "no host", Config.taskSix);
		assertFalse(loading.isShowing());
	}

	@Test
	public void jieDetailShowsAmountsInRedAndOpensTask() {
		JieDetailActivity jie = Robolectric.buildActivity(JieDetailActivity.class).setup().get();
		assertEquals("借贷宝任务", ((TextView) jie.findViewById(R.id.tv_title)).getText().toString());
		int red = jie.getResources().getColor(R.color.red);
		// Each of the three texts must carry exactly one red ForegroundColorSpan covering exactly
		// 20元, so the amount and nothing else is coloured.
		for (int id : new int[] { R.id.tv_jieContent, R.id.tv_two, R.id.tv_three }) {
			Spanned text = (Spanned) ((TextView) jie.findViewById(id)).getText();
			ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
			assertEquals(1, spans.length);
			assertEquals(red, spans[0].getForegroundColor());
			assertEquals("20元", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
		}
		jie.findViewById(R.id.tv_reviceMoney).performClick();
		// The event is read as the first analytics log, so no earlier step in this test may log
		// under that tag.
		assertEquals("revice_jiedaibao", ShadowLog.getLogsForTag("analytics").get(0).msg);
		assertEquals(HfiveActivity.class.getName(),
				shadowOf(jie).getNextStartedActivity().getComponent().getClassName());
		jie.findViewById(R.id.iv_back).performClick();
		assertTrue(jie.isFinishing());
	}
}
