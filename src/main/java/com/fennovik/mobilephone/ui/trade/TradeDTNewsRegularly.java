/*
 * Drives the screen for setting up a new recurring fund investment: it fills the form from the
 * fund record passed in the bundle, loads the user's payment cards, and keeps the chosen schedule
 * in step with a next debit date computed by the server. The fund record decides which payment and
 * fee options are shown, and choosing a payment option requests a matching card list whose
 * response rebuilds the spinner. Schedule changes flow from the radio groups or the day picker
 * through readRgData or OnPopListener into onCycleChanged, which asks for a new date only when the
 * cycle or day differs from the last request. The mEnableCycleRadio flag mutes the radio listeners
 * while setRgData checks buttons in code. On confirm, checkData validates the form and the values
 * are packed into an apply request handed to the next page.
 */
package com.fennovik.mobilephone.ui.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.PopupDate;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:定投模块-新增定投    </p>
 */
public class TradeDTNewsRegularly extends BaseFragment {
    private static final String TAG = "TradeDTNewsRegularly";

    /**
     * Payment choice codes kept in mCheckedPayType; NONE means no choice has been applied yet, so
     * the next checked radio counts as a change and triggers a card list request.
     */
    private static int CHECKED_PAYTYPE_MONEY = 0;
    private static int CHECKED_PAYTYPE_BANK = 1;
    private static int CHECKED_PAYTYPE_NONE = -1;

    /**
     * Fee choice codes kept in mCheckedSfType; QIAN matches share type "A" and HOU matches share
     * type "B" when the request is built in onClick.
     */
    private static int CHECKED_SFTYPE_NONE = -1;
    private static int CHECKED_SFTYPE_QIAN = 0;
    private static int CHECKED_SFTYPE_HOU = 1;

    private TextView mTvFundname; // 基金名称
    private RadioButton mRbShoufeiType_before; // 前收费
    private RadioButton mRbShoufeiType_after; // 后收费
    private RadioButton mRbPayType_money; // 余额宝付款
    private RadioButton mRbPayType_bank; // 金账户付款
    private TextView kds_text_zk1; // 没有折扣1
    private TextView kds_text_zk2; // 没有折扣2
    private CustomSpinner mSpnBank; // 托管帐户下拉框
    private ArrayAdapter<String> mBankAdapter; // 托管帐户适配器
    private ArrayList<String> mBankDataList; // 托管帐户列表
    private CustomEditText mEdtMoneyAmount; // 定投金额输入框
    private LinearLayout mLlMonthDayBar; // 日期条
    private TextView mTvMonthDay; // 日期
    private TextView mTvNextDate; // 下次扣款日期
    private CheckBox mChkAgree; // 是否同意协议
    private TextView mTvRule; // 协议
    private Button mBtnOk;// 确定

    private QueryFundInformationListEntity mNewFundData; // 新增定投

    private TradeDateNetListener mTradeDateListener; // 日期查询
    private String mNextDate; // 下个扣款日期

    private Bundle bundle;

    private AccoUseBankCardListEntity mSelectedBank; // 选中的托管帐户
    private ArrayList<AccoUseBankCardListEntity> mBankArrayList; // 托管帐户列表
    private int mBankSelectIdx = -1; // 托管帐户下拉框选择索引
    private String mMinMoney; // 申请最小份额
    private String mMinMoneyNotice; // 申请最小份额不足时提示文本

    /**
     * Compared against in the payment radio listeners so a card list is requested only when the
     * payment type really changes.
     */
    private int mCheckedPayType = CHECKED_PAYTYPE_NONE; // 付款方式
    private int mCheckedSfType = CHECKED_SFTYPE_NONE; // 收费方式
    private String title = "新增定投";
    private List<Integer> titles = null;

    private RadioGroup cycle;  //周期
    private RadioButton rb;  //每月
    private String mMonthly = "";//选择每月哪天
    /**
     * Cycle code: "0" is a fixed day of the month, "1" weekly, "2" every two weeks; empty means no
     * cycle has been applied yet.
     */
    private String mCycleUnit = ""; // 业务周期
    /**
     * Weekday as "1" to "5" for Monday to Friday, used when the cycle is "1" or "2".
     */
    private String mWeekDate = "1"; // 业务周期日期(周几)
    private String mDate = "1"; // 每月扣款日
    /**
     * The three *Old fields hold the cycle, weekday and month day sent with the last next-date
     * request; onCycleChanged compares against them to avoid repeat requests.
     */
    private String mCycleUnitOld = ""; // 业务周期
    private String mWeekDateOld = "1"; // 业务周期日期(周几)
    private String mDateOld = "1"; // 每月扣款日
    /**
     * While false, both radio group listeners ignore check events, so buttons checked in code by
     * setRgData do not feed back into readRgData.
     */
    private boolean mEnableCycleRadio = true;
    private RadioGroup byWeel;

    /**
     * 横条ImageView
     */
    private ImageView line;
    /**
     * 横条距左边的位置
     */
    private int linePosition;
    /**
     * 横条的宽度
     */
    private int lineWidth;
    /**
     * 按周选择栏
     */
    private LinearLayout week;
    /**
     * Index of the weekday whose slot the underline bar was last moved to.
     */
    private int currentIndex = 0;

    /**
     * Set by setData from the fund record; reqBankList and FundCanConvertNetListener read it to
     * pick which card list to use.
     */
    private boolean mIsSupportMoney = false; // 是否支持余额宝
    private boolean mIsSupportHouShoufei = false; // 是否支持后收费
    private boolean mIsRbQianShoufeiChecked = false;

    /**
     * Single shared fragment handed out by getInstance; the same object, with its fields, is
     * reused each time.
     */
    private static TradeDTNewsRegularly instance = null;

    /**
     * The page and module numbers are passed through to BaseFragment as they stand.
     */
    public TradeDTNewsRegularly() {
        super(903);
        this.setModuleID(101);
    }

    /**
     * Lazily creates the shared instance on first call and returns the same one afterwards.
     */
    public static TradeDTNewsRegularly getInstance() {
        if (instance == null){
            instance = new TradeDTNewsRegularly();
		}
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_dt_news_regularly;
    }

    /**
     * Title is set up first, then the underline bar, because initView's weekday listener drives
     * animCheck, which needs lineWidth and line.
     */
    @Override
    protected void onCreateKdsContentView(View mContentView) {
    	initTitle();
        initLineView(mContentView);; // 初始化View
        initView(mContentView); // 初始化View
    }

    @Override
    protected void initData() {
        super.initData();

        mBankDataList = new ArrayList<String>();
    }

	/**
	 * Builds the title bar with this page's caption and the item list 1, 3, 5 passed to
	 * initTitleView.
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);
	}

    /**
     * Looks up every form view and wires the listeners; the spinner adapter is bound to
     * mBankDataList, so later changes to that list show after notifyDataSetChanged.
     */
    public void initView(View view) {
         mBack.setOnClickListener(this); // 返回
        mTvFundname = (TextView) view.findViewById(R.id.kds_fundname);
        mRbShoufeiType_before = (RadioButton) view
                .findViewById(R.id.kds_shoufeitype_before);
        mRbShoufeiType_after = (RadioButton) view
                .findViewById(R.id.kds_shoufeitype_after);
        kds_text_zk1 = (TextView)view.findViewById(R.id.kds_text_zk1);
        kds_text_zk2 = (TextView)view.findViewById(R.id.kds_text_zk2);
        mRbPayType_money = (RadioButton) view
                .findViewById(R.id.kds_paytype_money);
        mRbPayType_money.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // Back-end fees cannot be paid from the money-fund balance, so choosing it forces
                // the front-end fee and hides the back-end option when the fund offers both.
                if (isChecked && mIsSupportHouShoufei) {
                    mRbShoufeiType_before.setChecked(true); // 余额宝只支持前收费
                    mRbShoufeiType_after.setVisibility(View.GONE);
                }
                // setData calls setChecked before updating mCheckedPayType, so this comparison
                // uses the previous value; a re-check of the same type sends no request.
                if (isChecked && mCheckedPayType != CHECKED_PAYTYPE_MONEY) {
                    mCheckedPayType = CHECKED_PAYTYPE_MONEY;

                    reqBankList5007();
                }
            }
        });
        mRbPayType_bank = (RadioButton) view.findViewById(R.id.kds_paytype_bank);
        mRbPayType_bank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // Paying by bank card brings the back-end fee option back if the fund supports it
                // and the money option had hidden it.
                if (isChecked && mIsSupportHouShoufei) {
                    if (mRbShoufeiType_after.getVisibility() == View.GONE) {
                        mRbShoufeiType_after.setVisibility(View.VISIBLE);
                    }
                }
                if (isChecked && mCheckedPayType != CHECKED_PAYTYPE_BANK) {
                    mCheckedPayType = CHECKED_PAYTYPE_BANK;

                    reqBankList5006();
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
        mBtnOk.setOnClickListener(this);

        mBankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mBankDataList);
        mSpnBank.setAdapter(mBankAdapter);
        mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view,
                                      int position, long id) {
                // mBankDataList and mBankArrayList are built by initBankSpinner with one label per
                // record in the same order, so the spinner position indexes the record list
                // directly.
                mBankSelectIdx = position;
                mEdtMoneyAmount.setEnabled(true);

                if (mBankArrayList != null && !mBankArrayList.isEmpty()) {
                    mSelectedBank = mBankArrayList.get(mBankSelectIdx);
                    if (mSelectedBank != null) {
                        // The selected card's minimum amount and notice replace any values set by
                        // MoneySrouceNetListener; checkData compares the typed amount against
                        // them.
                        mMinMoney = mSelectedBank.getMinvalue();
                        mMinMoneyNotice = mSelectedBank.getMinvalueremark();
                        if (mSelectedBank.isTraded()) {
                            mEdtMoneyAmount.setEnabled(true);
                        } else {
                            mEdtMoneyAmount.setEnabled(false);
                            showAlertDialog(false, "移动端暂不支持此银行卡", null);
                        }
                    } else {
                        // A null record falls back to a zero minimum and keeps the amount field
                        // disabled.
                        mMinMoney = "0";
                        mMinMoneyNotice = "";
                        mEdtMoneyAmount.setEnabled(false);
                    }
                }
            }
        });
        
        cycle = (RadioGroup)view.findViewById(R.id.kds_trade_dt_new_intelligence_rg_cycle);
        cycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Weekly and two-weekly cycles show the weekday bar and hide the month day bar;
                // monthly does the reverse. readRgData then stores the new cycle and may request a
                // new date.
                if (mEnableCycleRadio) {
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
                    readRgData(checkedId, 0);
                }
            }
        });
        
        // Clicks on the monthly button also open the day picker in onClick, in addition to the
        // group's check change.
        rb = (RadioButton)view.findViewById(R.id.kds_trade_dt_new_intelligence_rb_monthly);
        rb.setOnClickListener(this);
        week = (LinearLayout)view.findViewById(R.id.kds_trade_dt_new_intelligence_week);
        
        byWeel = (RadioGroup)view.findViewById(R.id.kds_trade_dt_new_intelligence_rg_byweek);
        byWeel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Weekday taps count only while a weekly or two-weekly cycle is active; the switch
                // moves the underline to slot 0 to 4 for Monday to Friday.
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
        
    }

    // 根据基金信息设置新增定投界面

    private void setData() {
        // Nothing is drawn until a fund record is present. With no cycle yet, it defaults to
        // weekly on Monday, with "01" as the month day.
        if (mNewFundData != null) {
            if (StringUtils.isEmpty(mCycleUnit)) {
                mCycleUnit = "1";
                mWeekDate = "1";
                mDate = "01";
            }
            if (!StringUtils.isEmpty(mNextDate)) {
                mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
            }
            mTvFundname.setText(mNewFundData.getFundname());


            // The fund supports balance payment unless its flag is exactly "0"; an empty flag
            // counts as supported, and balance payment is then preselected.
            if (!StringUtils.isEmpty(mNewFundData.getIssupmoneyfund()) && "0".equals(mNewFundData.getIssupmoneyfund())) { // 不支持余额宝
                mIsSupportMoney = false;
                mRbPayType_bank.setVisibility(View.VISIBLE);
                mRbPayType_money.setVisibility(View.GONE);
                kds_text_zk1.setVisibility(View.GONE);
                kds_text_zk2.setVisibility(View.GONE);
                mRbPayType_bank.setChecked(true);
                mRbPayType_money.setChecked(false);
                mCheckedPayType = CHECKED_PAYTYPE_BANK;
            } else { // 支持余额宝
                mIsSupportMoney = true;
                mRbPayType_money.setVisibility(View.VISIBLE);
                mRbPayType_bank.setVisibility(View.VISIBLE);
                mRbPayType_money.setChecked(true);
                mRbPayType_bank.setChecked(false);
                kds_text_zk1.setVisibility(View.VISIBLE);
                kds_text_zk2.setVisibility(View.VISIBLE);
                mCheckedPayType = CHECKED_PAYTYPE_MONEY; // 余额宝
            }

            // Share type "A" offers only the front-end fee; any other type offers both, but the
            // back-end option stays hidden while balance payment is selected. For example, type
            // "B" with bank payment shows both fee buttons with the front-end one checked.
            if (mNewFundData.getSharetype().equals("A")) { // 不支持后收费
                mIsSupportHouShoufei = false;
                mRbShoufeiType_before.setVisibility(View.VISIBLE);
                mRbShoufeiType_before.setChecked(true);
                mRbShoufeiType_after.setVisibility(View.GONE);
                mCheckedSfType = CHECKED_SFTYPE_QIAN;
            } else { // 支持后收费
                mIsSupportHouShoufei = true;
                mRbShoufeiType_before.setVisibility(View.VISIBLE);
                if (mCheckedPayType == CHECKED_PAYTYPE_MONEY) { // 余额宝
                    mRbShoufeiType_after.setVisibility(View.GONE);
                } else {
                    mRbShoufeiType_after.setVisibility(View.VISIBLE);
                }
                mRbShoufeiType_before.setChecked(true);
                mCheckedSfType = CHECKED_SFTYPE_QIAN;
            }

            // The radio groups are redrawn with listeners muted, then onCycleChanged requests the
            // next debit date if the cycle or day differs from the last request.
            if (!StringUtils.isEmpty(mCycleUnit)) {
                // 操作周期
                mEnableCycleRadio = false;
                setRgData(mCycleUnit, (mCycleUnit.equals("0")) ? mDate : mWeekDate);
				mEnableCycleRadio = true;
				onCycleChanged();
			}
        }
    }
    
    /**
	 * 设置周期及日期
	 */
	public void setRgData(String rbCycle,String rbMonthly){
		// Checks the buttons and shows the bar that match a cycle code and its day, and moves the
		// underline. rbMonthly is a weekday "1" to "5" for cycles "1" and "2", otherwise a month
		// day. Listeners stay muted throughout, so calling this from inside a listener does not
		// re-enter readRgData.
		mEnableCycleRadio = false;
		if("1".equals(rbCycle) || "2".equals(rbCycle)){
			//如果是按周定投不加日期显示条
			mLlMonthDayBar.setVisibility(View.GONE);
			week.setVisibility(View.VISIBLE);
			if("1".equals(rbCycle))
				cycle.check(R.id.kds_trade_dt_new_intelligence_rb_weeks);
			else
				cycle.check(R.id.kds_trade_dt_new_intelligence_rb_two_weeks);
			if("1".equals(rbMonthly))
				byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_monday);
			if("2".equals(rbMonthly))
				byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_tuesday);
			if("3".equals(rbMonthly))
				byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_wednesday);
			if("4".equals(rbMonthly))
				byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_thursday);
			if("5".equals(rbMonthly))
				byWeel.check(R.id.kds_trade_dt_new_intelligence_rb_friday);
			// Weekday string to underline slot, e.g. "3" gives slot 2, which animCheck turns into
			// an offset of 2 × lineWidth.
			animCheck(NumberUtils.toInt(rbMonthly) - 1);
		}else {
			//每月约定日扣款 要加日期显示条
			mLlMonthDayBar.setVisibility(View.VISIBLE);
			mTvMonthDay.setText(rbMonthly+" 号");
			cycle.check(R.id.kds_trade_dt_new_intelligence_rb_monthly);
			week.setVisibility(View.GONE);
			// Only the monthly branch writes the day back to mDate; for weekly cycles mWeekDate is
			// left as the caller set it.
			mDate = rbMonthly;
		}
		mEnableCycleRadio = true;
	}
	
	/**
	 * 读取选中数据
	 * @param position
	 * @param type
	 */
	public void readRgData(int position,int type)
	{
      // type 0 comes from the cycle group, type 1 from the weekday group, any other value forces
      // the monthly cycle. The day resets to "1" only when the cycle differs from the last
      // requested one, e.g. going from weekly on Wednesday to two-weekly puts mWeekDate back to
      // "1".
      if(type==0){
          switch (position) {
              case R.id.kds_trade_dt_new_intelligence_rb_weeks:
                  mCycleUnit="1";
                  if (!mCycleUnit.equals(mCycleUnitOld)) {
                      mWeekDate = "1";
                  }
                  animCheck(NumberUtils.toInt(mWeekDate) - 1);
                  break;
              case R.id.kds_trade_dt_new_intelligence_rb_two_weeks:
                  mCycleUnit="2";
                  if (!mCycleUnit.equals(mCycleUnitOld)) {
                      mWeekDate = "1";
                  }
                  animCheck(NumberUtils.toInt(mWeekDate) - 1);
                  break;
              case R.id.kds_trade_dt_new_intelligence_rb_monthly:
                  mCycleUnit="0";
                  if (!mCycleUnit.equals(mCycleUnitOld)) {
                      mDate = "1";
                  }
                  break;
          }
      }else if(type==1){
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
      }else{
          mCycleUnit="0";
      }
      // Redraws the groups to match the stored values, then asks onCycleChanged whether a new next
      // debit date is needed.
      setRgData(mCycleUnit, (mCycleUnit.equals("0")) ? mDate : mWeekDate);
      onCycleChanged();
	}
	
	/**
	 * A request goes out when the cycle code changed; with the same code, monthly requests only if
	 * mDate changed and weekly or two-weekly only if mWeekDate changed. The Old values are updated
	 * before the request, so a second call with the same choice sends nothing.
	 */
	private void onCycleChanged(){
		// 周期或日期有变化时重新查询下次扣款日期
		if (!StringUtils.isEmpty(mCycleUnit)
				&& (!mCycleUnit.equals(mCycleUnitOld) 
						|| ((!mCycleUnit.equals("0") || !mDate.equals(mDateOld)) 
								&& (!(mCycleUnit.equals("1") || mCycleUnit.equals("2")) || !mWeekDate.equals(mWeekDateOld))))) {
			mCycleUnitOld = mCycleUnit;
			mWeekDateOld = mWeekDate;
			mDateOld = mDate;

			// Weekly cycles send the weekday; the monthly cycle sends the month day.
			if("1".equals(mCycleUnit) || "2".equals(mCycleUnit)){
				reqTradeDate(mCycleUnit, mWeekDate);
			}else{
				reqTradeDate(mCycleUnit, mDate);
			}
		}
	}
	
	/**
	 * Slides the underline from its last offset to slot position × lineWidth over 300 ms, e.g.
	 * with lineWidth 204, moving to Thursday (3) ends at 612. linePosition is updated so the next
	 * slide starts where this one stopped, and setFillAfter keeps the bar there.
	 */
	public void animCheck(int position) {
	         currentIndex = position;
	 
	         int toX = position * lineWidth; // 平移的位置
	         // 平移动画
	         TranslateAnimation animation = new TranslateAnimation(
	                         linePosition, toX, 0, 0);
	         linePosition = toX;
	         animation.setFillAfter(true);// 设置保持移动后的位置
	         animation.setDuration(300);
	 
	         line.startAnimation(animation);// 开始移动
	}
	
    /**
     * 初始化横条
     */
    @SuppressLint("NewApi")
    private void initLineView(View mContentView) {
            // The bar is one fifth of the screen width minus 12 pixels, one slot per weekday, e.g.
            // a 1080-pixel wide display gives 216 − 12 = 204.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            lineWidth = (display.getWidth() / 5) - 12;  //获得图片的宽度
            line = (ImageView) mContentView.findViewById(R.id.kds_trade_dt_new_intelligence_line);
            ViewGroup.LayoutParams lp = line.getLayoutParams();
            lp.width = lineWidth;
            line.setLayoutParams(lp);
            
            // The starting offset is the left edge reported by getGlobalVisibleRect at this point;
            // animCheck uses linePosition as the start of its next slide.
            Rect viewRect = new Rect();
            line.getGlobalVisibleRect(viewRect);
            linePosition = viewRect.left;  //此处获得的值为组件在屏幕上的左边位置
    }

    // 初始化托管帐户下拉框
    private void initBankSpinner() {
        // Rebuilds the spinner labels in place from mBankArrayList and clears the old selection
        // first. An empty or missing record list leaves an empty spinner with index -1 and no
        // selected card.
        mBankSelectIdx = -1;
        mSelectedBank = null;

        if (mBankDataList == null) {
            mBankDataList = new ArrayList<String>();
        } else {
            mBankDataList.clear();
        }
        if (mBankArrayList == null || mBankArrayList.isEmpty()) {
            mBankAdapter.notifyDataSetChanged();
            mSpnBank.setAdapter(mBankAdapter);
            return;
        }

        int count = mBankArrayList.size();
        // Every record gets a label, so indices stay aligned with mBankArrayList; cards not usable
        // here are suffixed "(暂不支持)". The default selection is the first usable card, e.g.
        // [unusable, usable, usable] selects index 1.
        for (int i = 0; i < count; i++) {
            if (mBankArrayList.get(i).isTraded()) {
                mBankDataList
                        .add(FundUtils.formatBankName(
                                mBankArrayList.get(i).getBankname(),
                                mBankArrayList.get(i).getBankcard()));
                if (mBankSelectIdx < 0)
                    mBankSelectIdx = i;
            } else {
                mBankDataList
                        .add(FundUtils.formatBankName(
                                mBankArrayList.get(i).getBankname(),
                                mBankArrayList.get(i).getBankcard())
                                + "(暂不支持)");
            }
        }

        // When no card is usable the first entry is selected, and the amount field is then
        // disabled.
        if (mBankSelectIdx < 0 || mBankSelectIdx >= count)
            mBankSelectIdx = 0;
        mSelectedBank = mBankArrayList.get(mBankSelectIdx);
        if (mSelectedBank != null && mSelectedBank.isTraded()) {
            mEdtMoneyAmount.setEnabled(true);
        } else {
            mEdtMoneyAmount.setEnabled(false);
        }

        mBankAdapter.notifyDataSetChanged();
        mSpnBank.setSelection(mBankSelectIdx);
    }

    /**
     * The fund record is taken from the bundle only when none is held, so one loaded by
     * FundListListener is kept. If labels already exist the earlier selection is restored;
     * otherwise the card list is requested.
     */
    @Override
    public void onResume() {
        super.onResume();

        bundle = getBundle();
        if (bundle != null && !bundle.isEmpty() && mNewFundData == null) { // 从定投列表进
            mNewFundData = (QueryFundInformationListEntity) bundle.getSerializable("key_obj");
        }

        setData();
        if (mBankDataList != null && mBankDataList.size() != 0) {
            if (mBankSelectIdx < 0) {
                mBankSelectIdx = 0;
            }
            mSelectedBank = mBankArrayList.get(mBankSelectIdx);
            if (mSelectedBank != null && mSelectedBank.isTraded()) {
                mEdtMoneyAmount.setEnabled(true);
            } else {
                mEdtMoneyAmount.setEnabled(false);
            }
            mSpnBank.setSelection(mBankSelectIdx);
        } else {
            reqBankList();
        }
    }

    // 检查数据
    private boolean checkData() {
        // Checks run in order and only the first failure is shown: no cards, an unusable card, an
        // empty amount, an amount below the minimum, then the agreement box. Unparsable amounts or
        // minimums count as 0, e.g. "50" against a minimum of "100" shows mMinMoneyNotice.
        boolean bDataOK = false;
        if (mBankDataList == null || mBankDataList.size() == 0) {
            showAlertDialog(false, "请选择关联银行卡", null);
        } else if (mSelectedBank != null && !mSelectedBank.isTraded()) {
            showAlertDialog(false, "移动端暂不支持此银行卡", null);
        } else {
            String tmpMoneyAmount = mEdtMoneyAmount.getText().toString();
            if (StringUtils.isEmpty(tmpMoneyAmount)) {
                showAlertDialog(false, "请输入定投金额", null);
            } else if (NumberUtils.toFloat(tmpMoneyAmount, 0) < NumberUtils.toFloat(mMinMoney, 0)) {
                showAlertDialog(false, mMinMoneyNotice, null);
            } else if (!mChkAgree.isChecked()) { // 检查是否接受协议
                showAlertDialog(false, "请先阅读并接受《网上直销定期投资业务规则》", null);
            } else {
                bDataOK = true;
            }
        }
        return bDataOK;
    }

    /**
     * Returns the form and its state to the initial values, including the Old schedule values, so
     * the next setData and onCycleChanged send a fresh next-date request.
     */
    @Override
    public void resetForm() {
        mTvFundname.setText("");
        mEdtMoneyAmount.setText("");
        mTvNextDate.setText("");
        mNextDate = null;
        mTvMonthDay.setText("");
        mLlMonthDayBar.setVisibility(View.GONE);

        mCycleUnit = "";
        mWeekDate = "1";
        mDate = "1";
        mCycleUnitOld = "";
        mWeekDateOld = "1";
        mDateOld = "1";

        if (mBankDataList != null) mBankDataList.clear();
        mSelectedBank = null;
        mBankSelectIdx = -1;
        mCheckedPayType = CHECKED_PAYTYPE_NONE;
        mCheckedSfType = CHECKED_SFTYPE_NONE;

        mNewFundData = null;
        bundle = null;
    }

    /**
     * The confirm button builds the new-plan request only after checkData passes, so a card is
     * selected and the amount is at or above the minimum.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kds_btn_ok: // 确定
                if (checkData()) { // 检查数据
                    Bundle tmpBundle = new Bundle();
                    String payType;
                    // Payment code sent to the server: "2" for balance payment, "1" for bank card.
                    if (mRbPayType_money.isChecked()) {
                        payType = "2";
                        mCheckedPayType = CHECKED_PAYTYPE_MONEY;
                    } else {
                        payType = "1";
                        mCheckedPayType = CHECKED_PAYTYPE_BANK;
                    }

                    FixedNewApplyEntity ptl = new FixedNewApplyEntity(Res.getInteger(R.integer.kds_ptl_402));
                    AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
                    ptl.taCode            = mNewFundData.getTacode(); // TA代码
                    ptl.custno            = user.custno; // 客户号
                    ptl.tradeacco         = mSelectedBank.getTransacco(); // 交易账号
                    ptl.moneyaccount      = mSelectedBank.getMoneyaccount(); // 资金账号
                    ptl.channelid         = mSelectedBank.getChannelid(); // 托管渠道
                    ptl.branchcode        = mSelectedBank.getBranchcode(); // 网点号
                    ptl.paycenterid       = mSelectedBank.getPaycenterid(); // 账户所属方代码
                    ptl.depositacct       = mSelectedBank.getBankcard(); // 银行账号

                    if (mRbShoufeiType_before.isChecked()) { // 前收费
                        ptl.sharetype     = "A"; // 份额类型
                        mCheckedSfType = CHECKED_SFTYPE_QIAN;
                    } else {
                        ptl.sharetype     = "B"; // 份额类型
                        mCheckedSfType = CHECKED_SFTYPE_HOU;
                    }
                    ptl.buyflag           = "0"; // 申购标志

                    ptl.cycleunit         = mCycleUnit; // 交易日期类型 0-约定日
                    // The day field carries the month day for cycle "0" and the weekday for the
                    // weekly cycles.
                    if (mCycleUnit.equals("0")) { // 约定日
                        ptl.jyrq          = mDate;// 操作日期
                    } else { // 周定投
                        ptl.jyrq          = mWeekDate;// 操作日期
                    }

                    ptl.fundcode          = mNewFundData.getFundcode(); // 基金代码
                    ptl.applysum          = mEdtMoneyAmount.getText().toString(); // 申请金额
                    ptl.requestType       = "1"; // 操作方式 0-终止 1-新增
                    ptl.exptype           = ""; // 约定扣款方式
                    ptl.avgexptype        = ""; // 扣款方式
                    ptl.diffscale         = ""; // 差额比例
                    ptl.payType           = payType; // 支付方式 1-银行卡 2-余额宝

                    // 终止需要用的字段
                    ptl.operateWay        = "1"; // 协议终止方式
                    ptl.totalsuccsum      = "";
                    ptl.exponentcode      = "";
                    ptl.mincharge         = "";
                    ptl.minbalance        = "";
                    ptl.maxcharge         = "";

                    tmpBundle.putSerializable("key_obj", ptl);
                    tmpBundle.putBoolean("key_add", true);
                    tmpBundle.putString("key_next_date", mTvNextDate.getText().toString());
                    tmpBundle.putString("key_fund_name", mNewFundData.getFundname());
                    // The confirm page gets the spinner label of the chosen card, including any
                    // suffix added by initBankSpinner.
                    tmpBundle.putString("key_bank_name", mBankDataList.get(mBankSelectIdx));
                    
                    goToPage(mPageId, 904, tmpBundle, false); // 转去确认页面
                }
                break;
            case R.id.kds_main_img_back:
                goBack();
				break;
            case R.id.kds_trade_dt_new_intelligence_rb_monthly:
            	// The cycle is set to monthly before the picker opens; the chosen day arrives
            	// through OnPopListener, seeded with the current mDate.
            	mCycleUnit="0";
            	OnPopListener onPopListener = new OnPopListener();
    			new PopupDate(onPopListener).showActionWindow(getActivity(),
    					cycle, mDate);
            	break;
            case R.id.kds_rule: // 定期定额投资规则
                Bundle bdl = new Bundle();
                bdl.putString("type", "rule");
                goToPage(mPageId, 1500, bdl, false); // 定期定额投资规则页面
                break;
            default:
                super.onClick(v);
        }
    }

    // 获取托管帐户列表: 余额宝付款用5007, 银行卡付款用5006
    private void reqBankList() {
        // Balance payment uses the 5007 query only when the fund supports it and that radio is
        // checked; every other case uses the 5006 query.
        if (mNewFundData != null) {
            if (mIsSupportMoney && mRbPayType_money.isChecked()) {
                reqBankList5007();
            } else {
            	reqBankList5006();
            }
        }
    }

    /**
     * 请求支付银行列表
     */
    private void reqBankList5006() {
    	// Resets the selection index and requests the bank card payment sources;
    	// MoneySrouceNetListener handles the reply.
    	if (mNewFundData != null) {
	    	mBankSelectIdx = 0;
	        showNetReqDialog(getActivity());
	        TranBuyFundFormEntity ptl = new TranBuyFundFormEntity(Res.getInteger(R.integer.kds_ptl_701));
	        ptl.custno = FundUserManager.getTradeAccountInfo().custno; // 客户号
	        ptl.queryType = "1"; // 业务类型
	        ptl.capsource = "0"; // 资金来源
	
	        FundService.tranBuyFundForm(new MoneySrouceNetListener(getActivity()), ptl);
    	}
    }

    /**
     * 请求余额宝以及相应银行卡信息
     */
    private void reqBankList5007() {
    	// Requests the balance account and its linked cards; FundCanConvertNetListener handles the
    	// reply.
    	if (mNewFundData != null) {
	        mBankSelectIdx = 0;
	        showNetReqDialog(getActivity());
	        AccoUserBankCardEntity ptl = new AccoUserBankCardEntity(Res.getInteger(R.integer.kds_ptl_704));
	        ptl.custNo = FundUserManager.getTradeAccountInfo().custno; // 客户号
	        ptl.fundcode = "1";
	        ptl.queryType = "2";
	
	        FundService.queryUserBankCard(new FundCanConvertNetListener(getActivity()), ptl);
    	}
    }

    /**
     * 请求交易日期
     *
     * @param cycleunit 日期类型 0-约定日 1-周定投 2-双周定投
     * @param jyrq      日期
     */
    private void reqTradeDate(String cycleunit, String jyrq) {
        // The listener is created once and reused for later date requests.
        showNetReqDialog(getActivity());

        if (mTradeDateListener == null) {
            mTradeDateListener = new TradeDateNetListener(getActivity());
        }
        FixedFirstTranDateEntity req = new FixedFirstTranDateEntity(Res.getInteger(R.integer.kds_ptl_707));
        req.cycleunit = cycleunit; // 日期类型
        // Monthly days are sent as two digits, e.g. "5" becomes "05" while "15" is unchanged;
        // weekdays go as they are.
        if ("0".equals(cycleunit)) {
            //约定日期定投，日期补全‘0’
            if (jyrq != null && jyrq.length() == 1) {
                req.jyrq = "0".concat(jyrq); // 日期
            } else {
                req.jyrq = jyrq; // 日期
            }
        } else {
            req.jyrq = jyrq; // 日期
        }

        if (mNewFundData != null) {
            req.fundcode = mNewFundData.getFundcode(); // 代码
            req.taCode = mNewFundData.getTacode(); // 代码

            FundService.fixedFirstTranDate(mTradeDateListener, req);
        }
    }
    
    /**
     * Reloads the current fund's record by code and type with query type "5"; FundListListener
     * applies the reply.
     */
    private void reqFundList() {
    	if (mNewFundData != null) {
	        showNetReqDialog(getActivity());
	
	        QueryFundInformationEntity ptl = new QueryFundInformationEntity(Res.getInteger(R.integer.kds_ptl_303));
	        ptl.fundcode = mNewFundData.getFundcode(); // 代码
	        ptl.fundtype = mNewFundData.getFundtype(); // 基金类型
	        ptl.querytype = "5"; // 查询类型
	        ptl.custno = FundUserManager.getTradeAccountInfo().custno; // 客户号
	        FundService.QueryFundInformation(new FundListListener(getActivity()), ptl);
    	}
    }
    
    // 基金列表查询
	public class FundListListener extends UINetReceiveListener {
		public FundListListener(Activity activity) {
			super(activity);
		}

		/**
		 * Replies are dropped until the base class marks the fragment initialised. The first item
		 * replaces the fund record and is written back into the bundle, then the payment and fee
		 * choices are reset so setData and the radio listeners treat them as new before the card
		 * list is requested.
		 */
		@Override
		protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {
			if (!mHasInited) return;
			
			QueryFundInformationEntity myPtl = (QueryFundInformationEntity) aProtocol;

			if (myPtl.items != null && myPtl.items.size() != 0) {
				// 因为查询参数中包含基金代码，因此这里取的是第一个基金信息对象。
				mNewFundData = myPtl.items.get(0);
				if (bundle != null) {
					bundle.putSerializable("key_obj", mNewFundData);
				}
				mCheckedPayType = CHECKED_PAYTYPE_NONE;
				mCheckedSfType = CHECKED_SFTYPE_NONE;
				setData();
				hideNetReqDialog();
				reqBankList();
			} else {
				showSysErrMessage(Res.getString(R.string.kds_err_noresult));
			}
		}
		
		@Override
		protected void onShowStatus(int statuCode, NetMsg netMsg) {
			super.onShowStatus(statuCode, netMsg);
			String resultMsg = netMsg.getServerMsg();
			if (StringUtils.isEmpty(resultMsg)) {
				resultMsg = "网络繁忙，请重试！";
			}
			if (statuCode != SUCCESS) {
				hideNetReqDialog();
				showAlertDialog(false, resultMsg, null);
			}
		}
	}

	// 余额宝
	public class FundCanConvertNetListener extends UINetReceiveListener {
		public FundCanConvertNetListener(Activity activity) {
			super(activity);
		}

		/**
		 * A reply of another type while balance payment is unsupported switches the form to bank
		 * card payment and asks for the 5006 list instead; otherwise the returned cards, or an
		 * empty list, rebuild the spinner.
		 */
		@Override
		protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {
			if (!mIsSupportMoney && !(aProtocol instanceof AccoUserBankCardEntity)) {
				mRbPayType_money.setVisibility(View.GONE);
				mRbPayType_bank.setChecked(true);
				reqBankList5006();
			} else {
				AccoUserBankCardEntity myPtl = (AccoUserBankCardEntity) aProtocol;
				if (myPtl != null && myPtl.items != null) {
					mBankArrayList = myPtl.items;
				} else {
					mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
				}
				initBankSpinner();
			}
		}

		@Override
		protected void onShowStatus(int statuCode, NetMsg netMsg) {
			super.onShowStatus(statuCode, netMsg);
			hideNetReqDialog();
			if (statuCode != SUCCESS) {
				mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
				initBankSpinner();
			}
		}
	}

	// 托管帐户
	public class MoneySrouceNetListener extends UINetReceiveListener {
		public MoneySrouceNetListener(Activity activity) {
			super(activity);
		}

		/**
		 * The reply's minimum amount and notice apply until a spinner selection replaces them with
		 * the chosen card's values.
		 */
		@Override
		protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {
			TranBuyFundFormEntity myPtl = (TranBuyFundFormEntity) aProtocol;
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
		protected void onShowStatus(int statuCode, NetMsg netMsg) {
			super.onShowStatus(statuCode, netMsg);
			hideNetReqDialog();
			if (statuCode != SUCCESS) {
				mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
				initBankSpinner();
			}
		}
	}

	// 日期
	public class TradeDateNetListener extends UINetReceiveListener {
		public TradeDateNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {
			FixedFirstTranDateEntity myPtl = (FixedFirstTranDateEntity) aProtocol;
			if (myPtl != null) {
				mNextDate = myPtl.scjyrq;
				mTvNextDate.setText(DateUtils.format_YYYY_MM_DD(mNextDate));
			}
			hideNetReqDialog();
		}

		@Override
		protected void onShowStatus(int statuCode, NetMsg netMsg) {
			super.onShowStatus(statuCode, netMsg);
			if (statuCode != SUCCESS) {
				hideNetReqDialog();
				String errMsg = netMsg.getServerMsg();
				if (!StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, errMsg, null);
				}
			}
		}
	}
	
	/**
	 * Receives the day chosen in the monthly picker, switches the cycle to monthly, shows the day
	 * and lets onCycleChanged request a new date if the day changed.
	 */
	public class OnPopListener implements PopupDate.OnDateItemClick {

		@Override
		public void onPopClick(String monthly) {
			mDate = monthly;
			mCycleUnit="0";
			mTvMonthDay.setText(mDate+" 号");
			onCycleChanged();
		}
	}
}
