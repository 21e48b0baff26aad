/*
 * Runs a deposit screen that loads the user's bank cards, lets the user pick one and enter an
 * amount, then builds a deposit request and opens page 704 with it. onResume calls reqBankList
 * when no cards are loaded, and MoneySourceNetListener.onSuccess stores the returned cards and
 * calls initBankSpinner to fill the spinner. Spinner positions index straight into mBankArrayList,
 * so mBankDataList must keep one label per card in the same order. A deposit click runs checkData
 * and, if it passes, copies the user and card fields into a TranDepositFundEntity.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
import com.fennovik.comon.model.trade.TranDepositFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import custom.android.utils.SysInfo;

import java.util.ArrayList;
import java.util.List;

public class MoneyImmediatelyFragment extends BaseFragment{
	private static final String TAG = "MoneyImmediatelyFragment";
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static MoneyImmediatelyFragment moneyImmediatelyFragment = null;
    private String title = "现金宝";
	private List<Integer> titles = null;
	//金额
	private CustomEditText mMoneyAmount ; 
	//选择银行下拉选择框
	private CustomSpinner mSpnBank;
	//存入
	private Button mBtnImmediatelyDeposit ; 
	//银行下拉选择框数据
	private ArrayList<String> mBankDataList ; 
	//银行下拉选择框适配器
	private ArrayAdapter<String> mBankAdapter;
	//银行卡列表
    private ArrayList<AccoUseBankCardListEntity> mBankArrayList;
	//银行选中
    private int mBankSelectIdx = -1;
    private AccoUseBankCardListEntity mSelectedBank;
	
    
    public MoneyImmediatelyFragment() {
		super(703);
		setModuleID(101);
	}
    
    public static MoneyImmediatelyFragment getInstance() {
		if (moneyImmediatelyFragment == null) {
			moneyImmediatelyFragment = new MoneyImmediatelyFragment();
			return moneyImmediatelyFragment;
		}
		return moneyImmediatelyFragment;
	}
    
	/* (non-Javadoc)
	 * @see com.fennovik.mobilephone.base.ui.BaseFragment#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_immediately;
	}

	@Override
	protected void onCreateKdsContentView(View kView) {
		initTitle();
		initView(kView);
		
	}

	@Override
	protected void initData() {
		super.initData();
		
		//银行下拉选择框数据
		mBankDataList = new ArrayList<String>();
		//银行下拉选择框适配器
		mBankAdapter = new ArrayAdapter<String>(getActivity(),R.layout.kds_spinner_item,mBankDataList);
	}
	
	/**
	 * 初始化title
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}
	
	/**
	 * 初始化界面
	 * @param kView
	 */
	public void  initView(View kView) {
		//返回
		mBack.setOnClickListener(this);
		//选择银行,下拉选择框
		mSpnBank = ((CustomSpinner) kView.findViewById(R.id.kds_spinner_bank));
		//设置下拉选择框数据源
		mSpnBank.setAdapter(mBankAdapter);
		mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
			@Override
			public void onItemSeleted(AdapterView<?> p, View v, int id,long rowId) {
				// The position maps directly onto mBankArrayList because initBankSpinner adds a
				// label for every card, including unsupported ones. Choosing an unsupported card
				// disables the amount field and shows an alert.
				mBankSelectIdx = id;
				mSelectedBank = mBankArrayList.get(mBankSelectIdx);
				if (mSelectedBank != null) {
					if (mSelectedBank.isTraded()) {
						mMoneyAmount.setEnabled(true);
					} else {
						mMoneyAmount.setEnabled(false);
						showAlertDialog(false, "移动端暂不支持此银行卡", null);
					}
				}else{
					mMoneyAmount.setEnabled(false);
				}
			}

		});
		mMoneyAmount = (CustomEditText) kView.findViewById(R.id.kds_kds_money_immediately_capital);
		mMoneyAmount.addTextChangedListener(new MoneyEditTextWatcher());
		mBtnImmediatelyDeposit = (Button) kView.findViewById(R.id.kds_money_immediately_deposit);
		mBtnImmediatelyDeposit.setOnClickListener(this);
		
	}
	
	/**
	 * 初始化控件数据
	 */
	private void initBankSpinner() {
		// Clears the old selection first so that a shorter or empty list can't leave a stale index
		// behind.
		mBankSelectIdx = -1;
		mSelectedBank = null;

		// 下拉数据
		if (mBankDataList == null) {
			mBankDataList = new ArrayList<String>();
		} else {
			mBankDataList.clear();
		}
		// With no cards, the spinner is left empty and the selection stays -1, so a later deposit
		// click fails in checkData.
		if (mBankArrayList == null || mBankArrayList.isEmpty()) {
			mBankAdapter.notifyDataSetChanged();
			mSpnBank.setAdapter(mBankAdapter);
			return;
		}
		int count = mBankArrayList.size();
		// Selects the first traded card. For example, with cards [A not traded, B traded, C
		// traded], the labels are A with the unsupported suffix, then B and C, and mBankSelectIdx
		// becomes 1.
		for (int i = 0; i < count; i++) {
			if (mBankArrayList.get(i).isTraded()) {
				mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(),mBankArrayList.get(i).getBankcard()));
				if(mBankSelectIdx < 0){
					mBankSelectIdx = i;
				}
			} else {
				mBankDataList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(),mBankArrayList.get(i).getBankcard()) + "(暂不支持)");
			}
		}
		
		// If no card is traded, the index falls back to 0 and the amount field is disabled below.
		if (mBankSelectIdx < 0 || mBankSelectIdx >= count) {
			mBankSelectIdx = 0;
		}
		mSelectedBank = mBankArrayList.get(mBankSelectIdx);
		if ((mSelectedBank != null) && mSelectedBank.isTraded()) {
			mMoneyAmount.setEnabled(true);
		} else {
			mMoneyAmount.setEnabled(false);
		}
		mBankAdapter.notifyDataSetChanged();
		mSpnBank.setSelection(mBankSelectIdx);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Requests the cards only while no labels are loaded. Otherwise it restores the selection,
		// using 0 after resetForm has cleared it, and re-applies whether the amount field is
		// enabled.
		if ((mBankDataList == null) || (mBankDataList.size() == 0)) {
			reqBankList();
		} else {
			if (mBankSelectIdx < 0) {
				mBankSelectIdx = 0;
			}
			mSelectedBank = mBankArrayList.get(mBankSelectIdx);
			if (mSelectedBank != null && mSelectedBank.isTraded()) {
				mMoneyAmount.setEnabled(true);
			} else {
				mMoneyAmount.setEnabled(false);
			}
			mSpnBank.setSelection(mBankSelectIdx);
		}
		// mHasInited is inherited; the amount is cleared only on the first resume, so returning to
		// this screen keeps the typed value.
		if(!mHasInited){ 
			mMoneyAmount.setText("");
		}
		mHasInited=true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fennovik.mobilephone.base.ui.BaseFragment#resetForm()
	 */
	@Override
	public void resetForm() {
		// Keeps the loaded card lists, so the next onResume reselects index 0 instead of
		// requesting the cards again.
		mMoneyAmount.setText("");
		mBankSelectIdx = -1;
		mSelectedBank = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_immediately_deposit:
			//存入
			if (checkData()) {
				// Runs only after checkData has passed, so mSelectedBank is set and the amount is
				// non-empty and not zero.
				Bundle bundle = new Bundle();
				TranDepositFundEntity ptl = new TranDepositFundEntity(Res
						.getInteger(R.integer.kds_ptl_700));
				AccoUserLoginEntity user = FundUserManager
						.getTradeAccountInfo();
				ptl.custno = user.custno;
				ptl.tradeacco = mSelectedBank.getTransacco();
				ptl.branchcode = mSelectedBank.getBranchcode();
				ptl.tano = user.tano;
				ptl.sharetype = "A";
				ptl.applysum = mMoneyAmount.getText().toString();
				ptl.moneyaccount = mSelectedBank.getMoneyaccount();
				ptl.tradecontact = user.customerappellation;
				ptl.transactorcerttype = user.certificateType;
				ptl.transactorcerno = user.certificateNo;
				ptl.channelid = mSelectedBank.getChannelid();
				ptl.buyflag = "";
				// Payment center id "0010" gives detailcapitalmode "0"; any other id, including
				// null, gives "1".
				if ("0010".equals(mSelectedBank.getPaycenterid())) {
					ptl.detailcapitalmode = "0";
				} else {
					ptl.detailcapitalmode = "1";
				}

				ptl.tradeSource = "";
				ptl.payCenterId = mSelectedBank.getPaycenterid();
				ptl.bankcard = mSelectedBank.getBankcard();

				// Page 704 receives the request under "key_obj" plus the card's bank name and card
				// number for display.
				bundle.putSerializable("key_obj", ptl);
				bundle.putString("key_bank_name", mSelectedBank.getBankname());
				bundle.putString("key_bank_account", mSelectedBank.getBankcard());
				goToPage(mPageId, 704, bundle, false);
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}
	
	/**
	 * 检查数据
	 * @return
	 */
	private boolean checkData() {
		boolean valid = false;
		// Checks run in order and stop at the first failure: no selection, card not traded, empty
		// amount, then an amount whose intMoneyFormat result is "0". Card problems are shown in a
		// dialog, amount problems in a message.
		if (mBankSelectIdx < 0 || mBankArrayList.size() == 0) {
			showAlertDialog(false, "请选择资金来源", null);
		} else if (mSelectedBank != null && !mSelectedBank.isTraded()) {
			showAlertDialog(false, "移动端暂不支持此银行卡", null);
		}else if (StringUtils.isEmpty(mMoneyAmount.getText().toString())) {
			SysInfo.showMessage(getActivity(), "请输入存入资金！");
		} else if (StringUtils.intMoneyFormat(mMoneyAmount.getText().toString()).equals("0")) {
			SysInfo.showMessage(getActivity(), "存入资金不能为0！");
		} else {
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 查询银行卡
	 */
	private void reqBankList() {
		// The progress dialog opened here is closed in MoneySourceNetListener.onShowStatus.
		showNetReqDialog(getActivity());
		TranBuyFundFormEntity req = new TranBuyFundFormEntity(Res
				.getInteger(R.integer.kds_ptl_701));
		req.custno = FundUserManager.getTradeAccountInfo().custno;
		req.queryType = "";
		req.capsource = "0";
		FundService.tranBuyFundForm(new MoneySourceNetListener(
				getActivity()), req);

	}
	
	/**
	 * Inner class, so the callbacks write straight into the enclosing fragment's card list and
	 * spinner.
	 */
	public class MoneySourceNetListener extends UINetReceiveListener {
		
		public MoneySourceNetListener(Activity activity) {
			super(activity);
		}

		/*
		 * (non-Javadoc)
		 * @see com.fennovik.android.phone.net.UINetReceiveListener#onSuccess(com.fennovik.common.protocol.service.NetMsg, com.fennovik.common.protocol.AProtocol)
		 */
		@Override
		protected void onSuccess(NetMsg msg, AProtocol protocol) {
			// A response with null items leaves the previous list and spinner untouched.
			TranBuyFundFormEntity ptl = (TranBuyFundFormEntity) protocol;
			if (ptl != null && ptl.items != null) {
				mBankArrayList = ptl.items;
				initBankSpinner();
			}
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.fennovik.android.phone.net.UINetReceiveListener#onShowStatus(int, com.fennovik.common.protocol.service.NetMsg)
		 */
		@Override
		protected void onShowStatus(int msgType, NetMsg msg) {
			// Hides the request dialog after the base class has handled the status.
			super.onShowStatus(msgType, msg);
			hideNetReqDialog();
		}
	}
	
	

}
