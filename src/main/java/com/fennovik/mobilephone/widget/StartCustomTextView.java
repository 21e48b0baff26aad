/*
 * TextView with an added SetText(String) that passes the string straight to setText; everything
 * else behaves like a plain TextView.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the notice dialog.
 */
public class StartCustomTextView extends TextView {

	public StartCustomTextView(Context context) {
		super(context);
	}

	public StartCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetText(String text) {
		setText(text);
	}
}
