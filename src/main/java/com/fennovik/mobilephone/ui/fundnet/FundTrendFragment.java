/*
 * Shows one fund's summary and its net-value trend chart, and leads to the fund info page and to
 * the pages behind the purchase and Dingtou buttons. On each resume the entity under "key_obj" in
 * the page bundle fills the labels and buttons through setData, and req asks HQServices for trend
 * data. TrendListListener stores the reply in mTrendData and draws it in FundTrendView. The range
 * radio group changes mTrendType and re-requests, while the net-type group redraws from held data
 * or requests it when none is held. resetForm clears both the fund and the trend data.
 */
package com.fennovik.mobilephone.ui.fundnet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.hq.HangqingTrendEntity;
import com.fennovik.common.protocol.service.HQServices;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.view.FundTrendView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as listener for both rg_net and rg_month; their button ids are distinct, so one
 * switch in onCheckedChanged serves both groups.
 */
public class FundTrendFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
	private static final String TAG = "FundTrendFragment";
	private static FundTrendFragment instance = null;

	private String title = "净值走势";
	private List<Integer> titles = null;

	/** 基金信息 */
	private RelativeLayout mRlNameBar;
	private LinearLayout mLlTitleBar;
	private LinearLayout mLlValueBar;

	/** 基金名称 */
	private TextView mTvStockName;
	/** 万份收益或单位净值(基金类型不同分别对应) */
	private TextView mTvUnitValue;
	/** 七日年化或累计净值(基金类型不同分别对应) */
	private TextView mTvTotalValue;
	/** 万份收益或单位净值(Label) */
	private TextView mTvUnitValueLabel;
	/** 七日年化或累计净值(Label) */
	private TextView mTvTotalValueLabel;
	/** 基金状态 */
	private TextView mTvState;
	/** 时间 */
	private TextView mTvTime;
	/** 走势图下面的input图片 */
	private ImageView input;

	private Button mBtnPurchase;
	private Button mBtnDingtou;

	/** 处理基金净值 */
	private RadioGroup rg_net;
	private RadioButton mRbUnitValue;
	private RadioButton mRbTotalValue;

	/** 处理走势时间 */
	private RadioGroup rg_month;

	/** 走势图 */
	private FundTrendView mFenshiView;

	/** 是否 单位净值 */
	private boolean isShowDwjz = true;
	/** 显示趋势的方式 */
	private String mTrendType = "1";

	// 传递过来的值
	private QueryFundInformationListEntity mFundData;

	/**
	 * Created on the first req call and reused for every later request.
	 */
	private TrendListListener mTrendListener;
	/**
	 * Null until a request succeeds; the net-type radios use this to choose between re-requesting
	 * and a local redraw.
	 */
	private HangqingTrendEntity mTrendData;

	public static FundTrendFragment getInstance() {
		if (instance == null) {
			instance = new FundTrendFragment();
		}
		return instance;
	}

	public FundTrendFragment() {
		super(1001);
		setModuleID(102);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_fund_net_trend;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	/**
	 * Same list as the information page plus 18, handed to initTitleView with the title text.
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(5));
		titles.add(Integer.valueOf(3));
		titles.add(Integer.valueOf(18));
		initTitleView(title, titles);
	}

	public void initView(View view) {
		// mBack and mFund come from the base fragment; mFund and the three summary bars all open
		// the info page in onClick.
		mBack.setOnClickListener(this);
		mFund.setOnClickListener(this);

		mRlNameBar = (RelativeLayout) view.findViewById(R.id.kds_fundtrend_namebar);
		mLlTitleBar = (LinearLayout) view.findViewById(R.id.kds_fundtrend_titlebar);
		mLlValueBar = (LinearLayout) view.findViewById(R.id.kds_fundtrend_valuebar);
		mRlNameBar.setOnClickListener(this);
		mLlTitleBar.setOnClickListener(this);
		mLlValueBar.setOnClickListener(this);

		mTvStockName = (TextView) view.findViewById(R.id.kds_fund_trend_stock);
		mTvUnitValueLabel = (TextView) view.findViewById(R.id.kds_tv_unitvalue_label);
		mTvTotalValueLabel = (TextView) view.findViewById(R.id.kds_tv_totalvalue_label);
		mTvUnitValue = (TextView) view.findViewById(R.id.kds_fund_trend_unit);
		mTvTotalValue = (TextView) view.findViewById(R.id.kds_fund_trend_total);
		mTvState = (TextView) view.findViewById(R.id.kds_fund_trend_state);
		mTvTime = (TextView) view.findViewById(R.id.kds_fund_trend_time);
		input = (ImageView) view.findViewById(R.id.kds_fund_trend_stock_input);
		mBtnPurchase = (Button) view.findViewById(R.id.kds_fund_trend_purchase);
		mBtnPurchase.setOnClickListener(this);
		mBtnDingtou = (Button) view.findViewById(R.id.kds_fund_trend_DT);
		mBtnDingtou.setOnClickListener(this);

		rg_net = (RadioGroup) view.findViewById(R.id.kds_fund_trend_rg_net);
		rg_net.setOnCheckedChangeListener(this);
		mRbUnitValue = (RadioButton) view.findViewById(R.id.kds_fund_trend_rb_net_unit);
		mRbTotalValue = (RadioButton) view.findViewById(R.id.kds_fund_trend_rb_net_total);

		rg_month = (RadioGroup) view.findViewById(R.id.kds_fund_trend_rg_month);
		rg_month.setOnCheckedChangeListener(this);

		mFenshiView = (FundTrendView) view.findViewById(R.id.kds_fenshi);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unlike the info page, this reloads the entity and refetches the chart on every resume;
		// with no bundle or no entity, nothing is shown or requested.
		Bundle bundle = getBundle();
		if (bundle != null) {
			mFundData = (QueryFundInformationListEntity) bundle.getSerializable("key_obj");
			if (mFundData != null) {
				setData();
				req(false);
			}
		}
	}

	private void setData() {
		mTvStockName.setText(mFundData.getFundname());

		// Funds that FundUtils treats as money-market by type show per-10,000 income and seven-day
		// annualised yield in both labels and radio buttons; all other funds show unit and
		// cumulative net value.
		if (FundUtils.isHuobiFund(mFundData.getFundtype())) {
			mTvUnitValueLabel.setText("万份收益");
			mTvTotalValueLabel.setText("七日年化");
			// A "---" income ratio is displayed as 0.0000; any other value is shown as received.
			if ("---".equals(mFundData.getHf_incomeratio())) {
				mTvUnitValue.setText("0.0000");
			} else {
				mTvUnitValue.setText(mFundData.getHf_incomeratio());
			}
			mTvTotalValue.setText(StringUtils.formatPrecent(mFundData.getNav7Days(), 3));

			mRbUnitValue.setText("万份收益");
			mRbTotalValue.setText("七日年化");
		} else {
			mTvUnitValueLabel.setText("单位净值(元)");
			mTvTotalValueLabel.setText("累计净值(元)");

			mRbUnitValue.setText("单位净值");
			mRbTotalValue.setText("累计净值");

			mTvUnitValue.setText(mFundData.getPernetvalue());
			mTvTotalValue.setText(mFundData.getCumulativeVal());
		}

		mTvTime.setText(DateUtils.format_YYYY_MM_DD(mFundData.getDeadline()));
		mTvState.setText(FundDicCacheManager.getInstance().getFundStateName(mFundData.getFundStatus()));

		// Stop-trade status disables both buttons. Otherwise subscribestate is checked before
		// declarestate, so a fund with both at "1" shows 认购, and Dingtou is enabled only when
		// valuagrstate is "1".
		int grayColor = getActivity().getResources().getColor(R.color.gray);
		if (FundUtils.isStopTrade(mFundData.getFundStatus())) {
			mBtnPurchase.setEnabled(false);
			mBtnPurchase.setTextColor(grayColor);
			mBtnDingtou.setEnabled(false);
			mBtnDingtou.setTextColor(grayColor);
		} else {
			if ("1".equals(mFundData.getSubscribestate())) {
				mBtnPurchase.setText("认购");
				mBtnPurchase.setEnabled(true);
			} else if ("1".equals(mFundData.getDeclarestate())) {
				mBtnPurchase.setText("申购");
				mBtnPurchase.setEnabled(true);
			} else {
				mBtnPurchase.setText("--");
				mBtnPurchase.setEnabled(false);
				mBtnPurchase.setTextColor(grayColor);
			}

			if ("1".equals(mFundData.getValuagrstate())) {
				mBtnDingtou.setEnabled(true);
			} else {
				mBtnDingtou.setEnabled(false);
				mBtnDingtou.setTextColor(grayColor);
			}
		}

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// Any of these four views opens page 1002 with key_fund_code and key_fund_name, the keys
		// FundInformationFragment reads on resume; a click while mFundData is null does nothing.
		case R.id.kds_fundtrend_namebar: // RL, Name
		case R.id.kds_fundtrend_titlebar: // LL, Code
		case R.id.kds_fundtrend_valuebar: // LL, Value
		case R.id.kds_main_img_fund: // 基金信息
			// 进入基金信息页面
			if (mFundData != null) {
				Bundle tmpBundle = new Bundle();
				tmpBundle.putString("key_fund_code", mFundData.getFundcode());
				tmpBundle.putString("key_fund_name", mFundData.getFundname());
				goToPage(mPageId, 1002, tmpBundle, false);
			}
			break;
		case R.id.kds_fund_trend_DT:
			if (mFundData != null) {
				// A fresh entity copies only selected fields and is flagged mIsFromTrendHQ;
				// navigation happens only when valuagrstate is "1", the same rule setData uses to
				// enable this button.
				QueryFundInformationListEntity sdata = new QueryFundInformationListEntity();
				sdata.mIsFromTrendHQ = true;
				sdata.setFundname(mFundData.getFundname());
				sdata.setFundcode(mFundData.getFundcode());
				sdata.setFundtype(mFundData.getFundtype());
				sdata.setTacode(mFundData.getTacode());

				if ("1".equals(mFundData.getValuagrstate())) {
					// Declare and subscribe states go out as "0" and valuagrstate as "1", and
					// key_action is false; the entity travels under key_obj to page 900.
					sdata.setDeclarestate("0");
					sdata.setSubscribestate("0");
					sdata.setValuagrstate("1");
					sdata.setFundStatus(mFundData.getFundStatus());
					sdata.setSharetype(mFundData.getSharetype());
					sdata.setIssupmoneyfund(mFundData.getIssupmoneyfund());
					Bundle bundle = new Bundle();
					bundle.putSerializable("key_obj", sdata);
					bundle.putBoolean("key_action", false);// 定投
					goToPage(mPageId, 900, -1, bundle, false, true);
				}
			}
			break;
		case R.id.kds_fund_trend_purchase:
			if (mFundData != null) {
				QueryFundInformationListEntity sdata = new QueryFundInformationListEntity();
				sdata.setFundname(mFundData.getFundname());
				sdata.setFundcode(mFundData.getFundcode());
				sdata.setFundtype(mFundData.getFundtype());
				sdata.setTacode(mFundData.getTacode());

				// Same priority as the button label in setData: subscription wins when both states
				// are "1", and with neither the click returns without navigating.
				if ("1".equals(mFundData.getSubscribestate())) {
					// 认购
					sdata.setDeclarestate("0");
					sdata.setSubscribestate("1");
				} else if ("1".equals(mFundData.getDeclarestate())) {
					// 申购
					sdata.setDeclarestate("1");
					sdata.setSubscribestate("0");
				} else {
					return;
				}
				sdata.setFundStatus(mFundData.getFundStatus());
				sdata.setSharetype(mFundData.getSharetype());
				sdata.setIssupmoneyfund(mFundData.getIssupmoneyfund());
				sdata.mIsFromTrendHQ = true;
				Bundle bundle = new Bundle();
				bundle.putSerializable("key_obj", sdata);
				// The entity goes to page 854 under key_obj with no key_action entry, unlike the
				// Dingtou path.
				goToPage(mPageId, 854, -1, bundle, false, true);
			}
			break;
		case R.id.kds_main_img_back: // 回退
			goBack();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Range buttons map to trend type codes, one month "1", three months "2", year "4" and all
		// "7", and each is followed by a new request; the net-type buttons set isShowDwjz first.
		switch (checkedId) {
		case R.id.kds_fund_trend_rb_one_month:
			mTrendType = "1";
			req(false);
			break;
		case R.id.kds_fund_trend_rb_three_month:
			mTrendType = "2";
			req(false);
			break;
		case R.id.kds_fund_trend_rb_year:
			mTrendType = "4";
			req(false);
			break;
		case R.id.kds_fund_trend_rb_all:
			mTrendType = "7";
			req(false);
			break;
		case R.id.kds_fund_trend_rb_net_unit:
			isShowDwjz = true;
			// With no data yet, req leads to a draw on success using the new isShowDwjz; otherwise
			// switchType redraws from the held mTrendData.
			if (mTrendData == null) {
				req(false);
			} else {
				mFenshiView.switchType(isShowDwjz);
			}
			break;
		case R.id.kds_fund_trend_rb_net_total:
			isShowDwjz = false;
			if (mTrendData == null) {
				req(false);
			} else {
				mFenshiView.switchType(isShowDwjz);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void resetForm() {
		// Fields are cleared before setChecked. If that changes the rg_net selection,
		// onCheckedChanged runs with mTrendData null and calls req, which returns at the fund
		// check without showing a dialog.
		mFundData = null;
		mTrendData = null;
		mTvState.setText("");
		mRbUnitValue.setChecked(true);
	}

	/************************************ 请求走势图数据 **************************************************/
	private void req(boolean isAutoResh) {
		// The listener is built before the guard, so even a call that sends nothing leaves one
		// ready.
		if (mTrendListener == null) {
			mTrendListener = new TrendListListener(getActivity());
		}
		// Returning before showNetReqDialog means a skipped request leaves no dialog open.
		if (mFundData == null || StringUtils.isEmpty(mFundData.getFundcode())) {
			return;
		}

		showNetReqDialog(getActivity());
		// The request carries the protocol number from kds_ptl_715, the current mTrendType, the
		// fund code and the fixed string "20130101"; the reply arrives through mTrendListener.
		HQServices.reqFundTrendList(mTrendListener, Res.getInteger(R.integer.kds_ptl_715), true, false, mTrendType, mFundData.getFundcode(), "20130101");
	}

	/**
	 * Inner class, so its callbacks can write mTrendData and reach the chart, dialog and buttons
	 * of the enclosing fragment.
	 */
	public class TrendListListener extends UINetReceiveListener {
		public TrendListListener(Activity context) {
			super(context);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			/** 保存走势数据并刷新走势图 */
			mTrendData = (HangqingTrendEntity) ptl;
			mFenshiView.setData(mTrendData, isShowDwjz);

		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// The dialog is hidden for each status received here. On failure, the server message
			// is shown, or a retry prompt when it is empty, and both trade buttons stay disabled
			// until setData sets them again on a later resume.
			super.onShowStatus(status, msg);

			String resultMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(resultMsg)) {
				resultMsg = "网络繁忙，请重试！";
			}

			hideNetReqDialog();
			if (status != SUCCESS) {
				showAlertDialog(false, resultMsg, null);

				mBtnDingtou.setEnabled(false);
				mBtnPurchase.setEnabled(false);
			}
		}
	}
}
