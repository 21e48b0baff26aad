/*
 * Keeps the text on one line across the padded width by binary-searching a text size between a
 * minimum and the size present at construction. The search reruns on text changes and width
 * changes, and it is skipped while the width is still zero. When the text already fits at full
 * size, that full size is applied again, so text that gets shorter grows back.
 */
package com.fennovik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;

/**
 * TextView that shrinks its text size, down to minTextSize, until the text fits its width on
 * one line; precision is the step at which the search stops, sizeToFit turns it off.
 */
public class AutofitTextView extends TextView {
	private boolean mSizeToFit;
	private float mMinTextSize;
	private float mMaxTextSize;
	private float mPrecision;

	public AutofitTextView(Context context) {
		this(context, null);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The upper bound is fixed here from XML or the style; later size changes never move it.
		mMaxTextSize = getTextSize();
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
		// The default minimum is 8sp, converted to pixels.
		mMinTextSize = ta.getDimension(R.styleable.AutofitTextView_minTextSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics()));
		mPrecision = ta.getFloat(R.styleable.AutofitTextView_precision, 0.5f);
		mSizeToFit = ta.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
		ta.recycle();
		refitText();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText();
		}
	}

	private void refitText() {
		// also reached from TextView's constructor, before the fields are set
		if (!mSizeToFit) {
			return;
		}
		int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		if (targetWidth <= 0) {
			return;
		}
		String text = getText().toString();
		TextPaint paint = new TextPaint(getPaint());
		paint.setTextSize(mMaxTextSize);
		float size = mMaxTextSize;
		if (paint.measureText(text) > targetWidth) {
			float low = mMinTextSize;
			float high = mMaxTextSize;
			// With max 40, min 10 and precision 0.5 the gap halves six times (30 to about 0.47);
			// low is the largest tried size that fit, or the minimum if none did.
			while (high - low > mPrecision) {
				float mid = (low + high) / 2;
				paint.setTextSize(mid);
				if (paint.measureText(text) > targetWidth) {
					high = mid;
				} else {
					low = mid;
				}
			}
			size = low;
		}
		// The size is set in pixels, and only when it differs from the current one.
		if (size != getTextSize()) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
