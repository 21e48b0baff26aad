/*
 * An EditText that adds only the XML inflation constructor and an interface for reporting a chosen
 * position with its text.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextSpinner extends EditText {
	
	public EditTextSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public interface OnSelectItemListener {
		public void onSelectItemListener(int arg2, String itemVaule);
	}
}
