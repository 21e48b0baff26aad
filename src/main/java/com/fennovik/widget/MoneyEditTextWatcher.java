package com.fennovik.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field well-formed: only digits and one point, at most two decimals.
 * Anything else just typed or pasted is removed again, e.g. "12.345" becomes "12.34" and
 * "1.2.3" becomes "1.23".
 */
public class MoneyEditTextWatcher implements TextWatcher {
	private static final int DECIMALS = 2;
	/** Set while this watcher deletes, so the edits it makes itself are not checked again. */
	private boolean mEditing = false;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (mEditing) {
			return;
		}
		boolean[] drop = new boolean[s.length()];
		boolean hasPoint = false;
		int decimals = 0;
		boolean changed = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '.' && !hasPoint) {
				hasPoint = true;
			} else if (c >= '0' && c <= '9' && (!hasPoint || decimals < DECIMALS)) {
				if (hasPoint) {
					decimals++;
				}
			} else {
				drop[i] = true;
				changed = true;
			}
		}
		if (!changed) {
			return;
		}
		// deleting from the end keeps the earlier indexes valid
		mEditing = true;
		for (int i = drop.length - 1; i >= 0; i--) {
			if (drop[i]) {
				s.delete(i, i + 1);
			}
		}
		mEditing = false;
	}
}
