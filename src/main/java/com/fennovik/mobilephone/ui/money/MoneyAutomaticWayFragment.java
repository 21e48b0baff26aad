/*
 * Page that inflates the kds_money_automatic_way layout under module 101 and sets up no views of
 * its own. Its click handler passes every id to the base class and adds no cases.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class MoneyAutomaticWayFragment extends BaseFragment {
	private static final String TAG = "MoneyautomaticFragment";

	/**
	 * Lazily created shared instance; every later getInstance call returns this same object.
	 */
	private static MoneyAutomaticWayFragment moneyAutomaticWayFragment = null;

	public static MoneyAutomaticWayFragment getInstance() {
		if (moneyAutomaticWayFragment == null)
			moneyAutomaticWayFragment = new MoneyAutomaticWayFragment();
		return moneyAutomaticWayFragment;
	}

	public MoneyAutomaticWayFragment() {
		super(705);
		this.setModuleID(101);
	}

	/**
	 * 设置基础的view
	 * 
	 * @return
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_automatic_way;
	}

	/**
	 * 写视图控制
	 * 
	 * @param view
	 */
	@Override
	protected void onCreateKdsContentView(View view) {
	}

	/**
	 * onClick监听
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
		}
	}
}
