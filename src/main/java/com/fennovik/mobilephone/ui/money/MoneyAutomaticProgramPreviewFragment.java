/*
 * Lets the user review an automatic deposit plan and confirm it with a trade password. It submits
 * either a new plan or a change to an existing one. The "key_add" flag in the bundle picks the
 * mode. In add mode the bundle's object is a bank card entity; otherwise it is the existing plan.
 * setData fills the views and the cycle, day and amount fields on each resume. reqData copies
 * those into a new-apply or modify-apply protocol. The inner listener shows the result, and a
 * success dialog backs out of a mode-dependent number of screens when dismissed.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedModifyApplyEntity;
import com.fennovik.comon.model.trade.FixedNewApplyEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class MoneyAutomaticProgramPreviewFragment extends BaseFragment {
	private static final String TAG = "MoneyautomaticFragment";
	/**
	 * Lazily created and then reused, so the fields below carry over between uses until setData
	 * overwrites them.
	 */
	private static MoneyAutomaticProgramPreviewFragment moneyAutomaticFragment = null;
	private String title = "自动存入计划预览";
	private List<Integer> titles = null;
	private Bundle bundle;
	private TextView mTvBank,mTvCycle,mTvMoneyAmount,mTvNextdate;
	private Button confirm;
	private CustomEditText mEdtPwd;
	/**
	 * Set only in add mode; supplies the account, channel and card fields for a new plan.
	 */
	private AccoUseBankCardListEntity mSelectedBank;
	/**
	 * Set only in modify mode; supplies the existing plan's protocol number and settings for the
	 * change request.
	 */
	private FixedProtocolListEntity mDatas;
	/**
	 * Chooses between the add and modify paths in setData, reqData and the reply handler.
	 */
	private boolean isAddNew = false;
	/**
	 * Cycle unit, cycle day, next date and amount, all kept as strings from the bundle. They start
	 * empty in the constructor.
	 */
	private String mCycle,mCycleDay,mNextDate,mMoneyAmount;
	public static MoneyAutomaticProgramPreviewFragment getInstance() {
		if(moneyAutomaticFragment == null){
			moneyAutomaticFragment = new MoneyAutomaticProgramPreviewFragment();
		}
		return moneyAutomaticFragment;
	}

	public MoneyAutomaticProgramPreviewFragment() {
		super(722);
		this.mCycle = "";
		this.mCycleDay = "";
		this.mNextDate = "";
		this.mMoneyAmount = "";
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_automatic_program_preview;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	/**
	 * @function 初始化TItle
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(View view) {
		// mBack is an inherited view; its click reaches onClick, which calls goBack.
		mBack.setOnClickListener(this);
		mTvBank = (TextView)view.findViewById(R.id.kds_bank);
		mTvMoneyAmount = (TextView)view.findViewById(R.id.kds_money);
		mTvCycle = (TextView)view.findViewById(R.id.kds_money_cycle);
		mEdtPwd = (CustomEditText)view.findViewById(R.id.kds_pwd);
		mTvNextdate = (TextView)view.findViewById(R.id.kds_nextdate);
		confirm = (Button)view.findViewById(R.id.kds_money_automatic_preview_confirm);
		confirm.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_automatic_preview_confirm:
			if(checkData()){
				reqData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setData();
	}
	
	/**
	 * Reads the bundle again on each resume, so a reused instance always shows the latest
	 * arguments.
	 */
	private void setData(){
		bundle = getBundle();
		if (null != bundle) {
			
			isAddNew = bundle.getBoolean("key_add");
			// In add mode the bank label uses the card number; in modify mode it uses the plan's
			// bank account number.
			if(isAddNew){
				mSelectedBank = (AccoUseBankCardListEntity) bundle.getSerializable("key_obj");
				mTvBank.setText(FundUtils.formatBankName(mSelectedBank.getBankname(),mSelectedBank.getBankcard()));
			}else{
				mDatas = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
				mTvBank.setText(FundUtils.formatBankName(mDatas.getBankname(),mDatas.getBankacco()));
			}
			
			// Here "key_state" carries the cycle unit, not an action code; it pairs with
			// "key_cycle_days" in formatCycle.
			mCycle = bundle.getString("key_state");
			mCycleDay = bundle.getString("key_cycle_days");
			mMoneyAmount = bundle.getString("key_money_amount");
			
			// The next date arrives as display text and is shown unformatted.
			mNextDate = bundle.getString("key_select_value");
			
			mTvCycle.setText(FundUtils.formatCycle(mCycle, mCycleDay));
			mTvMoneyAmount.setText(StringUtils.intMoneyFormat(
							mMoneyAmount, 2) + " 元");
			mTvNextdate.setText(mNextDate);
		}
	}
	
	@Override
	public void resetForm() {
		mEdtPwd.setText("");
	}
	
	/**
	 * 检查数据的合法性
	 */
	public boolean checkData() {
		// The password is validated only while its field is visible.
		if (mEdtPwd.getVisibility() == View.VISIBLE) {
			String pwd = mEdtPwd.getText().toString();
			if (StringUtils.isEmpty(pwd)) {
				showAlertDialog(false, "请输入密码", null);
				return false;
			} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
				showAlertDialog(
						false,
						String.format("请输入%s-%s位交易密码",
								Res.getInteger(R.integer.kds_pwd_minlen),
								Res.getInteger(R.integer.kds_pwd_maxlen)), null);
				// A too-short entry is cleared, but an empty one is left as is.
				mEdtPwd.setText("");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 申请请求
	 */
	private void reqData() {
		// The progress dialog opens before the request is sent and is hidden in onShowStatus.
		showNetReqDialog(getActivity());
		// A new plan takes its account, channel and card data from the selected bank card. It also
		// takes the fund code and share type from the user manager, and leaves the optional fields
		// empty.
		if(isAddNew){
			FixedNewApplyEntity ptl = new FixedNewApplyEntity(Res.getInteger(R.integer.kds_ptl_402));
			AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
			ptl.taCode = user.tano;
			ptl.custno = user.custno;
			ptl.tradepassword = mEdtPwd.getText().toString();
			ptl.tradeacco = mSelectedBank.getTransacco();
			ptl.moneyaccount = mSelectedBank.getMoneyaccount();
			ptl.channelid = mSelectedBank.getChannelid();
			ptl.branchcode = mSelectedBank.getBranchcode();
			ptl.paycenterid = mSelectedBank.getPaycenterid();
			ptl.depositacct = mSelectedBank.getBankcard();
			ptl.sharetype = FundUserManager.getMoneySharetype();
			ptl.buyflag = "";
			ptl.cycleunit = mCycle;
			ptl.jyrq = mCycleDay;
			ptl.fundcode = FundUserManager.getMoneyFundCode();
			// The same amount string shown in the preview is sent as the per-debit amount.
			ptl.applysum = mMoneyAmount;
			ptl.requestType = "1";
			ptl.exptype = "";
			ptl.avgexptype = "";
			ptl.diffscale = "";
			ptl.payType = "1";
			
			ptl.operateWay = "1";
			ptl.totalsuccsum = "";													//累计定投成功次数，选填
			ptl.exponentcode = "";													//份额指数型代码，选填
			ptl.mincharge = "";
			ptl.minbalance = "";
			ptl.maxcharge = "";
			// Each request gets its own listener instance.
			FundService.fixedNewApply(new FundNetListener(getActivity()), ptl);
		}else{
			// A change keeps the existing plan's protocol number, fund, first-debit date and index
			// settings. It replaces only the amount, cycle unit and cycle day with the values
			// being reviewed.
			FixedModifyApplyEntity ptl = new FixedModifyApplyEntity(
					Res.getInteger(R.integer.kds_ptl_711));
			ptl.custno =FundUserManager.getTradeAccountInfo().custno;
			ptl.moneyaccount = mDatas.getMoneyaccount();
			ptl.tradeacco = mDatas.getTradeacco();
			ptl.tradepassword = mEdtPwd.getText().toString();
			ptl.branchcode = mDatas.getBranchcode();
			ptl.fundcode = mDatas.getFundcode();
			// firstapplysum and applysum both receive the new amount.
			ptl.firstapplysum = mMoneyAmount;
			ptl.applysum = mMoneyAmount;
			ptl.firstapplydate = mDatas.getScjyy();
			ptl.saveplanflag = "1";
			ptl.cycleunit = mCycle;
			ptl.jyrq = mCycleDay;
			ptl.investmode = "2";
			ptl.xyh = mDatas.getXyh();
			ptl.requestType = "1";
			ptl.exptype = mDatas.getExptype();
			ptl.avgexptype = mDatas.getAvgexponenttype();
			ptl.diffscale = mDatas.getDiffscale();
			ptl.totalsuccsum = mDatas.getTotalsuccsum();
			ptl.exponentcode = mDatas.getExponentcode();
			
			
			ptl.mincharge = mDatas.getMincharge();
			ptl.minbalance = mDatas.getMinbalance();
			ptl.maxcharge = mDatas.getMaxcharge();
			ptl.payType = mDatas.getPayType();
			ptl.sharetype = mDatas.getSharetype();
			
			ptl.channelid = mDatas.getChannelid();

			FundService.fixedmodifyApply(
					new FundNetListener(getActivity()), ptl);
		}
	}

	private class FundNetListener extends UINetReceiveListener {
		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// Runs for every status, so the progress dialog closes on success and on failure
			// alike.
			hideNetReqDialog();
			if (status != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					// Uses the server's message when present, else a generic "network failure,
					// please retry" text.
					showAlertDialog(false, "网络故障，请重试", null);
				} else {
					showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			String result;
			// The reply is cast according to isAddNew. A modify result shows the apply date and
			// next debit date; a new plan shows only the apply date.
			if(!isAddNew){
				FixedModifyApplyEntity myPtl = (FixedModifyApplyEntity) ptl;
				result = String.format("%s\n\n申请日期：%s\n下一扣款日期：%s",
						"自动存入变更申请已受理", DateUtils.format_YYYY_MM_DD(myPtl.applydate),DateUtils.format_YYYY_MM_DD(myPtl.nextDate));
			}else{
				FixedNewApplyEntity myPtl = (FixedNewApplyEntity) ptl;
				result = String.format("%s\n\n申请日期：%s", "自动存入已受理",DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
			}
			
			showAlertDialog(true, result, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Dismissing backs out twice after a new plan and three times after a change.
					if(isAddNew){
						goBack();
						goBack();
					}else{
						goBack();
						goBack();
						goBack();
					}
				}
			});
		}
	}
}
