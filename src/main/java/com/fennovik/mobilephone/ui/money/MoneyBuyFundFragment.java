/*
 * Fund purchase screen that only registers with the base fragment under its own code and module ID
 * and supplies its layout. Nothing is set up when the content view is created. getInstance creates
 * one static instance on first use and returns it to every later caller.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

/**
 * 购买基金
 */
public class MoneyBuyFundFragment extends BaseFragment {

    private static final String TAG = MoneyBuyFundFragment.class.getSimpleName();
    private static MoneyBuyFundFragment moneyBuyFundFragment = null;

    /**
     * Later calls return the same object, so any state set on it is shared by all callers.
     */
    public static MoneyBuyFundFragment getInstance() {
        if (moneyBuyFundFragment == null) {
            moneyBuyFundFragment = new MoneyBuyFundFragment();
        }
        return moneyBuyFundFragment;
    }

    public MoneyBuyFundFragment() {
        super(710);
        setModuleID(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_buy_fund;
    }

    @Override
    protected void onCreateKdsContentView(View fragView) {
    }

}
