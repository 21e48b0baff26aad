/*
 * Runs a screen for creating or changing a recurring deposit plan. The user picks a bank card
 * (only when creating), an amount per period, and a cycle: weekly, every two weeks or monthly,
 * with a weekday or a day of the month. On resume, the start flags come from the page bundle, the
 * form is filled from an existing plan or from defaults, and the bank list is fetched once over
 * the network. Each cycle or day choice goes through readRgData into setRgData, which syncs the
 * radio groups, and then into onCycleChanged, which asks the server for the next trade date only
 * when the choice differs from the last one requested. Confirm checks the form and hands the
 * choices to the next page in a bundle.
 */
package com.fennovik.mobilephone.ui.money;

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
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.FixedFirstTranDateEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.CustomRadioGroup;
import com.fennovik.mobilephone.widget.PopupDate;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class MoneyAutomaticProgramFragment extends BaseFragment {
	
	private static final String TAG               = "MoneyAutomaticProgramFragment";
	/**
	 * Created on the first trade-date request and reused for every later one.
	 */
	TradeDateNetListener mTradeDateListener;
    /**
     * Shared instance handed out by getInstance; it lives in a static field, so the same fragment
     * object is returned on every call.
     */
    private static MoneyAutomaticProgramFragment moneyAutomaticFragment = null;
	private Button programConfirm;    
	private TextView mTvBank;											// 关联银行显示 Text
	private CustomSpinner mSpinnerBank;									// 关联银行 Spinner
	private ArrayList<AccoUseBankCardListEntity> mBankArrayList;		// 转账银行列表
	private ArrayList<String> mBankDataList;							// 转账银行显示列表 Data
	private ArrayAdapter<String> mBankAdapter;							// 转账银行 Spinner 的Adapter
	private AccoUseBankCardListEntity mSelectedBank;					// 当前选择的 转账银行
	/**
	 * -1 means no card is selected; otherwise it is an index into both mBankArrayList and
	 * mBankDataList, which are kept in the same order.
	 */
	private int mBankSelectIdx = -1;									// 当前选择的 转账银行 的编号
	
	
	private CheckBox chkRemember;
	private CustomEditText mEdtMoneyAmount;
	private TextView mTvMonthDay;
	private TextView mTvNextdate;
	/**
	 * Formatted next trade date that is shown on screen and passed on at confirm; an empty or null
	 * value lets setData reload it from the existing plan.
	 */
	private String mNextdate = "";
	
	// 起投金额
	private String mMinMoney;
	private String mMinMoneyNotice;
	
	/**
	 * True when creating a plan, false when editing the plan held in mDatas; it decides the title,
	 * whether the bank spinner is shown and how the checks and requests behave.
	 */
	private boolean isAddNew = false;
	private Bundle bundle;
	private FixedProtocolListEntity mDatas;
	
	private int currentIndex = 0;
	
	private String title = "自动存入计划";
	
	private RadioGroup cycle;
	private RadioButton rb;
	private LinearLayout week;
	private LinearLayout monthly;
	private RadioGroup byWeel;
	private CustomRadioGroup byMonthly;
	private TextView rule;
	private List<Integer> titles = null;
	/**
	 * Cycle code: "1" weekly, "2" every two weeks, "0" monthly, and empty while nothing is chosen
	 * yet; setData treats empty as "not initialised".
	 */
	private int currentTabId = 1;
	
	private String rbCycle = "";
	/**
	 * Day within the cycle: 1 to 5 for Monday to Friday in the weekly cycles, 1 to 28 for the
	 * monthly cycle.
	 */
	private String rbMonthly = "1";
	
	/**
	 * Cleared while setRgData checks radio buttons in code, so that the change listeners do not
	 * feed those programmatic checks back into readRgData.
	 */
	private boolean mEnableCycleRadio = true;
	
	private String rbCycleOld = "";
	/**
	 * The cycle and day last sent in a trade-date request; onCycleChanged compares against them to
	 * skip repeat requests.
	 */
	private String rbMonthlyOld = "1";
	
	private ImageView line; // 动画图片
	private int lineWidth; // 动画图片宽度
	/**
	 * Current x offset of the weekday underline; animCheck starts each slide from here and then
	 * stores the new end point.
	 */
	private int linePosition;
	private LinearLayout mLlMonthDayBar;
	
	/**
	 * 单例模式
	 * @return
	 */
	public static MoneyAutomaticProgramFragment getInstance() {
		// Lazy creation on the first call; later calls return the stored fragment even if its view
		// has since been destroyed.
		if(moneyAutomaticFragment == null) {
			moneyAutomaticFragment = new MoneyAutomaticProgramFragment();
		}
		return moneyAutomaticFragment;
	}
	public MoneyAutomaticProgramFragment() {
		super(721);
		this.setModuleID(101);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_automatic_program;
	}
	
	protected void initData() {
		super.initData();
		mBankDataList = new ArrayList<String>();
	}
	
	/**
	 * 初始化 当前的 页面启动 标记
	 * <br>包含标记 isAddNew，mDatas（关联的自动存取协议信息，当isAddNew==false时有效）
	 */
	private void initPageFlag(){
		// The bundle may carry "key_add" and, in edit mode, the plan under "key_obj"; without a
		// bundle the page treats itself as a new plan.
		bundle = this.getBundle();
		if (bundle != null) {
			isAddNew = bundle.getBoolean("key_add");
			if (!isAddNew) {
				mDatas = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
			}else{
				mDatas = null;
			}
		}else{
			isAddNew = true;
		}
		if (isAddNew) {
			// When creating and a cycle is already set, reset to weekly on Monday and clear
			// rbMonthlyOld so that the next onCycleChanged sees a change and fetches a fresh trade
			// date.
			if (!StringUtils.isEmpty(rbCycle)) {
				rbCycle = "1";
				rbMonthly = "1";
				
				rbMonthlyOld = "";
			}
		}
	}
	
	@Override
	protected void onCreateKdsContentView(View view) {
		// The underline view must be measured before initView runs, because the radio listeners
		// set up there call animCheck, which needs line and lineWidth.
		this.initTitle();
		initLineView(view);
		this.initView(view);
	}

	public void initTitle(){
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}
	
    public void initView(View view) {
    	// Runs before the listeners are attached, so the add or edit flag is already known when
    	// the first callbacks arrive.
    	initPageFlag();
    	
    	mBack.setOnClickListener(this);

		// 银行信息显示行
    	mTvBank        = (TextView)view.findViewById(R.id.kds_tv_bank);
    	mSpinnerBank   = (CustomSpinner)view.findViewById(R.id.kds_spinner_bank);
    	
    	// 协议选项
		chkRemember    = (CheckBox)view.findViewById(R.id.kds_login_chk_remember);
		// 每期存入金额输入框
		mEdtMoneyAmount = (CustomEditText)view.findViewById(R.id.kds_kds_money_immediately_capital);
		// This watcher is attached once here, so the amount field is never given a second one on
		// later resumes.
		mEdtMoneyAmount.addTextChangedListener(new MoneyEditTextWatcher());
		
		// 转账银行 Spinner
		mBankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mBankDataList);
		mSpinnerBank.setAdapter(mBankAdapter);
		mSpinnerBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
			@Override
			public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
				mBankSelectIdx = position;
				// The spinner position maps straight onto mBankArrayList because initBankSpinner
				// adds one label per card in list order, including unsupported cards.
				mSelectedBank = mBankArrayList.get(mBankSelectIdx);
				if (mSelectedBank != null) {
					if (mSelectedBank.isTraded()) {          // 支持移动端交易
						mEdtMoneyAmount.setEnabled(true);
					}else{
						// Unsupported cards stay in the list but lock the amount field and show an
						// alert, so the user cannot enter an amount against them.
						mEdtMoneyAmount.setEnabled(false);
						showAlertDialog(false, "移动端暂不支持此银行卡", null);
					}
				}
				else{
					mEdtMoneyAmount.setEnabled(false);
				}
			}
		});
		
		
		cycle                = (RadioGroup)view.findViewById(R.id.kds_money_automatic_rg_cycle);
		cycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only user taps get through; checks made by setRgData are ignored here because
				// the flag is false during those checks.
				if(mEnableCycleRadio){
					switch (checkedId) {
					case R.id.kds_money_automatic_rb_weeks:
						mLlMonthDayBar.setVisibility(View.GONE);
						week.setVisibility(View.VISIBLE);
						break;
					case R.id.kds_money_automatic_rb_two_weeks:
						mLlMonthDayBar.setVisibility(View.GONE);
						week.setVisibility(View.VISIBLE);
						break;
					case R.id.kds_money_automatic_rb_monthly:
						mLlMonthDayBar.setVisibility(View.VISIBLE);
						week.setVisibility(View.GONE);
						break;
					default:
						break;
					}
					// Type 0 tells readRgData that checkedId is a cycle button.
					readRgData(checkedId, 0);
				}
			}
		});
		rb            = (RadioButton)view.findViewById(R.id.kds_money_automatic_rb_monthly);
		// Tapping the monthly button also opens the day picker through onClick, even when monthly
		// was already checked.
		rb.setOnClickListener(this);
		week          = (LinearLayout)view.findViewById(R.id.kds_money_automatic_week);
		monthly       = (LinearLayout)view.findViewById(R.id.kds_money_automatic_monthly);
		byWeel        = (RadioGroup)view.findViewById(R.id.kds_money_automatic_rg_byweek);
		byWeel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(mEnableCycleRadio){
					// Weekday buttons only count in the weekly or two-week cycle; in the monthly
					// cycle the weekday row is hidden and taps are dropped.
					if(rbCycle.equals("1") || rbCycle.equals("2")){
						switch (checkedId) {
						case R.id.kds_money_automatic_rb_monday:
							// Indexes 0 to 4 match the five weekday buttons and slide the
							// underline under the chosen day.
							animCheck(0);
							break;
						case R.id.kds_money_automatic_rb_tuesday:
							animCheck(1);
							break;
						case R.id.kds_money_automatic_rb_wednesday:
							animCheck(2);
							break;
						case R.id.kds_money_automatic_rb_thursday:
							animCheck(3);
							break;
						case R.id.kds_money_automatic_rb_friday:
							animCheck(4);
							break;
						default:
							break;
						}
						readRgData(checkedId, 1);
					}
				}
			}
			
		});
		byMonthly     = (CustomRadioGroup)view.findViewById(R.id.kds_money_automatic_rg_bymonthly);
		byMonthly.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
				if(mEnableCycleRadio){
					readRgData(checkedId, 2);
				}
			}
			
		});
		
		mLlMonthDayBar   = (LinearLayout)view.findViewById(R.id.kds_monthday_bar);
		mTvMonthDay      = (TextView)view.findViewById(R.id.kds_monthday);
		mTvNextdate      = (TextView)view.findViewById(R.id.kds_nextdate);
		
		programConfirm = (Button) view.findViewById(R.id.kds_money_automatic_program_confirm);
		programConfirm.setOnClickListener(this);
		
		rule          = (TextView)view.findViewById(R.id.kds_money_automatic_rule);
		rule.setOnClickListener(this);
	}
	
	/**
	 * 从画面删除后台取得的数据，仅用于画面有新建功能
	 */
	@Override
	public void resetForm() {
		// Only a new plan shows a bank picked from the fetched list, so only then are the bank
		// texts cleared.
		if (isAddNew) {
			// 因为是新建的时候，从后台取得的数据来显示，故要删除。
			mTvBank.setText("");
			mSpinnerBank.setText(""); 
		
		}
		mBankSelectIdx = -1;
		mSelectedBank = null;
		mNextdate = null;
		
		// Forces the next resume to start as a new plan unless the bundle says otherwise.
		isAddNew = true;
		mEdtMoneyAmount.setText("");
		mTvNextdate.setText("");
		// An empty cycle makes setData apply the default weekly-Monday choice again.
		rbCycle    = "";
		rbMonthly  = "1";
		rbCycleOld = "";
		rbMonthlyOld = "1";
	}
	
	public class MoneySrouceNetListener extends UINetReceiveListener{
		
		public MoneySrouceNetListener(Activity activity) {
			super(activity);
		}
		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// The response carries the minimum amount, its notice text and the card list; a null
			// notice becomes "" so that checkData never shows null.
			TranBuyFundFormEntity myPtl = (TranBuyFundFormEntity) ptl;
			// 最小起投金额 
			mMinMoney       = myPtl.minvalue;
			mMinMoneyNotice = myPtl.minvalueremark;
			if (mMinMoneyNotice == null) {
				mMinMoneyNotice = "";
			}
			
			if (myPtl == null || myPtl.items == null) {//没有数据
				return;
			}
			// 保存信息
			mBankArrayList = myPtl.items;
			// Rebuilds the spinner labels and the default selection from the new card list.
			initBankSpinner();
		}
		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// The loading dialog opened in reqMoneySource is closed here on every status, success
			// or failure.
			hideNetReqDialog();
		}
	}

	/**
	 * 当前列表选择的类型
	 * @param position 当前选择项
	 * @param type 0:周期选择    1:按周选择星期     2:按月选择日期 
	 */
	public void readRgData(int position, int type){
		// Example: switching from monthly day 15 to weekly sets rbCycle "1"; since rbCycleOld is
		// "0" the day resets to "1" and the underline slides to index 0.
		if(type == 0){
			switch (position) {
			case R.id.kds_money_automatic_rb_weeks:
				rbCycle = "1";
				// The day is kept only when the cycle did not change, so a weekday never carries
				// over into a month day or the other way round.
				if(!rbCycle.equals(rbCycleOld)){
					rbMonthly = "1";
				}
				// 周动画
				animCheck(NumberUtils.toInt(rbMonthly) - 1);
				break;
			case R.id.kds_money_automatic_rb_two_weeks:
				rbCycle = "2";
				if(!rbCycle.equals(rbCycleOld)){
					rbMonthly = "1";
				}
				// 周动画
				animCheck(NumberUtils.toInt(rbMonthly) - 1);
				break;
			case R.id.kds_money_automatic_rb_monthly:
				rbCycle = "0";
				if(!rbCycle.equals(rbCycleOld)){
					rbMonthly = "1";
				}
				break;
			default:
				break;
			}
		}else if(type == 1){
			switch (position) {
			case R.id.kds_money_automatic_rb_monday:
				rbMonthly = "1";
				break;
			case R.id.kds_money_automatic_rb_tuesday:
				rbMonthly = "2";
				break;
			case R.id.kds_money_automatic_rb_wednesday:
				rbMonthly = "3";
				break;
			case R.id.kds_money_automatic_rb_thursday:
				rbMonthly = "4";
				break;
			case R.id.kds_money_automatic_rb_friday:
				rbMonthly = "5";
				break;
			default:
				// Any unknown weekday button falls back to Monday.
				rbMonthly = "1";
				break;
			}
		}else{
			// A month-day pick always means the monthly cycle, whatever was set before.
			rbCycle = "0";
			switch (position) {
			case R.id.kds_money_automatic_rb_1:
				rbMonthly = "1";
				break;
			case R.id.kds_money_automatic_rb_2:
				rbMonthly = "2";
				break;
			case R.id.kds_money_automatic_rb_3:
				rbMonthly = "3";
				break;
			case R.id.kds_money_automatic_rb_4:
				rbMonthly = "4";
				break;
			case R.id.kds_money_automatic_rb_5:
				rbMonthly = "5";
				break;
			case R.id.kds_money_automatic_rb_6:
				rbMonthly = "6";
				break;
			case R.id.kds_money_automatic_rb_7:
				rbMonthly = "7";
				break;
			case R.id.kds_money_automatic_rb_8:
				rbMonthly = "8";
				break;
			case R.id.kds_money_automatic_rb_9:
				rbMonthly = "9";
				break;
			case R.id.kds_money_automatic_rb_10:
				rbMonthly = "10";
				break;
			case R.id.kds_money_automatic_rb_11:
				rbMonthly = "11";
				break;
			case R.id.kds_money_automatic_rb_12:
				rbMonthly = "12";
				break;
			case R.id.kds_money_automatic_rb_13:
				rbMonthly = "13";
				break;
			case R.id.kds_money_automatic_rb_14:
				rbMonthly = "14";
				break;
			case R.id.kds_money_automatic_rb_15:
				rbMonthly = "15";
				break;
			case R.id.kds_money_automatic_rb_16:
				rbMonthly = "16";
				break;
			case R.id.kds_money_automatic_rb_17:
				rbMonthly = "17";
				break;
			case R.id.kds_money_automatic_rb_18:
				rbMonthly = "18";
				break;
			case R.id.kds_money_automatic_rb_19:
				rbMonthly = "19";
				break;
			case R.id.kds_money_automatic_rb_20:
				rbMonthly = "20";
				break;
			case R.id.kds_money_automatic_rb_21:
				rbMonthly = "21";
				break;
			case R.id.kds_money_automatic_rb_22:
				rbMonthly = "22";
				break;
			case R.id.kds_money_automatic_rb_23:
				rbMonthly = "23";
				break;
			case R.id.kds_money_automatic_rb_24:
				rbMonthly = "24";
				break;
			case R.id.kds_money_automatic_rb_25:
				rbMonthly = "25";
				break;
			case R.id.kds_money_automatic_rb_26:
				rbMonthly = "26";
				break;
			case R.id.kds_money_automatic_rb_27:
				rbMonthly = "27";
				break;
			case R.id.kds_money_automatic_rb_28:
				rbMonthly = "28";
				break;
			default:
				// Any unknown day button falls back to day 1.
				rbMonthly = "1";
				break;
			}
		}
		
		// First sync the widgets to the new values, then ask for a new trade date if the choice
		// changed.
		setRgData(rbCycle, rbMonthly);
		onCycleChanged();
	}
	
	/**
	 * 为画面初始化
	 * @param rbCycle 类型
	 * @param rbMonthly 日期
	 * <br> 其中 rbCycle： 1：按周   2：按2周    0:按月
	 * <br>  rbMonthly： 1-28
	 */
	public void setRgData(String rbCycle, String rbMonthly){
		// Blocks the radio listeners for the whole method; the check() calls below would otherwise
		// come back into readRgData and loop.
		mEnableCycleRadio = false;
		if ("1".equals(rbCycle) || "2".equals(rbCycle)) {
			mLlMonthDayBar.setVisibility(View.GONE);
			week.setVisibility(View.VISIBLE);
			if("1".equals(rbCycle))cycle.check(R.id.kds_money_automatic_rb_weeks);
			else cycle.check(R.id.kds_money_automatic_rb_two_weeks);
			// Only values "1" to "5" check a weekday button; other values leave the weekday group
			// as it was.
			if("1".equals(rbMonthly))byWeel.check(R.id.kds_money_automatic_rb_monday);
			if("2".equals(rbMonthly))byWeel.check(R.id.kds_money_automatic_rb_tuesday);
			if("3".equals(rbMonthly))byWeel.check(R.id.kds_money_automatic_rb_wednesday);
			if("4".equals(rbMonthly))byWeel.check(R.id.kds_money_automatic_rb_thursday);
			if("5".equals(rbMonthly))byWeel.check(R.id.kds_money_automatic_rb_friday);
			// Example: rbMonthly "5" gives index 4, so the underline slides under Friday.
			animCheck(NumberUtils.toInt(rbMonthly) - 1);
		}else{
			mLlMonthDayBar.setVisibility(View.VISIBLE);
			// The month day has no button row here; it is shown as text in the month-day bar and
			// picked from the PopupDate dialog.
			mTvMonthDay.setText(rbMonthly + " 号");
			cycle.check(R.id.kds_money_automatic_rb_monthly);
			week.setVisibility(View.GONE);
			// The parameter shadows the field, so this line copies the day into the field; the
			// weekly branch above does not write either field.
			this.rbMonthly = rbMonthly;
		}
		
		mEnableCycleRadio = true;
	}
	
	private void onCycleChanged(){
		// With no cycle chosen yet there is nothing to ask the server for.
		if (StringUtils.isEmpty(rbCycle)) {
			return;
		}
		
		if (!rbCycle.equals(rbCycleOld) || !rbMonthly.equals(rbMonthlyOld)) {
			// The old values are updated before the request is sent, so a repeat call with the
			// same choice sends nothing even while the first request is still running.
			rbCycleOld   = rbCycle;
			rbMonthlyOld = rbMonthly;
			reqTradeDate(rbCycle, rbMonthly);  // 下一个交易日和第一次申购日期
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read again on each resume because the page bundle may have changed since the view was
		// created.
		initPageFlag();
		setData();			
		if (isAddNew) {
			mTitie.setText("自动存入计划");
    		mTvBank.setVisibility(View.GONE);
    		mSpinnerBank.setVisibility(View.VISIBLE);
			
			// The bank list is fetched only once; later resumes rebuild the spinner from the
			// cached cards.
			if (mBankDataList == null || mBankDataList.size() == 0) {
				reqMoneySource();
			}else{
				initBankSpinner();
			}
		}else{
			mTitie.setText("变更自动存入计划");
			mTvBank.setVisibility(View.VISIBLE);
    		mSpinnerBank.setVisibility(View.GONE);
		}
	}
	
	private void setData() {
		// Edit mode fills the form from the existing plan, but keeps any amount, cycle or next
		// date the user already set, since each field is filled only while it is empty.
		if (!isAddNew && mDatas != null) {
    		mTvBank.setText(FundUtils.formatBankName(mDatas.getBankname(), mDatas.getBankacco()));
			if(StringUtils.isEmpty(mEdtMoneyAmount.getText().toString())){
				mEdtMoneyAmount.setText(mDatas.getApplysum());
			}
			if (StringUtils.isEmpty(rbCycle)) {
				// The plan's cycle and day become both the current and the last-requested values,
				// so opening an existing plan does not trigger a trade-date request by itself.
				rbCycle   = mDatas.getCycleunit();
				rbMonthly = mDatas.getJyrq();
				
				rbCycleOld   = rbCycle;
				rbMonthlyOld = rbMonthly;
			}
			if (StringUtils.isEmpty(mNextdate)) {
				mNextdate    = DateUtils.format_YYYY_MM_DD(mDatas.getNextdate());
			}
			mTvNextdate.setText(mNextdate);
		}else{
			if (StringUtils.isEmpty(rbCycle)) {
				// 初始值
				rbCycleOld   = rbCycle;
				rbMonthlyOld = rbMonthly;
				
				rbCycle   = "1";
				rbMonthly = "1";
			}
		}
		
		if(!StringUtils.isEmpty(rbCycle)){
			// setRgData sets and clears this flag itself as well; the extra set and clear here has
			// the same effect.
			mEnableCycleRadio = false;
			setRgData(rbCycle, rbMonthly);
			mEnableCycleRadio = true;
			onCycleChanged();
		}
	}


	/**
	 * 初始化 转账银行列表
	 */
	private void initBankSpinner(){
		// The selection is cleared before the rebuild, so an empty or missing card list leaves no
		// bank selected and checkData reports it.
		mBankSelectIdx =  -1;
		mSelectedBank = null;
		
		if (mBankDataList == null) {
			mBankDataList = new ArrayList<String>();
		}else{
			// The list object is cleared in place rather than replaced, because mBankAdapter holds
			// this same list.
			mBankDataList.clear();
		}
		
		if (mBankArrayList == null || mBankArrayList.isEmpty()) {
			return;
		}
		
		final int count = mBankArrayList.size();
		for (int i=0; i<count; i++) {
			if (mBankArrayList.get(i).isTraded()) {
				mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(), 
						mBankArrayList.get(i).getBankcard()));
				// The first card that supports mobile trading becomes the default. Example: cards
				// [A unsupported, B, C] give labels [A(暂不支持), B, C] and index 1.
				if (mBankSelectIdx < 0) {
					mBankSelectIdx = i;
				}
			}
			else{
				mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(), 
						mBankArrayList.get(i).getBankcard())
						+ "(暂不支持)");
			}
		}
		
		if (mBankSelectIdx < 0 || mBankSelectIdx >= count) {
			// If no card supports mobile trading, fall back to the first card; the amount field is
			// then disabled below.
			mBankSelectIdx = 0;
		}
		
		mSelectedBank = mBankArrayList.get(mBankSelectIdx);
		if (mSelectedBank != null) {
			if (mSelectedBank.isTraded()) {          // 支持移动端交易
				mEdtMoneyAmount.setEnabled(true);
			}else{
				mEdtMoneyAmount.setEnabled(false);
			}
		}
		else{
			mEdtMoneyAmount.setEnabled(false);
		}
		
		mBankAdapter.notifyDataSetChanged();
		// Moves the spinner to the default card after the adapter has picked up the new labels.
		mSpinnerBank.setSelection(mBankSelectIdx);
	}
	/**
	 * 动画效果
	 * @param id 选中项的位置
	 */
	public void animCheck(int id) {   
		currentIndex = id;
		// Each weekday slot is lineWidth wide. Example: lineWidth 204 and id 2 give toX 408, so
		// the line slides from its last offset to 408.
		int toX = lineWidth * id; // 一页的1/n宽度   
		Animation animation = new TranslateAnimation(linePosition, toX, 0, 0);   
		linePosition = toX;   
		
		// Without fill-after the underline would jump back to its start position when the 300 ms
		// animation ends.
		animation.setFillAfter(true); // True:图片停在动画结束位置   
		animation.setDuration(300);   
		line.startAnimation(animation); // 记得把动画效果真正作用到ImageView上去  
	}
	@SuppressLint("NewApi")
	private void initLineView(View view) {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		
		// The underline width is a fifth of the display width minus a 12-pixel gap. Example: a
		// 1080-pixel display gives 216 - 12 = 204 pixels.
		lineWidth = (display.getWidth()  / 5) - 12;
	    line = (ImageView)view.findViewById(R.id.line);
	    ViewGroup.LayoutParams lp = line.getLayoutParams();
		lp.width = lineWidth;
		line.setLayoutParams(lp);
		Rect viewRect = new Rect();  
		line.getGlobalVisibleRect(viewRect);  
		// Starting offset for the first slide; animCheck stores each later end point here.
		linePosition = viewRect.left;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_automatic_rb_monthly:
			// Opens the month-day picker with the current day; the chosen day returns through
			// OnPopListener.
			new PopupDate(new OnPopListener()).showActionWindow(getActivity(), cycle, rbMonthly);
			break;
		case R.id.kds_money_automatic_rule:
			Bundle bdl= new Bundle();
			bdl.putString("type", "rule");
			goToPage(mPageId, 1500, bdl, false);
			break;
		case R.id.kds_money_automatic_program_confirm:
			if(checkData()){
				// The incoming bundle is reused when there is one, so in edit mode the plan under
				// "key_obj" goes on to the next page unchanged.
				if (bundle == null) {
					bundle = new Bundle();
				}
				
				if (isAddNew) {
					// A new plan sends the chosen card under "key_obj"; an edited plan keeps the
					// entry already in the bundle.
					bundle.putSerializable("key_obj", mSelectedBank);  // 新建自动存取
					bundle.putBoolean("key_add", true);
				}else{
					bundle.putBoolean("key_add", false);               // 变更自动存取
				}
				
				// The cycle code, day, amount and next trade date are sent in both modes.
				bundle.putString("key_state", rbCycle);
				bundle.putString("key_cycle_days", rbMonthly);
				
				bundle.putString("key_money_amount", mEdtMoneyAmount.getText().toString());
				bundle.putString("key_select_value", mNextdate);
				goToPage(mPageId, 722, bundle, false);
			}
			break;
			default:
				super.onClick(v);
				break;
		}
	}
	
	/**
	 * @Description: 验证操作数据。
	 * @return boolean  
	 */
	private boolean checkData() {
		// The bank checks apply only to new plans; an edited plan keeps its bank, which is shown
		// as fixed text.
		if (isAddNew) {             
			if (mSelectedBank == null){
				showAlertDialog(false, "请选择关联银行卡", null);
				return false;
			}
			
			if (!mSelectedBank.isTraded()){
				showAlertDialog(false, "移动端暂不支持此银行卡", null);
				return false;
			}
		}
		
		String moneyAmount = mEdtMoneyAmount.getText().toString();
		boolean isCheck = chkRemember.isChecked();

		// Checked in this order: empty amount, amount below the minimum, agreement box unticked;
		// only the first failure is shown.
		if(StringUtils.isEmpty(moneyAmount)) {
			showAlertDialog(false, "请输入每期存入金额！", null);
		} 
		else if(!StringUtils.isEmpty(mMinMoney) && NumberUtils.toFloat(moneyAmount) < NumberUtils.toFloat(mMinMoney)) {
			showAlertDialog(false, mMinMoneyNotice, null);
			mEdtMoneyAmount.setText("");
		} 
		else if(!isCheck) {
			showAlertDialog(false, "请阅读相关协议！", null);
		} 			
		else {
			return true;
		}
		return false;
	}
	
	/**
	 * 交易申请获取
	 */
	private void reqMoneySource() {
		// The dialog stays open until MoneySrouceNetListener.onShowStatus closes it.
		showNetReqDialog(getActivity());
		
		TranBuyFundFormEntity req = new TranBuyFundFormEntity(Res.getInteger(R.integer.kds_ptl_701));
		req.custno      = FundUserManager.getTradeAccountInfo().custno;
		req.queryType   = "";
		req.capsource   = "0";
		
		// The response arrives in MoneySrouceNetListener, which stores the cards and builds the
		// spinner.
		FundService.tranBuyFundForm(new MoneySrouceNetListener(getActivity()), req);
	}
	
	/**
	 * 更新下一交易日期
	 * @param cycleunit 周期选择 ：按周：1    按2周： 2   按月： 0
	 * @param jyrq      获取日期:按月：1-28 ，按周：1-5 周一至周五
	 */
	private void reqTradeDate(String cycleunit, String jyrq ) {
		// A weekly day outside 1 to 5 sends no request and opens no dialog; the other cycles are
		// not range-checked here.
		if ("1".equals(cycleunit)) {
			int tmpJyrq = StringUtils.stringToInt(jyrq);
			if (tmpJyrq < StringUtils.stringToInt("1") || tmpJyrq > StringUtils.stringToInt("5")) {
				return;
			}
		}
		if (mTradeDateListener == null) {
			mTradeDateListener = new TradeDateNetListener(getActivity());
		}
		
		showNetReqDialog(getActivity());
		
		FixedFirstTranDateEntity req = new FixedFirstTranDateEntity(Res.getInteger(R.integer.kds_ptl_707));
		// The request is built from the fields rather than the parameters; every caller passes the
		// fields, so the two agree.
		req.cycleunit = rbCycle;
		if("0".equals(rbCycle)){
			// Month days are sent as two digits. Example: "5" is sent as "05", while "15" is sent
			// as it is.
			if(rbMonthly != null && rbMonthly.length() == 1)req.jyrq = "0".concat(rbMonthly);
			else req.jyrq = rbMonthly;
		}
		else req.jyrq = rbMonthly;
		// A new plan takes the fund and its code from the current account info; an edited plan
		// takes them from the plan being changed.
		if (isAddNew) {
			req.fundcode = FundUserManager.getTradeAccountInfo().fundcode;
			req.taCode   = FundUserManager.getTradeAccountInfo().tano;	
		}else if (mDatas != null) {
			req.fundcode = mDatas.getFundcode();
			req.taCode   = mDatas.getTaCode();
		}
		// The old date is cleared while the request runs, so a stale date is not shown for the new
		// choice.
		mTvNextdate.setText("");
		FundService.fixedFirstTranDate(mTradeDateListener, req);
	}
	
	public class OnPopListener implements PopupDate.OnDateItemClick{
		@Override
		public void onPopClick(String date) {
			// Picking a month day skips readRgData and setRgData: the cycle stays as set and only
			// the label and the trade-date request are updated.
			rbMonthly = date;
			mTvMonthDay.setText(rbMonthly + " 号");
			
			onCycleChanged();
		}
	}
	
	public class TradeDateNetListener extends UINetReceiveListener{
		public TradeDateNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			FixedFirstTranDateEntity myPtl = (FixedFirstTranDateEntity)ptl;
			if (myPtl != null) {
				// 显示数据 	
				mNextdate = DateUtils.format_YYYY_MM_DD(myPtl.scjyrq);
				mTvNextdate.setText(mNextdate);
			
			}	
		}
		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			
			// On failure the server's message is shown only when it is not empty; the dialog from
			// reqTradeDate is closed whatever the status.
			if (status != SUCCESS) {
				String errMsg = msg.getServerMsg();
				if (!StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, errMsg, null);
				}
			}
			
			hideNetReqDialog();
		}
	}
}
