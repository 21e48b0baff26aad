/*
 * Shows the kds_money_fixed_cash_setting layout with no views bound. It registers with the base
 * fragment under 770 and module 101 and is reached as one shared instance through getInstance.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class MoneyFixedCashSettingFragment extends BaseFragment {
	private final static String TAG = "MoneyOrdinaryCashFragment";
	private static MoneyFixedCashSettingFragment moneyFixedCashSettingFragment = null;

	/**
	 * Creates the instance on the first call and returns that object afterwards; the public
	 * constructor can still make others.
	 */
	public static MoneyFixedCashSettingFragment getInstance() {
		if (moneyFixedCashSettingFragment == null) {
			moneyFixedCashSettingFragment = new MoneyFixedCashSettingFragment();
		}
		return moneyFixedCashSettingFragment;
	}
	
	public MoneyFixedCashSettingFragment() {
		super(770);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_fixed_cash_setting;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
	}
}
