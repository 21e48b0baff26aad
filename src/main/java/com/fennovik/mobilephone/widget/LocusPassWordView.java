/*
 * Draws a 3x3 grid of rings sized from the view's smaller side and records a touch gesture as an
 * ordered list of cell indexes. onSizeChanged fills the centres and radius that both onDraw and
 * the hit test in addCellAt depend on. onTouchEvent grows the path on down, move and up events,
 * and after a non-empty gesture it turns touch off and hands the comma-joined cells to the
 * listener. The host must call enableTouch, and usually clearPassword, before another gesture is
 * accepted.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad. Cells are numbered 0-8 row by row; a finished gesture is reported as the
 * touched cells joined by commas, e.g. "0,1,2,5". Touch stays off after a gesture until
 * enableTouch is called.
 */
public class LocusPassWordView extends View {
	private static final int COLOR_NORMAL = 0xFFBBBBBB;
	private static final int COLOR_SELECTED = 0xFF2B9DE8;

	/**
	 * Centre of each cell, indexed by cell number; these stay at zero until the first
	 * onSizeChanged.
	 */
	private final float[] mCenterX = new float[9];
	private final float[] mCenterY = new float[9];
	private float mRadius;
	/**
	 * Cells in the order they were touched; addCellAt's contains check keeps out duplicates.
	 */
	private final List<Integer> mPath = new ArrayList<Integer>();
	private boolean mTouching = false;
	private boolean mTouchEnabled = true;
	private float mFingerX;
	private float mFingerY;
	private String mPassword;
	private OnCompleteListener mCompleteListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LocusPassWordView(Context context) {
		super(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The grid is a square centred in the view, e.g. 300x360 gives cell 100, left 0, top 30,
		// so cell 4 is centred at (150, 180) with radius 30.
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		for (int i = 0; i < 9; i++) {
			mCenterX[i] = left + cell * (i % 3) + cell / 2;
			mCenterY[i] = top + cell * (i / 3) + cell / 2;
		}
		mRadius = cell * 0.3f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setStrokeWidth(mRadius / 6);
		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(COLOR_SELECTED);
		// Connecting lines are drawn first so the rings and dots drawn afterwards cover their
		// ends.
		for (int i = 1; i < mPath.size(); i++) {
			int a = mPath.get(i - 1);
			int b = mPath.get(i);
			canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mPaint);
		}
		// The trailing line to the finger is drawn only while the finger is still down.
		if (mTouching && !mPath.isEmpty()) {
			int last = mPath.get(mPath.size() - 1);
			canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mPaint);
		}
		for (int i = 0; i < 9; i++) {
			boolean selected = mPath.contains(i);
			mPaint.setStyle(Style.STROKE);
			mPaint.setStrokeWidth(mRadius / 10);
			mPaint.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
			canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mPaint);
			mPaint.setStyle(Style.FILL);
			// An unselected cell's inner dot is transparent, so only its ring shows.
			mPaint.setColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
			canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius / 3, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false ignores the whole touch sequence until enableTouch is called.
		if (!mTouchEnabled) {
			return false;
		}
		mFingerX = event.getX();
		mFingerY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath.clear();
			mTouching = true;
			addCellAt(mFingerX, mFingerY);
			break;
		case MotionEvent.ACTION_MOVE:
			addCellAt(mFingerX, mFingerY);
			break;
		case MotionEvent.ACTION_UP:
			mTouching = false;
			addCellAt(mFingerX, mFingerY);
			// A tap that lifts outside every ring leaves the path empty, so touch stays enabled
			// and nothing is reported.
			if (!mPath.isEmpty()) {
				mTouchEnabled = false;
				if (mCompleteListener != null) {
					mCompleteListener.onComplete(toPasswordString());
				}
			}
			break;
		// A cancelled gesture is dropped without reporting.
		case MotionEvent.ACTION_CANCEL:
			mTouching = false;
			mPath.clear();
			break;
		}
		invalidate();
		return true;
	}

	/** Adds the cell under the finger unless it is already in the gesture. */
	private void addCellAt(float x, float y) {
		// At most one cell is added per event, the first whose ring contains the point; rings of
		// radius 0.3 cell never overlap.
		for (int i = 0; i < 9; i++) {
			float dx = x - mCenterX[i];
			float dy = y - mCenterY[i];
			if (dx * dx + dy * dy <= mRadius * mRadius && !mPath.contains(i)) {
				mPath.add(i);
				return;
			}
		}
	}

	/**
	 * For example, path [0, 4, 8] gives "0,4,8"; an empty path gives "".
	 */
	private String toPasswordString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mPath.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(mPath.get(i));
		}
		return sb.toString();
	}

	/** Clears the drawn gesture. */
	public void clearPassword() {
		mPath.clear();
		mTouching = false;
		invalidate();
	}

	public void enableTouch() {
		mTouchEnabled = true;
	}

	/** Keeps the newly set password. */
	public void resetPassWord(String password) {
		mPassword = password;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		mCompleteListener = listener;
	}

	public interface OnCompleteListener {
		public void onComplete(String password);
	}
}
