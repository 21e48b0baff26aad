package com.fennovik.mobilephone.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Horizontal tab bar; the left/right shades show only while tabs are hidden on that side.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private int mScreenWidth;
	private View mContent;
	private ImageView mShadeLeft;
	private ImageView mShadeRight;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The activity, the more-columns bar and the column layout are taken for the callers' sake;
	 * only the content row, the shades and the screen width are needed here.
	 */
	public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView shadeLeft,
			ImageView shadeRight, LinearLayout moreColumns, RelativeLayout column) {
		mScreenWidth = screenWidth;
		mContent = content;
		mShadeLeft = shadeLeft;
		mShadeRight = shadeRight;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades(l);
	}

	private void updateShades(int scrollX) {
		if (mContent == null) {
			return;
		}
		int contentWidth = mContent.getWidth();
		if (contentWidth <= mScreenWidth) {
			mShadeLeft.setVisibility(View.GONE);
			mShadeRight.setVisibility(View.GONE);
			return;
		}
		mShadeLeft.setVisibility(scrollX <= 0 ? View.GONE : View.VISIBLE);
		mShadeRight.setVisibility(scrollX + mScreenWidth >= contentWidth ? View.GONE : View.VISIBLE);
	}
}
