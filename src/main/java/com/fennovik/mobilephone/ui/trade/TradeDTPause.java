/*
 * Shows a preview for pausing or ending a plan, laid out like the add-plan preview but without
 * loading plan data. initData reads "type" and "dtType" from the fragment arguments. initTitle and
 * initView branch on those fields, so the arguments must be read before the view is built. The
 * confirm button opens a fixed result dialog whose confirm action goes back one screen.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 定额板块
 */
public class TradeDTPause extends BaseFragment {

	private static final String TAG = "TradeDetial";

	/**
	 * Created on first getInstance call and reused, so type and dtType keep the last values until
	 * initData runs again.
	 */
	private static TradeDTPause tradeDTDetial = null;

	private String title = "暂停定投预览";

	// 获取定投新增单例
	public static TradeDTPause getInstance() {
		if (tradeDTDetial == null) {
			tradeDTDetial = new TradeDTPause();
		}
		return tradeDTDetial;

	}

	private List<Integer> titles = null;
	private LinearLayout liIndex, liAverage, liLevel;
	private Button confirm;// 确认按钮
	private TextView tvFundName, tvCharges, tvPayment, tvBankCard, tvAmount,
			tvNextdate, tvCycle, tvDtType, tvIndex, tvAverage, tvLevel;
	private EditText evPwd; // 密码
	private String type, dtType;

	public TradeDTPause() {
		super(905);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_pause;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	@Override
	protected void initData() {
		super.initData();
		// getArguments must return a bundle here; a missing key leaves the matching field null.
		Bundle bundle = getArguments();
		type = bundle.getString("type");
		dtType = bundle.getString("dtType");
	}

	public void initTitle() {
		// Only the exact string "puase" selects the pause title; any other value, null included,
		// gives the end title.
		if ("puase".equals(type)) {
			title = "暂停定投预览";
		} else {
			title = "结束定投预览";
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
				.findViewById(R.id.kds_trade_dt_puase_tv_fund_name);
		tvAmount = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_amount);
		tvCharges = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_charges);
		tvPayment = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_payment);
		tvBankCard = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_bancard);
		tvCycle = (TextView) view.findViewById(R.id.kds_trade_dt_puase_tv_cycle);
		tvNextdate = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_next_date);
		tvDtType = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_dt_type);
		tvIndex = (TextView) view.findViewById(R.id.kds_trade_dt_puase_tv_index);
		tvAverage = (TextView) view
				.findViewById(R.id.kds_trade_dt_puase_tv_average);
		tvLevel = (TextView) view.findViewById(R.id.kds_trade_dt_puase_tv_level);
		evPwd = (EditText) view.findViewById(R.id.kds_trade_dt_puase_ev_pwd);

		liIndex = (LinearLayout) view
				.findViewById(R.id.kds_trade_dt_puase_lv_index);
		liAverage = (LinearLayout) view
				.findViewById(R.id.kds_trade_dt_puase_lv_average);
		liLevel = (LinearLayout) view
				.findViewById(R.id.kds_trade_dt_puase_lv_level);

		// Only "de" hides the three smart-plan rows; any other dtType, null included, shows them.
		if ("de".equals(dtType)) {
			liIndex.setVisibility(View.GONE);
			liAverage.setVisibility(View.GONE);
			liLevel.setVisibility(View.GONE);
		} else {
			liIndex.setVisibility(View.VISIBLE);
			liAverage.setVisibility(View.VISIBLE);
			liLevel.setVisibility(View.VISIBLE);
		}

		confirm = (Button) view
				.findViewById(R.id.kds_trade_dt_puase_bnt_confirm);
		confirm.setOnClickListener(this);

	}

	// 显示dialog
	public void showDialog() {

		// The message is a fixed literal; nothing from the plan or from a server reply is
		// inserted.
		String str = "定投暂停已受理！\n\n\n申请日期：2014-1-2\n下单时间";

		// Confirming the dialog calls goBack once; the last argument is passed as null.
		Dialog dialog = new CustomDialog().onCreateDialog(getActivity(), "申请结果",
				str, new CustomDialog.OnConfirmListener() {

					@Override
					public void onConfirm() {
						goBack();
					}
				}, null);
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		// Confirm opens the result dialog without reading evPwd or sending any request.
		case R.id.kds_trade_dt_puase_bnt_confirm:
			showDialog();
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}
