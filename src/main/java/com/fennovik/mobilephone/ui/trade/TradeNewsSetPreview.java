/*
 * Empty fragment screen: getInstance returns one shared instance created on first call,
 * getLayoutId supplies 0, and onCreateKdsContentView builds no content of its own.
 */
package com.fennovik.mobilephone.ui.trade;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;

public class TradeNewsSetPreview extends BaseFragment {
	private static final String TAG = "TradeNewsRegularset";
	private static TradeNewsSetPreview tradeNewsSetPreview = null;

	public TradeNewsSetPreview() {
	}

	public static TradeNewsSetPreview getInstance() {
		if (tradeNewsSetPreview == null) {
			tradeNewsSetPreview = new TradeNewsSetPreview();
		}
		return tradeNewsSetPreview;
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		
	}

}
