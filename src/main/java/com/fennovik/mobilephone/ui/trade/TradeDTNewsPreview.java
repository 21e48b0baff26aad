/*
 * Shows a review of a new or changed investment plan from bundle values and submits it once a
 * trade password is entered. initTitle reads mIsAddNew, which only initData and onResume set from
 * the bundle. onResume also loads the FixedNewApplyEntity under "key_obj" and fills the views
 * through setData. Confirm runs checkData, then req, which writes the password into that entity
 * and sends it with FundService.fixedNewApply. FundNetListener hides the progress dialog, then
 * shows either the failure text or the accepted result, and dismissing the result goes back three
 * times.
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
import com.fennovik.comon.model.trade.FixedNewApplyEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投板块
 */
public class TradeDTNewsPreview extends BaseFragment {

	private static final String TAG = "TradeDetial";

	private static TradeDTNewsPreview instance = null;

	private String title = "新增定投预览";

	private List<Integer> titles = null;

	private LinearLayout liIndex, liAverage, liLevel;
	private Button confirm;// 确认按钮
	private TextView tvFundName, tvCharges, tvPayment, tvBankCard, tvAmount,
			tvNextdate, tvCycle, tvDtType, tvIndex, tvAverage, tvLevel;
	private CustomEditText mEdtPwd; 

	// 点击确定对象
	private FixedNewApplyEntity mFundData;
	private Bundle mBundle;

	private boolean mIsAddNew;
	/**
	 * Display-only strings taken from the bundle and shown as given.
	 */
	private String mFundname;
	private String mBankname;
	private String mNextDate;

	public static TradeDTNewsPreview getInstance() {
		if (instance == null) {
			instance = new TradeDTNewsPreview();
		}
		return instance;
	}

	public TradeDTNewsPreview() {
		super(904);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_news_preview;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	@Override
	protected void initData() {
		super.initData();
		mBundle = getBundle();
		// With no bundle, mIsAddNew keeps its last value (false on a new instance, which picks the
		// change title).
		if (mBundle != null) {
			mIsAddNew = mBundle.getBoolean("key_add");
		}
	}

	public void initTitle() {
		if (mIsAddNew) {
			title = "新增定投预览";
		} else {
			title = "变更定投预览";
		}
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);

	}

	public void initView(View view) {
		mBack.setOnClickListener(this);

		tvFundName = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_fund_name);
		tvAmount = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_amount);
		tvCharges = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_charges);
		tvPayment = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_payment);
		tvBankCard = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_bancard);
		tvCycle = (TextView) view.findViewById(R.id.kds_trade_dt_news_tv_cycle);
		tvNextdate = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_next_date);
		tvDtType = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_dt_type);
		tvIndex = (TextView) view.findViewById(R.id.kds_trade_dt_news_tv_index);
		tvAverage = (TextView) view
				.findViewById(R.id.kds_trade_dt_news_tv_average);
		tvLevel = (TextView) view.findViewById(R.id.kds_trade_dt_news_tv_level);
		mEdtPwd = (CustomEditText) view
				.findViewById(R.id.kds_trade_dt_news_ev_pwd);

		liIndex = (LinearLayout) view
				.findViewById(R.id.kds_trade_dt_news_lv_index);
		liAverage = (LinearLayout) view
				.findViewById(R.id.kds_trade_dt_news_lv_average);
		liLevel = (LinearLayout) view
				.findViewById(R.id.kds_trade_dt_news_lv_level);

		confirm = (Button) view
				.findViewById(R.id.kds_trade_dt_news_bnt_confirm);
		confirm.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume so the views follow the latest bundle; with no bundle, setData is
		// skipped and the views keep their old text.
		mBundle = getBundle();
		if (mBundle != null) {
			mIsAddNew = mBundle.getBoolean("key_add");
			mFundData = (FixedNewApplyEntity) mBundle
					.getSerializable("key_obj");

			mFundname = mBundle.getString("key_fund_name");
			mBankname = mBundle.getString("key_bank_name");
			mNextDate = mBundle.getString("key_next_date");
			setData();
		}
	}

	private void setData() {
		// A missing "key_obj" entity leaves every view unfilled.
		if (mFundData != null) {

			// payType "2" picks the first label; any other value, null included, picks the bank
			// card label.
			if("2".equals(mFundData.payType)) {
				tvPayment.setText("现金宝");
			}else{
				tvPayment.setText("银行卡");
			}

			String shoufeiType =  mFundData.sharetype;

			tvFundName.setText(mFundname);

			// sharetype "A" picks the front-end fee label; anything else, null included, picks the
			// back-end label.
			if("A".equals(shoufeiType)){
				tvCharges.setText("前收费");
			}else{
				tvCharges.setText("后收费");
			}

			tvBankCard.setText(mBankname);
			// The amount goes through StringUtils.intMoneyFormat2 and gets the currency unit
			// appended.
			tvAmount.setText(String.format("%s 元", StringUtils.intMoneyFormat2(mFundData.applysum)));
			tvNextdate.setText(mNextDate);

			tvCycle.setText(FundUtils.formatCycle(mFundData.cycleunit, mFundData.jyrq));

			// Only non-regular plans show the three extra rows, each read from the dictionary
			// cache by type code 14, 15 or 16 with exptype, avgexptype or diffscale.
			if (FundUtils.isRegularly(mFundData.operateWay)) {
				tvDtType.setText("定期定额");
				liIndex.setVisibility(View.GONE);
				liAverage.setVisibility(View.GONE);
				liLevel.setVisibility(View.GONE);
			}else{
				tvDtType.setText("智能定投");
				liIndex.setVisibility(View.VISIBLE);
				liAverage.setVisibility(View.VISIBLE);
				liLevel.setVisibility(View.VISIBLE);

				String typeCode = "14";
				String typeName = FundDicCacheManager.getInstance().getDicValue(
						typeCode, mFundData.exptype);
				tvIndex.setText(typeName);

				typeCode = "15";
				typeName = FundDicCacheManager.getInstance().getDicValue(
						typeCode, mFundData.avgexptype);
				tvAverage.setText(typeName);

				typeCode = "16";
				typeName = FundDicCacheManager.getInstance().getDicValue(
						typeCode, mFundData.diffscale);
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
			// A request is sent only when checkData accepts the password.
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

		boolean valid = false ;

		String pwd = mEdtPwd.getText().toString();

		// An empty password asks for input. One shorter than kds_pwd_minlen shows the min-max
		// range message: with a minimum of 6, a 5-character password gets that message.
		if (StringUtils.isEmpty(pwd)) {
			showAlertDialog(false, "请输入密码", null);
		} else if ((pwd.length()) < Res
				.getInteger(com.fennovik.mobilephone.gphone.R.integer.kds_pwd_minlen)) {
			showAlertDialog(
					false,
					String.format("请输入%s-%s位交易密码",
							Res.getInteger(R.integer.kds_pwd_minlen),
							Res.getInteger(R.integer.kds_pwd_maxlen)), null);
		} else {
			valid = true;
		}

		return valid ;
	}

	@Override
	public void resetForm() {
		// Clearing the entity and bundle makes the next onResume reload both.
		mEdtPwd.setText("");
		mFundData = null;
		mBundle = null;
	}

	@Override
	public void onDestroy() {
		mFundData = null;
		mBundle = null;
		super.onDestroy();
	}

	private void req() {

		// The progress dialog opened here is closed in FundNetListener.onShowStatus.
		showNetReqDialog(getActivity());

		String pwd =  mEdtPwd.getText().toString();
		// The box is emptied right after reading, but the password still goes out in
		// mFundData.tradepassword.
		mEdtPwd.setText("");

		mFundData.tradepassword = pwd;
		FundService.fixedNewApply(new FundNetListener(getActivity()), mFundData) ;
	}

	//定期定额申请申请后的回调接口
	private class FundNetListener extends UINetReceiveListener {

		public FundNetListener(Activity activityContext) {
			super(activityContext);
		}

		/**
		 * Hides the progress dialog each time it is called. On any status other than SUCCESS it
		 * shows the server message, or a default retry text if that message is empty.
		 */
		@Override
		protected void onShowStatus(int status, NetMsg msg) {

			TradeDTNewsPreview.this.hideNetReqDialog();
			if (status != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					TradeDTNewsPreview.this.showAlertDialog(false, "下单失败，请重试",
							null);
				} else {
					TradeDTNewsPreview.this.showAlertDialog(false, msg.getServerMsg(), null);
				}
			}

		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {

			// The reply is cast to FixedNewApplyEntity, and its applyDate is formatted as
			// year-month-day for the result text.
			FixedNewApplyEntity myPtl = (FixedNewApplyEntity) ptl;

			String result = String.format(
					"%s\n\n申请日期：%s", "新增定投申请已受理",
					DateUtils.format_YYYY_MM_DD(myPtl.applyDate));

			// Dismissing the result dialog calls goBack three times, leaving this preview and
			// earlier screens of the flow.
			TradeDTNewsPreview.this.showAlertDialog(true, result, new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					TradeDTNewsPreview.this.goBack();
					TradeDTNewsPreview.this.goBack();
					TradeDTNewsPreview.this.goBack();
				}
			});


		}

	}
}
