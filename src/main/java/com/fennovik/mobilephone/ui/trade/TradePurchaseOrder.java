/*
 * Places a fund purchase order. The fund record comes from the incoming bundle. The user picks a
 * payment source (balance or bank card) and a fee type (front or back). The matching card or
 * balance list is fetched over the network and shown in a spinner, and the amount is checked
 * before going on. setData sets the radios from the fund record while mIsDisableRadioCheckedEvent
 * is raised, and the response listeners rebuild mBankArrayList. mBankDataList is kept
 * index-aligned with mBankArrayList for the spinner. On confirm, the choices are written into the
 * same bundle and page 855 is opened.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserBankCardEntity;
import com.fennovik.comon.model.trade.QueryFundInformationEntity;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class TradePurchaseOrder extends BaseFragment {
	private static final String TAG = "TradeApply";// 购买申购
	/**
	 * Payment-type codes kept in mCheckedPayType; on confirm, balance is sent as "1" and bank card
	 * as "0" under key_pay_type.
	 */
	private static int CHECKED_PAYTYPE_MONEY = 0;// 余额
	private static int CHECKED_PAYTYPE_BANK = 1;// 银行卡
	private static int CHECKED_PAYTYPE_NONE = -1;// 无

	/**
	 * Fee-type codes kept in mCheckedSfType; on confirm, front fee is sent as "A" and back fee as
	 * "B" under key_shoufei_type.
	 */
	private static int CHECKED_SFTYPE_NONE = -1;
	private static int CHECKED_SFTYPE_QIAN = 0;// 购买前收，用次类型
	private static int CHECKED_SFTYPE_HOU = 1;// 购买后收，用此类型

	private static TradePurchaseOrder tradePurchaseOrder = null;
	private String title = "申购下单";
	private List<Integer> titles = null;

	private CustomEditText mEdtMoneyAmount;
	private Button mBtnConfirm;
	private RadioButton mRbShoufeiType_before, mRbShoufeiType_after,
			mRbPayType_money, mRbPayType_bank;
	private TextView kds_text_zk1, kds_text_zk2;
	private CustomSpinner mSpnBank;
	private TextView mTvFundname;
	private TextView mTvMoneyAmount_canuse;// 可用余额
	private LinearLayout mLlMoneyBar;// 余额时显示此栏

	/**
	 * Spinner labels, one per entry of mBankArrayList in the same order (unsupported cards
	 * included), so a spinner position can be used directly as an index into mBankArrayList.
	 */
	private ArrayList<String> mBankDataList = new ArrayList<String>();
	/**
	 * Cards or balance sources from the latest response; replaced wholesale by
	 * MoneySrouceNetListener and rebuilt into the spinner by initBankSpinner.
	 */
	private ArrayList<AccoUseBankCardListEntity> mBankArrayList;
	private ArrayAdapter<String> mBankAdapter;
	private QueryFundInformationListEntity mFundData;

	private int mCheckedPayType = CHECKED_PAYTYPE_NONE;// 支付方式：余额或银行卡
	private int mCheckedSfType = CHECKED_SFTYPE_NONE;// 收费方式：前收或后收

	private Bundle bundle;

	private int mBankSelectIdx = -1;// 银行卡选择索引

	private AccoUseBankCardListEntity mSelectedBank;
	private boolean mIsSupportMoney = false;// 是否支持余额支付
	private boolean mIsSupportHouShoufei = false;// 是否支持购买后收
	/**
	 * Raised while setData checks radios in code, so the checked-change listeners do not clear the
	 * selection or send a new list request.
	 */
	private boolean mIsDisableRadioCheckedEvent = false;

	public TradePurchaseOrder() {
		super(854);// 页面号
		setModuleID(101);// 功能号
	}

	/**
	 * Returns the same lazily created instance on every call, so field state persists between
	 * visits until resetForm clears it.
	 */
	public static TradePurchaseOrder getInstance() {
		if (tradePurchaseOrder == null) {
			tradePurchaseOrder = new TradePurchaseOrder();
		}
		return tradePurchaseOrder;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_purchase_order;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		// 初始化头部文件标题
		initTitle();
		// 初始化界面控件
		initView(view);
	}

	@Override
	protected void initData() {

		super.initData();
	}

	/**
	 * Titles the page 认购下单 when subscribestate is "1", otherwise 申购下单; if mFundData is still null,
	 * the current value of title is kept.
	 */
	public void initTitle() {
		// 初始化标题文件
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);

		if (mFundData != null) {
			if ("1".equals(mFundData.getSubscribestate())) {
				title = "认购下单";
			} else {
				title = "申购下单";
			}
		}
		initTitleView(title, titles);
	}

	/**
	 * Binds the views and wires the listeners first, then reads the bundle, because setData writes
	 * to the views found here.
	 */
	public void initView(View view) {
		mBack.setOnClickListener(this);
		mTvFundname = (TextView) view.findViewById(R.id.kds_fundname);

		mRbShoufeiType_before = (RadioButton) view
				.findViewById(R.id.kds_shoufeitype_before);
		mRbShoufeiType_after = (RadioButton) view
				.findViewById(R.id.kds_shoufeitype_after);
		mRbPayType_money = (RadioButton) view
				.findViewById(R.id.kds_paytype_money);
		mRbPayType_bank = (RadioButton) view.findViewById(R.id.kds_paytype_bank);
		kds_text_zk1 = (TextView) view.findViewById(R.id.kds_text_zk1);
		kds_text_zk2 = (TextView) view.findViewById(R.id.kds_text_zk2);

		mSpnBank = (CustomSpinner) view.findViewById(R.id.kds_bank);
		mLlMoneyBar = (LinearLayout) view.findViewById(R.id.kds_ll_money_bar);
		mTvMoneyAmount_canuse = (TextView) view
				.findViewById(R.id.kds_moneyamount_canuse);
		mEdtMoneyAmount = (CustomEditText) view
				.findViewById(R.id.kds_moneyamount);
		mEdtMoneyAmount.addTextChangedListener(new MoneyEditTextWatcher());
		mBtnConfirm = (Button) view
				.findViewById(R.id.kds_trade_purchase_order_confirm);

		// 余额
		mRbPayType_money
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Skipped while setData runs. Balance payment only allows the front fee,
						// so when back fee is supported the front radio is forced and the back
						// radio hidden. Only a real switch from another type clears the card
						// choice and amount, shows the balance bar and requests the balance list
						// ("1").
						if (!mIsDisableRadioCheckedEvent) {
							if (isChecked && mIsSupportHouShoufei) {
								mRbShoufeiType_before.setChecked(true);
								mRbShoufeiType_after.setVisibility(View.GONE);
							}
							if (isChecked
									&& mCheckedPayType != CHECKED_PAYTYPE_MONEY) {
								mCheckedPayType = CHECKED_PAYTYPE_MONEY;
								// 切换余额和银行时变成未选择,选择 事为第一个
								mBankSelectIdx = -1;
								mSelectedBank = null;
								mLlMoneyBar.setVisibility(View.VISIBLE);
								mEdtMoneyAmount.setText("");
								reqBankList("1");
							}
						}
					}
				});
		// 银行
		mRbPayType_bank
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (!mIsDisableRadioCheckedEvent) {
							// Shows the back-fee radio again if the balance path hid it; a real
							// switch to bank clears the choice and amount, hides the balance bar
							// and requests the card list ("0").
							if (isChecked
									&& mIsSupportHouShoufei
									&& mRbShoufeiType_after.getVisibility() == View.GONE) {
								mRbShoufeiType_after.setVisibility(View.VISIBLE);
							}
							if (isChecked
									&& mCheckedPayType != CHECKED_PAYTYPE_BANK) {
								mCheckedPayType = CHECKED_PAYTYPE_BANK;
								// 切换余额和银行时变成未选择
								mBankSelectIdx = -1;
								mSelectedBank = null;

								mLlMoneyBar.setVisibility(View.GONE);
								mEdtMoneyAmount.setText("");
								reqBankList("0");
							}
						}
					}
				});
		// 初始化银行Spinner
		mBankAdapter = new ArrayAdapter(getActivity(),
				R.layout.kds_spinner_item, mBankDataList);// 创建一个数据适配器
		mSpnBank.setAdapter(mBankAdapter);
		mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {

			@Override
			public void onItemSeleted(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the spinner position and is used directly as the index into
				// mBankArrayList, relying on the two lists being aligned.
				mBankSelectIdx = arg2;
				mEdtMoneyAmount.setEnabled(true);
				// 设置银行卡的可用余额显示
				String canuseMoney = "0";
				if ((mBankArrayList != null && !mBankArrayList.isEmpty())) {
					mSelectedBank = mBankArrayList.get(mBankSelectIdx);
					if (mSelectedBank != null) {
						canuseMoney = mSelectedBank.getUsableremainshare();
						// An unsupported card is still recorded as mSelectedBank, so checkData
						// rejects it later; here input is disabled and an alert shown.
						if (mSelectedBank.isTraded()) {
							// 设置金额输入
							mEdtMoneyAmount.setEnabled(true);
						} else {
							mEdtMoneyAmount.setEnabled(false);
							showAlertDialog(false, "移动端暂不支持此银行卡", null);
						}
					} else {
						mEdtMoneyAmount.setEnabled(false);
					}
				}

				mTvMoneyAmount_canuse.setText(StringUtils
						.intMoneyFormat2(canuseMoney)
						+ "元");

			}
		});
		// 进行下一步进行确认支付申购
		mBtnConfirm.setOnClickListener(this);

		// The bundle is kept as a field because onClick adds the order fields to this same object
		// before navigating.
		bundle = getBundle();
		if (bundle != null) {
			// 获取详情页面的数据
			mFundData = (QueryFundInformationListEntity) bundle
					.getSerializable("key_obj");
			// 设置数据显示
			setData();
		}
	}

	/**
	 * 设置数据显示
	 */
	private void setData() {
		// Held for the whole method and lowered at its end, so none of the setChecked calls below
		// fires the listener logic.
		mIsDisableRadioCheckedEvent = true;
		if (mFundData != null) {
			mTvFundname.setText(mFundData.getFundname());
			if ("1".equals(mFundData.getFundStatus())) {
				// 根据注状态选择认购申购
				mTitie.setText("认购下单");
			} else {
				mTitie.setText("申购下单");
			}
			// 根据是否支持余额支付判断是否进行初始化选择相关
			if (StringUtils.isEmpty(mFundData.getIssupmoneyfund())
					|| !"0".equals(mFundData.getIssupmoneyfund())) {
				mIsSupportMoney = true;
			} else {
				mIsSupportMoney = false;
			}
			if (mIsSupportMoney) {
				mRbPayType_money.setVisibility(View.VISIBLE);
				mRbPayType_bank.setVisibility(View.VISIBLE);
				kds_text_zk1.setVisibility(View.VISIBLE);
				kds_text_zk2.setVisibility(View.VISIBLE);
				// Keeps bank selected if it was already checked (for example on return to the
				// page); otherwise defaults to balance.
				if (!mRbPayType_bank.isChecked()) {
					mRbPayType_money.setChecked(true);
					mCheckedPayType = CHECKED_PAYTYPE_MONEY;
					mLlMoneyBar.setVisibility(View.VISIBLE);
				} else {
					mRbPayType_bank.setChecked(true);
					mLlMoneyBar.setVisibility(View.GONE);
					mCheckedPayType = CHECKED_PAYTYPE_BANK;
				}

			} else {
				// Without balance support, bank is the only choice, so it is checked and the
				// balance radio, bar and hint texts are hidden.
				mRbPayType_bank.setChecked(true);
				mRbPayType_bank.setVisibility(View.VISIBLE);
				mRbPayType_money.setVisibility(View.GONE);
				mLlMoneyBar.setVisibility(View.GONE);
				kds_text_zk1.setVisibility(View.GONE);
				kds_text_zk2.setVisibility(View.GONE);
				mCheckedPayType = CHECKED_PAYTYPE_BANK;
			}
			// 根据是否支持购后收费，进行初始化收费选项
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
					// 余额时只支持前收
					mRbShoufeiType_after.setVisibility(View.GONE);
					mRbShoufeiType_before.setChecked(true);
					mCheckedSfType = CHECKED_SFTYPE_QIAN;
				} else {
					mRbShoufeiType_after.setVisibility(View.VISIBLE);
					// A back-fee choice is kept only when mCheckedSfType already holds HOU
					// (onClick sets it before leaving); otherwise the front fee is chosen.
					if (mCheckedSfType == CHECKED_SFTYPE_HOU) {
						mRbShoufeiType_after.setChecked(true);
						mCheckedSfType = CHECKED_SFTYPE_HOU;
					} else {
						mRbShoufeiType_before.setChecked(true);
						mCheckedSfType = CHECKED_SFTYPE_QIAN;
					}
				}
			}

		}
		mIsDisableRadioCheckedEvent = false;

	}

	/**
	 * 初始化银行卡下拉框，并设置第一条数据的可用金额
	 */
	private void initBankSpinner() {
		// 设置默认值为未选择
		mBankSelectIdx = -1;
		mSelectedBank = null;
		if (mBankDataList == null) {
			mBankDataList = new ArrayList<String>();
		} else {
			mBankDataList.clear();
		}

		if (mBankArrayList != null && !mBankArrayList.isEmpty()) {
			int count = mBankArrayList.size();
			for (int i = 0; i < count; i++) {
				if (mBankArrayList.get(i).isTraded()) {
					mBankDataList.add(FundUtils.formatBankName(mBankArrayList
							.get(i).getBankname(), mBankArrayList.get(i)
							.getBankcard()));
					// 如果是选择支持交易则直接选择第一个
					if (mBankSelectIdx < 0) {
						mBankSelectIdx = i;
					}
				} else {
					mBankDataList
							.add(FundUtils.formatBankName(
									mBankArrayList.get(i).getBankname(),
									mBankArrayList.get(i).getBankcard())
									+ "(暂不支持)");
				}
			}

			// When no card is tradable, index 0 is chosen, so the first card shows but amount
			// input is disabled.
			if (mBankSelectIdx < 0 || mBankSelectIdx >= count) {
				mBankSelectIdx = 0;
			}
			String canuseMoney = "0";
			mSelectedBank = mBankArrayList.get(mBankSelectIdx);
			if (mSelectedBank != null) {
				canuseMoney = mSelectedBank.getUsableremainshare();
				if (mSelectedBank.isTraded()) {
					// 设置金额输入
					mEdtMoneyAmount.setEnabled(true);
				} else {
					mEdtMoneyAmount.setEnabled(false);
				}
			} else {
				mEdtMoneyAmount.setEnabled(false);
			}

			// The adapter wraps mBankDataList itself, so it must be notified after the in-place
			// edits above.
			mBankAdapter.notifyDataSetChanged();
			// 设置默认下拉框选项
			mSpnBank.setSelection(mBankSelectIdx);
			mTvMoneyAmount_canuse.setText(StringUtils
					.intMoneyFormat2(canuseMoney) + "元");
		} else {
			// 无银行卡数据时刷新为空列表
			mBankAdapter.notifyDataSetChanged();
			// With no data, the adapter is set again on the emptied list so the spinner shows no
			// stale entry.
			mSpnBank.setAdapter(mBankAdapter);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (bundle == null) {
			bundle = getBundle();
		}
		if (bundle != null && mFundData == null) {
			// 获取详情页面的数据
			mFundData = (QueryFundInformationListEntity) bundle
					.getSerializable("key_obj");
		}
		setData();
		if (null == mBankDataList || mBankDataList.size() == 0) {
			reqBankList((mIsSupportMoney && mRbPayType_money.isChecked()) ? "1"
					: "0");
		} else {
			if (mBankSelectIdx < 0) {
				mBankSelectIdx = 0;
			}
			String canuseMoney = "0";
			mSelectedBank = mBankArrayList.get(mBankSelectIdx);
			if (mSelectedBank != null) {
				canuseMoney = mSelectedBank.getUsableremainshare();
				if (mSelectedBank.isTraded()) {
					// 设置金额输入
					mEdtMoneyAmount.setEnabled(true);
				} else {
					mEdtMoneyAmount.setEnabled(false);
				}
			} else {
				mEdtMoneyAmount.setEnabled(false);
			}
			// 设置默认下拉框选项
			mSpnBank.setSelection(mBankSelectIdx);
			mTvMoneyAmount_canuse.setText(StringUtils
					.intMoneyFormat2(canuseMoney) + "元");
		}
	}

	/**
	 * 检查界面输入内容是否有效
	 * 
	 * @return true有效 false 无效
	 */
	private boolean checkData() {
		// Checks in order: labels exist, the chosen card is tradable, an amount was typed, and for
		// balance payment the amount does not exceed the usable share. For example, 1500 against
		// 1000.5 is rejected with the 认购 or 申购 wording.
		if (null == mBankDataList || mBankDataList.size() == 0) {
			showAlertDialog(false, "请选择银行卡", null);
			return false;
		}
		if (mSelectedBank != null && !mSelectedBank.isTraded()) {
			showAlertDialog(false, "移动端暂不支持此银行卡", null);
			return false;
		}
		String tmpMoneyAmount = mEdtMoneyAmount.getText().toString();
		if (StringUtils.isEmpty(tmpMoneyAmount)) {
			showAlertDialog(false, "请输入申请金额", null);
			return false;
		}

		if (mRbPayType_money.isChecked() && mSelectedBank != null) {
			float shfe = NumberUtils.toFloat(tmpMoneyAmount);
			float kyfe = NumberUtils.toFloat(
					mSelectedBank.getUsableremainshare(), 0);
			if (shfe > kyfe) {
				if ("1".equals(mFundData.getSubscribestate())) {
					showAlertDialog(false, "认购金额不能大于可用余额", null);
				} else {
					showAlertDialog(false, "申购金额不能大于可用余额", null);
				}
				return false;
			}

		}

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_trade_purchase_order_confirm:
			// 检查数据输入合法性
			if (checkData()) {
				// Stores the card, the raw amount text, the fee code A/B and the pay code 1/0 in
				// the bundle, then opens page 855 with it.
				bundle.putSerializable("key_buyfund_obj", mSelectedBank);
				bundle.putString("key_money_amount", mEdtMoneyAmount.getText()
						.toString());
				if (mRbShoufeiType_before.isChecked()) {
					mCheckedSfType = CHECKED_SFTYPE_QIAN;
					bundle.putString("key_shoufei_type", "A");
				} else {
					mCheckedSfType = CHECKED_SFTYPE_HOU;
					bundle.putString("key_shoufei_type", "B");
				}
				if (mRbPayType_money.isChecked()) {
					mCheckedPayType = CHECKED_PAYTYPE_MONEY;
					bundle.putString("key_pay_type", "1");
				} else {
					mCheckedPayType = CHECKED_PAYTYPE_BANK;
					bundle.putString("key_pay_type", "0");
				}
				goToPage(mPageId, 855, bundle, false);
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void resetForm() {
		mEdtMoneyAmount.setText("");
		mTvFundname.setText("");
		mTvMoneyAmount_canuse.setText("");
		if (mBankDataList != null) {
			mBankDataList.clear();
		}
		mCheckedPayType = CHECKED_PAYTYPE_NONE;
		mCheckedSfType = CHECKED_SFTYPE_NONE;
		mBankSelectIdx = -1;
		mSelectedBank = null;
		bundle = null;
		mFundData = null;

	}

	/**
	 * Does nothing without a fund record. capsource "1" sends a balance query
	 * (AccoUserBankCardEntity with fundcode "1", queryType "2"); any other value sends a card
	 * query (TranBuyFundFormEntity) carrying capsource. Both replies go to MoneySrouceNetListener.
	 */
	private void reqBankList(String capsource) {
		if (mFundData != null) {
			showNetReqDialog(getActivity());
			if ("1".equals(capsource)) {
				// 获取余额时调用的协议
				AccoUserBankCardEntity ptl = new AccoUserBankCardEntity(
						Res.getInteger(R.integer.kds_ptl_704));

				ptl.custNo = FundUserManager.getTradeAccountInfo().custno;
				ptl.fundcode = "1";
				ptl.queryType = "2";

				FundService.queryUserBankCard(new MoneySrouceNetListener(
						getActivity()), ptl);
			} else {
				// 获取申购卡信息时调用的协议
				TranBuyFundFormEntity ptl = new TranBuyFundFormEntity(
						Res.getInteger(R.integer.kds_ptl_701));

				ptl.custno = FundUserManager.getTradeAccountInfo().custno;
				ptl.queryType = "";
				ptl.capsource = capsource;

				FundService.tranBuyFundForm(new MoneySrouceNetListener(
						getActivity()), ptl);
			}
		}
	}

	/**
	 * Queries fund information by the current fund code and type; the reply is handled by
	 * FundListListener.
	 */
	private void reqFundList() {
		if (mFundData != null) {
			showNetReqDialog(getActivity());
			QueryFundInformationEntity ptl = new QueryFundInformationEntity(
					Res.getInteger(R.integer.kds_ptl_303));

			ptl.fundcode = mFundData.getFundcode();
			ptl.fundtype = mFundData.getFundtype();
			ptl.querytype = "";
			ptl.custno = FundUserManager.getTradeAccountInfo().custno;

			FundService.QueryFundInformation(
					new FundListListener(getActivity()), ptl);
		}
	}

	public class FundListListener extends UINetReceiveListener {
		public FundListListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// Acts only if mHasInited is set. Takes the first item as the new fund record and
			// writes it back to the bundle. It resets the pay and fee state so setData picks
			// defaults, then requests the list for the checked payment type.
			if (mHasInited) {
				QueryFundInformationEntity myPtl = (QueryFundInformationEntity) ptl;

				if (myPtl.items == null || myPtl.items.size() == 0) {
					showSysErrMessage(Res.getString(R.string.kds_err_noresult));
					return;
				} else {
					mFundData = myPtl.items.get(0);
					if (bundle != null) {
						bundle.putSerializable("key_obj", mFundData);
					}
					mCheckedPayType = CHECKED_PAYTYPE_NONE;
					mCheckedSfType = CHECKED_SFTYPE_NONE;
					setData();
					hideNetReqDialog();
					reqBankList((mRbPayType_money.isChecked() ? "1" : "0"));
				}
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// Uses the server message, falling back to a fixed busy text when it is empty, and
			// shows it only for non-success statuses.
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

	/**
	 * 查询资金来源
	 *
	 */
	public class MoneySrouceNetListener extends UINetReceiveListener {
		public MoneySrouceNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// 设置集合
			if (mBankArrayList == null) {
				mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
			} else {
				mBankArrayList.clear();
			}

			if (ptl instanceof AccoUserBankCardEntity) {
				AccoUserBankCardEntity myPtl = (AccoUserBankCardEntity) ptl;
				if (myPtl != null && myPtl.items != null) {
					mBankArrayList = myPtl.items;
				}
			} else if (ptl instanceof TranBuyFundFormEntity) {
				TranBuyFundFormEntity myPtl = (TranBuyFundFormEntity) ptl;
				if (myPtl != null && myPtl.items != null) {
					mBankArrayList = myPtl.items;
				}
			}
			initBankSpinner();
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// Closes the progress dialog for every status; on failure an empty list is installed
			// so the spinner is cleared rather than left stale.
			hideNetReqDialog();
			if (status != SUCCESS) {
				mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
				initBankSpinner();
			}
		}
	}
}
