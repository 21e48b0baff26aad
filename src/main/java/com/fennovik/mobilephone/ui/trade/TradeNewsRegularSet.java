/*
 * Empty fragment screen: getInstance returns one shared instance created on first call,
 * getLayoutId supplies 0, and onCreateKdsContentView builds no content of its own.
 */
package com.fennovik.mobilephone.ui.trade;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;

public class TradeNewsRegularSet extends BaseFragment {
	private static final String TAG = "TradeNewsRegularset";
	private static TradeNewsRegularSet tradeNewsRegularSet = null;

	public TradeNewsRegularSet() {
	}

	public static TradeNewsRegularSet getInstance() {
		if (tradeNewsRegularSet == null) {
			tradeNewsRegularSet = new TradeNewsRegularSet();
		}
		return tradeNewsRegularSet;
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		
	}

}
