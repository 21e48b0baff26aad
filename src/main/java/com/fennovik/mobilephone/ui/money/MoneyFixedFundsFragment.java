/*
 * Shows the kds_money_fixed_funds layout with no views bound. It registers with the base fragment
 * under 712 and module 101 and is reached as one shared instance through getInstance.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

/**
 * 存入现金宝
 * 
 */
public class MoneyFixedFundsFragment extends BaseFragment {
	private static final String TAG = "MoneyFixedFundsFragment";
	private static MoneyFixedFundsFragment moneyFixedFundsFragment = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static MoneyFixedFundsFragment getInstance(){
		if (moneyFixedFundsFragment == null) {
			moneyFixedFundsFragment = new MoneyFixedFundsFragment();
		}
		return moneyFixedFundsFragment;
	}
	
	public MoneyFixedFundsFragment() {
		super(712);
		setModuleID(101);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_fixed_funds;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
	}
}
