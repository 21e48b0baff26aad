/*
 * Draws a detached copy of the current section's header row over the top of the list once the real
 * row has scrolled away. dispatchDraw looks back from the first visible row to the nearest pinned
 * position, builds and lays out that row from the adapter once per section, and shifts it up by
 * however far the next visible header reaches into it. layoutChildren clears the cached position
 * so the copy is rebuilt after data or size changes. Only an adapter that implements
 * PinnedSectionListAdapter triggers any of this.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section title rows (view types the adapter calls pinned) stay at the top while
 * their section scrolls under them; the next title pushes the pinned one up.
 */
public class PinnedSectionListView extends ListView {
	private View mPinnedView;
	/**
	 * Position of the row cached in mPinnedView; -1 forces the next draw to rebuild it.
	 */
	private int mPinnedPosition = -1;

	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// data or size may have changed: build the pinned view again on the next draw
		mPinnedPosition = -1;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
			return;
		}
		PinnedSectionListAdapter pinnedAdapter = (PinnedSectionListAdapter) adapter;
		int first = getFirstVisiblePosition();
		int section = first;
		while (section >= 0 && !isPinned(pinnedAdapter, section)) {
			section--;
		}
		// No header above, or the header is the first row and sits fully in place, so the real row
		// shows and no copy is drawn.
		if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
			return;
		}
		if (mPinnedPosition != section) {
			// Passing null for convertView gives a fresh view that is kept apart from the list's
			// own recycled children.
			mPinnedView = adapter.getView(section, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			// Exact inner width with an unspecified height, so the copy takes its natural height.
			mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
			mPinnedPosition = section;
		}
		int height = mPinnedView.getHeight();
		int offset = 0;
		// Only the first header below the top row counts: with a height of 40 and the next header
		// 25px below the padding, offset is -15 and the copy slides up 15px.
		for (int i = 1; i < getChildCount(); i++) {
			if (isPinned(pinnedAdapter, first + i)) {
				int nextTop = getChildAt(i).getTop() - getPaddingTop();
				if (nextTop < height) {
					offset = nextTop - height;
				}
				break;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
		mPinnedView.draw(canvas);
		canvas.restore();
	}

	private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
		// Positions at or beyond the adapter count are never treated as pinned.
		return position < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
	}

	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}
}
