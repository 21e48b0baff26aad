package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Fund-net list. It sits inside the pull-to-refresh scroll view, which does the scrolling, so it
 * measures itself tall enough for all its rows.
 */
public class PinnedSectionListViewNet extends ListView {

	public PinnedSectionListViewNet(Context context) {
		super(context);
	}

	public PinnedSectionListViewNet(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public interface PinnedSectionListAdapterNet extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}
}
