/*
 * Defines a settings screen that only supplies its layout resource and page identifiers to
 * BaseFragment. It builds nothing in onCreateKdsContentView and passes every click to the base
 * class. getInstance lazily creates one shared instance without locking, so repeated calls return
 * the same object.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class MoneyBalanceSettingFragment extends BaseFragment {
	private final static String TAG = "MoneyBalanceFragment";
	private static MoneyBalanceSettingFragment moneyBalanceSettingFragment = null;

	public static MoneyBalanceSettingFragment getInstance() {
		if (moneyBalanceSettingFragment == null) {
			moneyBalanceSettingFragment = new MoneyBalanceSettingFragment();
		}
		return moneyBalanceSettingFragment;
	}

	public MoneyBalanceSettingFragment() {
		super(745);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_balance_setting;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
}
