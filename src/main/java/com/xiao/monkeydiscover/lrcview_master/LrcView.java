/*
 * Draws timed lyric rows so that the current row sits at the vertical centre in the highlight
 * colour. Callers supply rows with setLrcRows, move the highlight with seekTo as playback
 * advances, and clear everything with reset. Each of these, and setLrcScalingFactor, calls
 * invalidate, so onDraw reruns with the shared mLrcRows, mCurRow and scaled text size.
 */
package com.xiao.monkeydiscover.lrcview_master;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 滚动歌词: the current row is drawn centred in the highlight colour, the rows around it above and
 * below in grey.
 */
public class LrcView extends View {
	private static final int NORMAL_COLOR = Color.GRAY;
	private static final int CURRENT_COLOR = 0xFFFF6600;
	List<LrcRow> mLrcRows;
	int mCurRow;
	private float mTextSize;
	private float mScalingFactor = 1f;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setLrcRows(List<LrcRow> lrcRows) {
		mLrcRows = lrcRows;
		mCurRow = 0;
		invalidate();
	}

	public void setLrcScalingFactor(float scalingFactor) {
		mScalingFactor = scalingFactor;
		invalidate();
	}

	/**
	 * Makes the last row whose time is not after time the current one.
	 */
	public void seekTo(int time, boolean fromSeekBar, boolean fromSeekBarByUser) {
		// Every row is scanned, so in a time-sorted list the last due row wins. If no row is due,
		// or the rows are null, mCurRow keeps its earlier value.
		for (int i = 0; mLrcRows != null && i < mLrcRows.size(); i++) {
			if (mLrcRows.get(i).getTime() <= time) {
				mCurRow = i;
			}
		}
		invalidate();
	}

	public void reset() {
		mLrcRows = null;
		mCurRow = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mLrcRows == null) {
			return;
		}
		float textSize = mTextSize * mScalingFactor;
		float rowHeight = textSize * 1.6f;
		mPaint.setTextSize(textSize);
		for (int i = 0; i < mLrcRows.size(); i++) {
			// Rows are spaced 1.6 text heights from the centre. With height 800 and text size 40,
			// rowHeight is 64, so the row after the current one gets y = 400 + 64 + 20 = 484.
			float y = getHeight() / 2f + (i - mCurRow) * rowHeight + textSize / 2;
			if (y > 0 && y < getHeight() + textSize) {
				mPaint.setColor(i == mCurRow ? CURRENT_COLOR : NORMAL_COLOR);
				canvas.drawText(mLrcRows.get(i).getContent(), getWidth() / 2f, y, mPaint);
			}
		}
	}
}
