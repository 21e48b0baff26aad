/*
 * Shows a read-only preview of a changed fixed-investment plan, takes the trade password and
 * submits the change. The plan entity and display strings arrive in the fragment's bundle.
 * onResume reads them and setData fills the views. When confirm is pressed, checkData validates
 * the password, then req sends the entity through FundService with FundNetListener as the
 * callback. The listener hides the progress dialog and shows either an error alert or a success
 * summary whose dismissal navigates back three times.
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
import com.fennovik.comon.model.trade.FixedModifyApplyEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class TradeDTUpdatePreview extends BaseFragment {

	private static final String TAG = "TradeDTUpdatePreview";

	/**
	 * Created lazily by getInstance and reused afterwards, so fields cleared in onDestroy are
	 * refilled on the next resume.
	 */
	private static TradeDTUpdatePreview instance = null;

	private TextView tvFundName;
	private TextView tvAmount;
	private TextView tvCharges;
	private TextView tvPayment;
	private TextView tvBankCard;
	private TextView tvCycle;
	private TextView tvNextdate;
	private TextView tvDtType;
	private TextView tvIndex;
	private TextView tvAverage;
	private TextView tvLevel;
	private CustomEditText mEdtPwd;
	private LinearLayout liIndex;
	private LinearLayout liAverage;
	private LinearLayout liLevel;
	private Button confirm;

	private String title = "变更定投预览";
	private List<Integer> titles = null;
	private Bundle mBundle;

	/** 上一界面传过来的数据 */
	private FixedModifyApplyEntity mFundData;
	private String mShoufeiType;
	private String mPayType;
	private String mFundname;
	private String mBankname;
	private String mNextDate;
	private FundNetListener mListener;

	public TradeDTUpdatePreview() {
		super(912);
		setModuleID(101);
	}

	/**
	 * 获取单例对象
	 * @return TradeDTUpdatePreview
	 */
	public static TradeDTUpdatePreview getInstance() {
		if (instance == null) {
			instance = new TradeDTUpdatePreview();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_news_preview;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();

		initView(contentView);
	}

	protected void initData() {
		super.initData();

		mBundle = getBundle();
		if (mBundle != null) {
			// Only the entity is read here; onResume reads it again along with the display
			// strings, so the later read wins.
			mFundData = (FixedModifyApplyEntity) mBundle.getSerializable("key_obj");
		}
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(3));
		titles.add(Integer.valueOf(5));
		initTitleView(title, titles);
	}

	public void initView(View contentView) {
		// mBack comes from the base class; registering this fragment routes its clicks through
		// onClick to goBack.
		mBack.setOnClickListener(this);
		tvFundName = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_fund_name);
		tvAmount = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_amount);
		tvCharges = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_charges);
		tvPayment = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_payment);
		tvBankCard = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_bancard);
		tvCycle = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_cycle);
		tvNextdate = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_next_date);
		tvDtType = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_dt_type);
		tvIndex = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_index);
		tvAverage = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_average);
		tvLevel = (TextView) contentView.findViewById(R.id.kds_trade_dt_news_tv_level);
		mEdtPwd = (CustomEditText) contentView.findViewById(R.id.kds_trade_dt_news_ev_pwd);
		liIndex = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_news_lv_index);
		liAverage = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_news_lv_average);
		liLevel = (LinearLayout) contentView.findViewById(R.id.kds_trade_dt_news_lv_level);

		confirm = (Button) contentView.findViewById(R.id.kds_trade_dt_news_bnt_confirm);
		// Confirm and back are the only views given this fragment as click listener; other ids
		// fall through to the base onClick.
		confirm.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Built here because it needs the hosting activity; onDestroy nulls it so a later resume
		// builds a fresh one.
		if (null == mListener) {
			mListener = new FundNetListener(getActivity());
		}
		// The bundle is re-read on every resume so the preview reflects the arguments currently
		// set.
		mBundle = getBundle();
		if (mBundle != null) {
			mFundData = (FixedModifyApplyEntity) mBundle.getSerializable("key_obj");
			mShoufeiType = mBundle.getString("key_shoufei_type");
			mPayType = mBundle.getString("key_pay_type");
			mFundname = mBundle.getString("key_fund_name");
			mBankname = mBundle.getString("key_bank_name");
			mNextDate = mBundle.getString("key_next_date");
			setData();
		} else {
			// With no bundle, setData is not called and the views keep whatever text they had.
			mPayType = "";
		}
	}

	private void setData() {
		if (mFundData != null) {
			tvFundName.setText(mFundname);
			// Any fee type other than "A" shows back-end charging.
			if (mShoufeiType.equals("A")) {
				tvCharges.setText("前收费");
			} else {
				tvCharges.setText("后收费");
			}
			// Only the value "2" selects the cash-account label; null, empty or any other value
			// shows bank card.
			if (!StringUtils.isEmpty(mPayType) && "2".equals(mPayType)) {
				tvPayment.setText("现金宝");
			} else {
				tvPayment.setText("银行卡");
			}
			tvBankCard.setText(mBankname);
			String tmpApplySum = mFundData.applysum;
			//定投申请金额
			tvAmount.setText(String.format("%s 元", StringUtils.intMoneyFormat2(tmpApplySum)));

			tvNextdate.setText(mNextDate);

			String cycle = mFundData.cycleunit;
			String jyrq = mFundData.jyrq;
			tvCycle.setText(FundUtils.formatCycle(cycle, jyrq));

			//定投类型
			if (FundUtils.isRegularly(mFundData.saveplanflag)) {
				tvDtType.setText("定期定额");
				liIndex.setVisibility(View.GONE);
				liAverage.setVisibility(View.GONE);
				liLevel.setVisibility(View.GONE);
			} else {
				tvDtType.setText("智能定投");
				liIndex.setVisibility(View.VISIBLE);
				liAverage.setVisibility(View.VISIBLE);
				liLevel.setVisibility(View.VISIBLE);

				//定投指标
				String typeName = FundDicCacheManager.getInstance().getDicValue("14", mFundData.exptype);
				tvIndex.setText(typeName);
				//平均期望
				typeName = FundDicCacheManager.getInstance().getDicValue("15", mFundData.avgexptype);
				tvAverage.setText(typeName);
				//离散程度
				typeName = FundDicCacheManager.getInstance().getDicValue("16", mFundData.diffscale);
				tvLevel.setText(typeName);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_trade_dt_news_bnt_confirm:
			// A request is sent only when checkData returns true, so an empty or short password
			// never reaches req.
			if (checkData()) {
				req();
			}
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	private boolean checkData() {
		String pwd = mEdtPwd.getText().toString();

		boolean isGood = false;

		if (StringUtils.isEmpty(pwd)) {
			showAlertDialog(false, "请输入密码", null);
		} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
			showAlertDialog(false, String.format("请输入%s - %s位交易密码", Res.getInteger(R.integer.kds_pwd_minlen),
					Res.getInteger(R.integer.kds_pwd_maxlen)), null);
		} else {
			isGood = true;
		}

		return isGood;
	}

	@Override
	public void resetForm() {
		// Clears only the password; the previewed values stay on screen.
		mEdtPwd.setText("");
	}

	@Override
	public void onDestroy() {
		// Resets the state that onResume refills, with pay type set to empty as in the no-bundle
		// case.
		mFundData = null;
		mBundle = null;
		mPayType = "";
		mListener = null;
		super.onDestroy();
	}

	private void req() {
		showNetReqDialog(getActivity());
		String pwd = mEdtPwd.getText().toString();
		// The field is cleared before sending, so after a failure the user must type the password
		// again; it travels only inside mFundData.
		mEdtPwd.setText("");
		mFundData.tradepassword = pwd;
		// The same entity that fills the preview is submitted, now carrying the password; the
		// reply comes back through mListener.
		FundService.fixedmodifyApply(mListener, mFundData);
	}

	private class FundNetListener extends UINetReceiveListener {
		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// Empty defaults let the message still be built if the reply entity is null.
			String applyDate = "";
			String accepttime = "";
			FixedModifyApplyEntity myPtl = (FixedModifyApplyEntity) ptl;
			if (myPtl != null) {
				applyDate = myPtl.applydate;
				accepttime = myPtl.nextDate;
			}
			String result = String.format(
					"%s\n\n申请日期：%s\n下一扣款日期：%s",
					"变更定投申请已受理", DateUtils.format_YYYY_MM_DD(applyDate), DateUtils.format_YYYY_MM_DD(accepttime));

			// The success dialog is shown from the callback; leaving the screen waits until the
			// user dismisses it.
			TradeDTUpdatePreview.this.showAlertDialog(true, result, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// goBack runs three times so dismissal unwinds three navigation levels, not
					// only this preview.
					TradeDTUpdatePreview.this.goBack();
					TradeDTUpdatePreview.this.goBack();
					TradeDTUpdatePreview.this.goBack();
				}
			});
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// The progress dialog is hidden for every status; success text is left to onSuccess.
			TradeDTUpdatePreview.this.hideNetReqDialog();

			if (status != SUCCESS) {
				// The server's own message is preferred, with a generic retry prompt when it is
				// empty.
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					TradeDTUpdatePreview.this.showAlertDialog(false, "申请失败，请重试", null);
				} else {
					TradeDTUpdatePreview.this.showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}

	}

}
