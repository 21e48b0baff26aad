package com.fennovik.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.widget.adapter.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser drawn as a text field: a click opens the adapter's entries as a list of
 * radio rows (CustomSpinnerAdapter); picking one, like setSelection, shows its text and tells
 * the OnItemSeletedListener. getSelectedItemPosition is -1 while nothing is picked.
 */
public class CustomSpinner extends TextView {
	private ArrayAdapter<String> mAdapter;
	private int mSelectedPosition = -1;
	private OnItemSeletedListener mListener;
	private Dialog mDialog;
	private ListView mListView;

	public CustomSpinner(Context context) {
		super(context);
		setClickable(true);
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/**
	 * A new adapter starts with nothing picked and the text (e.g. a placeholder) stays; a selection
	 * taken before the first adapter is shown once it is there.
	 */
	public void setAdapter(ArrayAdapter<String> adapter) {
		boolean pending = mAdapter == null && mSelectedPosition >= 0 && mSelectedPosition < adapter.getCount();
		mAdapter = adapter;
		if (pending) {
			setText(mAdapter.getItem(mSelectedPosition));
		} else {
			mSelectedPosition = -1;
		}
	}

	public int getSelectedItemPosition() {
		return mSelectedPosition;
	}

	public void setSelection(int position) {
		mSelectedPosition = position;
		if (mAdapter != null) {
			setText(mAdapter.getItem(position));
		}
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		if (mListener != null) {
			mListener.onItemSeleted(mListView, this, position, position);
		}
	}

	public void setOnItemSeletedListener(OnItemSeletedListener listener) {
		mListener = listener;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (mAdapter != null && mAdapter.getCount() > 0) {
			showList();
		}
		return true;
	}

	/**
	 * CustomSpinnerAdapter never lists its first entry, so the entries go in behind a blank one;
	 * its rows then carry the adapter's own positions and call setSelection when clicked.
	 */
	private void showList() {
		List<String> items = new ArrayList<String>();
		items.add("");
		for (int i = 0; i < mAdapter.getCount(); i++) {
			items.add(mAdapter.getItem(i));
		}
		CustomSpinnerAdapter<String> rows = new CustomSpinnerAdapter<String>(getContext(),
				custom.android.widget.R.layout.kds_widget_spinner_item, items, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// a ListView asks getView; the radio rows are the drop-down views
				return getDropDownView(position, convertView, parent);
			}
		};
		mListView = new ListView(getContext());
		mListView.setAdapter(rows);
		// the page's light colour under the dark rows' text, in place of the platform's dark dialog
		mListView.setBackgroundResource(custom.android.widget.R.color.kds_bg);
		mDialog = new Dialog(getContext());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(mListView);
		mDialog.show();
		// rows as wide as the dialog, so each reads and takes a tap across it
		mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public interface OnItemSeletedListener {
		public void onItemSeleted(AdapterView<?> parent, View view, int position, long id);
	}
}
