/*
 * Lets the user change an existing fixed investment plan passed in the bundle under "key_obj". The
 * form shows the plan's fund, fee type, pay type and bank, and lets the user edit the amount, the
 * index type, moving-average type and amount-step codes, and the cycle (monthly, weekly or
 * biweekly) with its day. onCreateKdsContentView builds the views, then each onResume re-reads
 * dictionaries and plan (initData) and fills the form (setData). Every change of cycle or day goes
 * through readRgData or the day popup to onCycleChanged, which asks the server for the next trade
 * date and shows the reply. The confirm button validates with checkData, builds a modify request
 * from the plan and the form, and passes it on to the next page in a bundle.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.PopupDate;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class TradeDTUpdateIntelligence extends BaseFragment {
	 private static final String TAG = "TradeDetial";
	    private View mView;
	    private String title = "变更定投";

	    private Button mBtnOk;
	    private TextView mTvFundname;
	    private TextView mTvShoufeiType;
	    private TextView mTvPayType;
	    private TextView mTvBank;
	    private TextView mTvNextDate;

	    private RadioButton rb;
	    private CheckBox mChkAgree;
	    private CustomEditText mEdtMoneyAmount;
	    private LinearLayout week;
	    private LinearLayout mLlMonthDayBar;
	    private TextView mTvMonthDay;
	    private ImageView line;
	    private RadioGroup cycle;
	    private RadioGroup byWeel;
	    private CustomSpinner mSpnIndexType;
	    private CustomSpinner mSpnJunxianType;
	    private CustomSpinner mSpnJichaType;
	    private String[] mIndexTypeNames;
	    private String[] mIndexTypeCodes;
	    private String[] mJunxianTypeNames;
	    private String[] mJunxianTypeCodes;
	    private String[] mJichaNames;
	    private String[] mJichaCodes;
	    private ArrayAdapter<String> mIndexTypeAdapter;
	    private ArrayAdapter<String> mJunxianTypeAdapter;
	    private ArrayAdapter<String> mJichaTypeAdapter;

	    private String mSelectedIndexType;
	    private String mSelectedJunxianType;
	    private String mSelectedJicha;
	    private TextView mRule;

	    private FixedProtocolListEntity mFundData;
	    private Bundle bundle;
	    /**
	     * Shared instance handed out by getInstance; the form fields live on it between uses until
	     * resetForm clears them.
	     */
	    private static TradeDTUpdateIntelligence instance = null;
	    /**
	     * Width in pixels of the sliding indicator under the five weekday buttons; set once by
	     * initLineView and used as the step per weekday in animCheck.
	     */
	    private int lineWidth;
	    /**
	     * Current x offset of the indicator; each animation starts here and then stores its end
	     * point, so the next slide starts where the last one stopped.
	     */
	    private int linePosition;
	    private List<Integer> titles = null;

	    private String mMonthly = "";

	    //判断是否支持现金宝支付
	    private boolean mIsSupportMoney;
	    //定投周期类型，由服务器定义：0--月，1--周，2--双周
	    private String mCycleUnit = "";
	    private String mWeekDate = "1";
	    private String mDate = "1";
	    /**
	     * Cycle unit, weekday and month day sent in the last date request; onCycleChanged compares
	     * against these to skip repeats.
	     */
	    private String mCycleUnitOld = "";
	    // The next date last returned for the chosen cycle and day; empty shows the plan's own.
	    private String mNextDate;
	    private String mWeekDateOld = "1";
	    /**
	     * Because mCycleUnitOld starts empty, the first onCycleChanged with a set cycle always
	     * sends a request whatever this holds.
	     */
	    private String mDateOld = "2";
	    //代码设置 RadioGroup 选中状态时，是否允许响应 RadioGroup.OnCheckedChangeListener
	    private boolean mEnableCycleRadio = true;
	    /**
	     * Weekday index, 0 for Monday to 4 for Friday, last passed to animCheck.
	     */
	    private int currentIndex = 0;
	    /**
	     * Created lazily by reqTradeDate with the current activity and reused for later date
	     * requests.
	     */
	    private TradeDateNetListener mTradeDateListener;

	    public TradeDTUpdateIntelligence() {
	        super(910);
	        setModuleID(101);
	    }

	    /**
	     * Creates the instance on the first call and returns that same object on every later call.
	     */
	    public static TradeDTUpdateIntelligence getInstance() {
	        if(instance == null){

	            instance = new TradeDTUpdateIntelligence();
	        }
	        return instance;

	    }

	    @Override
	    protected int getLayoutId() { return R.layout.kds_trade_dt_update_intelligence; }

	    @Override
	    protected void onCreateKdsContentView(View contentView) {
	        // initLineView runs first so that line and lineWidth are set before setData, run from
	        // onResume, calls animCheck through setRgData.
	        initTitle();
	        initLineView(contentView);
	        initView(contentView);
	    }

	    @Override
	    protected void initData() {
	        super.initData();
	        String[][] dicTypes = FundDicCacheManager.getInstance().getIndexTypeDics();
	        mIndexTypeCodes = dicTypes[0];
	        mIndexTypeNames = dicTypes[1];

	        dicTypes = FundDicCacheManager.getInstance().getJunxianTypeDics();
	        mJunxianTypeCodes = dicTypes[0];
	        mJunxianTypeNames = dicTypes[1];

	        dicTypes = FundDicCacheManager.getInstance().getJichaDics();
	        mJichaCodes = dicTypes[0];
	        mJichaNames = dicTypes[1];

	        bundle = this.getBundle();
	        // Without a bundle, mFundData keeps whatever it held before; setData skips the form
	        // fill when it is null.
	        if (bundle != null) {
	            mFundData = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
	        }
	    }

	    public void initTitle() {
	        // 标题栏：左上按钮、界面标题、右上按钮

	        titles = new ArrayList<Integer>();
	        titles.add(Integer.valueOf(1));
	        titles.add(Integer.valueOf(3));
	        titles.add(Integer.valueOf(5));
	        initTitleView(title, titles);
	    }

	    public void initView(View contentView) {
	        this.mView = contentView;

	        this.mBack.setOnClickListener(this);
	        //基金名称
	        mTvFundname = (TextView)contentView.findViewById(R.id.kds_fundname);
	        //收费方式
	        mTvShoufeiType = (TextView)contentView.findViewById(R.id.kds_shoufeitype);
	        //支付方式
	        mTvPayType = (TextView)contentView.findViewById(R.id.kds_paytype);
	        //银行卡号
	        mTvBank = (TextView)contentView.findViewById(R.id.kds_bank);

	        mEdtMoneyAmount = (CustomEditText) contentView.findViewById(R.id.kds_money_amount);
	        mEdtMoneyAmount.addTextChangedListener(new MoneyEditTextWatcher());

	        mLlMonthDayBar   = (LinearLayout) contentView.findViewById(R.id.kds_monthday_bar);
	        mTvMonthDay = (TextView)contentView.findViewById(R.id.kds_monthday);

	        mTvNextDate = (TextView)contentView.findViewById(R.id.kds_nextdate);

	        mChkAgree   = (CheckBox) contentView.findViewById(R.id.kds_chk_read);
	        mRule = (TextView) contentView.findViewById(R.id.kds_money_automatic_rule);
	        mRule.setOnClickListener(this);

	        mBtnOk = (Button) contentView.findViewById(R.id.kds_btn_ok);

	        mSpnIndexType = (CustomSpinner)contentView.findViewById(R.id.kds_spinner_indextype);
	        mIndexTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mIndexTypeNames);
	        mSpnIndexType.setAdapter(mIndexTypeAdapter);
	        mSpnIndexType.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
	            @Override
	            public void onItemSeleted(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	                // Position arg2 indexes the names array the adapter shows, so the codes array
	                // must have the same order and length.
	                mSelectedIndexType = mIndexTypeCodes[arg2];
	            }
	        });

	        mSpnJunxianType = (CustomSpinner) contentView.findViewById(R.id.kds_spinner_jxtype);
	        mJunxianTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mJunxianTypeNames);
	        mSpnJunxianType.setAdapter(mJunxianTypeAdapter);
	        mSpnJunxianType.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
	            @Override
	            public void onItemSeleted(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	                mSelectedJunxianType = mJunxianTypeCodes[arg2];
	            }
	        });

	        mSpnJichaType = (CustomSpinner) contentView.findViewById(R.id.kds_spinner_jejc);
	        mJichaTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mJichaNames);
	        mSpnJichaType.setAdapter(mJichaTypeAdapter);
	        mSpnJichaType.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
	            @Override
	            public void onItemSeleted(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	                mSelectedJicha = mJichaCodes[arg2];
	            }
	        });

	        mBtnOk.setOnClickListener(this);

	        cycle = (RadioGroup) contentView.findViewById(R.id.kds_trade_dt_new_intelligence_rg_cycle);

	        cycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup group, int checkedId) {
	                // setRgData clears mEnableCycleRadio while it checks buttons from code.
	                // Without this guard, readRgData would call setRgData, which checks a button,
	                // which calls readRgData again.
	                if (mEnableCycleRadio) {
	                    // 这里不会包括定投的日期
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
	                            week.setVisibility(View.GONE);
	                            mLlMonthDayBar.setVisibility(View.VISIBLE);
	                            break;
	                        default:
	                            break;
	                    }
	                    // Mode 0 tells readRgData the id is a cycle button, not a weekday.
	                    readRgData(checkedId, 0);
	                }
	            }
	        });
	        rb = (RadioButton) contentView.findViewById(R.id.kds_trade_dt_new_intelligence_rb_monthly);
	        // A click listener as well as the group listener, so onClick opens the month-day
	        // picker on every tap, even when monthly is already checked.
	        rb.setOnClickListener(this);
	        week = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_new_intelligence_week);
	        byWeel = (RadioGroup) contentView.findViewById(R.id.kds_trade_dt_new_intelligence_rg_byweek);
	        byWeel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	            @Override
	            public void onCheckedChanged(RadioGroup group, int checkedId) {
	                if (mEnableCycleRadio) {
	                    // Weekday picks only count while the cycle is weekly or biweekly; under a
	                    // monthly cycle they are ignored.
	                    if (mCycleUnit.equals("1") || mCycleUnit.equals("2")) {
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
	                            default:
	                                break;
	                        }
	                        // Mode 1 stores the weekday as "1" to "5", redraws and may request a
	                        // new next date.
	                        readRgData(checkedId, 1);
	                    }
	                }
	            }
	        });
	    }

	    /**
	     * Fills the form from the plan while keeping the user's edits across resumes. The cycle
	     * and day come from the plan only while mCycleUnit is empty, which is the first visit or
	     * after resetForm. For example, a plan with cycleunit "1" and jyrq "3" gives mWeekDate
	     * "3", Wednesday checked and the indicator at index 2. Each selection code keeps the
	     * user's pick if there is one, and otherwise takes the plan's value.
	     */
	    private void setData() {
	        if (mFundData != null) {

	            //第一次进来定投周和月的数据
	            if (StringUtils.isEmpty(mCycleUnit)) {

	                mCycleUnit = mFundData.getCycleunit();
	                if (mCycleUnit.equals("1") || mCycleUnit.equals("2")) {
	                    // For weekly and biweekly plans jyrq is a weekday; mDate still takes the
	                    // same value below, so switching to monthly starts from it.
	                    mWeekDate = mFundData.getJyrq();
	                } else {
	                    mWeekDate = "1";//默认周一
	                }
	                mDate = mFundData.getJyrq();
	            }

	            mTvFundname.setText(mFundData.getFundname());
	            if (StringUtils.isEmpty(mEdtMoneyAmount.getText().toString())) {//如果输入框有值，则不用重置
	                mEdtMoneyAmount.setText(mFundData.getApplysum());
	            }

	            mTvBank.setText(FundUtils.formatBankName(mFundData.getBankname(), mFundData.getBankacco()));

	            // An empty share type or "A" shows front-end fee (前收费); any other value shows
	            // back-end fee (后收费).
	            if (StringUtils.isEmpty(mFundData.getSharetype()) || mFundData.getSharetype().equals("A")) {
	                mTvShoufeiType.setText("前收费");
	            } else {
	                mTvShoufeiType.setText("后收费");
	            }

	            // Only pay type "2" shows 现金宝 and sets mIsSupportMoney; any other value shows bank
	            // card.
	            if (!StringUtils.isEmpty(mFundData.getPayType()) && "2".equals(mFundData.getPayType())) {
	                mTvPayType.setText("现金宝");
	                mIsSupportMoney = true;
	            } else {
	                mIsSupportMoney = false;
	                mTvPayType.setText("银行卡");
	            }

	            //下次定投日期
	            mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(StringUtils.isEmpty(mNextDate) ? mFundData.getNextdate() : mNextDate));

	            //指数类型
	            if (StringUtils.isEmpty(mSelectedIndexType)) {
	                mSelectedIndexType = mFundData.getExptype();
	            }
	            boolean success = false;
	            if (!StringUtils.isEmpty(mSelectedIndexType)) {
	                for (int i = 0; i < mIndexTypeCodes.length; i++) {
	                    // Codes are compared as numbers, not as text, so a plan value of "2.0"
	                    // matches a dictionary code "2" and selects that row. The selected value
	                    // is not rewritten to the dictionary's spelling.
	                    if (NumberUtils.toFloat(mSelectedIndexType) == NumberUtils.toFloat(mIndexTypeCodes[i])) {
	                        mSpnIndexType.setSelection(i);
	                        success = true;
	                        break;
	                    }
	                }
	            }
	            if (!success) {
	                // Clearing an unmatched code makes checkData ask the user to choose, rather
	                // than submitting a code the spinner does not show.
	                mSelectedIndexType = "";//未匹配到则置空
	            }

	            //均线类型
	            if ( StringUtils.isEmpty(mSelectedJunxianType) ) {
	                mSelectedJunxianType = mFundData.getAvgexponenttype();
	            }
	            success = false;
	            if (!StringUtils.isEmpty(mSelectedJunxianType)) {

	                for (int i=0; i < mJunxianTypeCodes.length; i++) {
	                    if (NumberUtils.toFloat(mSelectedJunxianType) == NumberUtils.toFloat(mJunxianTypeCodes[i])) {
	                        mSpnJunxianType.setSelection(i);
	                        success = true;
	                        break;
	                    }
	                }
	            }
	            if (!success) {
	                mSelectedJunxianType = "";
	            }

	            //金额级差
	            if ( StringUtils.isEmpty(mSelectedJicha) ) {
	                mSelectedJicha = mFundData.getDiffscale();
	            }
	            success = false;
	            if (!StringUtils.isEmpty(mSelectedJicha)) {

	                for (int i=0; i < mJichaCodes.length; i++) {
	                    if (NumberUtils.toFloat(mSelectedJicha) == NumberUtils.toFloat(mJichaCodes[i])) {
	                        mSpnJichaType.setSelection(i);
	                        success = true;
	                        break;
	                    }
	                }
	            }
	            if (!success) {
	                mSelectedJicha = "";
	            }

	            //设置定投周期，月定投日期
	            if (!StringUtils.isEmpty(mCycleUnit)) {

	                // The guard is off while setRgData restores the buttons. onCycleChanged then
	                // requests the next date for the restored cycle, but only if it differs from
	                // the last request.
	                mEnableCycleRadio = false;
	                if (mCycleUnit.equals("1") || mCycleUnit.equals("2")) {
	                    setRgData(mCycleUnit, mWeekDate);
	                } else {
	                    setRgData(mCycleUnit, mDate);
	                }
	                mEnableCycleRadio = true;
	                onCycleChanged();
	            }
	        }

	        // Runs even when there is no plan, reselecting from codes already held by exact string
	        // match.
	        initZhishuSpinner();
	    }

	    /**
	     * Selects the first row whose code equals the held code exactly as text. It does nothing
	     * when the code is empty or the dictionary is null or empty.
	     */
	    private void initZhishuSpinner() {
	        if ( !StringUtils.isEmpty(mSelectedIndexType) && mIndexTypeCodes != null && mIndexTypeCodes.length > 0) {

	            for (int i=0; i<mIndexTypeCodes.length; i++) {
	                if ( mSelectedIndexType.equals(mIndexTypeCodes[i])) {

	                    mSpnIndexType.setSelection(i);
	                    break;
	                }
	            }
	        }

	        if ( !StringUtils.isEmpty(mSelectedJunxianType) && mJunxianTypeCodes != null && mJunxianTypeCodes.length > 0) {

	            for (int i=0; i<mJunxianTypeCodes.length; i++) {
	                if ( mSelectedJunxianType.equals(mJunxianTypeCodes[i])) {

	                    mSpnJunxianType.setSelection(i);
	                    break;
	                }
	            }
	        }

	        if ( !StringUtils.isEmpty(mSelectedJicha) && mJichaCodes != null && mJichaCodes.length > 0) {

	            for (int i=0; i<mJichaCodes.length; i++) {
	                if ( mSelectedJicha.equals(mJichaCodes[i])) {

	                    mSpnJichaType.setSelection(i);
	                    break;
	                }
	            }
	        }
	    }
	    /**
	     * Moves the radio groups and panels to match a cycle and day without triggering the
	     * listeners. Any cycle other than "1" or "2" is treated as monthly. For a weekly cycle,
	     * date "4" checks Thursday and calls animCheck(3). A date outside "1" to "5" checks no
	     * weekday button and gives an index outside 0 to 4. In the monthly branch the date is
	     * shown as "<date> 号" and also stored in mDate.
	     */
	    public void setRgData(String cycle, String date) {

	        mEnableCycleRadio = false;
	        if ("1".equals(cycle) || "2".equals(cycle)) {

	            mLlMonthDayBar.setVisibility(View.GONE);
	            week.setVisibility(View.VISIBLE);
	            if ("1".equals(cycle)) {
	                this.cycle.check(R.id.kds_trade_dt_new_intelligence_rb_weeks);
	            } else {
	                this.cycle.check(R.id.kds_trade_dt_new_intelligence_rb_two_weeks);
	            }

	            if ("1".equals(date)) {
	                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_monday);
	            }
	            if ("2".equals(date)) {
	                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_tuesday);
	            }
	            if ("3".equals(date)) {
	                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_wednesday);
	            }
	            if ("4".equals(date)) {
	                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_thursday);
	            }
	            if ("5".equals(date)) {
	                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_friday);
	            }
	            animCheck(NumberUtils.toInt(date) - 1);

	        } else {

	            mLlMonthDayBar.setVisibility(View.VISIBLE);
	            mTvMonthDay.setText(date + " 号");
	            this.cycle.check(R.id.kds_trade_dt_new_intelligence_rb_monthly);
	            week.setVisibility(View.GONE);
	            mDate = date;
	        }

	        mEnableCycleRadio = true;
	        return;
	    }

	    /**
	     * Turns a checked button id into state: w 0 means a cycle button, w 1 a weekday button,
	     * and any other w forces monthly. When the chosen cycle differs from the last requested
	     * one, the day resets to Monday or to day 1. For example, after a weekly Thursday request,
	     * choosing biweekly sets mWeekDate to "1" and slides the indicator to index 0. It then
	     * redraws through setRgData and may request a new date.
	     */
	    public void readRgData(int id, int w) {

	        if (w == 0) {
	            switch (id) {
	                case R.id.kds_trade_dt_new_intelligence_rb_weeks:
	                    mCycleUnit = "1";
	                    if (!mCycleUnit.equals(mCycleUnitOld)) {
	                        mWeekDate = "1";
	                    }
	                    animCheck(NumberUtils.toInt(mWeekDate) - 1);
	                    break;

	                case R.id.kds_trade_dt_new_intelligence_rb_two_weeks:
	                    mCycleUnit = "2";
	                    if (!mCycleUnit.equals(mCycleUnitOld)) {
	                        mWeekDate = "1";
	                    }
	                    animCheck(NumberUtils.toInt(mWeekDate) - 1);
	                    break;

	                case R.id.kds_trade_dt_new_intelligence_rb_monthly:
	                    mCycleUnit = "0";
	                    if (!mCycleUnit.equals(mCycleUnitOld)) {
	                        mDate = "1";
	                    }
	                    break;

	                default:
	                    break;
	            }
	        } else if (w == 1) {

	            switch (id) {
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

	                default:
	                    // An unknown weekday id falls back to Monday.
	                    mWeekDate = "1";
	                    break;
	            }
	        } else {
	            mCycleUnit = "0";
	        }

	        // Monthly uses the month day; weekly and biweekly use the weekday.
	        setRgData(mCycleUnit, mCycleUnit.equals("0") ? mDate : mWeekDate);
	        onCycleChanged();
	    }

	    /**
	     * Sends a next-date request only when something relevant changed. With the same cycle, a
	     * monthly request is skipped if the month day is unchanged, and a weekly one if the
	     * weekday is unchanged. The old values are stored before the request goes out, so choosing
	     * the same values again after a failed reply does not resend it.
	     */
	    private void onCycleChanged() {
	        if (StringUtils.isEmpty(mCycleUnit)) return;
	        if (mCycleUnit.equals(mCycleUnitOld)) {//周期类型未变且日期也未变时，不重复请求
	            if (mCycleUnit.equals("0") && mDate.equals(mDateOld)) return;
	            if ((mCycleUnit.equals("1") || mCycleUnit.equals("2")) && mWeekDate.equals(mWeekDateOld)) return;
	        }

	        mCycleUnitOld = mCycleUnit;
	        mWeekDateOld  = mWeekDate;
	        mDateOld      = mDate;
	        if ("1".equals(mCycleUnit) || "2".equals(mCycleUnit)) {
	            reqTradeDate(mCycleUnit, mWeekDate);
	        } else {
	            reqTradeDate(mCycleUnit, mDate);
	        }
	    }

	    /**
	     * Slides the indicator from linePosition to index × lineWidth over 300 ms. setFillAfter
	     * keeps it at the end point. For example, with lineWidth 132, moving from index 1 to index
	     * 3 animates from 132 to 396 and stores 396.
	     */
	    public void animCheck(int index) {
	        this.currentIndex = index;

	        int endPostion = index * lineWidth;

	        Animation animation = new TranslateAnimation(linePosition, endPostion, 0, 0);
	        linePosition = endPostion;
	        animation.setFillAfter(true);
	        animation.setDuration(300);
	        line.startAnimation(animation);
	    }

	    @SuppressLint("NewApi")
	    private void initLineView(View contentView) {

	        Display disp = getActivity().getWindowManager().getDefaultDisplay();
	        // One fifth of the screen width less 12 pixels, one slot per weekday. For example, a
	        // 720-pixel-wide display gives 132.
	        lineWidth = disp.getWidth() / 5 - 12;
	        this.line = (ImageView) contentView
	                .findViewById(R.id.kds_trade_dt_new_intelligence_line);
	        ViewGroup.LayoutParams lpLine = line.getLayoutParams();
	        lpLine.width = lineWidth;
	        line.setLayoutParams(lpLine);

	        Rect lineRect = new Rect();
	        line.getGlobalVisibleRect(lineRect);
	        // The starting offset is the left edge of the line's visible rectangle at the time
	        // this runs.
	        linePosition = lineRect.left;
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        // Re-reads the bundle and refreshes the form on every resume, so a new plan passed in
	        // is picked up.
	        initData();
	        setData();
	    }

	    @Override
	    public void onDetach() {
	        super.onDetach();
	        // The listener holds the activity; the next date request creates one for the new activity.
	        mTradeDateListener = null;
	    }

	    /**
	     * Checks the fields in order; the first failing check shows its alert and returns false.
	     * The amount is compared as a number with the plan's minimum charge. For example, with a
	     * minimum of "100", an input of "50" shows the minimum-limit alert.
	     */
	    private boolean checkData() {
	        boolean validate = false;
	        String moneyamount = mEdtMoneyAmount.getText().toString();

	        if (StringUtils.isEmpty(moneyamount)) {
	            showAlertDialog(false, "请输入定投金额", null);

	        } else if (NumberUtils.toFloat(moneyamount) < NumberUtils.toFloat(mFundData.getMincharge())) {
	            showAlertDialog(false, String.format("定投金额不能低于最小交易限额%s 元", mFundData.getMincharge()), null);

	        } else if (StringUtils.isEmpty(mSelectedIndexType)) {
	            showAlertDialog(false, "请选择指数类型", null);

	        } else if (StringUtils.isEmpty(mSelectedJunxianType)) {
	            showAlertDialog(false, "请选择均线类型", null);

	        } else if (StringUtils.isEmpty(mSelectedJicha)) {
	            showAlertDialog(false, "请选择金额级差", null);

	        } else if (!mChkAgree.isChecked()) {
	            showAlertDialog(false, "请先阅读并接受《网上直销定期投资业务规则》", null);

	        } else {
	            validate = true;
	        }

	        return validate;
	    }

	    @Override
	    public void onClick(View view) {
	        switch (view.getId()) {
	            case R.id.kds_main_img_back: {
	                goBack();
	                break;
	            }
	            case R.id.kds_btn_ok: {
	                if (checkData()) {
	                    Bundle tmpBundle = new Bundle();

	                    // Builds the modify request with the protocol id from resource
	                    // kds_ptl_711. The entered amount fills both firstapplysum and applysum.
	                    // No request is sent here; the entity goes into the bundle under
	                    // "key_obj".
	                    FixedModifyApplyEntity ptl = new FixedModifyApplyEntity(
	                            Res.getInteger(R.integer.kds_ptl_711));
	                    // 定投变更请求包组包
	                    ptl.custno = FundUserManager.getTradeAccountInfo().custno;
	                    ptl.moneyaccount = mFundData.getMoneyaccount();
	                    ptl.tradeacco = mFundData.getTradeacco();
	                    ptl.branchcode = mFundData.getBranchcode();
	                    ptl.fundcode = mFundData.getFundcode();
	                    ptl.firstapplysum = mEdtMoneyAmount.getText().toString();
	                    ptl.applysum = mEdtMoneyAmount.getText().toString();
	                    ptl.firstapplydate = mFundData.getScjyy();
	                    ptl.saveplanflag = "2";
	                    ptl.cycleunit = mCycleUnit;
	                    // Monthly plans send the month day as jyrq; weekly and biweekly send the
	                    // weekday "1" to "5".
	                    if (mCycleUnit.equals("0")) {
	                        ptl.jyrq = mDate;
	                    } else {
	                        ptl.jyrq = mWeekDate;
	                    }
	                    ptl.investmode = "2";
	                    ptl.xyh = mFundData.getXyh();
	                    ptl.requestType = "6";
	                    ptl.exptype = mSelectedIndexType;
	                    ptl.avgexptype = mSelectedJunxianType;
	                    ptl.diffscale = mSelectedJicha;
	                    // Limits, totals and the plan identifiers are copied unchanged from the
	                    // plan.
	                    ptl.totalsuccsum = mFundData.getTotalsuccsum();
	                    ptl.exponentcode = mFundData.getExponentcode();
	                    ptl.mincharge = mFundData.getMincharge();
	                    ptl.minbalance = mFundData.getMinbalance();
	                    ptl.maxcharge = mFundData.getMaxcharge();
	                    ptl.payType = mFundData.getPayType();//之前的单子支付方式
	                    ptl.sharetype = mFundData.getSharetype();//之前的收费方式
	                    ptl.channelid = mFundData.getChannelid();//渠道ID

	                    tmpBundle.putSerializable("key_obj", ptl);
	                    // Passes the next date as shown on screen, already formatted by
	                    // DateUtils.format_YYYY_MM_DD.
	                    tmpBundle.putString("key_next_date", mTvNextDate.getText().toString());
	                    tmpBundle.putString("key_fund_name", mFundData.getFundname());
	                    tmpBundle.putString("key_shoufei_type", mFundData.getSharetype());
	                    tmpBundle.putString("key_pay_type", mFundData.getPayType());
	                    tmpBundle.putString("key_bank_name", mFundData.getBankname());

	                    goToPage(mPageId, 912, tmpBundle, false);
	                }
	                break;
	            }
	            case R.id.kds_money_automatic_rule: {

	                Bundle bdl = new Bundle();
	                bdl.putString("type", "rule");
	                goToPage(mPageId, 1500, bdl, false);
	                break;
	            }
	            case R.id.kds_trade_dt_new_intelligence_rb_monthly: {

	                // Sets the cycle to monthly before the picker opens. The picker gets the day
	                // as a plain number, so "05" is passed as "5".
	                mCycleUnit = "0";
	                PopupDate popup = new PopupDate(new OnPopListener());
	                popup.showActionWindow(getActivity(), cycle, String.valueOf(NumberUtils.toInt(mDate)));
	                break;
	            }
	            default:
	                super.onClick(view);
	            break;
	        }
	    }

	    /**
	     * Stores the picked day and shows it as "<day> 号", then requests a new next date if the
	     * day or cycle changed. The monthly button was already checked by the tap that opened the
	     * picker, so setRgData is not called here.
	     */
	    public class OnPopListener implements PopupDate.OnDateItemClick {
	        @Override
	        public void onPopClick(String text) {

	            mDate         = text;
	            mCycleUnit    = "0";//定投周期类型，月定投
	            mTvMonthDay.setText(mDate + " 号");
	            onCycleChanged();
	        }
	    }

	    @Override
	    public void resetForm() {
	        bundle = null;
	        mEdtMoneyAmount.setText("");
	        mTvFundname.setText("");
	        mCycleUnit = "";
	        mWeekDate =  "1";
	        mDate =      "1";
	        mCycleUnitOld = "";
	        mNextDate = null;
	        mWeekDateOld  = "1";
	        mDateOld      = "1";
	        mSelectedIndexType = null;
	        mSelectedJunxianType = null;
	        mSelectedJicha = null;
	    }

	    // 首笔交易日期计算
	    public class TradeDateNetListener extends UINetReceiveListener {
	        public TradeDateNetListener(Activity activity) {
	            super(activity);
	        }

	        @Override
	        protected void onSuccess(NetMsg msg, AProtocol ptl) {
	            FixedFirstTranDateEntity myPtl = (FixedFirstTranDateEntity) ptl;

	            if (myPtl != null) {
	                // Kept in mNextDate so that setData, on a later resume, shows this date
	                // instead of the plan's.
	                mNextDate = myPtl.scjyrq;
	                mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
	            }

	        }

	        @Override
	        protected void onShowStatus(int currentStatus, NetMsg netMsg) {
	            super.onShowStatus(currentStatus, netMsg);

	            // On any status other than SUCCESS, shows the server's message if it has one. The
	            // progress dialog opened by reqTradeDate is hidden on every status.
	            if (currentStatus != SUCCESS) {
	                String message = netMsg.getServerMsg();
	                if (!StringUtils.isEmpty(message)) {
	                    showAlertDialog(false, message, null);
	                }
	            }
	            hideNetReqDialog();
	        }
	    }

	    // 首次交易时间计算调用
	    private void reqTradeDate(String cycleunit, String date) {

	        if (mTradeDateListener == null) {
	            mTradeDateListener = new TradeDateNetListener(getActivity());
	        }
	        showNetReqDialog(getActivity());
	        FixedFirstTranDateEntity req = new FixedFirstTranDateEntity(
	                Res.getInteger(R.integer.kds_ptl_707));
	        req.cycleunit = cycleunit;// 这个是发送到服务器端的类型，0--月，1--周，2--双周

	        if ("0".equals(cycleunit)) {
	            if (date != null && date.length() == 1) {
	                req.jyrq = "0".concat(date);
	            } else {
	                req.jyrq = date;
	            }
	        } else {
	            req.jyrq = date;
	        }

	        if(mFundData != null) {
	            req.fundcode = mFundData.getFundcode();
	            req.taCode = mFundData.getTaCode();
	            FundService.fixedFirstTranDate(mTradeDateListener, req);
	        }
	    }

	}
