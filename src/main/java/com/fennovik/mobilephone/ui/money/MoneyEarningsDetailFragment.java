/*
 * Shows the kds_money_earnings_detail layout with no views bound; it registers with the base
 * fragment under 715 and module 101.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class MoneyEarningsDetailFragment extends BaseFragment{
	private static final String TAG = "MoneyEarningsDetailFragment";
	private static MoneyEarningsDetailFragment moneyEarningsDetailFragment=null;
	
	/**
	 * Returns one shared instance, created on the first call; the public constructor can still
	 * make other instances.
	 */
	public static MoneyEarningsDetailFragment getInstance(){
		if(moneyEarningsDetailFragment==null){
			moneyEarningsDetailFragment=new MoneyEarningsDetailFragment();
		}
		return moneyEarningsDetailFragment;
	}
	
	public MoneyEarningsDetailFragment() {
		super(715);
		setModuleID(101);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_earnings_detail;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {}
	
}
