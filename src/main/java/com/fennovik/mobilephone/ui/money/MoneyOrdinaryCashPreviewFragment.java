/*
 * Shows the withdrawal prepared by the fill-in page and submits it once the user enters a trade
 * password. onResume reads the request, usable amount and bank name from the navigation Bundle and
 * displays the bank and apply sum. The confirm button runs checkData, and then reqData copies the
 * password into the request, clears the field and sends it. MoneyNetListener closes the progress
 * dialog and reports a server or fallback error on failure. On success it shows the acceptance
 * notice with the apply date; dismissing that notice sets a FundUserManager flag and goes back.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FundsWithdrawalEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通取现 - 预览
 */
public class MoneyOrdinaryCashPreviewFragment extends BaseFragment {

    private static final String TAG = "MoneyOrdinaryCashPreviewFragment";
    private static MoneyOrdinaryCashPreviewFragment instance = null;
    private String title = "普通取现预览";
    private List<Integer> titles = null;

    private TextView fase_bank;// 银行名称
    private TextView fase_amount;// 取现金额
    private CustomEditText mEdtPwd;// 输入密码
    private Button fase_confirm_preview;// 确定申请

    /**
     * Request built by the fill-in page. reqData adds the password to this object and sends it, so
     * onResume must have set it first; resetForm drops it.
     */
    private FundsWithdrawalEntity mPtl;
    private String mCanUserMoney;
    private String mBankname;

    public static MoneyOrdinaryCashPreviewFragment getInstance() {
        if (instance == null) {
            instance = new MoneyOrdinaryCashPreviewFragment();
        }
        return instance;
    }

    public MoneyOrdinaryCashPreviewFragment() {
        super(765);
        setModuleID(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_cash_fast_preview;
    }

    @Override
    protected void onCreateKdsContentView(View mainView) {
        initTitle();
        initView(mainView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getBundle();
        if (bundle != null) {
            // The keys match those written by the fill-in page on confirm. When no Bundle is
            // present, the data shown earlier stays.
            mPtl = (FundsWithdrawalEntity) bundle.getSerializable("key_obj");
            mCanUserMoney = bundle.getString("key_money_amount");
            mBankname = bundle.getString("key_bank_name");

            setData();
        }
    }

    @Override
    public void resetForm() {
        // Clears the password first, then the displayed bank and amount.
        clearScreen();
        fase_bank.setText("");
        fase_amount.setText("");
        mPtl = null;
    }

    private void setData() {
        if (mPtl != null) {
            fase_bank.setText(mBankname);
            // applysum holds the typed text; it is shown with two decimals followed by the 元 unit.
            fase_amount.setText(StringUtils.intMoneyFormat(mPtl.applysum, 2) + " 元");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(5);
        titles.add(3);
        this.initTitleView(title, titles);
    }

    public void initView(View v) {
        mBack.setOnClickListener(this);

        fase_bank = (TextView)v.findViewById(R.id.kds_money_case_fase_bank);
        fase_amount = (TextView)v.findViewById(R.id.kds_money_case_fase_amount);
        mEdtPwd = (CustomEditText)v.findViewById(R.id.kds_money_case_fase_pwd);
        fase_confirm_preview = (Button)v.findViewById(R.id.kds_money_case_fase_confirm_preview);

        fase_confirm_preview.setOnClickListener(this);


    }

    public class MoneyNetListener extends UINetReceiveListener {

        public MoneyNetListener(Activity uiActivity) {
            super(uiActivity);
        }

        @Override
        protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {
            FundsWithdrawalEntity ptl = (FundsWithdrawalEntity) aProtocol;
            if (ptl != null) {
                // Any non-null answer is treated as accepted, and its applyDate is formatted into
                // the second line of the notice.
                showAlertDialog(true, String.format("%s\n\n申请日期：%s",
                        "普通取现申请已受理",
                        DateUtils.format_YYYY_MM_DD(ptl.applyDate)),
                        new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The flag is set only after the user dismisses the notice, just
                                // before returning.
                                FundUserManager.setCunr(true);
                                goBack();
                            }

                        });
            } else {
                showSysErrMessage("网络繁忙，请重试");
            }
        }

        @Override
        protected void onShowStatus(int status, NetMsg netMsg) {
            // Every status closes the dialog opened in reqData. For failures the server message is
            // shown, and the fixed busy text is used when that message is empty.
            hideNetReqDialog();
            if (status != SUCCESS) {
                if (StringUtils.isEmpty(netMsg.getServerMsg())) {
                    showSysErrMessage("网络繁忙，请重试");
                } else {
                    showSysErrMessage(netMsg.getServerMsg());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_money_case_fase_confirm_preview:
                if (checkData()) {
                    reqData();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private boolean checkData() {
        boolean ret = false;
        String pwd = mEdtPwd.getText().toString();
        // Empty input and input shorter than kds_pwd_minlen are rejected; the message quotes both
        // configured bounds.
        if (StringUtils.isEmpty(pwd)) {
            showAlertDialog(false, Res.getString(R.string.kds_err_pwd_blank), null);
        } else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
            showAlertDialog(false, String.format("请输入%s-%s位交易密码",
                    Res.getInteger(R.integer.kds_pwd_minlen),
                    Res.getInteger(R.integer.kds_pwd_maxlen)), null);
        } else {
            ret = true;
        }
        return ret;
    }

    private void reqData() {
        // The password is read before clearScreen empties the field, so the request still carries
        // it.
        String pwd = mEdtPwd.getText().toString();

        clearScreen();
        mPtl.tradepassword = pwd;
        showNetReqDialog(this.getActivity());
        // mPtl must be non-null here; it is set in onResume from the Bundle.
        FundService.fundsWithdrawal(new MoneyNetListener(getActivity()), mPtl);
    }

    public void clearScreen() {
        mEdtPwd.setText("");
    }


}
