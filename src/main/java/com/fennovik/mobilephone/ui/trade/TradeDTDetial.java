/*
 * Shows the details of one fixed-investment plan passed in under "key_obj" and offers modify,
 * pause/resume and stop actions depending on the plan state. The plan is read from the fragment
 * bundle in initData and, if still missing, again in onResume, and setData runs only once a plan
 * is present. setData maps coded fields to display text and enables or greys out the buttons by
 * state. onClick forwards the plan and a target state to other pages through goToPage, repeating
 * the same state checks so that disabled actions do nothing.
 */
package com.fennovik.mobilephone.ui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投详情
 *
 */
public class TradeDTDetial extends BaseFragment {

    private static final String         TAG = "TradeDetial";
    /**
     * Lazily created shared instance; getInstance returns the same fragment on every call.
     */
    private static TradeDTDetial        instance = null;

    private String                      title = "定投明细";
    private List<Integer>               titles = null;

    private Bundle                      mBundle;
    /**
     * Once this is set, onResume keeps it and does not read the bundle again.
     */
    private FixedProtocolListEntity     mFundData;

    private TextView                    tvFundName;
    private TextView                    tvAmount;
    private TextView                    tvCharges;
    private TextView                    tvPayment;
    private TextView                    tvBankCard;
    private TextView                    tvCycle;
    private TextView                    tvNextdate;
    private TextView                    tvDtType;

    private TextView                    tvIndex;
    private TextView                    tvAverage;
    private TextView                    tvLevel;

    private Button                      monify;
    private Button                      pause;
    private Button                      stop;

    private LinearLayout                mLlIndexType; // 指数类型
    private LinearLayout                mLlJunxianType; // 均线类型
    private LinearLayout                mLlJicha; // 级差档次

    public TradeDTDetial() {
        super(852);
        setModuleID(101);
    }

    public static TradeDTDetial getInstance() {
        if (instance == null) {
            instance = new TradeDTDetial();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_dt_detail;
    }

    @Override
    protected void onCreateKdsContentView(View contentView) {
        initTitle();
        initView(contentView);
    }

    @Override
    protected void initData() {
        super.initData();
        mBundle = getBundle();
        if (mBundle != null) {
            mFundData = (FixedProtocolListEntity) mBundle.getSerializable("key_obj");
        }
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);

        initTitleView(title, titles);
    }

    public void initView(View view) {
        mBack.setOnClickListener(this);
        tvFundName = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_fund_name);
        tvAmount = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_amount);
        tvCharges = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_charges);
        tvPayment = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_payment);
        tvBankCard = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_bancard);
        tvCycle = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_cycle);
        tvNextdate = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_next_date);
        tvDtType = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_dt_type);

        mLlIndexType = (LinearLayout) view.findViewById(R.id.kds_ll_indextype);
        mLlJunxianType = (LinearLayout) view.findViewById(R.id.kds_ll_junxiantype);
        mLlJicha = (LinearLayout) view.findViewById(R.id.kds_ll_jicha);
        tvIndex = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_index);
        tvAverage = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_average);
        tvLevel = (TextView) view.findViewById(R.id.kds_trade_dt_detial_tv_level);

        monify = (Button) view.findViewById(R.id.kds_trade_dt_detail_monify);
        monify.setOnClickListener(this);
        pause = (Button) view.findViewById(R.id.kds_trade_dt_detail_pause);
        pause.setOnClickListener(this);
        stop = (Button) view.findViewById(R.id.kds_trade_dt_detail_stop);
        stop.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers the case where no bundle was available yet when initData ran.
        if(mBundle == null){
            mBundle = getBundle();
        }

        if(mFundData == null && mBundle != null){
            mFundData = (FixedProtocolListEntity) mBundle.getSerializable("key_obj");
        }

        if (mFundData != null) {
            setData();
        }
    }

    private void setData() {
        tvFundName.setText(mFundData.getFundname());
        tvAmount.setText(StringUtils.intMoneyFormat2(mFundData.getApplysum()));

        String tmpStr = mFundData.getSharetype();
        // Share type "A" shows front-end charging; any other value, including empty or null, shows
        // back-end charging.
        if (!StringUtils.isEmpty(tmpStr) && tmpStr.equals("A")) {
            tvCharges.setText("前端收费");
        } else {
            tvCharges.setText("后端收费");
        }

        tmpStr = mFundData.getPayType();
        // Pay type "2" shows the cash-wallet method; anything else shows bank card.
        if (!StringUtils.isEmpty(tmpStr) && "2".equals(tmpStr)) {
            tvPayment.setText("现金宝");
        } else {
            tvPayment.setText("银行卡");
        }

        tvBankCard.setText(mFundData.getBankname());
        // The cycle text is built by FundUtils from the cycle unit and the trade day; the next
        // date is formatted as year-month-day.
        tvCycle.setText(FundUtils.formatCycle(mFundData.getCycleunit(), mFundData.getJyrq()));
        tvNextdate.setText(DateUtils.format_YYYY_MM_DD(mFundData.getNextdate()));

        // The business type decides the plan kind. Only smart plans show the three extra rows for
        // index type, moving-average type and level scale.
        if (FundUtils.isRegularly(mFundData.getBusintype())) {// 定期定额
            tvDtType.setText("定期定额");
            mLlIndexType.setVisibility(View.GONE);
            mLlJunxianType.setVisibility(View.GONE);
            mLlJicha.setVisibility(View.GONE);
        } else {// 智能定投
            tvDtType.setText("智能定投");
            mLlIndexType.setVisibility(View.VISIBLE);
            mLlJunxianType.setVisibility(View.VISIBLE);
            mLlJicha.setVisibility(View.VISIBLE);

            tvIndex.setText("--");
            tvAverage.setText("--");
            tvLevel.setText("--");

            // Each of the three codes is looked up in its own FundDicCacheManager dictionary, and
            // the result replaces the "--" placeholder set just above.
            String typeName = FundDicCacheManager.getInstance().getDicValue("14", mFundData.getExptype());
            tvIndex.setText(typeName);
            typeName = FundDicCacheManager.getInstance().getDicValue("15", mFundData.getAvgexponenttype());
            tvAverage.setText(typeName);
            typeName = FundDicCacheManager.getInstance().getDicValue("16", mFundData.getDiffscale());
            tvLevel.setText(typeName);
        }

        tmpStr = mFundData.getState();
        // Example: state "P" (paused) relabels the pause button as enable and greys out modify.
        // State "N" leaves all three buttons active. Any other state greys out and disables all
        // three buttons.
        if ("P".equals(tmpStr)) {
            pause.setText("启用");
            monify.setEnabled(false);
            monify.setBackgroundColor(getResources().getColor(R.color.gray));
        } else if ("N".equals(tmpStr)) {
            pause.setText("暂停");
        } else {
            monify.setEnabled(false);
            monify.setBackgroundColor(getResources().getColor(R.color.gray));
            pause.setEnabled(false);
            pause.setBackgroundColor(getResources().getColor(R.color.gray));
            stop.setEnabled(false);
            stop.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void onClick(View view) {

        Bundle bundle;
        switch (view.getId()) {

            // 导航栏向后的箭头按钮
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_trade_dt_detail_monify:// 修改定投计划
                bundle = new Bundle();
                bundle.clear();
                // Modify acts only on state "N", matching the button being disabled otherwise.
                // key_add false marks an edit of an existing plan, and key_action is true only
                // when the share type is non-empty.
                if("N".equals(mFundData.getState())){
                    bundle.putSerializable("key_obj", mFundData);
                    bundle.putBoolean("key_add", false);
                    if(!StringUtils.isEmpty(mFundData.getSharetype())){
                        bundle.putBoolean("key_action", true);
                    }else{
                        bundle.putBoolean("key_action", false);
                    }
                    goToPage(mPageId, 909, bundle, false);
                }
                break;
            case R.id.kds_trade_dt_detail_pause:// 暂停/启用
                bundle = new Bundle();
                bundle.clear();
                // Pause toggles the plan: a "P" plan is sent with key_state "A", an "N" plan with
                // "P", both to page 905. Other states send nothing.
                if ("P".equals(mFundData.getState())) {// 启用
                    bundle.putString("key_state", "A");
                    bundle.putSerializable("key_obj", mFundData);
                    goToPage(mPageId, 905, bundle, false);
                } else if ("N".equals(mFundData.getState())) {// 暂停
                    bundle.putString("key_state", "P");
                    bundle.putSerializable("key_obj", mFundData);
                    goToPage(mPageId, 905, bundle, false);
                }
                break;
            case R.id.kds_trade_dt_detail_stop:// 终止
                bundle = new Bundle();
                bundle.clear();
                // Stop sends key_state "H" for "N" or "P" plans only, so clicks in any other state
                // do nothing.
                if("N".equals(mFundData.getState()) || "P".equals(mFundData.getState())){
                    bundle.putString("key_state", "H");
                    bundle.putSerializable("key_obj", mFundData);
                    goToPage(mPageId, 905, bundle, false);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}
