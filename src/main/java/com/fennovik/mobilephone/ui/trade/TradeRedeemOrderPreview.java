/*
 * Second step of a redemption: shows the fund, target and amount sent from the order page, asks
 * for the trade password and submits the request. req chooses by the "key_select_value" string
 * between a sell-to-bank TranSellFundEntity and a FixedNewConvertEntity conversion. It fills
 * account fields from FundUserManager's trade account and holding fields from the bundle's entity,
 * then sends through FundService with the inner FundNetListener. The listener hides the progress
 * dialog on every status and shows the server message when the status is not SUCCESS. On success
 * it shows the acceptance and apply date, and unwinds three pages once that alert is dismissed.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedNewConvertEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.comon.model.trade.TranSellFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class TradeRedeemOrderPreview extends BaseFragment {

    private static final String TAG = "TradeRedeem";

    /** 底部按钮 */
    private Button mBtnOk;

    private Bundle mBundle;

    /** 基金名称 */
    private TextView mTvFundName;
    /**转入目标*/
    private TextView mTvFundTarget;
    /**交易份额*/
    private TextView mTvFundAmount;
    private LinearLayout mLlBankbar;
    /** 银行名称 */
    private TextView mTvBank;
    /**交易密码**/
    private CustomEditText mEdtPwd;

    private QueryFundShareListEntity mFundData;
    private String                   mFundAmount;
    private String                   mFundSaleway;

    /**
     * Singleton from getInstance, so fields persist across visits; onResume reloads them from the
     * bundle and resetForm clears them.
     */
    private static TradeRedeemOrderPreview tradeRedeemOrderPreview = null;

    private String title = "赎回预览";

    private List<Integer> titles = null;

    private FundNetListener mListener;

    /**
     * 858 is the page id that TradeRedeemOrder.onClick passes to goToPage.
     */
    public TradeRedeemOrderPreview() {
        super(858);
        setModuleID(101);
    }

    public static TradeRedeemOrderPreview getInstance() {
        if (tradeRedeemOrderPreview == null)
            tradeRedeemOrderPreview = new TradeRedeemOrderPreview();
        return tradeRedeemOrderPreview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_redeem_order_preview;
    }

    @Override
    protected void onCreateKdsContentView(View view) {

        initTitle();
        initView(view);
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);
        this.initTitleView(title, titles);
    }

    public void initView(View view) {

        // 基金名称
        mTvFundName = (TextView) view.findViewById(R.id.kds_fundname);
        //转入目标
        mTvFundTarget = (TextView) view.findViewById(R.id.kds_fundtarget);
        // 交易份额
        mTvFundAmount = (TextView) view.findViewById(R.id.kds_fundamount);
        // 银行名称
        mLlBankbar = (LinearLayout) view.findViewById(R.id.kds_ll_bank);
        mTvBank = (TextView) view.findViewById(R.id.kds_bank);
        // 交易密码
        mEdtPwd = (CustomEditText) view.findViewById(R.id.kds_pwd);
        // 底部按钮
        mBtnOk = (Button) view.findViewById(R.id.kds_btn_ok);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resetForm runs only on the first resume after mHasInited is false; later resumes skip
        // it, and the holding fields are overwritten from the bundle below.
        if(!mHasInited)
            resetForm();
        mHasInited = true;

        // A listener bound to the current activity is created on each resume and used for the
        // requests sent from this page.
        mListener = new FundNetListener(getActivity());
        // 查接收传值
        mBundle = getBundle();
        if (mBundle != null) {
            mFundData = (QueryFundShareListEntity) mBundle
                    .getSerializable("key_obj3");
            mFundSaleway = mBundle.getString("key_select_value");//bank money
            mFundAmount = mBundle.getString("key_fund_amount");

            setData();
        } else {
            // With no bundle the target and amount become empty strings while mFundData keeps its
            // earlier value, which is null after resetForm, so OK then sends nothing.
            mFundSaleway = "";
            mFundAmount = "";
        }
    }

    private void setData() {
        if(mFundData != null) {
            mTvFundName.setText(mFundData.getFundname());
            // Only the exact value "bank" shows the bank route; "money", empty or anything else
            // shows the 现金宝 target, matching req, which also converts for any value other than
            // "bank".
            if ("bank".equals(mFundSaleway)) {// 银行卡
                mTvFundTarget.setText("银行卡");
                mLlBankbar.setVisibility(View.VISIBLE);
                mTvBank.setText(mFundData.getBankname());
            } else {
                mTvFundTarget.setText("现金宝");
                mLlBankbar.setVisibility(View.GONE);
            }

            // The amount shown is the order page's raw text formatted by intMoneyFormat2, with the
            // unit "份" appended.
            mTvFundAmount.setText(StringUtils.intMoneyFormat2(mFundAmount)
                    + "份");
        }
    }

    @Override
    public void resetForm() {
        mEdtPwd.setText("");
        // With mFundData cleared, onClick skips submission until onResume loads a holding again.
        mFundData = null;
        mFundAmount = null;
        mFundSaleway = null;
    }

    @Override
    public void onClick(View v) {
        // 得到其id
        int vid = v.getId();
        // 底部按钮 “确定”
        if (vid == mBtnOk.getId()) {
            // Submission needs both a loaded holding and a password that passes checkData;
            // otherwise no request is sent.
            if(mFundData != null && checkData()) {
                req();
            }
        }else {
            super.onClick(v);
        }
    }

    private boolean checkData() {
        String tmp = mEdtPwd.getText().toString();
        if (StringUtils.isEmpty(tmp))
            showAlertDialog(false,"请输入交易密码", null);
        else if (tmp.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
            showAlertDialog(false,"请输入6-8位交易密码", null);
            mEdtPwd.setText("");
        } else {
            return true;
        }
        return false;
    }

    private void req() {
        // The progress dialog opened here is closed in FundNetListener.onShowStatus.
        showNetReqDialog(getActivity());
        String pwd = mEdtPwd.getText().toString();
        // The password is copied to a local and the field cleared at once, so after any
        // submission, failed or not, the user must type it again.
        mEdtPwd.setText("");
        // Customer number, name and certificate fields come from the logged-in trade account,
        // while fund, branch, TA and share type come from the holding.
        AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
        // "bank" sells to the bank card through tranSellFund using the kds_ptl_4 protocol id; any
        // other value sends a conversion through fxiedNewConvert using kds_ptl_5.
        if ("bank".equals(mFundSaleway)) {// 银行卡-卖出基金到银行卡
            TranSellFundEntity ptl = new TranSellFundEntity(
                    Res.getInteger(R.integer.kds_ptl_4));
            ptl.custNo = user.custno;
            ptl.tradeacco = mFundData.getTradeacco();
            ptl.branchcode = mFundData.getBranchcode();
            ptl.taCode = mFundData.getTaCode();
            ptl.fundcode = mFundData.getFundcode();
            ptl.sharetype = mFundData.getSharetype();
            // The apply sum is the amount string exactly as typed on the order page, with no
            // reformatting.
            ptl.applysum = mFundAmount;
            ptl.mintredeem = "1";
            ptl.chinapayserialno = "";
            ptl.transactorname = user.customerappellation;
            ptl.transactorcerttype = user.certificateType;
            ptl.transactorcertno = user.certificateNo;
            ptl.tradepassword  = pwd;
            ptl.busintype = "2";
            ptl.targetfundcode = "";
            ptl.investstartdate = "";
            ptl.custCrm = user.custcrm;
            FundService.tranSellFund(mListener, ptl);
        } else {// 产品转换
            FixedNewConvertEntity ptl = new FixedNewConvertEntity(
                    Res.getInteger(R.integer.kds_ptl_5));
            ptl.custno = user.custno;
            ptl.tradeacco = mFundData.getTradeacco();
            ptl.branchcode = mFundData.getBranchcode();
            ptl.taCode = mFundData.getTaCode();
            ptl.fundcode = mFundData.getFundcode();
            ptl.sharetype = mFundData.getSharetype();
            // Same raw amount string as the bank route; the target fund and share type are sent
            // empty.
            ptl.applysum = mFundAmount;
            ptl.targetFundcode = "";
            ptl.targetSharetype = "";
            ptl.transactorname = user.customerappellation;
            ptl.transactorcerttype = user.certificateType;
            ptl.transactorcertno = user.certificateNo;
            ptl.mintredeem = "1";
            ptl.tradepassword  = pwd;
            ptl.transMark = "2";
            ptl.cycleunit = "";
            ptl.jyrq = "";
            ptl.exptype = "";
            ptl.avgexptype = "";
            ptl.diffscale = "";
            ptl.operateWay = "";
            ptl.bankcard = "";
            ptl.tradesource = "";
            FundService.fxiedNewConvert(mListener, ptl);
        }

    }
    /**
     * Built per resume with the current activity, it turns replies to the requests sent by req
     * into alerts on this page.
     */
    private class FundNetListener extends UINetReceiveListener {
        public FundNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            // Success is told apart by protocol type; both branches show the same acceptance text
            // with applydate formatted by DateUtils.format_YYYY_MM_DD.
            if(ptl instanceof TranSellFundEntity) {
                TranSellFundEntity myPtl = (TranSellFundEntity) ptl;
                if(myPtl != null) {
                    String result = String.format("%s\n\n申请日期：%s", "赎回申请已受理", DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                    TradeRedeemOrderPreview.this.showAlertDialog(true, result, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            // Dismissing the success alert calls goBack three times, leaving this
                            // preview and the pages before it in one step.
                            TradeRedeemOrderPreview.this.goBack();
                            TradeRedeemOrderPreview.this.goBack();
                            TradeRedeemOrderPreview.this.goBack();
                        }
                    });
                }
            } else if(ptl instanceof FixedNewConvertEntity) {
                FixedNewConvertEntity myPtl = (FixedNewConvertEntity) ptl;
                if(myPtl != null) {
                    String result = String.format("%s\n\n申请日期：%s", "赎回申请已受理", DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                    TradeRedeemOrderPreview.this.showAlertDialog(true, result, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            TradeRedeemOrderPreview.this.goBack();
                            TradeRedeemOrderPreview.this.goBack();
                            TradeRedeemOrderPreview.this.goBack();
                        }
                    });
                }
            }
        }

        @Override
        protected void onShowStatus(int state, NetMsg msg) {
            // The progress dialog is hidden for every status, success included; on a non-success
            // status the server message is shown, or a generic retry text when it is empty.
            TradeRedeemOrderPreview.this.hideNetReqDialog();
            if (state != this.SUCCESS) {
                if (StringUtils.isEmpty(msg.getServerMsg())) {
                    TradeRedeemOrderPreview.this.showAlertDialog(false,"下单失败，请重试", null);
                } else {
                    TradeRedeemOrderPreview.this.showAlertDialog(false,msg.getServerMsg(), null);
                }
            }
        }
    }

}
