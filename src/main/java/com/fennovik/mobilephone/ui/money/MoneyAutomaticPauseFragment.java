/*
 * Shows an existing automatic deposit plan (bank, amount, cycle, next date) and submits a
 * password-confirmed request to pause, re-enable or terminate it. The action comes from the
 * "key_state" string in the fragment bundle. "P" and "A" send a pause/resume protocol, and "H"
 * sends a termination protocol. onResume reads the bundle and fills the views. A confirm click
 * runs checkData, then reqData. The inner listener receives the reply and shows a result dialog. A
 * success dialog backs out on dismiss; a failure dialog leaves the form in place for another try.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.fennovik.comon.model.trade.FixedPauseResumeEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.comon.model.trade.FixedTerminationEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.dialog.ConfirmDialogFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoneyAutomaticPauseFragment extends BaseFragment {
	private static final String TAG = "MoneyautomaticFragment";
	/**
	 * Holds the one shared fragment returned by getInstance; onDestroy clears it.
	 */
	private static MoneyAutomaticPauseFragment instance = null;
	private String title = "暂停自动存入计划";
	private List<Integer> titles = null;
	private Bundle bundle;
	private FundNetListener mNetListener;
	private TextView mTvBank, mTvMoney, mTvNextDate, mMoneyCycle;
	private Button confirm;
	private CustomEditText mEdtPwd;
	/**
	 * The plan being acted on, taken from the bundle in onResume; reqData copies its account,
	 * protocol and channel fields into the request.
	 */
	private FixedProtocolListEntity mDatas;
	/**
	 * Action code ("P", "A" or "H") that picks the screen title, the request type and the success
	 * message.
	 */
	private String mState;

	/**
	 * Returns one shared instance until it is destroyed. Its fields (mDatas, mState, title) carry over between uses
	 * until onResume overwrites them.
	 */
	public static MoneyAutomaticPauseFragment getInstance() {
		if (instance == null) {
			instance = new MoneyAutomaticPauseFragment();
		}
		return instance;
	}

	public MoneyAutomaticPauseFragment() {
		super(724);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_automatic_pause;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		// initData runs first so mNetListener exists before initView enables the confirm button
		// that can reach reqData.
		initData();
		initTitle();
		initView(view);
	}

	@Override
	protected void initData() {
		super.initData();
		mNetListener = new FundNetListener(getActivity());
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
		mTvBank = (TextView) view.findViewById(R.id.kds_bank);
		mTvMoney = (TextView) view.findViewById(R.id.kds_money);
		mMoneyCycle = (TextView) view.findViewById(R.id.kds_money_cycle);
		mTvNextDate = (TextView) view.findViewById(R.id.kds_nextdate);
		mEdtPwd = (CustomEditText) view.findViewById(R.id.kds_pwd);
		confirm = (Button) view
				.findViewById(R.id.kds_money_automatic_pause_confirm);
		confirm.setOnClickListener(this);
	}

	/**
	 * Builds the result dialog; only the success variant gets a dismiss listener.
	 */
	void showDialog(boolean isSuccess, String msg) {
		String title = "申请结果";
		DialogFragment newFragment = null;
		if (isSuccess) {
			newFragment = new ConfirmDialogFragment(title, msg,
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// goBack is called twice on dismiss, so leaving the success dialog
							// backs out more than just this screen.
							goBack();
							goBack();
						}
					});
		} else {
			// With no dismiss listener, the fragment stays open with the entered password field so
			// the user can retry.
			newFragment = new ConfirmDialogFragment(msg, null);
		}
		newFragment.show(getActivity().getSupportFragmentManager(), "missiles");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The bundle is read on every resume, so the reused singleton shows whichever plan and
		// action were last passed in.
		bundle = getBundle();
		if (null != bundle) {
			mDatas = (FixedProtocolListEntity) bundle
					.getSerializable("key_obj");
			mState = bundle.getString("key_state");
			// The title follows the state: "H" gives the terminate title, "P" the pause title and
			// "A" the enable title. Any other value keeps the previous title.
			if ("H".equals(mState)) {
				title = "终止自动存入计划";
			} else if ("P".equals(mState)) {
				title = "暂停自动存入计划";
			} else if ("A".equals(mState)) {
				title = "启用自动存入计划";
			}
			// Overwrites the header text set by initTitle, which used the field's value at view
			// creation.
			mTitie.setText(title);
			mTvBank.setText(mDatas.getBankname());
			// Formats the plan's amount with two decimals and appends the yuan unit.
			mTvMoney.setText(StringUtils.intMoneyFormat(
							mDatas.getApplysum(), 2) + "元");
			mMoneyCycle.setText(FundUtils.formatCycle(mDatas.getCycleunit(),mDatas.getJyrq()));
			mTvNextDate.setText(DateUtils.format_YYYY_MM_DD((mDatas.getNextdate())));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_automatic_pause_confirm:
			if (checkData()) {
				reqData();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * 检查数据的合法性
	 */
	public boolean checkData() {
		// The password is checked only while its field is visible; a hidden field lets the request
		// go ahead with whatever text it holds.
		if (mEdtPwd.getVisibility() == View.VISIBLE) {
			String pwd = mEdtPwd.getText().toString();
			if (StringUtils.isEmpty(pwd)) {
				showAlertDialog(false, "请输入交易密码", null);
				return false;
			} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
				showAlertDialog(
						false,
						String.format("请输入%s-%s位交易密码",
								Res.getInteger(R.integer.kds_pwd_minlen),
								Res.getInteger(R.integer.kds_pwd_maxlen)), null);
				// A too-short password is cleared, but an empty one just triggers the prompt.
				mEdtPwd.setText("");
				return false;
			}
		}
		return true;
	}

	@Override
	public void resetForm() {
		mEdtPwd.setText("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points at this object, so a newer instance
		// stays registered.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 申请请求
	 */
	private void reqData() {
		// The progress dialog opens before the request is built; onShowStatus hides it when the
		// reply arrives.
		showNetReqDialog(getActivity());
		// Pause and enable share one protocol entity and differ only in the dates and requestType
		// set below.
		if ("P".equals(mState) || "A".equals(mState)) {
			FixedPauseResumeEntity ptl = new FixedPauseResumeEntity(
					Res.getInteger(R.integer.kds_ptl_401));
			ptl.custno = FundUserManager.getTradeAccountInfo().custno;
			ptl.tradepassword = mEdtPwd.getText().toString();
			ptl.tradeacco = mDatas.getTradeacco();
			ptl.xyh = mDatas.getXyh();
			ptl.channelid = mDatas.getChannelid();
			ptl.depositacct = mDatas.getBankacco();
			ptl.branchcode = mDatas.getBranchcode();
			ptl.applysum = mDatas.getApplysum();
			// For "P", pauseDate is today as yyyyMMdd, resumeDate is empty and requestType is "1".
			// For "A", the two dates swap and requestType is "2".
			if ("P".equals(mState)) {
				ptl.resumeDate = "";
				ptl.pauseDate = DateUtils.format_YYYYMMDD((new Date()));
				ptl.requestType = "1";
			} else {
				ptl.resumeDate = DateUtils.format_YYYYMMDD((new Date()));
				ptl.pauseDate = "";
				ptl.requestType = "2";
			}
			ptl.tradeSource = "";
			ptl.payType = mDatas.getPayType();
			FundService.fixedPauseResume(mNetListener, ptl);
		} else if ("H".equals(mState)) {
			FixedTerminationEntity ptl = new FixedTerminationEntity(
					Res.getInteger(R.integer.kds_ptl_712));
			ptl.tradeacco = mDatas.getTradeacco();
			ptl.depositacct = mDatas.getBankacco();
			ptl.direction = "B";
			ptl.tradepassword = mEdtPwd.getText().toString();
			ptl.custno = FundUserManager.getTradeAccountInfo().custno;
			ptl.branchcode = mDatas.getBranchcode();
			ptl.xyh = mDatas.getXyh();
			ptl.channelid = mDatas.getChannelid();
			ptl.payType = mDatas.getPayType();
			FundService.fixedTermination(mNetListener, ptl);
		}
	}

	/**
	 * Receives replies for both request kinds through the one listener made in initData.
	 */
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
				// Uses the server's message when present, else a generic "order failed, please
				// retry" text.
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showDialog(false, "下单失败，请重试");
				} else {
					showDialog(false, msg.getServerMsg());
				}
			}
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// The reply's protocol type tells a pause/resume reply from a termination reply. For
			// pause/resume, mState picks the wording, and the "A" message also shows the next
			// debit date.
			if (ptl instanceof FixedPauseResumeEntity) {
				FixedPauseResumeEntity myPtl = (FixedPauseResumeEntity) ptl;
				if (null != myPtl) {
					String message = "";
					if ("P".equals(mState)) {
						message = String.format("%s\n\n申请日期：%s", "自动存入计划暂停已受理",
								DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
					}else if("A".equals(mState)){
						message = String.format("%s\n\n申请日期：%s\n下一扣款日期：%s", "自动存入计划启用已受理",
								DateUtils.format_YYYY_MM_DD(myPtl.applyDate),DateUtils.format_YYYY_MM_DD(myPtl.nextDate));
					}
					showDialog(true, message);
				}
			} else if (ptl instanceof FixedTerminationEntity) {
				FixedTerminationEntity myPtl = (FixedTerminationEntity) ptl;
				if (null != myPtl) {
					String result = String.format("%s\n\n申请日期：%s",
							"自动存入计划终止已受理",
							DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
					showDialog(true, result);
				}
			}
		}
	}
}
