/*
 * Draws a value series from a HangqingTrendEntity. On every pass onDraw rebuilds the chart
 * rectangle from dimension resources, draws the grid, and scales the chosen series between its
 * bounds into a Path. It then hands the labels, line, cross line and value box to
 * MinuteBaseDrawer. setData, switchType and onTouchEvent only store state and invalidate, so all
 * drawing happens in onDraw.
 */
package com.fennovik.mobilephone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.hq.HangqingTrendEntity;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.mobilephone.gphone.R;

/**
 * 基金净值走势图：unit (单位净值) or accumulated (累计净值) value over the reply's dates, price labels on
 * the left, first and last date below; touching shows a cross line and a box with that day's values.
 */
public class FundTrendView extends View {
	/** Horizontal grid lines, also the number of price label steps. */
	private static final int ROWS = 4;

	private HangqingTrendEntity mData;
	private boolean mUnitNav = true;
	private boolean mCrossShown = false;
	private int mSelected;
	private float mCursorX;
	private float mCursorY;

	private final Paint mLinePaint = new Paint();
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mGridPaint = new Paint();
	private final Paint mBlackPaint = new Paint();
	private final Rect mChartRect = new Rect();
	private final Rect mFloatRect = new Rect();

	{
		mGridPaint.setColor(Color.LTGRAY);
		mBlackPaint.setColor(Color.BLACK);
	}

	public FundTrendView(Context context) {
		super(context);
	}

	public FundTrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param unitNav true draws 单位净值 (res_dwjz), false 累计净值 (res_ljjz)
	 */
	public void setData(HangqingTrendEntity data, boolean unitNav) {
		mData = data;
		mUnitNav = unitNav;
		// Hides the cross because mSelected belongs to the old data and may exceed the new
		// res_Count.
		mCrossShown = false;
		invalidate();
	}

	public void switchType(boolean unitNav) {
		mUnitNav = unitNav;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Res.getColor(R.color.kds_trendview_bgcolor));
		int bottomHeight = Res.getDimen(R.dimen.kds_trendview_bottomtime_height);
		mChartRect.set(Res.getDimen(R.dimen.kds_trendview_leftmargin), Res.getDimen(R.dimen.kds_trendview_topmargin),
				getWidth() - Res.getDimen(R.dimen.kds_trendview_rightmargin), getHeight() - bottomHeight);
		for (int i = 0; i <= ROWS; i++) {
			// With ROWS at 4 and a chart from y 10 to 210, lines fall at 10, 60, 110, 160 and 210,
			// five in all.
			float y = mChartRect.top + mChartRect.height() * i / (float) ROWS;
			canvas.drawLine(mChartRect.left, y, mChartRect.right, y, mGridPaint);
		}
		// Returns after the grid, so a view with no data still shows the empty grid lines.
		if (mData == null || mData.res_Count == 0) {
			return;
		}
		float[] values = mUnitNav ? mData.res_dwjz : mData.res_ljjz;
		float max = mUnitNav ? mData.res_nMaxDwjz : mData.res_nMaxLjjz;
		float min = mUnitNav ? mData.res_nMinDwjz : mData.res_nMinLjjz;
		// the bounds arrive as 0 when the reply left them empty: take them from the values then
		if (max <= min) {
			max = values[0];
			min = values[0];
			for (float v : values) {
				max = Math.max(max, v);
				min = Math.min(min, v);
			}
		}
		// A flat series such as every value 1.5 becomes 1.49 to 1.51. This keeps the division
		// below from being by zero and places the line at mid-height.
		if (max == min) {
			max += 0.01f;
			min -= 0.01f;
		}

		Path path = new Path();
		for (int i = 0; i < mData.res_Count; i++) {
			float x = xOf(i);
			// Higher values sit higher: with min 1.0, max 1.2, bottom 210 and height 200, the
			// value 1.1 maps to y 110.
			float y = mChartRect.bottom - (values[i] - min) / (max - min) * mChartRect.height();
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		// drawPrice draws its labels from x=0: left-aligned, whatever the end date below left.
		mTextPaint.setTextAlign(Align.LEFT);
		MinuteBaseDrawer.drawPrice(canvas, mChartRect, max, min, mTextPaint, ROWS);
		MinuteBaseDrawer.drawFSLine(canvas, mLinePaint, path, 1);

		mTextPaint.setColor(Color.GRAY);
		// Puts the date baseline roughly in the middle of the strip under the chart; a 40 px strip
		// and 20 px text place it 30 px below.
		float dateY = mChartRect.bottom + (bottomHeight + mTextPaint.getTextSize()) / 2;
		canvas.drawText(DateUtils.format_YYYY_MM_DD(mData.res_date[0]), mChartRect.left, dateY, mTextPaint);
		mTextPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(DateUtils.format_YYYY_MM_DD(mData.res_date[mData.res_Count - 1]), mChartRect.right, dateY, mTextPaint);

		if (mCrossShown) {
			MinuteBaseDrawer.drawCrossLine(canvas, mChartRect, false, true, 0, mCursorX, mCursorY, mTextPaint);
			// the box goes to the half away from the finger
			int boxWidth = Res.getDimen(R.dimen.kds_trendview_floatRect_width);
			// With the chart spanning 0 to 400 and the cursor at 300, right of the centre at 200,
			// the box starts at 1.
			int boxLeft = mCursorX > mChartRect.centerX() ? mChartRect.left + 1 : mChartRect.right - boxWidth - 1;
			mFloatRect.set(boxLeft, mChartRect.top + 1, boxLeft + boxWidth,
					mChartRect.top + 1 + Res.getDimen(R.dimen.kds_trendview_floatRect_height));
			MinuteBaseDrawer.drawFloatRect(canvas, mFloatRect, mSelected, true, 0, mBlackPaint, mGridPaint, mTextPaint, mData);
		}
	}

	private float xOf(int index) {
		// A single point is centred, which also keeps the divisor below from being zero.
		if (mData.res_Count == 1) {
			return mChartRect.centerX();
		}
		return mChartRect.left + mChartRect.width() * index / (float) (mData.res_Count - 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on the down event means no further events of that gesture reach this
		// view.
		if (mData == null || mData.res_Count == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Keeps a scrolling parent from taking over the gesture while the finger slides along
			// the chart.
			getParent().requestDisallowInterceptTouchEvent(true);
			int index = 0;
			if (mData.res_Count > 1) {
				// Reverses xOf and rounds to the nearest point. With 5 points over 400 px from
				// left 0, a finger at 130 gives 1.3, so index 1.
				index = Math.round((event.getX() - mChartRect.left) * (mData.res_Count - 1) / mChartRect.width());
				index = Math.max(0, Math.min(mData.res_Count - 1, index));
			}
			mSelected = index;
			mCursorX = xOf(index);
			mCursorY = event.getY();
			mCrossShown = true;
			break;
		default:
			mCrossShown = false;
			break;
		}
		invalidate();
		return true;
	}
}
