/*
 * Preview screen for a fund purchase. It registers with the base fragment under its own code and
 * module ID, supplies its layout, and builds nothing when the content view is created. getInstance
 * creates one static instance on first use and returns it on every call after that, so all callers
 * share that single object and its state.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

/**
 * @ClassName: MoneyBuyFundPreviewFragment
 */

public class MoneyBuyFundPreviewFragment extends BaseFragment {
	@SuppressWarnings("unused")
	private static final String TAG = MoneyBuyFundFragment.class.getSimpleName();
	private static MoneyBuyFundPreviewFragment moneyBuyFundPreviewFragment = null;

	public static MoneyBuyFundPreviewFragment getInstance() {
		if (moneyBuyFundPreviewFragment == null) {
			moneyBuyFundPreviewFragment = new MoneyBuyFundPreviewFragment();
		}
		return moneyBuyFundPreviewFragment;
	}

	public MoneyBuyFundPreviewFragment() {
		super(711);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_buy_fund_preview;
	}

	/* (non-Javadoc)
	 * @see com.fennovik.mobilephone.base.ui.BaseFragment#onCreateKdsContentView(android.view.View)
	 */
	@Override
	protected void onCreateKdsContentView(View fragView) {
		
	}

}
