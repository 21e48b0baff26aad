package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list for paged queries: end(true) marks the last page reached and turns pulling
 * off, end(false) turns it back on in the mode the page set.
 */
public class GPullToRefreshListView extends PullToRefreshListView {

	/** The pulling mode the page set, taken by end(); restored by end(false). */
	private Mode mPullMode;

	public GPullToRefreshListView(Context context) {
		super(context);
	}

	public GPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * end(true) closes any open refresh indicator and disables pulling; end(false) turns pulling
	 * back on in the last mode end() found enabled (the page's), even where a restored view state
	 * brought DISABLED back.
	 */
	public void end(boolean end) {
		if (getMode() != Mode.DISABLED) {
			mPullMode = getMode();
		}
		if (end) {
			onRefreshComplete();
			setMode(Mode.DISABLED);
		} else if (mPullMode != null) {
			setMode(mPullMode);
		}
	}
}
