/*
 * Shows a saved balance-investment plan and, once a trade password is entered, sends a request
 * chosen by the state code in the bundle. "P" and "A" send a pause/resume request, and "H" sends a
 * termination request. onResume reads the plan entity and the state from the bundle, sets the
 * title and fills the read-only fields. The confirm button runs checkData, then reqData. The
 * single FundNetListener built in initData receives the reply and shows an acceptance dialog with
 * the returned dates, which goes back when dismissed; on failure it shows the server's message
 * instead.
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
import com.fennovik.comon.model.trade.FixedPauseResumeEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.comon.model.trade.FixedTerminationEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoneyBalancePauseFragment extends BaseFragment {
	private final static String TAG = "MoneyBalanceFragment";
	private static MoneyBalancePauseFragment moneyBalanceFragment = null;
	private String title = "暂停余额理财计划";
	private List<Integer> titles = null;
	private TextView mTvBank;
	private TextView mTvMinMoney;
	private TextView mTvMaxMoney;
	private TextView mMoneyCycle;
	private CustomEditText mEdtPwd;
	private Button confirm;
	private Bundle bundle;
	private FixedProtocolListEntity mDatas;
	private FundNetListener mNetListener;
	private String mState;

	/**
	 * Lazily creates one shared instance, with no locking. Because the same object is reused,
	 * mState, mDatas and title keep their last values until the next onResume replaces them.
	 */
	public static MoneyBalancePauseFragment getInstance() {
		if (moneyBalanceFragment == null) {
			moneyBalanceFragment = new MoneyBalancePauseFragment();
		}
		return moneyBalanceFragment;
	}

	public MoneyBalancePauseFragment() {
		super(741);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_balance_pause;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		// initData creates the listener that reqData hands to every request, so it exists before
		// initView wires the confirm button.
		initData();
		initTitle();
		initView(contentView);
	}

	@Override
	protected void initData() {
		super.initData();
		mNetListener = new FundNetListener(getActivity());
	}

	public void initTitle() {
		// Passes the default title and this list of title-bar item codes to the base class;
		// onResume later replaces the title text once the state is known.
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(View contentView) {
		mBack.setOnClickListener(this);
		mTvBank = (TextView) contentView.findViewById(R.id.kds_bank);
		mTvMinMoney = (TextView) contentView.findViewById(R.id.kds_money_min);
		mMoneyCycle = (TextView) contentView.findViewById(R.id.kds_money_cycle);
		mTvMaxMoney = (TextView) contentView.findViewById(R.id.kds_money_max);
		mEdtPwd = (CustomEditText) contentView.findViewById(R.id.kds_pwd);
		confirm = (Button) contentView.findViewById(R.id.kds_money_balance_pause_confirm);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The bundle is read again on every resume so a reused instance shows the plan it was last
		// given. A state other than H, P or A keeps the previous title. mDatas is used without a
		// null check, so a non-null bundle must carry key_obj.
		bundle = getBundle();
		if (bundle != null) {
			mDatas = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
			mState = bundle.getString("key_state");
			if ("H".equals(mState)) {
				title = "终止余额理财计划";
			} else if ("P".equals(mState)) {
				title = "暂停余额理财计划";
			} else if ("A".equals(mState)) {
				title = "启用余额理财计划";
			}
			mTitie.setText(title);
			mTvBank.setText(FundUtils.formatBankName(mDatas.getBankname(), mDatas.getBankacco()));
			mTvMinMoney.setText(StringUtils.intMoneyFormat2(mDatas.getMinbalance()) + " 元");
			mMoneyCycle.setText(FundUtils.formatCycle(mDatas.getCycleunit(), mDatas.getJyrq()));
			mTvMaxMoney.setText(StringUtils.intMoneyFormat2(mDatas.getMaxcharge()) + " 元");
		}
		// mHasInited limits clearing the password to the first resume of this instance.
		if (!mHasInited) {
			resetForm();
		}
		mHasInited = true;
	}

	@Override
	public void resetForm() {
		mEdtPwd.setText("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_balance_pause_confirm:
			if (checkData()) {
				reqData();
			}
			break;
		default:
			super.onClick(view);
		}
	}

	/**
	 * Returns true only when the password is non-empty and at least the minimum length. The
	 * maximum length appears in the message but is not checked here.
	 */
	public boolean checkData() {
		boolean isValid = false;
		String pwd = mEdtPwd.getText().toString();
		if (StringUtils.isEmpty(pwd)) {
			showAlertDialog(false, "请输入密码", null);
		} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
			showAlertDialog(false, String.format("请输入%s-%s位交易密码", Res.getInteger(R.integer.kds_pwd_minlen),
					Res.getInteger(R.integer.kds_pwd_maxlen)), null);
		} else {
			isValid = true;
		}
		return isValid;
	}

	private void reqData() {
		// The progress dialog shown here is hidden by onShowStatus when the reply arrives.
		showNetReqDialog(getActivity());
		if ("P".equals(mState) || "A".equals(mState)) {
			FixedPauseResumeEntity ptl = new FixedPauseResumeEntity(Res.getInteger(R.integer.kds_ptl_401));
			ptl.custno = FundUserManager.getTradeAccountInfo().custno;
			ptl.tradepassword = mEdtPwd.getText().toString();
			ptl.tradeacco = mDatas.getTradeacco();
			ptl.xyh = mDatas.getXyh();
			ptl.channelid = mDatas.getChannelid();
			ptl.depositacct = mDatas.getBankacco();
			ptl.branchcode = mDatas.getBranchcode();
			ptl.applysum = mDatas.getApplysum();
			// "P" puts today's date, formatted as YYYYMMDD, in pauseDate with requestType "1". "A"
			// puts it in resumeDate with requestType "2". In each case the other date stays empty.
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
			// Termination uses its own protocol id and a fixed direction "B". Unlike pause/resume,
			// it sends no applysum and no dates.
			FixedTerminationEntity ptl = new FixedTerminationEntity(Res.getInteger(R.integer.kds_ptl_712));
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
	 * Turns server replies into dialogs for this screen and reads the enclosing fragment's mState
	 * to choose the wording.
	 */
	private class FundNetListener extends UINetReceiveListener {

		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// The reply's protocol type picks the branch. For pause/resume the text also depends
			// on mState, so an "A" reply adds the next deduction date to the application date.
			if (ptl instanceof FixedPauseResumeEntity) {
				FixedPauseResumeEntity myPtl = ((FixedPauseResumeEntity) ptl);
				if (myPtl != null) {
					String message = "";
					if ("P".equals(mState)) {
						String title = "余额理财计划暂停已受理";
						message = String.format("%s\n\n申请日期：%s", title, DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
					} else if ("A".equals(mState)) {
						String title = "余额理财计划启用已受理";
						message = String.format("%s\n\n申请日期：%s\n下一扣款日期：%s", title, DateUtils.format_YYYY_MM_DD(myPtl.applyDate),
								DateUtils.format_YYYY_MM_DD(myPtl.nextDate));
					}
					// Dismissing the success dialog returns to the previous screen.
					showAlertDialog(true, message, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							goBack();
						}
					});
				}
			} else if (ptl instanceof FixedTerminationEntity) {
				final FixedTerminationEntity myPtl = (FixedTerminationEntity) ptl;
				if (myPtl != null) {
					String title = "余额理财计划终止已受理";
					String result = String.format("%s\n\n申请日期：%s", title, DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
					showAlertDialog(true, result, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							goBack();
						}
					});
				}
			}
		}

		@Override
		protected void onShowStatus(int type, NetMsg msg) {
			hideNetReqDialog();
			if (type != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showAlertDialog(false, "下单失败，请重试", null);
				} else {
					showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}
	}
}
