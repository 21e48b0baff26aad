/*
 * Preview and submit step of a fund conversion. It shows the source fund, target fund and amount
 * that the order page put in the bundle, and asks for the trade password. checkData checks the
 * password against a minimum length from resources. req then builds a conversion request from the
 * account, the source fund and the target fund and sends it through FundService. FundNetListener
 * reports the outcome: on success it shows the apply date and steps back several pages, and on
 * failure it shows the error so the user can retry here.
 */
package com.fennovik.mobilephone.ui.trade;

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
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedNewConvertEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.comon.model.trade.TranGetIntoTargetListFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换下单 预览页面
 */
public class TradeConversionOrderPreview extends BaseFragment {
	private static final String TAG = "TradeConversionOrder";
	private static TradeConversionOrderPreview instance = null;

	private TextView mTvFundName;
	private TextView mTvFundTarget;
	private TextView mTvFundAmount;
	private CustomEditText mEdtPwd;
	private Button mBtnOk;
	private Bundle mBundle;
	private String title = "转换下单预览";
	private List<Integer> titles = null;

	private FundNetListener mListener;

	private QueryFundShareListEntity mFundData;
	/**
	 * Target fund and share amount chosen on the order page, read from the bundle keys that page
	 * writes.
	 */
	private TranGetIntoTargetListFundEntity mTargetFund;
	private String mFundAmount;

	public TradeConversionOrderPreview() {
		super(861);
		setModuleID(101);
	}

	public static TradeConversionOrderPreview getInstance() {
		if (instance == null) {
			instance = new TradeConversionOrderPreview();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_conversion_order_preview;
	}

	@Override
	protected void onCreateKdsContentView(View controlView) {
		initTitle();
		initView(controlView);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);

		initTitleView(title, titles);
	}

	public void initView(View controlView) {
		mBack.setOnClickListener(this);

		mTvFundName = (TextView) controlView.findViewById(R.id.kds_fundname);
		mTvFundTarget = (TextView) controlView.findViewById(R.id.kds_fund_target);
		mTvFundAmount = (TextView) controlView.findViewById(R.id.kds_fundamount);
		mEdtPwd = (CustomEditText) controlView.findViewById(R.id.kds_pwd);
		mBtnOk = (Button) controlView.findViewById(R.id.kds_btn_ok);
		mBtnOk.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (null == mListener) {
			mListener = new FundNetListener(getActivity());
		}
		
		// Reads the three values the order page put into the bundle. Without a bundle the amount
		// is cleared and the labels keep whatever they showed before.
		mBundle = getBundle();
		if (mBundle != null) {
			mFundData = (QueryFundShareListEntity) mBundle.getSerializable("key_obj");
			mTargetFund = (TranGetIntoTargetListFundEntity) mBundle.getSerializable("key_targetObj");
			mFundAmount = mBundle.getString("key_fund_amount");
			setData();
		} else {
			mFundAmount = "";
		}
	}

	@Override
	public void resetForm() {
		mEdtPwd.setText("");
	}
	
	void showDialog() {

	}
	private void setData() {
		// Labels are filled only when the source fund is present, and the amount string is shown
		// formatted with a share unit.
		if (null != mFundData) {
			mTvFundName.setText(mFundData.getFundname());
			mTvFundTarget.setText(mTargetFund.getFundname());
			mTvFundAmount.setText(StringUtils.intMoneyFormat2(mFundAmount)+"份");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_btn_ok: {
			if (checkData()) {
				req();
			}
		}
			break;

		case R.id.kds_main_img_back: {
			goBack();
		}
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	private boolean checkData() {
		boolean rlt = false;
		
		String str = mEdtPwd.getText().toString();
		// Empty input is rejected, and so is input shorter than the kds_pwd_minlen resource, which
		// is also cleared so it must be typed again. Example: with a minimum of 6, a 5-character
		// entry is cleared and rejected.
		if (StringUtils.isEmpty(str)) {
			showAlertDialog(false, "请输入密码", null);
		} else {
			final int len = str.length();
			final int minLen = Res.getInteger(R.integer.kds_pwd_minlen);
			if (len < minLen) {
				showAlertDialog(false, "请输入6-8位交易密码", null);

				mEdtPwd.setText("");
			} else
				rlt = true;
		}
		
		return rlt;
	}

	// 转换申请
	private void req() {
		// The dialog opened here is hidden in onShowStatus.
		showNetReqDialog(getActivity());
		// The password is read and then the field is cleared before sending, so it is not left on
		// screen whether the request succeeds or fails.
		String pwd = mEdtPwd.getText().toString();
		mEdtPwd.setText("");
		FixedNewConvertEntity ptl = new FixedNewConvertEntity(Res.getInteger(R.integer.kds_ptl_5));
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		// Customer and certificate details come from the trade account. Trade account, branch, TA,
		// fund code and share type come from mFundData, and the target's code and share type from
		// mTargetFund. applysum is the amount string typed on the order page.
		ptl.custno = user.custno;
		ptl.tradeacco = mFundData.getTradeacco();
		ptl.branchcode = mFundData.getBranchcode();
		ptl.taCode = mFundData.getTaCode();
		ptl.fundcode = mFundData.getFundcode();
		ptl.sharetype = mFundData.getSharetype();
		ptl.applysum = mFundAmount;
		ptl.targetFundcode = mTargetFund.getFundcode();
		ptl.targetSharetype = mTargetFund.getShareType();
		ptl.transactorname = user.customerappellation;
		ptl.transactorcerttype = user.certificateType;
		ptl.transactorcertno = user.certificateNo;
		ptl.mintredeem = "1";
		ptl.tradepassword = pwd;
		ptl.transMark = "2";
		ptl.cycleunit = "";
		ptl.jyrq = "";
		ptl.exptype = "";
		ptl.avgexptype = "";
		ptl.diffscale = "";
		ptl.operateWay = "";
		ptl.bankcard = "";
		ptl.tradesource = "";
		FundService.fxiedNewConvert(mListener, ptl);
	}

	// 交易返回事件
	private class FundNetListener extends UINetReceiveListener {
		public FundNetListener(Activity context) {
			super(context);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			FixedNewConvertEntity myPtl = (FixedNewConvertEntity) ptl;
			if (myPtl != null) {
				// The success text includes the apply date returned in the response, formatted by
				// DateUtils.
				String result = String.format("%s\n\n申请日期：%s","转换申请已受理", DateUtils.format_YYYY_MM_DD(myPtl.applydate));
					showAlertDialog(true, result, new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							// On dismissal goBack is called three times in a row, leaving this
							// preview and going two further steps back.
							goBack();
							goBack();
							goBack();
						}
					});
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			hideNetReqDialog();
			// On failure the alert has no dismiss action, so the user stays here and can enter the
			// password again, since req cleared it, and resubmit.
			if (status != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showAlertDialog(false, "下单失败，请重试", null);
				} else {
					showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}
	};
}
