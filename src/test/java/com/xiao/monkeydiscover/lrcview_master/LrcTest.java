/*
 * Robolectric tests for the scrolling notice LrcView on IndexActivity and for DefaultLrcParser,
 * which turns tagged text into time-ordered rows.
 */
package com.xiao.monkeydiscover.lrcview_master;

import static com.xiao.monkeydiscover.TestUtil.idleFor;
import static com.xiao.monkeydiscover.TestUtil.idleTo;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LrcTest {

	@Test
	public void noticesMoveEvery2sAndWrap() {
		long created = SystemClock.uptimeMillis();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		LrcView notices = (LrcView) index.findViewById(R.id.lrcView);
		int rows = notices.mLrcRows.size();
		assertEquals(5, rows);
		idleTo(created + 1000);
		assertEquals(0, notices.mCurRow);
		// Rows advance at created+3000, +5000 and so on. Tick 1 sees row 0 at +2999 and row 1 at
		// +3000. Tick 5 sees row 4 and then 0 as it wraps, and the sixth tick checks the step
		// after the wrap.
		for (int tick = 1; tick <= rows + 1; tick++) {
			idleTo(created + 999 + 2000 * tick);
			assertEquals((tick - 1) % rows, notices.mCurRow);
			idleFor(1);
			assertEquals(tick % rows, notices.mCurRow);
		}
	}

	@Test
	public void parserKeepsTimedLinesInTimeOrder() {
		// Lines without a time tag, blank lines and the ti header are dropped. [01:02.50] gives
		// 62500 ms, and the two lines at 1100 ms keep their input order.
		List<LrcRow> rows = DefaultLrcParser.getIstance().getLrcRows(
				"[ti:notices]\n[01:02.50]second\nno tag\n\n  [00:01.10]first\r\n[00:01.10]same time");
		assertEquals(3, rows.size());
		assertEquals(1100, rows.get(0).getTime());
		assertEquals("first", rows.get(0).getContent());
		assertEquals("same time", rows.get(1).getContent());
		assertEquals(62500, rows.get(2).getTime());
		assertEquals("second", rows.get(2).getContent());
	}
}
