/*
 * Preview and submit step of a quick cash withdrawal. onResume reads the request object, bank name
 * and amount from the bundle set by MoneyCashFastFragment and shows the bank and the applied sum.
 * Confirm checks the trade password, writes it into the request and sends it with
 * FundService.fundsWithdrawal. MoneyNetListener hides the progress dialog and shows either the
 * accepted result with its apply date or an error text. Dismissing the success dialog sets a flag
 * in FundUserManager and returns to the previous page. mPtl links onResume to reqData, and
 * resetForm sets it to null.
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
import com.fennovik.comon.model.trade.FundsWithdrawalEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速取现预览页面
 */

public class MoneyCashFastPreviewFragment extends BaseFragment {
	private static final String TAG = MoneyCashFastPreviewFragment.class.getSimpleName();
	private static MoneyCashFastPreviewFragment instance = null;
	private String title = "快速取现预览";
	private TextView fase_bank;
	private TextView fase_amount;
	private CustomEditText mEdtPwd;
	private Button fase_confirm_preview;
	private List<Integer> titles = null;

	public static MoneyCashFastPreviewFragment getInstance() {
		if (instance == null) {
			instance = new MoneyCashFastPreviewFragment();
		}
		return instance;
	}

	public MoneyCashFastPreviewFragment() {
		// 762 is the value MoneyCashFastFragment passes as the target of goToPage to open this
		// screen.
		super(762);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_cash_fast_preview;
	}

	@Override
	protected void onCreateKdsContentView(View fragView) {
		initTitle();
		initView(fragView);
	}

	private String mBankname;
	private String mCanUserMoney;
	private FundsWithdrawalEntity mPtl;

	@Override
	public void onResume() {
		super.onResume();
		// The bundle is read again on every resume, so the labels follow the latest request passed
		// in. With no bundle, the previous values stay.
		Bundle bundle = getBundle();
		if (bundle != null) {
			mPtl = (FundsWithdrawalEntity) bundle.getSerializable("key_obj");
			mBankname = bundle.getString("key_bank_name");
			mCanUserMoney = bundle.getString("key_money_amount");
			setData();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fennovik.mobilephone.base.ui.BaseFragment#resetForm()
	 */
	@Override
	public void resetForm() {
		// Clears the password and both labels and drops the request, so setData leaves the labels
		// empty until a new bundle arrives.
		clearScreen();
		fase_amount.setText("");
		fase_bank.setText("");
		mPtl = null;
	}

	private void setData() {
		if (mPtl == null) {
			return;
		}
		fase_bank.setText(mBankname);
		// The amount shown is the applysum the user typed on the previous screen, not the card's
		// usable amount.
		fase_amount.setText(StringUtils.intMoneyFormat(mPtl.applysum, 2) + " 元");
	}

	@Override
	protected void initData() {
		super.initData();
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(5));
		titles.add(Integer.valueOf(3));
		initTitleView(title, titles);
	}

	public void initView(View rootLayout) {
		mBack.setOnClickListener(this);
		fase_bank = (TextView) rootLayout.findViewById(R.id.kds_money_case_fase_bank);
		fase_amount = (TextView) rootLayout.findViewById(R.id.kds_money_case_fase_amount);

		mEdtPwd = (CustomEditText) rootLayout.findViewById(R.id.kds_money_case_fase_pwd);

		fase_confirm_preview = (Button) rootLayout.findViewById(R.id.kds_money_case_fase_confirm_preview);
		fase_confirm_preview.setOnClickListener(this);

		mEdtPwd.setText("");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.kds_main_img_back:
				goBack();
				break;
			case R.id.kds_money_case_fase_confirm_preview: // 确定
				if (checkData()) {
					// 发起网络请求
					reqData();
				}
				break;
			default:
				super.onClick(v);
		}
	}

	/**
	 * 初次请求数据前对数据进行合法性验证
	 */
	private boolean checkData() {
		// The password must be non-empty and at least kds_pwd_minlen characters long. The alert
		// text names both the minimum and the maximum length from resources.
		boolean ret = false;
		String pwd = mEdtPwd.getText().toString();
		if (StringUtils.isEmpty(pwd)) {
			showAlertDialog(false, Res.getString(R.string.kds_err_pwd_blank), null);
		} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
			showAlertDialog(false, String.format("请输入%s-%s位交易密码", Res
					.getInteger(R.integer.kds_pwd_minlen), Res.getInteger(R.integer.kds_pwd_maxlen)),
					null);
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 发起快速取现请求
	 */
	private void reqData() {
		// The password is read before clearScreen empties the field. Reading it afterwards would
		// put an empty string into tradepassword.
		String pwd = mEdtPwd.getText().toString();
		clearScreen();
		mPtl.tradepassword = pwd;
		// The dialog is hidden again in MoneyNetListener.onShowStatus for any status.
		showNetReqDialog(getActivity());
		FundService.fundsWithdrawal(new MoneyNetListener(getActivity()), mPtl);
	}

	public void clearScreen() {
		mEdtPwd.setText("");
	}

	public class MoneyNetListener extends UINetReceiveListener {
		public MoneyNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// A null response is treated as a failure and shows the generic busy message instead
			// of the apply date.
			FundsWithdrawalEntity myPtl = (FundsWithdrawalEntity) ptl;
			if (myPtl != null) {
				showAlertDialog(true, String.format("%s\n\n申请日期：%s",
						"快速取现申请已受理", DateUtils.format_YYYY_MM_DD(myPtl.applyDate)),
						new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								// The flag is set before goBack, so it is already in place when
								// the previous screen comes back.
								FundUserManager.setCunr(true);
								goBack();
							}
						});
			} else {
				showSysErrMessage("网络繁忙，请重试");
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// On any status other than SUCCESS, the server's message is shown when it is
			// non-empty, and the generic busy text otherwise.
			hideNetReqDialog();
			if (status != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showSysErrMessage("网络繁忙，请重试");
				} else {
					showSysErrMessage(msg.getServerMsg());
				}
			}
		}

	}
}
