/*
 * Drives a form that sets up or edits a balance-based recurring plan: a linked bank card (new
 * plans only), a retained bank balance, a maximum deduction and a daily, weekly or monthly cycle
 * with a day. onResume reads "key_add" from the page bundle. It either loads the user's cards
 * through protocol 701 or reads the existing plan from "key_obj", then setData pushes the stored
 * values into the views. mCycleUnit and mDay are shared state: the cycle radio group, week
 * spinner, month-day radio group and date popup write them, and the confirm click reads them to
 * build a 402 (new) or 711 (edit) request passed to page 744.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedModifyApplyEntity;
import com.fennovik.comon.model.trade.FixedNewApplyEntity;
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

public class MoneyBalanceProgramFragment extends BaseFragment {
	/**
	 * Created on the first getInstance call and returned on every later call, so field values
	 * persist between visits unless resetForm clears them.
	 */
	private static MoneyBalanceProgramFragment instantce = null;
	private String title = "余额理财计划";
	private List<Integer> titles = null;
	private RadioGroup cycle;
	/**
	 * Cycle code: "3" daily, "1" weekly (setRgData also shows "2" as weekly), "0" monthly; empty
	 * after resetForm.
	 */
	private String mCycleUnit;
	/**
	 * Day within the cycle as text: "1" for daily, "1".."5" for a weekday position, or a day of
	 * month from the radio group or the date popup.
	 */
	private String mDay;
	private Button programConfirm;
	private LinearLayout weekFinancial;
	private LinearLayout monthFinancial;
	private RadioButton rbMonth;
	/**
	 * Cleared while setRgData checks radio buttons in code, so the cycle listener does not also
	 * rewrite mDay or panel visibility.
	 */
	private boolean mEnableCycleRadio = true;

	private CustomEditText mEdtKeepMoney;
	private CustomEditText mEdtMaxMoney;
	private CustomEditText mEdtMonthDay;
	private CustomSpinner mSpnBank;
	private CustomSpinner mSpnWeek;
	private TextView mTvBank;

	/**
	 * Spinner labels, index-aligned with mBankArrayList, so a spinner position picks the matching
	 * card.
	 */
	private ArrayList<String> mBankDataList = new ArrayList<String>();
	private ArrayAdapter<String> mBankAdapter;
	private ArrayAdapter<String> mWeekAdapter;

	/**
	 * Plan being edited; taken from "key_obj" only while null, so later resumes keep the user's
	 * edited values.
	 */
	private FixedProtocolListEntity mFundInfoData;

	/**
	 * Page arguments from getBundle; on confirm the same bundle, or a new one, carries the request
	 * to page 744.
	 */
	private Bundle bundle;

	private AccoUseBankCardListEntity mSelectedBank;
	/**
	 * -1 means no card chosen yet.
	 */
	private int mBankSelectIdx = -1;
	/**
	 * True for a new plan, false when editing mFundInfoData.
	 */
	private boolean isAddNew = true;

	/**
	 * Amount texts are copied from the fields on confirm and written back in setData, so they
	 * survive a return to this page.
	 */
	private String mKeepMoney = "";
	private String mMaxMoney = "";
    private CustomRadioGroup mRbMonthDay;
    /**
     * Cards from the 701 response, filtered to channel "4000".
     */
    private ArrayList<AccoUseBankCardListEntity> mBankArrayList;
    private ArrayList<String> mWeekList;

	public static MoneyBalanceProgramFragment getInstance() {
		if (instantce == null) {
			instantce = new MoneyBalanceProgramFragment();
		}
		return instantce;
	}

	public MoneyBalanceProgramFragment() {
		// Page id 743; confirm navigates from mPageId to 744.
		super(743);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_balance_program;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}
	
	
	@Override
	protected void initData() {
		super.initData();
		initWeekListData();
	}

	protected void initWeekListData() {
		// The null guard keeps repeated calls from appending the five labels twice.
		if (mWeekList == null) {
			mWeekList = new ArrayList<String>();
			// Monday to Friday; spinner position p maps to mDay p+1.
			mWeekList.add("星期一");
			mWeekList.add("星期二");
			mWeekList.add("星期三");
			mWeekList.add("星期四");
			mWeekList.add("星期五");
		}
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	@SuppressWarnings("deprecation")
	public void initView(View rootView) {
		mBack.setOnClickListener(this);
		mTvBank = (TextView) rootView.findViewById(R.id.kds_tv_bank);
		mSpnBank = (CustomSpinner) rootView.findViewById(R.id.kds_spinner_bank);
		mBankAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.kds_spinner_item, mBankDataList);
		mSpnBank.setAdapter(mBankAdapter);

		rbMonth = (RadioButton) rootView
				.findViewById(R.id.kds_money_balance_month);
		rbMonth.setOnClickListener(this);

		mSpnWeek = (CustomSpinner) rootView.findViewById(R.id.kds_spinner_week);
		// Built once and reused when the view is recreated; it wraps mWeekList from
		// initWeekListData.
		if (mWeekAdapter == null) {
			mWeekAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.kds_spinner_item, mWeekList);
		}
		mSpnWeek.setAdapter(mWeekAdapter);
		mSpnWeek.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
			@Override
			public void onItemSeleted(AdapterView<?> parent, View view,
					int position, long id) {
				// Position is zero-based: picking the third entry (Wednesday) stores mDay "3".
				mDay = String.valueOf(position + 1);
			}
		});
		mEdtKeepMoney = (CustomEditText) rootView
				.findViewById(R.id.kds_keepmoney);
		mEdtKeepMoney.addTextChangedListener(new MoneyEditTextWatcher());
		mEdtMaxMoney = (CustomEditText) rootView.findViewById(R.id.kds_maxmoney);
		mEdtMaxMoney.addTextChangedListener(new MoneyEditTextWatcher());
		cycle = (RadioGroup) rootView.findViewById(R.id.kds_money_balance_cycle);
		weekFinancial = (LinearLayout) rootView
				.findViewById(R.id.kds_money_balance_week_financial);
		monthFinancial = (LinearLayout) rootView
				.findViewById(R.id.kds_money_balance_month_financial);
		mRbMonthDay = (CustomRadioGroup) rootView
				.findViewById(R.id.kds_money_balance_program_rg_bymonthly);
		mEdtMonthDay = (CustomEditText) rootView
				.findViewById(R.id.kds_money_balance_month_edit_financial);
		mRbMonthDay.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
				onMonthDayChecked(group, checkedId);
			}
		});

		cycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup cycle, int checkedId) {
				// Skipped while setRgData drives the check, so state set from saved data is not
				// overwritten.
				if (mEnableCycleRadio) {
					switch (checkedId) {
					case R.id.kds_money_balance_day:
						// Daily: the day is fixed to "1" and both week and month panels are
						// hidden.
						mCycleUnit = "3";
						mDay = "1";
						weekFinancial.setVisibility(View.GONE);
						monthFinancial.setVisibility(View.GONE);
						mRbMonthDay.setVisibility(View.GONE);
						break;
					case R.id.kds_money_balance_week:
						mCycleUnit = "1";
						// Switching to weekly keeps an earlier day, defaulting to "1" when none is
						// set.
						if (StringUtils.isEmpty(mDay)) {
							mDay = "1";
						}
						weekFinancial.setVisibility(View.VISIBLE);
						monthFinancial.setVisibility(View.GONE);
						mRbMonthDay.setVisibility(View.GONE);

						// 初始化weekList
						int tmp = NumberUtils.toInt(mDay);
						// Clamps to the five weekday positions: e.g. mDay "15" left over from
						// monthly resets to 1 and the spinner shows Monday.
						if (tmp < 1
								|| tmp > 5) {
							tmp = 1;
							mDay = "1";
						}
						// setSelection is zero-based, hence tmp - 1.
						mSpnWeek.setSelection(tmp - 1);
						break;
					case R.id.kds_money_balance_month:
						// Monthly keeps mDay; the day itself is chosen through the PopupDate that
						// onClick opens for the month button.
						mCycleUnit = "0";
						if (StringUtils.isEmpty(mDay)) {
							mDay = "1";
						}
						weekFinancial.setVisibility(View.GONE);
						monthFinancial.setVisibility(View.VISIBLE);
						mRbMonthDay.setVisibility(View.GONE);
						break;
					default:
						break;
					}
				}

			}
		});

		programConfirm = (Button) rootView
				.findViewById(R.id.kds_money_balance_program_confirm);
		programConfirm.setOnClickListener(this);
	}

	/**
	 * Maps each of the 28 month-day radio ids to mDay "1".."28"; an unknown id leaves mDay
	 * unchanged. Then shows the day as "每月N日" text when set and makes the group visible.
	 */
	private void onMonthDayChecked(CustomRadioGroup group, int checkedId) {
        switch (checkedId) {
		case R.id.kds_money_balance_program_rb_1:
			mDay = "1";
			break;
		case R.id.kds_money_balance_program_rb_2:
			mDay = "2";
			break;
		case R.id.kds_money_balance_program_rb_3:
			mDay = "3";
			break;
		case R.id.kds_money_balance_program_rb_4:
			mDay = "4";
			break;
		case R.id.kds_money_balance_program_rb_5:
			mDay = "5";
			break;
		case R.id.kds_money_balance_program_rb_6:
			mDay = "6";
			break;
		case R.id.kds_money_balance_program_rb_7:
			mDay = "7";
			break;
		case R.id.kds_money_balance_program_rb_8:
			mDay = "8";
			break;
		case R.id.kds_money_balance_program_rb_9:
			mDay = "9";
			break;
		case R.id.kds_money_balance_program_rb_10:
			mDay = "10";
			break;
		case R.id.kds_money_balance_program_rb_11:
			mDay = "11";
			break;
		case R.id.kds_money_balance_program_rb_12:
			mDay = "12";
			break;
		case R.id.kds_money_balance_program_rb_13:
			mDay = "13";
			break;
		case R.id.kds_money_balance_program_rb_14:
			mDay = "14";
			break;
		case R.id.kds_money_balance_program_rb_15:
			mDay = "15";
			break;
		case R.id.kds_money_balance_program_rb_16:
			mDay = "16";
			break;
		case R.id.kds_money_balance_program_rb_17:
			mDay = "17";
			break;
		case R.id.kds_money_balance_program_rb_18:
			mDay = "18";
			break;
		case R.id.kds_money_balance_program_rb_19:
			mDay = "19";
			break;
		case R.id.kds_money_balance_program_rb_20:
			mDay = "20";
			break;
		case R.id.kds_money_balance_program_rb_21:
			mDay = "21";
			break;
		case R.id.kds_money_balance_program_rb_22:
			mDay = "22";
			break;
		case R.id.kds_money_balance_program_rb_23:
			mDay = "23";
			break;
		case R.id.kds_money_balance_program_rb_24:
			mDay = "24";
			break;
		case R.id.kds_money_balance_program_rb_25:
			mDay = "25";
			break;
		case R.id.kds_money_balance_program_rb_26:
			mDay = "26";
			break;
		case R.id.kds_money_balance_program_rb_27:
			mDay = "27";
			break;
		case R.id.kds_money_balance_program_rb_28:
			mDay = "28";
			break;
		default:
			break;
		}
        if(!StringUtils.isEmpty(mDay)){
        	mEdtMonthDay.setText(String.format("每月%s日", mDay));
        }
        group.setVisibility(View.VISIBLE);
	}
	/**
	 * Reverse of onMonthDayChecked, acting only when the cycle is monthly: mDay "12" checks button
	 * 12.
	 */
	private void initMonthDay(){
		if(!StringUtils.isEmpty(mCycleUnit) && mCycleUnit.equals("0")){
			int tmpDay =NumberUtils.toInt(mDay);
			switch (tmpDay) {
			case 1:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_1);
				break;
			case 2:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_2);
				break;
			case 3:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_3);
				break;
			case 4:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_4);
				break;
			case 5:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_5);
				break;
			case 6:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_6);
				break;
			case 7:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_7);
				break;
			case 8:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_8);
				break;
			case 9:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_9);
				break;
			case 10:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_10);
				break;
			case 11:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_11);
				break;
			case 12:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_12);
				break;
			case 13:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_13);
				break;
			case 14:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_14);
				break;
			case 15:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_15);
				break;
			case 16:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_16);
				break;
			case 17:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_17);
				break;
			case 18:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_18);
				break;
			case 19:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_19);
				break;
			case 20:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_20);
				break;
			case 21:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_21);
				break;
			case 22:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_22);
				break;
			case 23:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_23);
				break;
			case 24:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_24);
				break;
			case 25:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_25);
				break;
			case 26:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_26);
				break;
			case 27:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_27);
				break;
			case 28:
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_28);
				break;
			default:
				// Days outside 1..28, e.g. "31", fall back to the first button.
				mRbMonthDay.check(R.id.kds_money_balance_program_rb_1);
				break;
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();

		bundle = getBundle();
		if (bundle != null) {
			// Bundle.getBoolean returns false for a missing key, so a bundle without "key_add"
			// means edit mode.
			isAddNew = bundle.getBoolean("key_add");
		} else {
			isAddNew = true;
		}

		if (isAddNew) {
			// 默认选中3表示每日
			if (StringUtils.isEmpty(mCycleUnit)) {
				mCycleUnit = "3";
				mDay = "1";
			}
			mTvBank.setVisibility(View.GONE);
			mSpnBank.setVisibility(View.VISIBLE);
			// Re-registered on each resume. Choosing a card not supported for trading disables
			// both amount fields and shows an alert.
			mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {

				@Override
                public void onItemSeleted(AdapterView<?> parent, View view,
                        int position, long id) {
	                mBankSelectIdx = position;
	                // Indexes mBankArrayList directly because initBankSpinner builds the labels in
	                // the same order.
	                mSelectedBank = mBankArrayList.get(mBankSelectIdx);
	            	if(mSelectedBank != null){
	            		if(mSelectedBank.isTraded()){
	            			mEdtKeepMoney.setEnabled(true);
	    					mEdtMaxMoney.setEnabled(true);
	            		}else{
	            			mEdtKeepMoney.setEnabled(false);
	    					mEdtMaxMoney.setEnabled(false);
	    					showAlertDialog(false, "移动端暂不支持此银行卡", null);
	            		}
	    			}else{
	    				mEdtKeepMoney.setEnabled(false);
						mEdtMaxMoney.setEnabled(false);
	    			}
                }

			});

			// An empty label list means no cards loaded since the last reset, so they are fetched;
			// otherwise the cached cards rebuild the spinner.
			if (mBankDataList == null || mBankDataList.size() == 0) {
				reqMoneySource();
			} else {
				initBankSpinner();
			}

		} else {
			// In edit mode the amounts, cycle and day come from the stored plan on the first
			// resume only.
			if (bundle != null && mFundInfoData == null) {
				mFundInfoData = (FixedProtocolListEntity) bundle
						.getSerializable("key_obj");
				if (mFundInfoData != null) {
					mKeepMoney = mFundInfoData.getMinbalance();
					mMaxMoney = mFundInfoData.getMaxcharge();
					mCycleUnit = mFundInfoData.getCycleunit();
					mDay = mFundInfoData.getJyrq();
				}
			}
			mTvBank.setVisibility(View.VISIBLE);
			mSpnBank.setVisibility(View.GONE);
		}
		// Runs in both modes after state is settled.
		setData();
	}

	/**
	 * Rebuilds the labels from mBankArrayList and preselects the first traded card. E.g. cards [A
	 * untraded, B traded] give labels ["A…(暂不支持)", "B…"] with index 1 selected. An empty card list
	 * shows an alert whose dismissal leaves the page.
	 */
	private void initBankSpinner() {
		mBankSelectIdx = -1;
		mSelectedBank = null;
		if (mBankArrayList == null || mBankArrayList.size() == 0) {
				showAlertDialog(true, "此业务暂仅支持工行直联卡", new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						goBack();
						
					}
				});
		} else {
			if (mBankDataList != null) {
				mBankDataList.clear();

				int count = mBankArrayList.size();
				for (int i = 0; i < count; i++) {
					if (mBankArrayList.get(i).isTraded()) {
						mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(), 
								mBankArrayList.get(i).getBankcard()));
						if (mBankSelectIdx < 0) {
							mBankSelectIdx = i;
						}
					} else {
						mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i)
								.getBankname(),
								mBankArrayList.get(i).getBankcard())
								+ "(暂不支持)");
					}
				}
				// Only the no-traded-card case reaches this, since the index is set from i <
				// count; card 0 is then selected with the amount fields disabled.
				if (mBankSelectIdx < 0 || mBankSelectIdx >= count) {
					mBankSelectIdx = 0;
				}
				mSelectedBank = mBankArrayList.get(mBankSelectIdx);
				if (mSelectedBank != null) {
					if (mSelectedBank.isTraded()) {
						mEdtKeepMoney.setEnabled(true);
						mEdtMaxMoney.setEnabled(true);
					} else {
						mEdtKeepMoney.setEnabled(false);
						mEdtMaxMoney.setEnabled(false);
					}
				} else {
					mEdtKeepMoney.setEnabled(false);
					mEdtMaxMoney.setEnabled(false);
				}
				// The adapter wraps mBankDataList, so it must be told the list was refilled in
				// place.
				mBankAdapter.notifyDataSetChanged();
				mSpnBank.setSelection(mBankSelectIdx);
			}
		}
	}

	private void setData() {
		if (!isAddNew) {
			if (mFundInfoData != null) {
				mTvBank.setText(FundUtils.formatBankName(mFundInfoData.getBankname(), 
						mFundInfoData.getBankacco()));
			}
		}
		// 设置数据
		mEdtKeepMoney.setText(mKeepMoney);
		mEdtMaxMoney.setText(mMaxMoney);
		// Applies the cycle and day to the radio group and the week and month panels.
		setRgData(mCycleUnit, mDay);
	}

	@Override
	public void resetForm() {
		mEdtKeepMoney.setText("");
		mEdtMaxMoney.setText("");
		mEdtMonthDay.setText("");

		mFundInfoData = null;

		mKeepMoney = "";
		mMaxMoney = "";
		mCycleUnit = "";
		mDay = "";

		if (mBankDataList != null) {
			mBankDataList.clear();
		}
		mBankSelectIdx = -1;
		mSelectedBank = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_balance_month:
			// Opens the month-day popup anchored on the cycle group with the current mDay; the
			// choice comes back through OnPopListener.
			PopupDate popupDate = new PopupDate(new OnPopListener());  
	        popupDate.showActionWindow(getActivity(), cycle,mDay); 
			break;
		case R.id.kds_money_balance_program_confirm:
			if (checkData()) {
				if(bundle == null){
					bundle = new Bundle();
				}
				// Saved so setData restores them if the user comes back from page 744.
				mKeepMoney = mEdtKeepMoney.getText().toString();
				mMaxMoney = mEdtMaxMoney.getText().toString();
				if (isAddNew) {
					// New plan: account fields come from the logged-in trade account and the
					// selected card.
					FixedNewApplyEntity ptl = new FixedNewApplyEntity(
							Res.getInteger(R.integer.kds_ptl_402));
					AccoUserLoginEntity user = FundUserManager
							.getTradeAccountInfo();
					ptl.taCode = user.tano;
					ptl.custno = user.custno;
					ptl.tradeacco = mSelectedBank.getTransacco();

					ptl.moneyaccount = mSelectedBank.getMoneyaccount();
					ptl.channelid = mSelectedBank.getChannelid();
					ptl.branchcode = mSelectedBank.getBranchcode();

					ptl.paycenterid = mSelectedBank.getPaycenterid();
					ptl.depositacct = mSelectedBank
							.getBankcard();
					// 定投份额
					ptl.sharetype = "A";
					// 转帐方式
					ptl.buyflag = "";
					// 定投周期【转帐频率
					ptl.cycleunit = mCycleUnit;
					// 扣款日
					ptl.jyrq = mDay;

					ptl.fundcode = user.fundcode;

					ptl.requestType = "7";
					ptl.exptype = "";
					ptl.avgexptype = "";
					ptl.diffscale = "";
					ptl.payType = "1";
					ptl.operateWay = "1";
					ptl.totalsuccsum = "";
					ptl.exponentcode = "";
					ptl.mincharge = "";

					ptl.minbalance = mKeepMoney;
					ptl.maxcharge = mMaxMoney;
					bundle.putSerializable("key_obj", ptl);
					bundle.putBoolean("key_add", true);
					// Label at the same index as mSelectedBank.
					bundle.putString("key_bank_name", mBankDataList.get(mBankSelectIdx));
				} else {
					// Edit: identity and most plan fields are copied from the existing plan;
					// amounts, cycle and day come from the form, and both apply sums use the
					// maximum deduction.
					FixedModifyApplyEntity ptl = new FixedModifyApplyEntity(
							Res.getInteger(R.integer.kds_ptl_711));
					ptl.custno = FundUserManager.getTradeAccountInfo().custno;

					ptl.moneyaccount = mFundInfoData.getMoneyaccount();
					ptl.tradeacco = mFundInfoData.getTradeacco();
					ptl.branchcode = mFundInfoData.getBranchcode();
					ptl.fundcode = mFundInfoData.getFundcode();

					ptl.firstapplysum = mMaxMoney;
					ptl.firstapplydate = mFundInfoData.getScjyy();
					// 这是后面每次定投的金额
					ptl.applysum = mMaxMoney;
					ptl.saveplanflag = "";

					// 定投周期转帐频率
					ptl.cycleunit = mCycleUnit;
					// 扣款日
					ptl.jyrq = mDay;
					ptl.investmode = "2";
					ptl.xyh = mFundInfoData.getXyh();
					ptl.requestType = "7";
					ptl.exptype = mFundInfoData.getExptype();
					ptl.avgexptype = mFundInfoData.getAvgexponenttype();
					ptl.diffscale = mFundInfoData.getDiffscale();
					ptl.totalsuccsum = mFundInfoData.getTotalsuccsum();
					ptl.exponentcode = mFundInfoData.getExponentcode();
					ptl.mincharge = mFundInfoData.getMincharge();
					ptl.minbalance = mKeepMoney;
					ptl.maxcharge = mMaxMoney;

					ptl.payType = mFundInfoData.getPayType();
					ptl.sharetype = mFundInfoData.getSharetype();
					ptl.channelid = mFundInfoData.getChannelid();
					bundle.putSerializable("key_obj", ptl);
					bundle.putBoolean("key_add", false);
					bundle.putString("key_bank_name", FundUtils.formatBankName(mFundInfoData.getBankname(),
							mFundInfoData.getBankacco()));

				}
				// Page 744 receives "key_obj", "key_add" and "key_bank_name" in the bundle.
				goToPage(mPageId, 744, bundle, false);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Checks in order, stopping at the first failure with an alert: card presence and support (new
	 * plans only), then retained balance, then maximum deduction, each non-empty and above zero.
	 * E.g. "0.00" parses to 0 and gets the 0.01 message; a text that fails to parse also defaults
	 * to 0.
	 */
	private boolean checkData() {
		boolean result = false;
		if (isAddNew) {
			if (mBankDataList == null || mBankDataList.size() == 0) {
				showAlertDialog(false, "请选择关联银行卡",
						null);
				return result;
			}
			if(mSelectedBank != null && !mSelectedBank.isTraded()){
				showAlertDialog(false, "移动端暂不支持此银行卡", null);
				return result;
			}
		}

		String tmp = mEdtKeepMoney.getText().toString();
		if (StringUtils.isEmpty(tmp)) {
			showAlertDialog(false, "银行留存余额不能为空", null);
		} else if (NumberUtils.toFloat(tmp, 0.0F) <= 0) {
			showAlertDialog(false, "银行留存余额不能低于0.01元", null);
		} else {
			tmp = mEdtMaxMoney.getText().toString();
			if (StringUtils.isEmpty(tmp)) {
				showAlertDialog(false, "最高扣款金额不能为空", null);
			} else if (NumberUtils.toFloat(tmp, 0.0F) <= 0) {
				showAlertDialog(false, "最高扣款金额不能低于0.01元", null);
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 设置默认的周期情况
	 * 
	 * @param rbCycle
	 */
	public void setRgData(String rbCycle, String rbMonthly) {
		// Suppresses the cycle listener while radio buttons are checked from code.
		mEnableCycleRadio = false;
		if ("3".equals(rbCycle)) {
			weekFinancial.setVisibility(View.GONE);
			monthFinancial.setVisibility(View.GONE);
			mRbMonthDay.setVisibility(View.GONE);
			cycle.check(R.id.kds_money_balance_day);
			// Daily always uses day "1".
			mDay = "1";
		} else if ("1".equals(rbCycle) || "2".equals(rbCycle)) {
			// 初始化weekList
			int tmp = NumberUtils.toInt(rbMonthly);
			// Same weekday clamp as the listener: a value outside 1..5 selects Monday and resets
			// mDay to "1".
			if (tmp < 1 || tmp > 5) {
				tmp = 1;
				mDay = "1";
			}

			mSpnWeek.setSelection(tmp - 1);

			weekFinancial.setVisibility(View.VISIBLE);
			monthFinancial.setVisibility(View.GONE);
			mRbMonthDay.setVisibility(View.GONE);
			cycle.check(R.id.kds_money_balance_week);

		} else if ("0".equals(rbCycle)) {
			weekFinancial.setVisibility(View.GONE);
			monthFinancial.setVisibility(View.VISIBLE);
			// Monthly shows mDay as text; the month-day radio group's visibility is left as it is.
			mEdtMonthDay.setText(String.format("每月%s日", mDay));
			cycle.check(R.id.kds_money_balance_month);
		}
		// Re-enabled so later user taps update mCycleUnit and mDay again.
		mEnableCycleRadio = true;
	}

	/**
	 * Shows a progress dialog and queries the customer's cards (query type "2", capital source
	 * "0"); MoneySrouceNetListener handles the reply and hides the dialog.
	 */
	private void reqMoneySource() {
		this.showNetReqDialog(getActivity());
		TranBuyFundFormEntity ptl = new TranBuyFundFormEntity(
				Res.getInteger(R.integer.kds_ptl_701));
		ptl.custno = FundUserManager.getTradeAccountInfo().custno;
		ptl.queryType = "2";
		ptl.capsource = "0";
		FundService.tranBuyFundForm(new MoneySrouceNetListener(getActivity()),
				ptl);

	}
	/**
	 * Stores the popup's day string as mDay and shows it in the month-day field; an empty value
	 * leaves the field text unchanged.
	 */
	public class OnPopListener implements PopupDate.OnDateItemClick {
        @Override
        public void onPopClick(String monthly) {
        	MoneyBalanceProgramFragment.this.mDay = monthly;
        	if(!StringUtils.isEmpty(MoneyBalanceProgramFragment.this.mDay)){
            	mEdtMonthDay.setText(String.format("每月%s日", MoneyBalanceProgramFragment.this.mDay));
            }
        }
    }

	public class MoneySrouceNetListener extends UINetReceiveListener {
		public MoneySrouceNetListener(Activity hostActivity) {
			super(hostActivity);
		}

		@Override
		protected void onSuccess(NetMsg netMsg, AProtocol _ptl) {
			TranBuyFundFormEntity myPtl = (TranBuyFundFormEntity) _ptl;
			// A missing response or item list returns early, leaving the earlier cards and spinner
			// unchanged.
			if (myPtl != null && myPtl.items != null) {
				if (mBankArrayList == null) {
					mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
				} else {
					mBankArrayList.clear();
				}
				for (int i = 0; i < myPtl.items.size(); i++) {
				   // Only cards on channel "4000" are kept, cast to the card type the spinner
				   // uses.
				   if("4000".equals(myPtl.items.get(i).getChannelid())){
					   mBankArrayList.add((AccoUseBankCardListEntity) myPtl.items.get(i));
					}
				}
			} else {
				return;
			}
			// An empty filtered list makes initBankSpinner alert and leave the page.
			initBankSpinner();
		}

		@Override
		protected void onShowStatus(int statusCode, NetMsg netMsg) {
			super.onShowStatus(statusCode, netMsg);
			// Hides the dialog opened in reqMoneySource whenever the request reports a status.
			MoneyBalanceProgramFragment.this.hideNetReqDialog();
		}
	}

}
