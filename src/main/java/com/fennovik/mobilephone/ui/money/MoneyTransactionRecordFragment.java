/*
 * Transaction record page. getInstance returns one cached instance, the constructor passes its
 * page and module ids to the base class, and getLayoutId names kds_money_transaction_record.
 * onCreateKdsContentView adds no behaviour, so the page shows only what that layout defines.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

/**
 * @description: 交易记录
 */
public class MoneyTransactionRecordFragment extends BaseFragment {

    private static final String TAG = "MoneyTransactionRecordFragment";
    private static MoneyTransactionRecordFragment moneyTransactionRecordFragment = null;

    public static MoneyTransactionRecordFragment getInstance() {
        if (moneyTransactionRecordFragment == null) {
            moneyTransactionRecordFragment = new MoneyTransactionRecordFragment();
        }
        return moneyTransactionRecordFragment;
    }

    public MoneyTransactionRecordFragment() {
        super(714);
        setModuleID(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_transaction_record;
    }

    /**
     * No views are looked up or wired here.
     */
    @Override
    protected void onCreateKdsContentView(View mainView) {

    }
}
