/*
 * Empty fragment screen: getInstance returns one shared instance created on first call,
 * getLayoutId supplies 0, and onCreateKdsContentView builds nothing.
 */
package com.fennovik.mobilephone.ui.trade;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;

public class TradeNewsSmartSet extends BaseFragment {
	private static final String TAG = "TradeNewsRegularset";
	private static TradeNewsSmartSet tradeNewsSmartSet = null;

	public TradeNewsSmartSet() {
	}

	public static TradeNewsSmartSet getInstance() {
		if (tradeNewsSmartSet == null) {
			tradeNewsSmartSet = new TradeNewsSmartSet();
		}
		return tradeNewsSmartSet;
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		
	}

}
