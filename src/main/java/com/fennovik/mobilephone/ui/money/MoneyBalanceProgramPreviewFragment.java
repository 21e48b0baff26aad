/*
 * Previews a balance-investment plan before it is submitted and sends it once the trade password
 * passes checks. The bundle's key_add flag chooses between a new-plan entity and a modify entity,
 * both read from key_obj, and setData fills the fields from whichever applies. On confirm, reqData
 * copies the password into that entity, clears the field and sends a new-plan or modify request
 * with a fresh listener. Dismissing the success dialog goes back two steps.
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
import com.fennovik.comon.model.trade.FixedModifyApplyEntity;
import com.fennovik.comon.model.trade.FixedNewApplyEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class MoneyBalanceProgramPreviewFragment extends BaseFragment {
	private final static String TAG = "MoneyBalanceProgramPreviewFragment";
	private static MoneyBalanceProgramPreviewFragment instance = null;
	private String title = "余额理财计划预览";
	private List<Integer> titles = null;
	private TextView mTvBank;
	private TextView mTvCycle;
	private TextView mTvKeepMoney;
	private TextView mTvMaxMoney;
	private CustomEditText mEdtPwd;
	private Button confirm;
	private Bundle bundle;
	private FixedNewApplyEntity mPtlNew;
	private FixedModifyApplyEntity mPtlUpdate;
	private String mBankname;
	private boolean isAddNew = false;

	/**
	 * Lazily creates one shared instance, with no locking. isAddNew and both entities keep their
	 * last values until setData replaces them.
	 */
	public static MoneyBalanceProgramPreviewFragment getInstance() {
		if (instance == null) {
			instance = new MoneyBalanceProgramPreviewFragment();
		}
		return instance;
	}

	public MoneyBalanceProgramPreviewFragment() {
		super(744);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_balance_program_preview;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(View contentView) {
		mBack.setOnClickListener(this);
		mTvBank = (TextView) contentView.findViewById(R.id.kds_bank);
		mTvCycle = (TextView) contentView.findViewById(R.id.kds_money_cycle);
		mTvKeepMoney = (TextView) contentView.findViewById(R.id.kds_keepmoney);
		mTvMaxMoney = (TextView) contentView.findViewById(R.id.kds_maxmoney);
		mEdtPwd = (CustomEditText) contentView.findViewById(R.id.kds_pwd);
		confirm = (Button) contentView.findViewById(R.id.kds_money_balance_preview_confirm);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// setData runs on every resume, so the shown plan always comes from the most recent
		// bundle.
		setData();
		if (!mHasInited) {
			resetForm();
		}
		mHasInited = true;
	}

	private void setData() {
		bundle = getBundle();
		if (bundle != null) {
			// getBoolean returns false when key_add is absent, so such a bundle is treated as a
			// modification. key_obj must then hold a FixedModifyApplyEntity, or the cast throws
			// ClassCastException.
			isAddNew = bundle.getBoolean("key_add");
			mBankname = bundle.getString("key_bank_name");
			mTvBank.setText(mBankname);
			if (isAddNew) {
				mPtlNew = (FixedNewApplyEntity) bundle.getSerializable("key_obj");
				mTvCycle.setText(FundUtils.formatCycle(mPtlNew.cycleunit, mPtlNew.jyrq));
				mTvKeepMoney.setText(StringUtils.intMoneyFormat2(mPtlNew.minbalance) + " 元");
				mTvMaxMoney.setText(StringUtils.intMoneyFormat2(mPtlNew.maxcharge) + " 元");
			} else {
				mPtlUpdate = (FixedModifyApplyEntity) bundle.getSerializable("key_obj");
				mTvCycle.setText(FundUtils.formatCycle(mPtlUpdate.cycleunit, mPtlUpdate.jyrq));
				mTvKeepMoney.setText(StringUtils.intMoneyFormat2(mPtlUpdate.minbalance) + " 元");
				mTvMaxMoney.setText(StringUtils.intMoneyFormat2(mPtlUpdate.maxcharge) + " 元");
			}
		}
	}

	@Override
	public void onClick(View view) {
		// There is no default branch, so unlike the pause screen, other clicks are not passed to
		// super.onClick.
		switch (view.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_balance_preview_confirm:
			if (checkData()) {
				reqData();
			}
			break;
		}
	}

	public boolean checkData() {
		boolean isValid = false;
		// The password is checked only while the field is visible. A hidden field passes, and
		// reqData then sends its current text. A too-short password clears the field, but an empty
		// one leaves it as is.
		if (mEdtPwd.getVisibility() == View.VISIBLE) {
			String pwd = mEdtPwd.getText().toString();
			if (StringUtils.isEmpty(pwd)) {
				showAlertDialog(false, "请输入密码", null);
				return isValid;
			} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
				showAlertDialog(false, String.format("请输入%s-%s位交易密码", Res.getInteger(R.integer.kds_pwd_minlen),
						Res.getInteger(R.integer.kds_pwd_maxlen)), null);
				mEdtPwd.setText("");
				return isValid;
			}
		}
		isValid = true;
		return isValid;
	}

	@Override
	public void resetForm() {
		mEdtPwd.setText("");
	}

	private void reqData() {
		showNetReqDialog(getActivity());
		// The password is read before the field is cleared. Afterwards it lives only in the
		// entity's tradepassword.
		String pwd = mEdtPwd.getText().toString();
		mEdtPwd.setText("");
		if (isAddNew) {
			mPtlNew.tradepassword = pwd;
			// A new listener is made for each request, whereas the pause screen reuses one field.
			FundService.fixedNewApply(new FundNetListener(getActivity()), mPtlNew);
		} else {
			mPtlUpdate.tradepassword = pwd;
			FundService.fixedmodifyApply(new FundNetListener(getActivity()), mPtlUpdate);
		}
	}

	private class FundNetListener extends UINetReceiveListener {

		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			String message;
			// The branch is chosen by isAddNew when the reply arrives, not by the reply's type,
			// and the cast expects the same entity kind that was sent. A modify reply reads
			// applydate (lowercase) and also shows nextDate.
			if (isAddNew) {
				FixedNewApplyEntity myPtl = ((FixedNewApplyEntity) ptl);
				String title = "余额理财计划申请已受理";
				message = String.format("%s\n\n申请日期：%s", title, DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
			} else {
				FixedModifyApplyEntity myPtl = ((FixedModifyApplyEntity) ptl);
				String title = "余额理财计划变更申请已受理";
				message = String.format("%s\n\n申请日期：%s\n下一扣款日期：%s", title, DateUtils.format_YYYY_MM_DD(myPtl.applydate),
						DateUtils.format_YYYY_MM_DD(myPtl.nextDate));
			}
			showAlertDialog(true, message, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Both branches call goBack twice, leaving this preview and the step before
					// it.
					if (isAddNew) {
						goBack();
						goBack();
					} else {
						goBack();
						goBack();
					}
				}
			});
		}

		@Override
		protected void onShowStatus(int tpye, NetMsg msg) {
			hideNetReqDialog();
			if (tpye != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showAlertDialog(false, "下单失败，请重试", null);
				} else {
					showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}
	}
}
