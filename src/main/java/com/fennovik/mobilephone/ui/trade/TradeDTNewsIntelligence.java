/*
 * Builds and checks the form for a new index-driven scheduled investment in one fund, then hands
 * the filled request to another page rather than sending it. onCreateKdsContentView sets up the
 * slider line and widgets over the dictionary arrays that initData loads, and onResume takes the
 * fund from the page bundle, applies it through setData and asks the server for bank cards. Server
 * results come back through the inner listener classes, which write into the shared fields and
 * rebuild the widgets. The cycle is kept as a string code ("0" for the rb_monthly button, "1" for
 * rb_weeks, "2" for rb_two_weeks) with a day value. setRgData pushes these to the radio groups,
 * readRgData reads them back, and onCycleChanged asks for a new first trade date only when they
 * differ from the values last sent.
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
import android.widget.CompoundButton;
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
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserBankCardEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedFirstTranDateEntity;
import com.fennovik.comon.model.trade.FixedNewApplyEntity;
import com.fennovik.comon.model.trade.QueryFundInformationEntity;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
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

/**
 * 交易->新增智能定投
 * */
public class TradeDTNewsIntelligence extends BaseFragment {
    private static final String TAG = "TradeDetial";

    /**
     * Pay-type codes held in mCheckedPayType: 0 for the button mRbPayType_money, 1 for bank card,
     * and -1 before any choice, as after resetForm.
     */
    private static int CHECKED_PAYTYPE_MONEY = 0;
    /** 支付方式: 银行卡支付 */
    private static int CHECKED_PAYTYPE_BANK = 1;
    private static int CHECKED_PAYTYPE_NONE = -1;

    /**
     * Fee-mode codes held in mCheckedSfType; -1 means none chosen yet, the state resetForm leaves
     * behind and FundListListener sets before setData picks a default.
     */
    private static int CHECKED_SFTYPE_NONE = -1;
    /** 收费方式: 前端收费 */
    private static int CHECKED_SFTYPE_QIAN = 0;
    /** 收费方式: 后端收费 */
    private static int CHECKED_SFTYPE_HOU = 1;

    /**
     * Shared instance returned by getInstance, so field values stay on this object between uses
     * until resetForm clears them.
     */
    private static TradeDTNewsIntelligence instance = null;

    /** 标题栏 */
    private String title = "新增定投";
    /**
     * Integer codes passed with the title to initTitleView; their meaning belongs to the base
     * class.
     */
    private List<Integer> titles = null;

    /** 滑动条宽度*/
    private int lineWidth;
    /** 滑动条当前X坐标*/
    private int linePosition;


    /**
     * Card entry chosen in mSpnBank, taken from mBankArrayList at mBankSelectIdx; checkData and
     * the confirm handler read its tradable flag and account fields.
     */
    private AccoUseBankCardListEntity mSelectedBank;
    /**
     * Display labels behind mBankAdapter, one per entry of mBankArrayList in the same order, so
     * one spinner position indexes both lists. onResume and checkData read an empty list as no
     * cards loaded yet.
     */
    private ArrayList<String> mBankDataList;
    private ArrayAdapter<String> mBankAdapter;
    private CustomSpinner mSpnBank;

    private ArrayAdapter<String> mIndexTypeAdapter;
    private CustomSpinner mSpnIndexType;
    /**
     * Filled from the dictionary cache in initData: the names feed the spinner, and the code at
     * the same position becomes mSelectedIndexType when an item is picked, so both arrays must
     * have the same length.
     */
    private String[] mIndexTypeCodes;
    private String[] mIndexTypeNames;
    private String mSelectedIndexType;

    private ArrayAdapter<String> mJunxianTypeAdapter;
    private CustomSpinner mSpnJunxianType;
    /**
     * Parallel code and name arrays for the second dictionary spinner, paired by position the same
     * way as the index type arrays.
     */
    private String[] mJunxianTypeCodes;
    private String[] mJunxianTypeNames;
    private String mSelectedJunxianType;

    private ArrayAdapter<String> mJichaTypeAdapter;
    private CustomSpinner mSpnJichaType;
    /**
     * Parallel code and name arrays for the third dictionary spinner, paired by position.
     */
    private String[] mJichaCodes;
    private String[] mJichaNames;
    private String mSelectedJicha;

    /**
     * Lowest accepted amount as a string, and the message checkData shows when the entry is below
     * it. Set from the user-card result or from the card picked in the spinner.
     */
    private String mMinMoney;
    private String mMinMoneyNotice;
    private int mCheckedPayType = CHECKED_PAYTYPE_NONE;
    private int mCheckedSfType = CHECKED_SFTYPE_NONE;
    private TextView mTvFundname;
    private RadioButton mRbShoufeiType_before, mRbShoufeiType_after;
    private TextView kds_text_zk1;
    private TextView kds_text_zk2;
    /**
     * Raw first trade date from the server, formatted through DateUtils for mTvNextDate by setData
     * and by TradeDateNetListener.
     */
    private TextView mTvNextDate;
    private String mNextDate;
    private RadioButton mRbPayType_money;
    private RadioButton mRbPayType_bank;
    private CustomEditText mEdtMoneyAmount;
    private LinearLayout mLlMonthDayBar;
    private TextView mTvMonthDay;
    private CheckBox mChkAgree;
    private TextView mTvRule;
    private Button mBtnOk;
    /**
     * Fund this form works on. onResume takes it from the bundle key key_obj, and FundListListener
     * can replace it. setData only fills widgets, and the card and fund requests are only sent,
     * while it is not null.
     */
    private QueryFundInformationListEntity mFundData;
    private Bundle bundle;
    private TradeDateNetListener mTradeDateListener;
    private String mMonthly = "";
    private RadioGroup cycle;
    private LinearLayout week;
    private RadioGroup byWeel;
    /**
     * Current cycle code, weekday and month day, plus copies of the values last sent with a trade
     * date request. onCycleChanged compares against the Old copies to skip repeat requests.
     */
    private String mCycleUnit, mWeekDate, mDate, mCycleUnitOld, mWeekDateOld, mDateOld;
    /**
     * Guard for the weekday listener. setRgData clears it while it checks buttons in code, so
     * those checks are not read back as user picks.
     */
    private boolean mEnableCycleRadio;
    private RadioButton rb;
    private ImageView line;
    private int currentIndex;

    /**
     * Card entries from the latest card query. Each result listener replaces the list rather than
     * merging into it, and a failed query leaves an empty list.
     */
    private ArrayList<AccoUseBankCardListEntity> mBankArrayList;

    /**
     * Position of the chosen card in both card lists. -1 means none; initBankSpinner and onResume
     * turn it into a real position before indexing.
     */
    private int mBankSelectIdx;

    /**
     * Set by setData: false only when the fund's issupmoneyfund flag is exactly "0". reqBankList
     * uses it to choose which card query to send.
     */
    private boolean mIsSupportMoney = false;
    /**
     * True when the fund's share type is anything but "A". The pay-type listeners then show or
     * hide the after-fee button depending on the pay type.
     */
    private boolean mIsSupportHouShoufei = false;

    public TradeDTNewsIntelligence() {
        // Page and module ids go to the base class. The empty cycle makes the first setData with a
        // fund default to cycle "1", weekday "1" and day "01".
        super(901);
        setModuleID(101);
        mCycleUnit = "";
        mWeekDate = "1";
        mDate = "1";
        mCycleUnitOld = "";
        mWeekDateOld = "1";
        mDateOld = "2";

        mEnableCycleRadio = true;
        currentIndex = 0;
        // -1 marks that no card has been chosen yet.
        mBankSelectIdx = -1;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static TradeDTNewsIntelligence getInstance() {
        if (null == instance) {
            instance = new TradeDTNewsIntelligence();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_dt_new_intelligence;
    }

    @Override
    protected void onCreateKdsContentView(View view) {
        // The line view must be set up before initView, because initView ends in setData, which
        // can reach animCheck and use line and lineWidth.
        initTitle();
        initLineView(view);
        initView(view);
    }

    @Override
    protected void initData() {
        // Each dictionary getter is read as a two-row table: row 0 holds codes and row 1 the
        // display names at matching positions.
        super.initData();
        // Created here so initView can build mBankAdapter over this list object. initBankSpinner
        // later fills the same object.
        mBankDataList = new ArrayList<String>();

        // 指数类型
        String[][] dic = FundDicCacheManager.getInstance().getIndexTypeDics();
        mIndexTypeCodes = dic[0];
        mIndexTypeNames = dic[1];

        // 均线类型
        dic = FundDicCacheManager.getInstance().getJunxianTypeDics();
        mJunxianTypeCodes = dic[0];
        mJunxianTypeNames = dic[1];

        // 级差类型
        dic = FundDicCacheManager.getInstance().getJichaDics();
        mJichaCodes = dic[0];
        mJichaNames = dic[1];
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(Integer.valueOf(1));
        titles.add(Integer.valueOf(3));
        titles.add(Integer.valueOf(5));
        initTitleView(title, titles);
    }

    public void initView(View view) {
        mBack.setOnClickListener(this);

        mTvFundname = (TextView) view.findViewById(R.id.kds_fundname);

        mRbShoufeiType_before = (RadioButton) view.findViewById(R.id.kds_shoufeitype_before);
        mRbShoufeiType_after = (RadioButton) view.findViewById(R.id.kds_shoufeitype_after);
        kds_text_zk1 = (TextView) view.findViewById(R.id.kds_text_zk1);
        kds_text_zk2 = (TextView) view.findViewById(R.id.kds_text_zk2);

        mRbPayType_money = (RadioButton) view.findViewById(R.id.kds_paytype_money);

        // These pay listeners also fire when setData checks the buttons in code, so they can start
        // a card query before onResume does. Picking the money option for a fund with back-end
        // fees forces the before-fee button and hides the after-fee one.
        mRbPayType_money.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mIsSupportHouShoufei) {
                        mRbShoufeiType_before.setChecked(true);
                        mRbShoufeiType_after.setVisibility(View.GONE);
                    }
                }

                // A query is sent only when the pay type actually changes, so checking the same
                // button again sends nothing.
                if (isChecked && mCheckedPayType != CHECKED_PAYTYPE_MONEY) {
                    mCheckedPayType = CHECKED_PAYTYPE_MONEY;
                    reqBankList5007(false);
                }
            }
        });

        mRbPayType_bank = (RadioButton) view.findViewById(R.id.kds_paytype_bank);
        // Bank pay brings back the after-fee button if the fund allows back-end fees. Switching to
        // bank runs the user-card query with the progress dialog.
        mRbPayType_bank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mIsSupportHouShoufei && mRbShoufeiType_after.getVisibility() == View.GONE) {
                        mRbShoufeiType_after.setVisibility(View.VISIBLE);
                    }
                }
                if (isChecked && mCheckedPayType != CHECKED_PAYTYPE_BANK) {
                    mCheckedPayType = CHECKED_PAYTYPE_BANK;
                    reqBankList5006(true);
                }
            }
        });

        mSpnBank = (CustomSpinner) view.findViewById(R.id.kds_spinner_bank);
        mEdtMoneyAmount = (CustomEditText) view.findViewById(R.id.kds_money_amount);
        mEdtMoneyAmount.addTextChangedListener(new MoneyEditTextWatcher());

        mLlMonthDayBar = (LinearLayout) view.findViewById(R.id.kds_monthday_bar);
        mTvMonthDay = (TextView) view.findViewById(R.id.kds_monthday);

        mTvNextDate = (TextView) view.findViewById(R.id.kds_nextdate);

        mChkAgree = (CheckBox) view.findViewById(R.id.kds_chk_read);
        mTvRule = (TextView) view.findViewById(R.id.kds_rule);
        mTvRule.setOnClickListener(this);

        mBtnOk = (Button) view.findViewById(R.id.kds_btn_ok);

        mBankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mBankDataList);
        mSpnBank.setAdapter(mBankAdapter);
        // The position is stored first because mBankDataList and mBankArrayList share positions.
        // An untradable entry disables the amount field and shows a notice. A null entry resets
        // the minimum to "0", so any entered amount then passes the minimum check.
        mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                mBankSelectIdx = position;
                mEdtMoneyAmount.setEnabled(true);

                if (mBankArrayList != null && !mBankArrayList.isEmpty()) {
                    mSelectedBank = mBankArrayList.get(mBankSelectIdx);
                    if (mSelectedBank != null) {
                        mMinMoney = mSelectedBank.getMinvalue();
                        mMinMoneyNotice = mSelectedBank.getMinvalueremark();

                        if (mSelectedBank.isTraded()) {
                            mEdtMoneyAmount.setEnabled(true);
                        } else {
                            mEdtMoneyAmount.setEnabled(false);

                            showAlertDialog(false, "移动端暂不支持此银行卡", null);
                        }
                    } else {
                        mMinMoney = "0";
                        mMinMoneyNotice = "";
                        mEdtMoneyAmount.setEnabled(false);
                    }
                }
            }
        });

        mSpnIndexType = (CustomSpinner) view.findViewById(R.id.kds_spinner_indextype);
        mIndexTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mIndexTypeNames);
        mSpnIndexType.setAdapter(mIndexTypeAdapter);
        mSpnIndexType.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                // Stores the code paired with the picked name; a later initZhishuSpinner call uses
                // it to restore the position.
                mSelectedIndexType = mIndexTypeCodes[position];
            }
        });

        mSpnJunxianType = (CustomSpinner) view.findViewById(R.id.kds_spinner_jxtype);
        mJunxianTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mJunxianTypeNames);
        mSpnJunxianType.setAdapter(mJunxianTypeAdapter);
        mSpnJunxianType.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                mSelectedJunxianType = mJunxianTypeCodes[position];
            }
        });

        mSpnJichaType = (CustomSpinner) view.findViewById(R.id.kds_spinner_jejc);
        mJichaTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mJichaNames);
        mSpnJichaType.setAdapter(mJichaTypeAdapter);
        mSpnJichaType.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                mSelectedJicha = mJichaCodes[position];
            }
        });

        mBtnOk.setOnClickListener(this);

        cycle = (RadioGroup) view.findViewById(R.id.kds_trade_dt_new_intelligence_rg_cycle);
        // Switches which day controls are visible, then calls readRgData with type 0. That stores
        // the cycle code, moves the slider and may request a trade date. For monthly, the day bar
        // itself is shown by setRgData.
        cycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                        break;
                }

                readRgData(checkedId, 0);
            }
        });
        // A separate click listener on the monthly button lets every tap open the day picker in
        // onClick, even when the button is already checked.
        rb = (RadioButton) view.findViewById(R.id.kds_trade_dt_new_intelligence_rb_monthly);
        rb.setOnClickListener(this);

        week = (LinearLayout) view.findViewById(R.id.kds_trade_dt_new_intelligence_week);
        byWeel = (RadioGroup) view.findViewById(R.id.kds_trade_dt_new_intelligence_rg_byweek);
        // Weekday picks count only while the guard is set and the cycle is "1" or "2". The slider
        // moves to index 0 to 4 for the five buttons, and readRgData with type 1 stores the
        // weekday code.
        byWeel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mEnableCycleRadio && (mCycleUnit.equals("1") || mCycleUnit.equals("2"))) {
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
        });
        // Without a fund this only restores the dictionary spinners. onResume calls setData again
        // once the fund is known.
        setData();
    }

    /**
     * Applies mFundData to the form whenever a fund is present. It picks a default cycle if none
     * is set, shows the stored next date and the fund name, decides the pay and fee buttons from
     * issupmoneyfund and sharetype, and pushes the cycle to the radio groups. Pay and fee choices
     * are reset to their defaults on each such call.
     */
    private void setData() {
        if (mFundData != null) {
            if (StringUtils.isEmpty(mCycleUnit)) {
                // mDate is "01" here but "1" in the other paths. reqTradeDate pads a one-digit
                // day, so both forms go to the server as "01".
                mCycleUnit = "1";
                mWeekDate = "1";
                mDate = "01";
            }

            if (!StringUtils.isEmpty(mNextDate)) {
                mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
            }

            mTvFundname.setText(mFundData.getFundname());

            // Only an explicit "0" hides the money option. An empty or missing flag, like any
            // other value, leaves both pay buttons offered with money checked.
            if (!StringUtils.isEmpty(mFundData.getIssupmoneyfund())
                    && "0".equals(mFundData.getIssupmoneyfund())) {
                mIsSupportMoney = false;
                mRbPayType_bank.setVisibility(View.VISIBLE);
                mRbPayType_money.setVisibility(View.GONE);
                kds_text_zk1.setVisibility(View.GONE);
                kds_text_zk2.setVisibility(View.GONE);
                mRbPayType_bank.setChecked(true);
                mRbPayType_money.setChecked(false);
                mCheckedPayType = CHECKED_PAYTYPE_BANK;

            } else {
                mIsSupportMoney = true;
                mRbPayType_money.setVisibility(View.VISIBLE);
                mRbPayType_bank.setVisibility(View.VISIBLE);
                mRbPayType_money.setChecked(true);
                mRbPayType_bank.setChecked(false);
                mCheckedPayType = CHECKED_PAYTYPE_MONEY;
                kds_text_zk1.setVisibility(View.VISIBLE);
                kds_text_zk2.setVisibility(View.VISIBLE);
            }

            // Share type "A" offers only the before-fee option. Other types show the after-fee
            // button too, unless the money option is checked, matching the rule in the pay
            // listeners.
            if (mFundData.getSharetype().equals("A")) {
                mIsSupportHouShoufei = false;
                mRbShoufeiType_before.setVisibility(View.VISIBLE);
                mRbShoufeiType_before.setChecked(true);
                mRbShoufeiType_after.setVisibility(View.GONE);
                mCheckedSfType = CHECKED_SFTYPE_QIAN;

            } else {
                mIsSupportHouShoufei = true;
                mRbShoufeiType_before.setVisibility(View.VISIBLE);

                if (mCheckedPayType == CHECKED_PAYTYPE_MONEY) {
                    mRbShoufeiType_after.setVisibility(View.GONE);
                } else {
                    mRbShoufeiType_after.setVisibility(View.VISIBLE);
                }

                mRbShoufeiType_before.setChecked(true);
                mCheckedSfType = CHECKED_SFTYPE_QIAN;
            }

            if (!StringUtils.isEmpty(mCycleUnit)) {
                // The guard is dropped around setRgData so its button checks are ignored.
                // onCycleChanged then requests the first trade date if cycle or day differ from
                // what was last sent.
                mEnableCycleRadio = false;
                setRgData(mCycleUnit, mCycleUnit.equals("0") ? mDate : mWeekDate);
                mEnableCycleRadio = true;
                onCycleChanged();

            }
        }

        // Runs even without a fund, so saved dictionary picks are shown again after the views are
        // rebuilt.
        initZhishuSpinner();
    }

    /**
     * Moves each dictionary spinner to the position whose code equals the saved pick. For example,
     * with codes {"10","20","30"} and a saved "20", position 1 is selected. An empty pick or an
     * unknown code leaves that spinner unchanged.
     */
    private void initZhishuSpinner() {
        if (!StringUtils.isEmpty(mSelectedIndexType)) {
            if (mIndexTypeCodes != null && mIndexTypeCodes.length > 0) {
                for (int i = 0; i < mIndexTypeCodes.length; i++) {
                    if (mSelectedIndexType.equals(mIndexTypeCodes[i])) {
                        mSpnIndexType.setSelection(i);
                        break;
                    }
                }
            }
        }

        if (!StringUtils.isEmpty(mSelectedJunxianType)) {
            if (mJunxianTypeCodes != null && mJunxianTypeCodes.length > 0) {
                for (int i = 0; i < mJunxianTypeCodes.length; i++) {
                    if (mSelectedJunxianType.equals(mJunxianTypeCodes[i])) {
                        mSpnJunxianType.setSelection(i);
                        break;
                    }
                }
            }
        }

        if (!StringUtils.isEmpty(mSelectedJicha)) {
            if (mJichaCodes != null && mJichaCodes.length > 0) {
                for (int i = 0; i < mJichaCodes.length; i++) {
                    if (mSelectedJicha.equals(mJichaCodes[i])) {
                        mSpnJichaType.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pushes a cycle code and a day value onto the radio groups. Any cycle other than "1" or "2"
     * is treated as monthly: the day is shown as "<day> 号" and stored in mDate. For "1" or "2",
     * the button for weekday "1" to "5" is checked and the slider moves to that number minus one,
     * so "3" checks the third button and calls animCheck(2).
     */
    public void setRgData(String rbCycle, String rbMonthly) {
        mEnableCycleRadio = false;

        if (!"1".equals(rbCycle) && !"2".equals(rbCycle)) {
            mLlMonthDayBar.setVisibility(View.VISIBLE);
            mTvMonthDay.setText(new StringBuilder(String.valueOf(rbMonthly)).append(" 号").toString());
            // cycle.check fires the cycle listener when the selection changes, so this method can
            // run again inside itself through readRgData. The steps after the check run last and
            // set the final mDate.
            cycle.check(R.id.kds_trade_dt_new_intelligence_rb_monthly);
            week.setVisibility(View.GONE);
            mDate = rbMonthly;
        } else {
            mLlMonthDayBar.setVisibility(View.GONE);
            week.setVisibility(View.VISIBLE);

            if ("1".equals(rbCycle)) {
                cycle.check(R.id.kds_trade_dt_new_intelligence_rb_weeks);
            } else {
                cycle.check(R.id.kds_trade_dt_new_intelligence_rb_two_weeks);
            }

            if ("1".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_monday);
            }
            if ("2".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_tuesday);
            }
            if ("3".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_wednesday);
            }
            if ("4".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_thursday);
            }
            if ("5".equals(rbMonthly)) {
                byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_friday);
            }

            // The slider index is the weekday number minus one, so "1" moves it to the first slot.
            animCheck(NumberUtils.toInt(rbMonthly) - 1);
        }

        mEnableCycleRadio = true;
    }

    /**
     * 从界面上将数据读取到对应的变量中去
     *
     * @param position
     *            选中的控件ID
     * @param type
     *            0:选中的是周期；1：选中的是哪天
     */
    public void readRgData(int position, int type) {
        // Type 0 maps a cycle button to its code, type 1 maps a weekday button to "1" to "5" (any
        // other id falls back to "1"), and any other type forces monthly. The result is then
        // echoed to the widgets and may start a trade date request.
        if (type == 0) {
            switch (position) {
                case R.id.kds_trade_dt_new_intelligence_rb_weeks:
                    mCycleUnit = "1";
                    // Compared with the cycle last sent to the server, not with the previous
                    // widget state. Going from a sent "1" to "2" therefore resets the weekday to
                    // "1".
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
                        // Entering monthly from another sent cycle starts again from day "1".
                        mDate = "1";
                    }
                    break;
            }
        } else if (type == 1) {
            switch (position) {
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
                    mWeekDate = "1";
                    break;
            }
        } else {
            mCycleUnit = "0";
        }

        setRgData(mCycleUnit, mCycleUnit.equals("0") ? mDate : mWeekDate);
        onCycleChanged();
    }

    /**
     * 周期改变
     */
    private void onCycleChanged() {
        // A request goes out when the cycle differs from the one last sent, or when the cycle is
        // the same and its own day changed. For monthly that day is mDate, for "1" or "2" it is
        // mWeekDate. For example, cycle "0" kept with mDate "15" against a sent "1" sends "15".
        // The Old copies are updated before the request, whatever its result.
        if (!StringUtils.isEmpty(mCycleUnit)) {
            if (!mCycleUnit.equals(mCycleUnitOld)
                    || (!mCycleUnit.equals("0") || !mDate.equals(mDateOld))
                    && (!mCycleUnit.equals("1") && !mCycleUnit.equals("2") || !mWeekDate.equals(mWeekDateOld))) {
                mCycleUnitOld = mCycleUnit;
                mWeekDateOld = mWeekDate;
                mDateOld = mDate;

                if ("1".equals(mCycleUnit) || "2".equals(mCycleUnit)) {
                    reqTradeDate(mCycleUnit, mWeekDate);
                } else {
                    reqTradeDate(mCycleUnit, mDate);
                }
            }
        }
    }

    /**
     * Slides the underline from linePosition to position times lineWidth over 300 ms, and
     * fillAfter keeps it at the end point. linePosition is updated at once, so the next move
     * starts from the new target; with lineWidth 204, position 3 targets 612.
     */
    public void animCheck(int position) {
        currentIndex = position;
        int toX = position * lineWidth;
        // 创建动画
        Animation animation = new TranslateAnimation(linePosition, toX, 0, 0);
        linePosition = toX;
        animation.setFillAfter(true);
        animation.setDuration(300);
        line.startAnimation(animation);// 开始动画
    }

    /**
     * Gives the line one fifth of the display width less 12 pixels, one slot per weekday button; a
     * 1080-pixel display gives 216 - 12 = 204. The start x is the line's left edge as reported by
     * getGlobalVisibleRect.
     */
    @SuppressLint("NewApi")
    private void initLineView(View view) {
        // 获取显示的Display对象
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        lineWidth = display.getWidth() / 5 - 12; // 获取屏幕的宽度转成对应int数据
        // 设置滑动条的宽度
        line = (ImageView) view.findViewById(R.id.kds_trade_dt_new_intelligence_line);
        ViewGroup.LayoutParams lp = line.getLayoutParams();
        lp.width = lineWidth;
        line.setLayoutParams(lp);

        Rect viewRect = new Rect();

        line.getGlobalVisibleRect(viewRect);
        linePosition = viewRect.left; // 获取该view的左上角点的针对于屏幕左上角点的X坐标值
    }

    /**
     * Rebuilds the labels from mBankArrayList, adding "(暂不支持)" to entries that are not isTraded,
     * and picks the first tradable entry. For cards [untradable, tradable, tradable], the first
     * label gets the suffix and position 1 is picked. The amount field is enabled only for a
     * tradable pick.
     */
    private void initBankSpinner() {
        mBankSelectIdx = -1;
        mSelectedBank = null;
        if (mBankDataList == null) {
            mBankDataList = new ArrayList<String>();
        } else {
            // Cleared in place because mBankAdapter was built over this same list object.
            mBankDataList.clear();
        }

        if (mBankArrayList != null && !mBankArrayList.isEmpty()) {
            int count = mBankArrayList.size();
            for (int i = 0; i < count; i++) {
                if (mBankArrayList.get(i).isTraded()) {
                    mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(), mBankArrayList
                            .get(i).getBankcard()));
                    if (mBankSelectIdx < 0) {
                        mBankSelectIdx = i;
                    }
                } else {
                    mBankDataList.add(new StringBuilder(String.valueOf(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(),
                            mBankArrayList.get(i).getBankcard()))).append("(暂不支持)").toString());
                }
            }

            // When no entry is tradable, falls back to the first one, which leaves the amount
            // field disabled.
            if (mBankSelectIdx < 0 || mBankSelectIdx >= count) {
                mBankSelectIdx = 0;
            }

            mSelectedBank = mBankArrayList.get(mBankSelectIdx);
            if (mSelectedBank == null || !mSelectedBank.isTraded()) {
                mEdtMoneyAmount.setEnabled(false);
            } else {
                mEdtMoneyAmount.setEnabled(true);
            }

            mBankAdapter.notifyDataSetChanged();

            mSpnBank.setSelection(mBankSelectIdx);
        } else {
            mBankAdapter.notifyDataSetChanged();
            // With no cards, the spinner is only refreshed and mSelectedBank stays null.
            mSpnBank.setAdapter(mBankAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        bundle = getBundle();
        // The bundle fund is taken only when none is held, so a fund set by FundListListener is
        // kept.
        if (bundle != null) {
            if (mFundData == null) {
                mFundData = (QueryFundInformationListEntity) bundle.getSerializable("key_obj");
            }
        }

        // setData runs first because it sets mIsSupportMoney, which reqBankList uses to choose the
        // query. An empty label list triggers a query; otherwise the saved position is reapplied,
        // with -1 read as the first card.
        setData();
        if (mBankDataList == null || mBankDataList.size() == 0) {
            reqBankList(true);
        } else {
            if (mBankSelectIdx < 0) {
                mBankSelectIdx = 0;
            }

            mSelectedBank = mBankArrayList.get(mBankSelectIdx);
            if (mSelectedBank == null || !mSelectedBank.isTraded()) {
                mEdtMoneyAmount.setEnabled(false);
            } else {
                mEdtMoneyAmount.setEnabled(true);
            }
            mSpnBank.setSelection(mBankSelectIdx);
        }
    }

    @Override
    public void resetForm() {
        mNextDate = null;
        mTvNextDate.setText("");
        mEdtMoneyAmount.setText("");
        mTvFundname.setText("");
        mTvMonthDay.setText("");
        mLlMonthDayBar.setVisibility(View.GONE);

        mCycleUnit = "";
        mWeekDate = "1";
        mDate = "1";
        mCycleUnitOld = "";
        mWeekDateOld = "1";
        mDateOld = "1";

        if (mBankDataList != null) {
            mBankDataList.clear();
        }

        mBankSelectIdx = -1;
        mSelectedBank = null;
        mFundData = null;

        mSelectedIndexType = null;
        mSelectedJunxianType = null;
        mSelectedJicha = null;

        mSpnIndexType.setText("指数类型");
        mSpnJunxianType.setText("均线类型");
        mSpnJichaType.setText("金额级差");

        mCheckedPayType = CHECKED_PAYTYPE_NONE;
        mCheckedSfType = CHECKED_SFTYPE_NONE;

        bundle = null;
    }

    // 校验输入数据
    private boolean checkData() {
        // Checks in a fixed order and stops at the first failure, showing its message: cards
        // loaded, chosen card tradable, amount entered, amount not below the minimum, the three
        // dictionary picks, then the rules box. Amounts parse as floats with 0 for bad input, so a
        // minimum of "100" and an entry of "50" shows mMinMoneyNotice.
        boolean result = false;

        if (mBankDataList == null || mBankDataList.size() == 0) {
            showAlertDialog(false, "请选择银行卡", null);
        } else if (mSelectedBank != null && !mSelectedBank.isTraded()) {
            showAlertDialog(false, "移动端暂不支持此银行卡", null);
        } else {
            String tmpMoneyAmount = mEdtMoneyAmount.getText().toString();
            if (StringUtils.isEmpty(tmpMoneyAmount)) {
                showAlertDialog(false, "请输入定投金额", null);
            } else if (NumberUtils.toFloat(tmpMoneyAmount, 0f) < NumberUtils.toFloat(mMinMoney, 0f)) {
                showAlertDialog(false, mMinMoneyNotice, null);
            } else if (StringUtils.isEmpty(mSelectedIndexType)) {
                showAlertDialog(false, "请选择指数类型", null);
            } else if (StringUtils.isEmpty(mSelectedJunxianType)) {
                showAlertDialog(false, "请选择均线类型", null);
            } else if (StringUtils.isEmpty(mSelectedJicha)) {
                showAlertDialog(false, "请选择金额级差", null);
            } else if (!mChkAgree.isChecked()) {
                showAlertDialog(false, "请先阅读并接受《网上直销定期投资业务规则》", null);
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Handles the confirm button, back arrow, monthly button and rules link; any other id goes to
     * the base class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kds_btn_ok:
                // On valid input, builds the new-plan request from the fund, the logged-in user
                // and the chosen card, then passes it with display strings to another page through
                // goToPage.
                if (checkData()) {
                    Bundle tmpBundle = new Bundle();

                    String payType;
                    if (mRbPayType_money.isChecked()) {
                        // Pay type is sent as "2" for the money option and "1" for bank card,
                        // unlike the internal codes 0 and 1.
                        payType = "2";
                        mCheckedPayType = CHECKED_PAYTYPE_MONEY;
                    } else {
                        payType = "1";
                        mCheckedPayType = CHECKED_PAYTYPE_BANK;
                    }

                    FixedNewApplyEntity ptl = new FixedNewApplyEntity(
                            Res.getInteger(R.integer.kds_ptl_402));
                    AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
                    ptl.taCode = mFundData.getTacode();
                    ptl.custno = user.custno;
                    ptl.tradeacco = mSelectedBank.getTransacco();
                    ptl.moneyaccount = mSelectedBank.getMoneyaccount();
                    ptl.channelid = mSelectedBank.getChannelid();
                    ptl.branchcode = mSelectedBank.getBranchcode();
                    ptl.paycenterid = mSelectedBank.getPaycenterid();

                    ptl.depositacct = mSelectedBank.getBankcard();
                    // Fee mode is sent as share type "A" for before-fee and "B" for after-fee, and
                    // the internal fee code is updated to match.
                    if (mRbShoufeiType_before.isChecked()) {
                        ptl.sharetype = "A";
                        mCheckedSfType = CHECKED_SFTYPE_QIAN;
                    } else {
                        ptl.sharetype = "B";
                        mCheckedSfType = CHECKED_SFTYPE_HOU;
                    }

                    ptl.buyflag = "";

                    ptl.cycleunit = mCycleUnit;
                    // The day sent follows the cycle: mDate for "0" and mWeekDate otherwise.
                    // Unlike reqTradeDate, a one-digit month day is not padded here.
                    if (mCycleUnit.equals("0")) {
                        ptl.jyrq = mDate;
                    } else {
                        ptl.jyrq = mWeekDate;
                    }

                    ptl.fundcode = mFundData.getFundcode();
                    ptl.applysum = mEdtMoneyAmount.getText().toString();

                    // These fixed values are sent as written. exponentcode repeats the index type
                    // code.
                    ptl.requestType = "6";
                    ptl.exptype = mSelectedIndexType;
                    ptl.avgexptype = mSelectedJunxianType;
                    ptl.diffscale = mSelectedJicha;
                    ptl.payType = payType;
                    ptl.operateWay = "2";
                    ptl.totalsuccsum = "";
                    ptl.exponentcode = mSelectedIndexType;

                    ptl.mincharge = "";
                    ptl.minbalance = "";
                    ptl.maxcharge = "";

                    tmpBundle.putSerializable("key_obj", ptl);
                    // The label at the chosen position, exactly as the user saw it in the spinner.
                    tmpBundle.putString("key_bank_name", mBankDataList.get(mBankSelectIdx));
                    tmpBundle.putBoolean("key_add", true);
                    tmpBundle.putString("key_next_date", mTvNextDate.getText().toString());
                    tmpBundle.putString("key_fund_name", mFundData.getFundname());
                    goToPage(mPageId, 904, tmpBundle, false);
                }
                break;
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_trade_dt_new_intelligence_rb_monthly:
                // Tapping monthly forces cycle "0" and opens the day picker anchored on the cycle
                // group, preset to mDate. The pick arrives in OnPopListener.
                mCycleUnit = "0";
                PopupDate date = new PopupDate(new OnPopListener());
                date.showActionWindow(getActivity(), cycle, mDate);
                break;
            case R.id.kds_rule:
                // Opens the rules page, marked with type "rule".
                Bundle bdl = new Bundle();
                bdl.putString("type", "rule");
                goToPage(mPageId, 1500, bdl, false);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void reqBankList(boolean showNetImg) {
        // The money option uses the convertible-card query; otherwise the user-card query runs.
        if (mIsSupportMoney) {
            reqBankList5007(showNetImg);
        } else {
            reqBankList5006(showNetImg);
        }
    }

    // 查询用户银行卡
    private void reqBankList5006(boolean showNetImg) {
        // Sends nothing without a fund. The position is reset to 0, and MoneySrouceNetListener
        // rebuilds the spinner from the result.
        if (mFundData != null) {
            mBankSelectIdx = 0;
            if (showNetImg) {
                showNetReqDialog(getActivity());
            }

            TranBuyFundFormEntity ptl = new TranBuyFundFormEntity(
                    Res.getInteger(R.integer.kds_ptl_701));
            ptl.custno = FundUserManager.getTradeAccountInfo().custno;
            ptl.queryType = "1";
            ptl.capsource = "0";
            FundService.tranBuyFundForm(new MoneySrouceNetListener(getActivity()), ptl);
        }
    }

    // 查询可转换银行卡
    private void reqBankList5007(boolean showNetImg) {
        // Sends nothing without a fund. FundCanConvertNetListener handles the result and may fall
        // back to the user-card query.
        if (mFundData != null) {
            mBankSelectIdx = 0;
            if (showNetImg) {
                showNetReqDialog(getActivity());
            }

            AccoUserBankCardEntity ptl = new AccoUserBankCardEntity(
                    Res.getInteger(R.integer.kds_ptl_704));
            ptl.custNo = FundUserManager.getTradeAccountInfo().custno;
            ptl.fundcode = "1";
            ptl.queryType = "2";
            FundService.queryUserBankCard(new FundCanConvertNetListener(getActivity()), ptl);
        }
    }

    private void reqTradeDate(String cycleunit, String jyrq) {
        // One listener object is kept and reused for every trade date request.
        if (mTradeDateListener == null) {
            mTradeDateListener = new TradeDateNetListener(getActivity());
        }
        showNetReqDialog(getActivity());

        FixedFirstTranDateEntity req = new FixedFirstTranDateEntity(
                Res.getInteger(R.integer.kds_ptl_707));
        req.cycleunit = cycleunit;
        // For the monthly cycle a one-digit day is padded, so "5" goes out as "05". Values like
        // "15" and weekday codes go out unchanged.
        if ("0".equals(cycleunit)) {
            if (jyrq != null && jyrq.length() == 1) {
                req.jyrq = "0".concat(jyrq);
            } else {
                req.jyrq = jyrq;
            }
        } else {
            req.jyrq = jyrq;
        }

        if (mFundData != null) {
            req.fundcode = mFundData.getFundcode();
            req.taCode = mFundData.getTacode();
            FundService.fixedFirstTranDate(mTradeDateListener, req);
        }
    }

    /**
     * Asks for the fund's details by code and type. FundListListener makes the first returned item
     * the fund and applies it again.
     */
    private void reqFundList() {
        if (mFundData != null) {
            showNetReqDialog(getActivity());
            QueryFundInformationEntity ptl = new QueryFundInformationEntity(
                    Res.getInteger(R.integer.kds_ptl_303));
            ptl.fundcode = mFundData.getFundcode();
            ptl.fundtype = mFundData.getFundtype();
            ptl.querytype = "5";
            ptl.custno = FundUserManager.getTradeAccountInfo().custno;
            FundService.QueryFundInformation(new FundListListener(getActivity()), ptl);
        }

    }

    // 查询基金信息
    public class FundListListener extends UINetReceiveListener {
        public FundListListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            // The result is applied only once the base class marks the fragment as set up through
            // mHasInited.
            if (mHasInited) {
                QueryFundInformationEntity myPtl = (QueryFundInformationEntity) ptl;
                if (myPtl.items != null && myPtl.items.size() != 0) {
                    // The first item becomes the fund and is also stored in the page bundle under
                    // key_obj. Pay and fee codes are cleared so setData picks defaults for the new
                    // record, then cards are queried again.
                    mFundData = myPtl.items.get(0);

                    if (bundle != null) {
                        bundle.putSerializable("key_obj", mFundData);
                    }

                    mCheckedPayType = CHECKED_PAYTYPE_NONE;
                    mCheckedSfType = CHECKED_SFTYPE_NONE;
                    setData();
                    reqBankList(false);
                } else {
                    showSysErrMessage(Res.getString(R.string.kds_err_noresult));
                }
            }
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            super.onShowStatus(status, msg);
            String resultMsg = msg.getServerMsg();

            if (StringUtils.isEmpty(resultMsg)) {
                resultMsg = "网络繁忙，请重试！";
            }

            if (status != SUCCESS) {
                hideNetReqDialog();
                showAlertDialog(false, resultMsg, null);
            }
        }
    }

    // 查询用户银行卡的结果
    public class MoneySrouceNetListener extends UINetReceiveListener {
        public MoneySrouceNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            // The minimum amount and its notice come from the response itself. Missing items give
            // an empty card list, and the spinner is then rebuilt.
            TranBuyFundFormEntity myPtl = (TranBuyFundFormEntity) ptl;
            mMinMoney = myPtl.minvalue;
            mMinMoneyNotice = myPtl.minvalueremark;
            if (myPtl != null && myPtl.items != null) {
                mBankArrayList = myPtl.items;
            } else {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
            }
            initBankSpinner();
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            super.onShowStatus(status, msg);
            hideNetReqDialog();
            if (status != SUCCESS) {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
                initBankSpinner();
            }
        }
    }

    // 查询可转换银行卡的结果
    public class FundCanConvertNetListener extends UINetReceiveListener {
        public FundCanConvertNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            if (!mIsSupportMoney && !(ptl instanceof AccoUserBankCardEntity)) {
                mRbPayType_money.setVisibility(View.GONE);
                mRbPayType_bank.setChecked(true);
                reqBankList5006(false);
            } else {
                AccoUserBankCardEntity myPtl = (AccoUserBankCardEntity) ptl;
                if (myPtl != null && myPtl.items != null) {
                    mBankArrayList = myPtl.items;
                } else {
                    mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
                }
                initBankSpinner();
            }

        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            // Hides the dialog for every status, and on failure shows an empty card list.
            super.onShowStatus(status, msg);
            hideNetReqDialog();
            if (status != SUCCESS) {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
                initBankSpinner();
            }
        }
    }

    // 定投起始日期
    public class TradeDateNetListener extends UINetReceiveListener {
        public TradeDateNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            // Keeps the raw scjyrq value in mNextDate, which setData shows again later, and shows
            // it formatted in mTvNextDate.
            FixedFirstTranDateEntity myPtl = (FixedFirstTranDateEntity) ptl;
            if (null != myPtl) {
                mNextDate = myPtl.scjyrq;
                mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
            }
            hideNetReqDialog();
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            super.onShowStatus(status, msg);
            // On failure the dialog is hidden, and a message is shown only when the server sent a
            // non-empty one.
            if (status != SUCCESS) {
                hideNetReqDialog();
                String errMsg = msg.getServerMsg();
                if (!StringUtils.isEmpty(errMsg)) {
                    showAlertDialog(false, errMsg, null);
                }
            }
        }
    };

    /**
     * Receives the day picked in PopupDate, stores it with cycle "0" and shows it as "<day> 号".
     * onCycleChanged then requests the trade date if the day or cycle differ from the last ones
     * sent. This path does not go through setRgData.
     */
    public class OnPopListener implements PopupDate.OnDateItemClick {
        @Override
        public void onPopClick(String date) {
            mDate = date;
            mCycleUnit = "0";
            mTvMonthDay.setText(new StringBuilder(String.valueOf(mDate)).append(" 号").toString());
            onCycleChanged();
        }
    }
}
