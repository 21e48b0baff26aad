/*
 * Fragment for editing an existing scheduled-investment plan. On every resume it reloads the plan
 * passed under "key_obj", fills the form and selects the cycle radios. The current choice lives in
 * mCycleUnit, mWeekDate and mDate. The radio listeners, the month-day popup and setRgData keep
 * these fields and the radios in step. mEnableCycleRadio is cleared while radios are checked from
 * code so the listeners do not feed back. Each real change goes through onCycleChanged, which asks
 * the server for the next debit date and shows the reply. OK validates the form, builds a
 * FixedModifyApplyEntity from the form and the plan, and opens the next page with it.
 */
package com.fennovik.mobilephone.ui.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FixedFirstTranDateEntity;
import com.fennovik.comon.model.trade.FixedModifyApplyEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.widget.PopupDate;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * [变更定投页面]
 *
 */
public class TradeDTUpdateRegularly extends BaseFragment {

    private static final String TAG = "TradeDTUpdateRegularly";
    /**
     * Shared instance created lazily by getInstance and never cleared here, so the form fields
     * keep their state between uses until resetForm runs.
     */
    private static TradeDTUpdateRegularly instance = null;
    private String title = "变更定投";
    private Bundle bundle;
    private View mView;
    private LinearLayout mLlMonthDayBar;
    private LinearLayout week;
    private RadioGroup cycle, byWeel;
    private TextView mTvFundname, mTvShoufeiType, mTvPayType, mTvBank, mTvMonthDay;
    private List<Integer> titles = null;
    private RadioButton rb;
    private FixedProtocolListEntity mFundData;
    private TextView mTvNextDate;
    private boolean mIsSupportMoney;
    private ImageView line;
    /**
     * lineWidth is the pixel width of the sliding underline under the weekday radios; linePosition
     * is its current x offset, used as the start of the next TranslateAnimation.
     */
    private int lineWidth, linePosition;
    private CustomEditText mEdtMoneyAmount;
    private CheckBox mChkAgree;
    private TextView mRule;
    private Button mBtnOk;

    public TradeDTUpdateRegularly() {
        super(911);
        setModuleID(101);
    }

    public static TradeDTUpdateRegularly getInstance() {
        if (instance == null) {
            instance = new TradeDTUpdateRegularly();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_dt_update_regularly;
    }

    @Override
    protected void onCreateKdsContentView(View view) {
        // initLineView runs before initView, so line and lineWidth exist before any radio listener
        // can reach animCheck.
        initTitle();
        initLineView(view);
        initView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // This runs again from onResume. A null bundle leaves the previously loaded mFundData in
        // place.
        bundle = getBundle();
        if (bundle != null) {
            mFundData = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
        }
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        // The codes 1, 3 and 5 are passed with the title to initTitleView, which decides what they
        // select.
        titles.add(1);
        titles.add(3);
        titles.add(5);
        initTitleView(title, titles);
    }

    public void initView(View view) {
        mView = view;

        // 返回箭头
        mBack.setOnClickListener(this);

        mTvFundname = (TextView)view.findViewById(R.id.kds_fundname);
        mTvShoufeiType = (TextView)view.findViewById(R.id.kds_shoufeitype);
        mTvPayType = (TextView)view.findViewById(R.id.kds_paytype);
        mTvBank = (TextView)view.findViewById(R.id.kds_bank);
        mEdtMoneyAmount = (CustomEditText)view.findViewById(R.id.kds_money_amount);
        mEdtMoneyAmount.addTextChangedListener(new MoneyEditTextWatcher());
        mTvNextDate = (TextView)view.findViewById(R.id.kds_nextdate);

        mChkAgree = (CheckBox)view.findViewById(R.id.kds_chk_read);
        mRule = (TextView)view.findViewById(R.id.kds_money_automatic_rule);
        mRule.setOnClickListener(this);

        mBtnOk = (Button) view.findViewById(R.id.kds_btn_ok);
        mBtnOk.setOnClickListener(this);

        cycle = (RadioGroup) view.findViewById(R.id.kds_trade_dt_new_intelligence_rg_cycle);
        // Only user-made changes are handled: setRgData clears mEnableCycleRadio while it checks
        // radios, so programmatic checks do not re-enter readRgData.
        cycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(mEnableCycleRadio) {
                    switch (checkedId) {
                        case R.id.kds_trade_dt_new_intelligence_rb_weeks:
                            mLlMonthDayBar.setVisibility(View.GONE);
                            week.setVisibility(View.VISIBLE);
                            break;
                        case R.id.kds_trade_dt_new_intelligence_rb_two_weeks:
                            mLlMonthDayBar.setVisibility(View.GONE);
                            week.setVisibility(View.VISIBLE);
                            break;

                        case R.id.kds_trade_dt_new_intelligence_rb_monthly:
                            mLlMonthDayBar.setVisibility(View.VISIBLE);
                            week.setVisibility(View.GONE);
                            break;
                    }

                    // Type 0 tells readRgData that checkedId is a cycle radio rather than a
                    // weekday radio.
                    readRgData(checkedId, 0);
                }
            }
        });

        rb = (RadioButton)view.findViewById(R.id.kds_trade_dt_new_intelligence_rb_monthly);
        // The monthly radio also gets a click listener. A tap on it fires onClick, which opens the
        // day picker, as well as the checked-change listener when it becomes newly checked.
        rb.setOnClickListener(this);
        week = (LinearLayout) view.findViewById(R.id.kds_trade_dt_new_intelligence_week);
        byWeel = (RadioGroup) view.findViewById(R.id.kds_trade_dt_new_intelligence_rg_byweek);
        byWeel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(mEnableCycleRadio) {
                    // Weekday taps count only under a weekly ("1") or two-weekly ("2") cycle. Each
                    // weekday moves the underline to an index from 0 to 4 before its value is
                    // stored.
                    if("1".equals(mCycleUnit) || "2".equals(mCycleUnit)) {
                        switch (checkedId) {
                            case R.id.kds_trade_dt_new_intelligence_rb_monday:
                                animCheck(0);
                                break;
                            case R.id.kds_trade_dt_new_intelligence_rb_tuesday:
                                animCheck(1);
                                break;
                            case R.id.kds_trade_dt_new_intelligence_rb_wednesday:
                                animCheck(2);
                                break;
                            case R.id.kds_trade_dt_new_intelligence_rb_thursday:
                                animCheck(3);
                                break;
                            case R.id.kds_trade_dt_new_intelligence_rb_friday:
                                animCheck(4);
                                break;
                        }

                        readRgData(checkedId, 1);
                    }
                }
            }
        });

        // These are looked up after the listeners are attached, which is fine because the
        // listeners read them only when a radio changes.
        mLlMonthDayBar = (LinearLayout)view.findViewById(R.id.kds_monthday_bar);
        mTvMonthDay = (TextView)view.findViewById(R.id.kds_monthday);
    }

    private String mMonthly = "";

    /**
     * Cycle and day are copied from the plan only while mCycleUnit is empty, that is on first show
     * or after resetForm, so choices made before a pause survive onResume. The amount is filled
     * only when the field is empty.
     */
    private void setData() {
        if (mFundData != null) {
            if(StringUtils.isEmpty(mCycleUnit)) {
                mCycleUnit = mFundData.getCycleunit();
                // For weekly cycles the plan's jyrq is a weekday from 1 to 5; otherwise the
                // weekday falls back to "1". mDate always takes jyrq.
                if("1".equals(mCycleUnit) || "2".equals(mCycleUnit)) {
                    mWeekDate = mFundData.getJyrq();
                } else {
                    mWeekDate = "1";
                }
                mDate = mFundData.getJyrq();
            }
            mTvFundname.setText(mFundData.getFundname());
            if(StringUtils.isEmpty(mEdtMoneyAmount.getText().toString())) {
                mEdtMoneyAmount.setText(mFundData.getApplysum());
            }
            mTvBank.setText(mFundData.getBankname());
            // mNextDate holds a date fetched earlier. When it is empty, the text stays as it is
            // until the server replies.
            if (!StringUtils.isEmpty(mNextDate)) {
                mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
            }

            // 收费方式
            if (StringUtils.isEmpty(mFundData.getSharetype()) || mFundData.getSharetype().equals("A")) {
                mTvShoufeiType.setText("前收费");
            } else {
                mTvShoufeiType.setText("后收费");
            }

            // 支付方式
            if(!StringUtils.isEmpty(mFundData.getPayType()) && "2".equals(mFundData.getPayType())) { // 支持现金宝 2
                mIsSupportMoney = true;
                mTvPayType.setText("现金宝");
            } else {
                mIsSupportMoney = false;
                mTvPayType.setText("银行卡");
            }

            // 扣款周期
            if(!StringUtils.isEmpty(mCycleUnit)) {
                mEnableCycleRadio = false;
                // Example: a plan with cycleunit "1" and jyrq "3" checks the weekly and Wednesday
                // radios and moves the underline to index 2. A monthly plan with jyrq "15" shows
                // "15 号".
                setRgData(mCycleUnit, mCycleUnit.equals("0") ? mDate : mWeekDate);
                mEnableCycleRadio = true;

                // For monthly and weekly choices that are unchanged since the last request,
                // nothing is sent (see onCycleChanged).
                onCycleChanged();
            }
        }
    }

    /**
     * Guard read by both radio listeners; it is false while radios are being checked from code.
     */
    private boolean mEnableCycleRadio = true;

    /**
     * rbCycle值 0按月、1按周、2按两周
     * rbMonthly值 按月时为日期，按周时为星期几（1-5）
     */
    public void setRgData(String rbCycle, String rbMonthly){
        mEnableCycleRadio = false;
        // Any rbMonthly outside "1" to "5" checks no weekday radio, but the underline is still
        // moved.
        if("1".equals(rbCycle) || "2".equals(rbCycle)) {
            mLlMonthDayBar.setVisibility(View.GONE);
            week.setVisibility(View.VISIBLE);
            if("1".equals(rbCycle)) {
                cycle.check(R.id.kds_trade_dt_new_intelligence_rb_weeks);
            } else {
                cycle.check(R.id.kds_trade_dt_new_intelligence_rb_two_weeks);
            }

            if("1".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_monday);
            }

            if("2".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_tuesday);
            }

            if("3".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_wednesday);
            }

            if("4".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_thursday);
            }

            if("5".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_friday);
            }

            // The underline index is the weekday minus one: "3" gives index 2, which is an offset
            // of 2 * lineWidth.
            animCheck(NumberUtils.toInt(rbMonthly) - 1);
        } else { // 默认按月
            mLlMonthDayBar.setVisibility(View.VISIBLE);
            mTvMonthDay.setText(rbMonthly + " 号");
            cycle.check(R.id.kds_trade_dt_new_intelligence_rb_monthly);
            week.setVisibility(View.GONE);
            // In the monthly branch the given value becomes the stored month day.
            mDate = rbMonthly;
        }
        mEnableCycleRadio = true;
    }

    /**
     * mCycleUnit is "0" for monthly, "1" for weekly and "2" for two-weekly, and stays empty until
     * loaded. mWeekDate is a weekday from "1" to "5"; mDate is the day of the month.
     */
    private String mCycleUnit = "";
    private String mWeekDate = "1";
    private String mDate = "1";

    /**
     * type为0 则描述周期参数  1 则描述周内参数
     * position 选中的按钮id
     */
    public void readRgData(int position, int type){
        if(type == 0) { // 周期类型
            switch(position) {
                case R.id.kds_trade_dt_new_intelligence_rb_weeks:
                    mCycleUnit = "1";
                    // Switching to a cycle other than the last requested one resets the day, so
                    // choosing weekly after a monthly plan selects Monday.
                    if(!mCycleUnit.equals(mCycleUnitOld)) {
                        mWeekDate = "1";
                    }
                    animCheck(NumberUtils.toInt(mWeekDate) - 1);
                    break;
                case R.id.kds_trade_dt_new_intelligence_rb_two_weeks:
                    mCycleUnit = "2";
                    if(!mCycleUnit.equals(mCycleUnitOld)) {
                        mWeekDate = "1";
                    }
                    animCheck(NumberUtils.toInt(mWeekDate) - 1);
                    break;
                case R.id.kds_trade_dt_new_intelligence_rb_monthly:
                    mCycleUnit = "0";
                    if(!mCycleUnit.equals(mCycleUnitOld)) {
                        mDate = "1";
                    }
                    break;
            }


        } else if(type == 1) { // 周内类型
            switch(position) {
                case R.id.kds_trade_dt_new_intelligence_rb_monday:
                    mWeekDate = "1";
                    break;
                case R.id.kds_trade_dt_new_intelligence_rb_tuesday:
                    mWeekDate = "2";
                    break;
                case R.id.kds_trade_dt_new_intelligence_rb_wednesday:
                    mWeekDate = "3";
                    break;
                case R.id.kds_trade_dt_new_intelligence_rb_thursday:
                    mWeekDate = "4";
                    break;
                case R.id.kds_trade_dt_new_intelligence_rb_friday:
                    mWeekDate = "5";
                    break;
                // Any unknown weekday id falls back to Monday.
                default:
                    mWeekDate = "1";
            }
        } else { // 默认按月
            mCycleUnit = "0";
        }
        // The radios and underline are re-applied from the updated state, which is safe from
        // recursion because setRgData mutes the listeners. A next-date request follows if needed.
        setRgData(mCycleUnit, mCycleUnit.equals("0") ? mDate : mWeekDate);
        onCycleChanged();
    }

    /**
     * These hold the cycle and days used by the last next-date request; onCycleChanged compares
     * against them to avoid repeating it.
     */
    private String mCycleUnitOld = "";
    // The next date last returned for the chosen cycle and day; a rebuilt view shows it again.
    private String mNextDate;
    private String mWeekDateOld = "1";
    private String mDateOld = "2";

    /**
     * 扣款周期改变
     */
    private void onCycleChanged() {
        // A request is sent when a cycle is set and the choice differs from the last request.
        // Monthly with the same mDate, or weekly "1" with the same mWeekDate, counts as the same.
        // Example: old "0"/"15" and new "0"/"15" is skipped, while "0"/"16" requests. A two-weekly
        // choice matches neither clause, so it requests on every call.
        if(!StringUtils.isEmpty(mCycleUnit)
                && !(mCycleUnit.equals(mCycleUnitOld)
                && (mCycleUnit.equals("0") && mDate.equals(mDateOld)
                || (mCycleUnit.equals("1") && mCycleUnit.equals("1") && mWeekDate.equals(mWeekDateOld))))
                ) {
            // The old values are updated before the request, so an identical call made while the
            // reply is pending is skipped.
            mCycleUnitOld = mCycleUnit;
            mWeekDateOld = mWeekDate;
            mDateOld = mDate;

            if("1".equals(mCycleUnit) || "2".equals(mCycleUnit)) {
                reqTradeDate(mCycleUnit, mWeekDate);
            } else {
                reqTradeDate(mCycleUnit, mDate);
            }
        }
    }

    /**
     * 处理动画
     * @param checkIndex 选中位置
     */
    public void animCheck(int checkIndex) {
        currentIndex = checkIndex;
        // Example: index 3 with lineWidth 204 gives an offset of 612.
        int newPosition = checkIndex * lineWidth;

        Animation transAnimation = new TranslateAnimation(linePosition, newPosition, 0, 0);
        linePosition = newPosition;
        // A view animation does not move the view's layout; fill-after keeps the line drawn at the
        // end offset.
        transAnimation.setFillAfter(true);
        transAnimation.setDuration(300);
        line.startAnimation(transAnimation);

    }

    private int currentIndex = 0;

    /**
     * 初始化小横线
     */
    @SuppressLint("NewApi")
    private void initLineView(View view) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Each of the five weekday slots gets a fifth of the display width minus 12 px: a 1080 px
        // wide screen gives 204.
        lineWidth = display.getWidth() / 5 - 12;

        // 小横线
        line = (ImageView) view.findViewById(R.id.kds_trade_dt_new_intelligence_line);

        // 横线的参数 长度的设定
        ViewGroup.LayoutParams params = line.getLayoutParams();
        params.width = lineWidth;
        line.setLayoutParams(params);

        Rect outRect1 = new Rect();
        line.getGlobalVisibleRect(outRect1);
        // The start x for the first animation is taken from the line's visible rectangle at this
        // moment.
        linePosition = outRect1.left;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The form is refreshed on every resume, not only on creation, so coming back from the
        // rule or confirm page re-renders the retained choices.
        initData();
        setData();
    }

    private boolean checkData() {

        boolean successFlag = false;
        // The do/while(false) lets each failed check break out with successFlag still false. The
        // amount is checked before the agreement box, so only the first problem is shown.
        do {
            if (StringUtils.isEmpty(mEdtMoneyAmount.getText().toString())) {
                showAlertDialog(false, "请输入定投金额", null);
                break;
            } else if (!mChkAgree.isChecked()) {
                showAlertDialog(false, "请先阅读并接受《网上直销定期投资业务规则》", null);
                break;
            }
            successFlag = true;
        } while (false);

        return successFlag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_money_automatic_rule:
                Bundle bdl = new Bundle();
                bdl.putString("type", "rule");
                goToPage(mPageId, 1500, bdl, false);
                break;

            case R.id.kds_trade_dt_new_intelligence_rb_monthly:
                mCycleUnit = "0";
                // The day picker is anchored on the cycle group and offered the current day. toInt
                // turns a stored "05" into "5". The picked day arrives in OnPopListener.
                new PopupDate(new OnPopListener()).showActionWindow(TradeDTUpdateRegularly.this.getActivity(), cycle, NumberUtils.toInt(mDate) + "");
                break;
            case R.id.kds_btn_ok:
                if (checkData()) {
                    Bundle tmpBundle = new Bundle();

                    // 数据组装
                    FixedModifyApplyEntity ptl = new FixedModifyApplyEntity(Res.getInteger(R.integer.kds_ptl_711));
                    // This needs a loaded mFundData and a trade account. The entity combines the
                    // edited amount, cycle and day with values copied unchanged from the plan.
                    ptl.custno = FundUserManager.getTradeAccountInfo().custno;
                    ptl.moneyaccount = mFundData.getMoneyaccount();
                    ptl.tradeacco = mFundData.getTradeacco();
                    ptl.branchcode = mFundData.getBranchcode();
                    ptl.fundcode = mFundData.getFundcode();
                    ptl.firstapplysum = mEdtMoneyAmount.getText().toString();
                    // The single amount field is sent both as the first and as the regular amount.
                    ptl.applysum = mEdtMoneyAmount.getText().toString();
                    ptl.firstapplydate = mFundData.getScjyy();
                    ptl.saveplanflag = "1";
                    ptl.cycleunit = mCycleUnit;
                    // A monthly cycle sends the month day; weekly and two-weekly send the weekday.
                    if(mCycleUnit.equals("0"))
                        ptl.jyrq = mDate;
                    else
                        ptl.jyrq = mWeekDate;
                    ptl.investmode = "2";
                    ptl.xyh = mFundData.getXyh();
                    ptl.requestType = "1";

                    upExt(ptl);

                    tmpBundle.putSerializable("key_obj", ptl);
                    // The next page gets the displayed next-date text and the plan's raw
                    // share-type and pay-type codes, not the labels shown here.
                    tmpBundle.putString("key_next_date", mTvNextDate.getText().toString());
                    tmpBundle.putString("key_fund_name", mFundData.getFundname());
                    tmpBundle.putString("key_shoufei_type", mFundData.getSharetype());
                    tmpBundle.putString("key_pay_type", mFundData.getPayType());
                    tmpBundle.putString("key_bank_name", mFundData.getBankname());
                    goToPage(mPageId, 912, tmpBundle, false);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 上传择时参数
     * @param ptl
     */
    private void upExt(FixedModifyApplyEntity ptl) {
        // 指数类型
        ptl.exptype = mFundData.getExptype();

        // N日均价指数均价类型
        ptl.avgexptype = mFundData.getAvgexponenttype();

        // N日均价溢折价判定
        ptl.diffscale = mFundData.getDiffscale();

        // Like every field in this method, it is copied from the plan unchanged; none of them can
        // be edited on this page.
        ptl.totalsuccsum = mFundData.getTotalsuccsum();

        // 指数代码
        ptl.exponentcode = mFundData.getExponentcode();

        // 选定择时定投产品的最低申购金额
        ptl.mincharge = mFundData.getMincharge();

        // 选定择时定投产品的最低定投余额
        ptl.minbalance = mFundData.getMinbalance();

        // 选定择时定投产品的单次申购份额上限
        ptl.maxcharge = mFundData.getMaxcharge();

        // 支付方式
        ptl.payType = mFundData.getPayType();

        // 申购费率方式
        ptl.sharetype = mFundData.getSharetype();

        // 渠道编号
        ptl.channelid = mFundData.getChannelid();
    }

    @Override
    public void resetForm() {
        bundle = null;
        mEdtMoneyAmount.setText("");
        mTvFundname.setText("");
        // Clearing mCycleUnit makes the next setData take cycle and day from the plan again.
        // Clearing mCycleUnitOld makes the next onCycleChanged send a request.
        mCycleUnit = "";
        mWeekDate = "1";
        mDate = "1";
        mCycleUnitOld = "";
        mNextDate = null;
        mWeekDateOld = "1";
        mDateOld = "1";
    }

    /**
     * Receives the day picked in the popup, forces the monthly cycle and asks for a new next date
     * only when the day changed.
     */
    public class OnPopListener implements PopupDate.OnDateItemClick {

        @Override
        public void onPopClick(String date) {
            mDate = date;
            mCycleUnit = "0";
            mTvMonthDay.setText(mDate + " 号");
            onCycleChanged();
        }
    }

    /**
     * Created on the first request and reused for later ones.
     */
    private TradeDateNetListener mTradeDateListener;

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener holds the activity; the next date request creates one for the new activity.
        mTradeDateListener = null;
    }

    private void reqTradeDate(String cycleunit, String jyrq) {
        // 网络请求
        if (mTradeDateListener == null) {
            mTradeDateListener = new TradeDateNetListener(getActivity());
        }
        showNetReqDialog(getActivity());
        FixedFirstTranDateEntity req = new FixedFirstTranDateEntity(Res.getInteger(R.integer.kds_ptl_707));
        req.cycleunit = cycleunit;
        // A single-digit month day is zero-padded: "5" is sent as "05", while "15" and weekday
        // values go unchanged.
        if("0".equals(cycleunit))
        {	
            if (jyrq != null && jyrq.length() ==1) {
                req.jyrq = "0".concat(jyrq);
            }
            else
                req.jyrq = jyrq;
        }
        else
            req.jyrq = jyrq;
        // Without a loaded plan no request is sent.
        if (mFundData != null) {
            req.fundcode = mFundData.getFundcode();
            req.taCode = mFundData.getTaCode();
            FundService.fixedFirstTranDate(mTradeDateListener, req);
        }
    }

    public class TradeDateNetListener extends UINetReceiveListener {

        public TradeDateNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            FixedFirstTranDateEntity myPtl = (FixedFirstTranDateEntity) ptl;
            if (myPtl != null) {
                // Stored so that setData can show it again after the view is rebuilt.
                mNextDate = myPtl.scjyrq;
                mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
            }
        }

        @Override
        protected void onShowStatus(int code, NetMsg msg) {
            super.onShowStatus(code, msg);
            // A failure shows the server's message when there is one. The progress dialog is
            // hidden whatever the code.
            if (code != SUCCESS) {
                String errMsg = msg.getServerMsg();
                if (!StringUtils.isEmpty(errMsg)) {
                    showAlertDialog(false, errMsg, null);
                }
            }
            hideNetReqDialog();
        }

    }
}
