/*
 * A fragment built with 713 and module id 101. It inflates the kds_money_fixed_funds layout and
 * sets nothing up on it, and it is handed out as one lazily created static instance.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class MoneyIntelligentFundsFragment extends BaseFragment
{
    private static final String TAG = "MoneyFixedFundsFragment";

    private static MoneyIntelligentFundsFragment moneyIntelligentFundsFragment = null;

    public static MoneyIntelligentFundsFragment getInstance()
    {
        if (null == moneyIntelligentFundsFragment)
        {
            moneyIntelligentFundsFragment = new MoneyIntelligentFundsFragment();
        }
        return moneyIntelligentFundsFragment;
    }

    public MoneyIntelligentFundsFragment()
    {
        super( 713 );
        // 设置模块Id
        setModuleID( 101 );

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.kds_money_fixed_funds;
    }

    /**
     * Left empty, so no title bar, view lookups or click listeners are set up for the inflated
     * layout.
     */
    @Override
    protected void onCreateKdsContentView(View view)
    {

    }

}
