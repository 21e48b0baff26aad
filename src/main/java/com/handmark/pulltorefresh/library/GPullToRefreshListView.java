package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list for paged queries: end(true) marks the last page reached and turns pulling
 * off, end(false) turns it back on in the mode it had.
 */
public class GPullToRefreshListView extends PullToRefreshListView {

	/** Mode saved by end(true), restored by end(false). */
	private Mode mPullMode;

	public GPullToRefreshListView(Context context) {
		super(context);
	}

	public GPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * end(true) closes any open refresh indicator and disables pulling; end(false) restores the
	 * mode that end(true) disabled, and keeps the current one if pulling was never ended.
	 */
	public void end(boolean end) {
		if (end) {
			onRefreshComplete();
			if (getMode() != Mode.DISABLED) {
				mPullMode = getMode();
				setMode(Mode.DISABLED);
			}
		} else if (mPullMode != null) {
			setMode(mPullMode);
			mPullMode = null;
		}
	}
}
