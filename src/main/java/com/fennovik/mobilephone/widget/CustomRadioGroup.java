/*
 * Keeps one checked RadioButton among buttons found at any depth below it. addView walks each
 * added subtree, gives buttons without an id a generated one, records a checked button and
 * attaches one shared listener. That listener, or check when called from code, unchecks the
 * recorded button and reports the new id. mProtectFromCheckedChange keeps those unchecking calls
 * from re-entering the listener.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit at any depth (e.g. rows of days 1-28): checking one
 * unchecks the one checked before.
 */
public class CustomRadioGroup extends LinearLayout {
	/**
	 * Id of the checked button, or NO_ID when none is checked.
	 */
	private int mCheckedId = View.NO_ID;
	private boolean mProtectFromCheckedChange = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;

	private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Ignores unchecks and any changes made through setCheckedStateForView.
			if (mProtectFromCheckedChange || !isChecked) {
				return;
			}
			int id = buttonView.getId();
			if (mCheckedId != View.NO_ID && mCheckedId != id) {
				setCheckedStateForView(mCheckedId, false);
			}
			mCheckedId = id;
			if (mOnCheckedChangeListener != null) {
				mOnCheckedChangeListener.onCheckedChanged(CustomRadioGroup.this, id);
			}
		}
	};

	public CustomRadioGroup(Context context) {
		super(context);
	}

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		watch(child);
	}

	/** Takes in every RadioButton of the added subtree. */
	private void watch(View view) {
		if (view instanceof RadioButton) {
			RadioButton button = (RadioButton) view;
			// The selection is tracked by id and found again with findViewById, so every button
			// needs an id.
			if (button.getId() == View.NO_ID) {
				button.setId(View.generateViewId());
			}
			if (button.isChecked()) {
				// When several added buttons start out checked, the last one walked stays checked.
				if (mCheckedId != View.NO_ID) {
					setCheckedStateForView(mCheckedId, false);
				}
				mCheckedId = button.getId();
			}
			button.setOnCheckedChangeListener(mChildListener);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				watch(group.getChildAt(i));
			}
		}
	}

	/** Checks the button and, as RadioGroup does, tells the listener. */
	public void check(int id) {
		// Checking the current id is a no-op with no callback. check(NO_ID) clears the selection
		// and reports NO_ID.
		if (id != View.NO_ID && id == mCheckedId) {
			return;
		}
		if (mCheckedId != View.NO_ID) {
			setCheckedStateForView(mCheckedId, false);
		}
		if (id != View.NO_ID) {
			setCheckedStateForView(id, true);
		}
		mCheckedId = id;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, id);
		}
	}

	private void setCheckedStateForView(int viewId, boolean checked) {
		View view = findViewById(viewId);
		if (view instanceof RadioButton) {
			// The flag brackets setChecked so the child listener returns early instead of
			// recording and reporting the change a second time.
			mProtectFromCheckedChange = true;
			((RadioButton) view).setChecked(checked);
			mProtectFromCheckedChange = false;
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CustomRadioGroup group, int checkedId);
	}
}
