/*
 * Shows the first redemption form for one fund holding taken from the page bundle under
 * "key_obj3": fund name, bank, usable share and a choice of where the proceeds go. setData decides
 * from the holding's isTransToXjb flag whether the money target is offered, and the target radio
 * group shows or hides the bank row as the choice changes. On OK, checkData compares the typed
 * share amount with the usable share. If it passes, the amount and the chosen target are added to
 * the same bundle and page 858 is opened, the id TradeRedeemOrderPreview passes to its
 * constructor.
 */
package com.fennovik.mobilephone.ui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.widget.CustomRadioGroup;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class TradeRedeemOrder extends BaseFragment implements CustomRadioGroup.OnCheckedChangeListener {

    private static final String TAG = "TradeRedeem";

    /** 底部按钮 */
    private Button mBtnOk;

    private Bundle mBundle;

    /** 基金名称 */
    private TextView mTvFundName;
    private LinearLayout mLlBankbar;
    /** 银行名称 */
    private TextView mTvBank;
    /** 转入目标 */
    private RadioGroup  mRgTarget;
    private RadioButton mRbMoney;
    private RadioButton mRbBank;
    /** 交易份额 */
    private TextView mTvFundAmount_canuse;

    private CustomEditText mEdtFundAmount;

    private QueryFundShareListEntity mFundData;

    /**
     * Created on the first getInstance call and reused afterwards, so fields such as mBundle and
     * the typed amount carry over between visits until resetForm or onResume replaces them.
     */
    private static TradeRedeemOrder instance = null;

    private String title = "赎回下单";

    /**
     * Built in initTitle and handed to initTitleView together with the title text.
     */
    private List<Integer> titles = null;

    /**
     * 857 identifies this page to BaseFragment; onClick later passes it as mPageId when moving on
     * to 858.
     */
    public TradeRedeemOrder() {
        super(857);
        setModuleID(101);
    }

    public static TradeRedeemOrder getInstance() {
        if (instance == null)
            instance = new TradeRedeemOrder();
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_redeem_order;
    }

    @Override
    protected void onCreateKdsContentView(View view) {

        initTitle();
        initView(view);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);
        this.initTitleView(title, titles);
    }

    public void initView(View view) {

        mTvFundName = (TextView) view.findViewById(R.id.kds_fundname);
        mLlBankbar = (LinearLayout) view.findViewById(R.id.kds_ll_bank);
        mTvBank = (TextView) view.findViewById(R.id.kds_bank);
        mRgTarget = (RadioGroup) view.findViewById(R.id.kds_rg_target);
        mRbMoney = (RadioButton) view.findViewById(R.id.kds_rb_money);
        mRbBank = (RadioButton) view.findViewById(R.id.kds_rb_bank);
        mTvFundAmount_canuse = (TextView) view
                .findViewById(R.id.kds_fundamount_canuse);
        mEdtFundAmount = (CustomEditText) view.findViewById(R.id.kds_fundamount);
        mEdtFundAmount.addTextChangedListener(new MoneyEditTextWatcher());

        mBtnOk = (Button) view.findViewById(R.id.kds_btn_ok);

        // Checking the bank target shows the bank row and checking the money target hides it; any
        // other id leaves the row as it is.
        mRgTarget.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbBank.getId())
                    mLlBankbar.setVisibility(View.VISIBLE);
                else if (checkedId == mRbMoney.getId())
                    mLlBankbar.setVisibility(View.GONE);
            }
        });

        // The fragment is the click handler, and onClick tells the buttons apart by view id.
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Routes the back image to this fragment's onClick, which answers it with goBack.
        mBack.setOnClickListener(this);
        super.onResume();

        // The bundle is read again on each resume, so a new holding passed in replaces the one
        // shown; with no bundle, setData is skipped and the views keep their earlier content.
        mBundle = getBundle();
        if (mBundle != null) {
            mFundData = (QueryFundShareListEntity) mBundle
                    .getSerializable("key_obj3");

            setData();
        }
    }

    private void setData() {
        // 基金名称
        mTvFundName.setText(mFundData.getFundname());
        mTvBank.setText(mFundData.getBankname());

        // Only the exact string "1" offers the money target. Null, empty or any other value hides
        // it and leaves bank as the only visible choice.
        String isTransToXjb = mFundData.getIsTransToXjb();
        if (!StringUtils.isEmpty(isTransToXjb)
                && "1".equals(isTransToXjb)) {
            mRbMoney.setVisibility(View.VISIBLE);
            mRbBank.setVisibility(View.VISIBLE);
            // When both targets are offered, money is checked by default and the bank row is
            // hidden to match.
            mRbMoney.setChecked(true);
            mLlBankbar.setVisibility(View.GONE);
        } else {
            mRbMoney.setVisibility(View.GONE);
            mRbBank.setVisibility(View.VISIBLE);
            // Without the money option, bank is forced and its row stays visible, so the target
            // sent on OK is "bank".
            mRbBank.setChecked(true);
            mLlBankbar.setVisibility(View.VISIBLE);
        }
        mTvBank.setText(mFundData.getBankname());

        // The usable share is formatted by intMoneyFormat2 and suffixed with the unit "份".
        mTvFundAmount_canuse.setText(StringUtils
                .intMoneyFormat2(mFundData
                        .getUsableremainshare()) + " 份");
    }

    @Override
    public void resetForm() {
        // Returns the form to the money target with the bank row hidden, the same state setData
        // gives a holding that allows transfer.
        mBundle = null;
        mEdtFundAmount.setText("");
        mRbMoney.setChecked(true);
        mLlBankbar.setVisibility(View.GONE);
        mTvBank.setText("");
    }

    @Override
    public void onClick(View v) {
        // 得到其id
        final int vid = v.getId();
        // The back image goes back, OK validates and forwards, and any other view falls through to
        // BaseFragment.
        if(vid == R.id.kds_main_img_back) {
            goBack();
        } else if (vid == mBtnOk.getId()) {
            if (this.checkData()) {
                // The amount is forwarded as the raw typed text, not the parsed double; the
                // preview formats it for display and sends it as the apply sum.
                mBundle.putString("key_fund_amount", mEdtFundAmount.getText().toString());
                // Stored as "bank" when the bank radio is checked and "money" otherwise; the
                // preview reads it under "key_select_value".
                mBundle.putString("key_select_value", mRbBank.isChecked() ? "bank" : "money");
                this.goToPage(this.mPageId, 858, mBundle, false);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.kds_rb_money:
            case R.id.kds_rb_bank:
                break;
        }
    }

    /**
     * 校验数据
     */
    private boolean checkData() {
        // Stays false unless every check passes, and each failure shows exactly one alert.
        boolean res = false;
        //金额
        if (StringUtils.isEmpty(mEdtFundAmount.getText().toString())) {
            this.showAlertDialog(false,"请输入赎回份额", null);
        } else {
            // Both sides are compared as doubles, and an amount equal to the usable share passes.
            // With 100.00 usable, 100 passes and 100.01 is rejected.
            double shfe = StringUtils.stringToDouble(mEdtFundAmount.getText()
                    .toString());
            double kyfe = StringUtils.stringToDouble(mFundData.getUsableremainshare());
            // An amount that parses to zero or below gets the same prompt as an empty field.
            if (shfe <= 0) {
                this.showAlertDialog(false,"请输入赎回份额", null);
            } else if (shfe > kyfe) {
                this.showAlertDialog(false,"赎回份额不能大于可用份额", null);
            } else {
                res = true;
            }
        }
        return res;
    }

}
