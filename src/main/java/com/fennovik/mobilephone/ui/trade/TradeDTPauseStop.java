/*
 * Shows the details of one fixed-investment agreement and, after the user enters a trade password,
 * sends a pause, resume or terminate request for it. initData creates the network listener.
 * onResume reads the agreement and the requested state from the page bundle, sets the title to
 * match and fills the views through setData. The confirm button runs checkData and then reqData,
 * which builds a request entity for the current state and sends it through FundService.
 * FundNetListener hides the progress dialog, reports any failure or shows a result summary, and
 * takes two back steps once that summary is dismissed.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FixedPauseResumeEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.comon.model.trade.FixedTerminationEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TradeDTPauseStop extends BaseFragment {

	private static final String TAG = "TradeDetial";
	/**
	 * Static instance that getInstance hands out, so field values such as mState persist from one
	 * visit to the next.
	 */
	private static TradeDTPauseStop instance = null;
	private LinearLayout liIndex, liAverage, liLevel;
	private TextView tvFundName, tvAmount, tvCharges, tvPayment, tvBankCard, tvCycle, tvNextdate, tvDtType, tvIndex,
			tvAverage, tvLevel;
	private CustomEditText edtPwd;
	private Button confirm;
	/**
	 * Either "P", "A" or "H", read from "key_state". It picks the title, the request entity that
	 * reqData builds and the success text; any other value leaves the title as it was and sends no
	 * request.
	 */
	private String mState;
	/**
	 * The agreement read from "key_obj". setData and reqData use it without a null check, so the
	 * bundle must carry it.
	 */
	private FixedProtocolListEntity mDatas;
	private FundNetListener mNetListener;
	private Bundle bundle;
	private String title = "暂停定投预览";
	private List<Integer> titles;

	public TradeDTPauseStop() {
		super(905);
		setModuleID(101);
		titles = null;
	}

	public static TradeDTPauseStop getInstance() {
		if (instance == null) {
			instance = new TradeDTPauseStop();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_pause;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}

	@Override
	protected void initData() {
		super.initData();
		getArguments();
		// Created here so that reqData always has a listener bound to the hosting activity.
		mNetListener = new FundNetListener(getActivity());

	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);
	}

	public void initView(View contentView) {
		mBack.setOnClickListener(this);
		tvFundName = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_fund_name);
		tvAmount = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_amount);
		tvCharges = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_charges);
		tvPayment = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_payment);
		tvBankCard = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_bancard);
		tvCycle = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_cycle);
		tvNextdate = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_next_date);
		tvDtType = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_dt_type);
		tvIndex = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_index);
		tvAverage = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_average);
		tvLevel = (TextView) contentView.findViewById(R.id.kds_trade_dt_puase_tv_level);
		edtPwd = (CustomEditText) contentView.findViewById(R.id.kds_trade_dt_puase_ev_pwd);
		liIndex = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_puase_lv_index);
		liAverage = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_puase_lv_average);
		liLevel = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_puase_lv_level);
		confirm = (Button) contentView.findViewById(R.id.kds_trade_dt_puase_bnt_confirm);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		bundle = getBundle();
		// If there is no bundle, the views and mState keep whatever an earlier visit left, because
		// the instance is shared.
		if (bundle != null) {
			mDatas = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
			mState = bundle.getString("key_state");
		}

		if (bundle != null) {
			mDatas = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
			mState = bundle.getString("key_state");
			// For example, state "H" selects the termination preview title. An unknown state keeps
			// the current title text.
			if ("H".equals(mState)) {
				title = "终止定投预览";
			} else if ("P".equals(mState)) {
				title = "暂停定投预览";
			} else if ("A".equals(mState)) {
				title = "启用定投预览";
			}
			// Sets the title view directly, because initTitleView ran only once, when the view was
			// created, with the title value of that moment.
			mTitie.setText(title);
			setData();
		}
	}

	@Override
	public void resetForm() {
		// Clears only the password field. The displayed agreement data stays.
		edtPwd.setText("");
	}

	private void setData() {
		tvFundName.setText(mDatas.getFundname());
		// Money-formatted with 2 as its precision argument, then followed by the yuan unit.
		tvAmount.setText(StringUtils.intMoneyFormat(mDatas.getApplysum(), 2) + " 元");
		String tmpStr = mDatas.getSharetype();
		// Share type "A" shows the front-end charge label. Every other value, including null or
		// empty, shows the back-end charge label.
		if (!StringUtils.isEmpty(tmpStr) && tmpStr.equals("A")) {
			tvCharges.setText("前端收费");
		} else {
			tvCharges.setText("后端收费");
		}
		tmpStr = mDatas.getPayType();
		// Pay type "2" shows the cash-product label. Any other value shows the bank-card label.
		if (!StringUtils.isEmpty(tmpStr) && "2".equals(tmpStr)) {
			tvPayment.setText("现金宝");
		} else {
			tvPayment.setText("银行卡");
		}
		tvBankCard.setText(mDatas.getBankname());
		tvCycle.setText(FundUtils.formatCycle(mDatas.getCycleunit(), mDatas.getJyrq()));
		tvNextdate.setText(DateUtils.format_YYYY_MM_DD(mDatas.getNextdate()));
		// Regular agreements hide the index, average and level rows. Intelligent ones show those
		// rows and fill them with dictionary values from categories "14", "15" and "16".
		if (FundUtils.isRegularly(mDatas.getBusintype())) {
			tvDtType.setText("定期定额");
			liIndex.setVisibility(View.GONE);
			liAverage.setVisibility(View.GONE);
			liLevel.setVisibility(View.GONE);
		} else {
			tvDtType.setText("智能定投");
			liIndex.setVisibility(View.VISIBLE);
			liAverage.setVisibility(View.VISIBLE);
			liLevel.setVisibility(View.VISIBLE);
			String typeName = FundDicCacheManager.getInstance().getDicValue("14",
					mDatas.getExptype());
			tvIndex.setText(typeName);
			typeName = FundDicCacheManager.getInstance().getDicValue("15",
					mDatas.getAvgexponenttype());
			tvAverage.setText(typeName);
			typeName = FundDicCacheManager.getInstance().getDicValue("16",
					mDatas.getDiffscale());
			tvLevel.setText(typeName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_trade_dt_puase_bnt_confirm:
			if (checkData()) {
				reqData();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	public boolean checkData() {
		// Rejects an empty password. It also rejects one shorter than kds_pwd_minlen: with a
		// minimum of 6, "123" fails, the min–max range is shown and the field is cleared. No upper
		// length check is made here.
		boolean success = false;
		String pwd = edtPwd.getText().toString();
		if (StringUtils.isEmpty(pwd)) {
			showAlertDialog(false, "请输入密码", null);
		} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
			showAlertDialog(
					false,
					String.format("请输入%s - %s位交易密码", Res.getInteger(R.integer.kds_pwd_minlen),
							Res.getInteger(R.integer.kds_pwd_maxlen)), null);
			edtPwd.setText("");
		} else {
			success = true;
		}
		return success;
	}

	private void reqData() {
		// The progress dialog opens before the request is sent and is closed in onShowStatus.
		showNetReqDialog(getActivity());
		String pwd = edtPwd.getText().toString();
		// The password is copied first and the field is cleared right away, so the entry does not
		// stay on screen after submitting.
		edtPwd.setText("");
		// Pause and resume share one entity type. Pause sets today as pauseDate with requestType
		// "1"; resume sets today as resumeDate with requestType "2". Both dates are in yyyyMMdd
		// form.
		if ("P".equals(mState) || "A".equals(mState)) {
			FixedPauseResumeEntity ptl = new FixedPauseResumeEntity(Res.getInteger(R.integer.kds_ptl_401));
			ptl.custno = FundUserManager.getTradeAccountInfo().custno;
			ptl.tradepassword = pwd;
			ptl.tradeacco = mDatas.getTradeacco();
			ptl.xyh = mDatas.getXyh();// 受托资产协议号
			ptl.channelid = mDatas.getChannelid();// 渠道标识
			ptl.depositacct = mDatas.getBankacco();// 银行子帐号
			ptl.branchcode = mDatas.getBranchcode();// 交易网点
			ptl.applysum = mDatas.getApplysum();// 申请金额
			if ("P".equals(mState)) {
				ptl.resumeDate = "";
				ptl.pauseDate = DateUtils.format_YYYYMMDD(new Date());
				ptl.requestType = "1";
			} else {
				ptl.resumeDate = DateUtils.format_YYYYMMDD(new Date());
				ptl.pauseDate = "";
				ptl.requestType = "2";
			}
			ptl.tradeSource = "";
			ptl.payType = mDatas.getPayType();
			FundService.fixedPauseResume(mNetListener, ptl);
		} else if ("H".equals(mState)) {
			FixedTerminationEntity ptl = new FixedTerminationEntity(Res.getInteger(R.integer.kds_ptl_712));
			ptl.tradeacco = mDatas.getTradeacco();
			ptl.depositacct = mDatas.getBankacco();
			ptl.direction = "B";
			ptl.tradepassword = pwd;
			ptl.custno = FundUserManager.getTradeAccountInfo().custno;
			ptl.branchcode = mDatas.getBranchcode();
			ptl.xyh = mDatas.getXyh();
			ptl.channelid = mDatas.getChannelid();
			ptl.payType = mDatas.getPayType();
			FundService.fixedTermination(mNetListener, ptl);
		}
	}

	/**
	 * An inner class, so the callbacks can read mState and use this fragment's dialogs and
	 * navigation.
	 */
	private class FundNetListener extends UINetReceiveListener {

		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// Runs for every status. The dialog is hidden first; on failure the server message is
			// shown, or a generic retry message when the server message is empty.
			hideNetReqDialog();
			if (status != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showAlertDialog(false, "申请失败，请重试", null);
				} else {
					showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// The summary depends on the response entity type and on mState. Resume also shows the
			// next deduction date. If nothing matches, an empty message is shown.
			String result = "";
			if (ptl instanceof FixedPauseResumeEntity) {
				FixedPauseResumeEntity myPtl = (FixedPauseResumeEntity) ptl;
				if (myPtl != null) {
					if ("P".equals(mState)) {
						result = String.format("%s\n\n申请日期：%s", "定投暂停已受理",
								DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
					} else if ("A".equals(mState)) {
						result = String.format("%s\n\n申请日期：%s\n下一扣款日期：%s", "定投启用已受理",
								DateUtils.format_YYYY_MM_DD(myPtl.applyDate),
								DateUtils.format_YYYY_MM_DD(myPtl.nextDate));
					}
				}
			} else if (ptl instanceof FixedTerminationEntity) {
				FixedTerminationEntity myPtl = (FixedTerminationEntity) ptl;
				if (myPtl != null) {
					result = String.format("%s\n\n申请日期：%s", "定投终止已受理", DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
				}
			}
			showAlertDialog(true, result, new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// goBack is called twice, so dismissing the success dialog takes two back
					// steps.
					goBack();
					goBack();
				}
			});
		}
	}
}
