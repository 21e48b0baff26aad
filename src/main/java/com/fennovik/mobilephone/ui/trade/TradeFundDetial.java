/*
 * Shows one fund holding and routes the user to redeem or convert it. onResume takes the holding
 * from the page bundle under "key_obj" and setFundData writes its fields into the text views and
 * sets the redeem and conversion buttons from the holding's flags. onClick hands mFundData, plus
 * mTargetFundList for conversion, to page 860 or page 857 through new bundles. reqFund and
 * reqTargetFund send a holdings query and a conversion-target query, and both replies go to
 * TargetFundNetListener. That listener updates the same mFundData, mTargetFundList and index
 * fields the rest of the fragment reads.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryFundShareEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.comon.model.trade.TranGetIntoTargetFundEntity;
import com.fennovik.comon.model.trade.TranGetIntoTargetListFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Function: 基金明细的界面
 */
public class TradeFundDetial extends BaseFragment {

    private static final String TAG = "TradeDetial";
    /**
     * Holds the single fragment that getInstance hands out; it is created on the first call and
     * the same object is returned afterwards.
     */
    private static TradeFundDetial instance = null;
    private String title = "基金明细";
    private List<Integer> titles = null;

    private TextView mTvFundname, mTvFundFee, mTvFundBank, mTvFundAmount, mTvFundAmount_canuse,mTvFund_weifu_shouyi, mTvFundJingzhi, mTvFund_cankao_shizhi, mTvFund_fenhong, mTvFundState;
    private Button conversion, redeem;

    /**
     * Holding on display: set from the bundle in onResume, replaced by a holdings reply, cleared
     * by resetForm, and read by setFundData, onClick and reqTargetFund.
     */
    private QueryFundShareListEntity mFundData;
    /**
     * Conversion targets from the last target-fund reply; it is set to null when there are none or
     * the holding's conversion flag is not "1", and is then passed on as null.
     */
    private ArrayList<TranGetIntoTargetListFundEntity> mTargetFundList;

    private TargetFundNetListener mTargetFundListener;//获取是否有转入目标基金成功失败的监听类

    public TradeFundDetial() {
        // Passes 882 to the base fragment and tags the page with module 101, the same module
        // TradeHome uses.
        super(882);
        setModuleID(101);
    }

    public static TradeFundDetial getInstance() {
        if (instance == null) {
            instance = new TradeFundDetial();
        }
        return instance;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_fund_detail;
    }

    @Override
    protected void onCreateKdsContentView(View contentView) {
        initTitle();
        initView(contentView);
    }

    @Override
    protected void initData() {
        super.initData();


    }

    /**
     * Builds the button codes 1, 3 and 5 and hands them with the title to the base class's title
     * bar.
     */
    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);
        this.initTitleView(title, titles);
    }

    /**
     * Every button found here uses this fragment as its listener, so all clicks land in onClick's
     * switch.
     */
    public void initView(View contentView) {
        mBack.setOnClickListener(this);
        mTvFundname = (TextView) contentView.findViewById(R.id.kds_fundname);
        mTvFundFee = (TextView) contentView.findViewById(R.id.kds_fundfee);
        mTvFundBank = (TextView) contentView.findViewById(R.id.kds_bank);
        mTvFundAmount = (TextView) contentView.findViewById(R.id.kds_fundamount);
        mTvFundAmount_canuse = (TextView) contentView.findViewById(R.id.kds_fundamount_canuse);
        mTvFund_weifu_shouyi=(TextView) contentView.findViewById(R.id.kds_fund_weifu_shouyi);
        mTvFundJingzhi = (TextView) contentView.findViewById(R.id.kds_fund_jingzhi);
        mTvFund_cankao_shizhi = (TextView) contentView.findViewById(R.id.kds_fund_cankao_shizhi);
        mTvFund_fenhong = (TextView) contentView.findViewById(R.id.kds_fund_fenhong);
        mTvFundState = (TextView) contentView.findViewById(R.id.kds_fundstate);
        redeem = (Button) contentView.findViewById(R.id.kds_trade_redeem);
        redeem.setOnClickListener(this);
        conversion = (Button) contentView.findViewById(R.id.kds_trade_conversion);
        conversion.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bundle is read on every resume, so a new holding passed in by the caller is shown
        // again; with no bundle or no "key_obj" entry the views keep their earlier content.
        Bundle bd = getBundle();

        if (bd != null) {
            mFundData = (QueryFundShareListEntity) bd.getSerializable("key_obj");
            if (mFundData != null) {
                setFundData();
            }
        }
    }

    // 查询基金持仓
    private void reqFund() {
        // The dialog is hidden again in the listener's onShowStatus.
        showNetReqDialog(getActivity());
        QueryFundShareEntity ptl = new QueryFundShareEntity(
                Res.getInteger(R.integer.kds_ptl_502));
        ptl.custno = FundUserManager.getTradeAccountInfo().custno;
        ptl.custCrm = FundUserManager.getTradeAccountInfo().custcrm;
        // A new listener is made for each holdings query, unlike reqTargetFund, which reuses
        // mTargetFundListener.
        FundService.QueryFundShare(
                new TargetFundNetListener(getActivity()), ptl);
    }

    /**
     * Handles replies for both requests; onSuccess tells them apart by the protocol object's type.
     */
    private class TargetFundNetListener extends UINetReceiveListener {
        public TargetFundNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            if (ptl instanceof QueryFundShareEntity) { // 基金持仓的返回数据处理
                QueryFundShareEntity myPtl = (QueryFundShareEntity) ptl;
                if (myPtl.items != null && myPtl.items.size() != 0) {
                    if (myPtl.items.size() >= 1) {
                        // Picks the last item whose fund code and share type both match the
                        // holding; for items [A/0, B/1, A/1] and a holding of A with share type 1,
                        // index ends as 2.
                        for (int i = 0; i < myPtl.items.size(); i++) {
                            if (myPtl.items.get(i).getFundcode().equals(mFundData.getFundcode()) && myPtl.items.get(i).getSharetype().equals(mFundData.getSharetype())) {
                                index = i;
                            }
                        }
                    }
                    // With no match, index keeps the value it held from an earlier reply, 0 at
                    // first.
                    mFundData = myPtl.items.get(index); // 持仓基金列表
                }
            } else if (ptl instanceof TranGetIntoTargetFundEntity) { // 查询基金公司可以转入目标基金列表
                TranGetIntoTargetFundEntity myPtl = (TranGetIntoTargetFundEntity) ptl;
                if (myPtl != null && myPtl.items != null && myPtl.items.size() > 0) {
                    // Kept so the conversion click can pass the list to page 860.
                    mTargetFundList = myPtl.items;
                    conversion.setEnabled(true);
                    conversion.setBackgroundResource(R.drawable.kds_money_modify);
                } else {
                    mTargetFundList = null;
                    //不能转换，没有转换目标基金
                    conversion.setBackgroundResource(R.drawable.kds_money_grade);
                    conversion.setEnabled(false);
                }
            }
        }

        @Override
        protected void onShowStatus(int resultStatus, NetMsg netMsg) {
            // Runs for either request: it hides the dialog, then enables conversion on SUCCESS and
            // disables it otherwise, whatever the reply type.
            hideNetReqDialog();
            if (resultStatus != UINetReceiveListener.SUCCESS) {
                //不能转换
                conversion.setBackgroundResource(R.drawable.kds_money_grade);
                conversion.setEnabled(false);
            } else {
                conversion.setEnabled(true);
                conversion.setBackgroundResource(R.drawable.kds_money_modify);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_trade_conversion:
                Bundle bd = new Bundle();
                // The conversion page gets the holding under "key_obj" and the target list under
                // "key_obj2"; either may be null.
                bd.putSerializable("key_obj", mFundData);
                bd.putSerializable("key_obj2", mTargetFundList);
                goToPage(mPageId, 860, bd, false);
                break;
            case R.id.kds_trade_redeem:
                // With no holding loaded, a redeem tap does nothing.
                if (mFundData != null) {
                    String fundCode = mFundData.getFundcode();
                    if (!StringUtils.isEmpty(fundCode))//区分 161622, 161623两支基金
                    {
                        // These two codes get an alert and the method returns before any page
                        // change.
                        if (fundCode.equals("161622") || fundCode.equals("161623")) {
                            showAlertDialog(false, "该基金暂不支持在手机端做赎回!", null);
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The redeem page reads the holding under "key_obj3".
                    bundle.putSerializable("key_obj3", mFundData);
                    goToPage(mPageId, 857, bundle, false);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void resetForm()
    {
        // Only the fields are cleared; the views keep showing the last holding until setFundData
        // runs again.
        this.mFundData = null;
        this.mTargetFundList = null;
    }

    /**
     * Position of the matching item in the last holdings reply; it persists between replies.
     */
    int index = 0;

    // 设置界面数据显示
    private void setFundData() {
        String tmpCanuse = mFundData.getUsableremainshare();

        mTvFundname.setText(mFundData.getFundname());
        mTvFundFee.setText(FundUtils.getShoufeiTypeName(mFundData.getSharetype()));
        mTvFundBank.setText(mFundData.getBankname());
        mTvFundAmount.setText(StringUtils.intMoneyFormat(mFundData.getFundvolbalance()));
        mTvFundAmount_canuse.setText(StringUtils.intMoneyFormat(tmpCanuse));
        mTvFund_weifu_shouyi.setText(mFundData.getUnpaidincome()); //未付收益：
        mTvFundJingzhi.setText(mFundData.getPernetvalue());

        mTvFund_cankao_shizhi.setText(StringUtils.intMoneyFormat(mFundData.getMarketvalue()));
        mTvFund_fenhong.setText(FundUtils
                .getFenhongTypeName(mFundData.getMelonmethod()));
        String fundState = mFundData.getFundstate(); // 基金状态标志

        // States "4" and "6" grey out redeem, but the isSupportRed check below sets the final
        // enabled state and background again.
        if (fundState.equals("4") || fundState.equals("6")) {
            redeem.setSelected(false);
            redeem.setBackgroundResource(R.drawable.kds_money_grade);
            redeem.setEnabled(false);
        } else {
            redeem.setSelected(true);
            redeem.setBackgroundResource(R.drawable.kds_money_stop);
            redeem.setEnabled(true);
        }

        mTvFundState.setText(FundDicCacheManager.getInstance().getFundStateName(fundState));

        // Only "1" enables conversion; any other value, null or empty also drops the stored target
        // list.
        String conversionFlag = mFundData.getIftomoneyfund(); //是否转换到货基
        if (!StringUtils.isEmpty(conversionFlag) && "1".equals(conversionFlag)) {
            conversion.setEnabled(true);
            conversion.setBackgroundResource(R.drawable.kds_money_modify);
        } else {
            mTargetFundList = null;
            //不能转换，没有转换目标基金
            conversion.setBackgroundResource(R.drawable.kds_money_grade);
            conversion.setEnabled(false);
        }
        String isSupportRed = mFundData.getIsSupportRed();
        // This decides the final redeem state: for state "4" with isSupportRed "1", redeem ends
        // enabled with the modify background while staying unselected.
        if (!StringUtils.isEmpty(isSupportRed) && "1".equals(isSupportRed)) {
            redeem.setEnabled(true);
            redeem.setBackgroundResource(R.drawable.kds_money_modify);
        } else {
            redeem.setBackgroundResource(R.drawable.kds_money_grade);
            redeem.setEnabled(false);
        }

    }

    //请求获取转换的目标基金列表
    private void reqTargetFund() {
        // The listener is made once and reused for later target-fund requests.
        if (mTargetFundListener == null)
            mTargetFundListener = new TargetFundNetListener(getActivity());

        TranGetIntoTargetFundEntity ptl = new TranGetIntoTargetFundEntity(Res.getInteger(R.integer.kds_ptl_304));
        AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
        // Account number, password and TA code come from the logged-in account; fund code and
        // share type come from the held fund.
        ptl.custNo = user.custno;
        ptl.password = user.password;
        ptl.sharetype = mFundData.getSharetype();
        ptl.taCode = user.tano;
        ptl.fundcode = mFundData.getFundcode();
        ptl.isMerge = "";
        FundService.tranTranGetIntoTargetFund(mTargetFundListener, ptl);
    }
}
