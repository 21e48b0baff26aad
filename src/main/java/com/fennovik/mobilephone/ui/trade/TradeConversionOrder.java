/*
 * Conversion order form: it shows the fund being converted out, lets the user pick a target fund
 * and enter a share amount, and then hands these to the preview page. onResume reads the source
 * fund from the bundle under "key_obj" and, if no target list is loaded yet, sends a query through
 * FundService. TargetFundNetListener receives the result, stores it and fills the spinner. The
 * spinner listener tracks the chosen position, which onClick uses after checkData passes. The
 * target fund and amount are added to the same bundle before goToPage opens the preview.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.comon.model.trade.TranGetIntoTargetFundEntity;
import com.fennovik.comon.model.trade.TranGetIntoTargetListFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换下单页面
 */
public class TradeConversionOrder extends BaseFragment {
	private static final String TAG = "TradeConversionOrder";
	private static TradeConversionOrder tradeConversionOrder = null;

	private TextView mTvFundName;
	private CustomSpinner mSpnTargetFund;
	private TextView mTvFundAmount_canuse;
	private CustomEditText mEdtFundAmount;
	private Button mBtnOk;
	private Bundle mBundle;
	private String title = "转换下单";
	private List<Integer> titles = null;

	private QueryFundShareListEntity mFundData;
	private TargetFundNetListener mTargetFundListener;
	/**
	 * Target funds from the last successful query. Null means none are loaded, which makes
	 * onResume request them and makes checkData refuse to submit.
	 */
	private ArrayList<TranGetIntoTargetListFundEntity> mTargetFundList;
	/**
	 * Backing list of the spinner adapter. It holds the target fund names in the same order as
	 * mTargetFundList, so one spinner position indexes both.
	 */
	private ArrayList<String> mTargetFundDataList = new ArrayList<String>();
	private ArrayAdapter<String> mTargetFundAdapter;
	/**
	 * Stays -1 until a list arrives; setTargetFundSpinnerData sets it to 0, and the spinner
	 * listener updates it on each selection.
	 */
	private int mTargetFundSelectedIdx = -1;
	
	public TradeConversionOrder() {
		super(860);
		setModuleID(101);
	}

	public static TradeConversionOrder getInstance() {
		if (tradeConversionOrder == null) {
			tradeConversionOrder = new TradeConversionOrder();
		}
		return tradeConversionOrder;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_conversion_order;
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
		mSpnTargetFund = (CustomSpinner) controlView
				.findViewById(R.id.kds_targetfund);
		mTvFundAmount_canuse = (TextView) controlView
				.findViewById(R.id.kds_fundamount_canuse);
		mEdtFundAmount = (CustomEditText) controlView
				.findViewById(R.id.kds_fundamount);
		mEdtFundAmount.addTextChangedListener(new MoneyEditTextWatcher());
		mBtnOk = (Button) controlView.findViewById(R.id.kds_btn_ok);
		mBtnOk.setOnClickListener(this);

		// The adapter wraps the same list object that setTargetFundSpinnerData appends to, so
		// notifyDataSetChanged is enough to refresh the spinner.
		mTargetFundAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.kds_spinner_item, mTargetFundDataList);
		mSpnTargetFund.setAdapter(mTargetFundAdapter);
		mSpnTargetFund
				.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
					
					@Override
					public void onItemSeleted(AdapterView<?> parent, View view,
							int position, long id) {
						mTargetFundSelectedIdx = position;
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();

		if (null == mTargetFundListener) {
			mTargetFundListener = new TargetFundNetListener(getActivity());
		}
		// The bundle carries the source fund under "key_obj"; onClick later adds the target fund
		// and amount to this same bundle.
		mBundle = getBundle();
		if (mBundle != null) {
			// 转换出 基金信息
			mFundData = (QueryFundShareListEntity) mBundle.getSerializable("key_obj");
			setData();
		}
		// Target funds are fetched once per form, and resetForm sets the list back to null so the
		// next resume fetches again. reqTargetFund reads mFundData, so it depends on the bundle
		// having been read above.
		if (mTargetFundList == null) {
			reqTargetFund();
		}
	}

	private void setData() {
		mTvFundName.setText(mFundData.getFundname());
		mTvFundAmount_canuse.setText(StringUtils.intMoneyFormat2(mFundData.getUsableremainshare()) + " 份");
	}

	private void setTargetFundSpinnerData() {
		if (mTargetFundDataList == null) {
			mTargetFundDataList = new ArrayList<String>();
		}

		// Names are appended, not replaced; resetForm clears the list so that a fresh fetch does
		// not duplicate entries.
		final int nums = mTargetFundList.size();
		for (int i = 0; i < nums; i++) {
			mTargetFundDataList.add(mTargetFundList.get(i).getFundname());
		}
		mTargetFundAdapter.notifyDataSetChanged();

		// Selects the first fund by default, so the index onClick uses is valid even if the user
		// never touches the spinner.
		if (nums > 0) {
			mTargetFundSelectedIdx = 0;
			mSpnTargetFund.setSelection(mTargetFundSelectedIdx);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_btn_ok: {
			if (checkData()) {
				// The selected index is applied to mTargetFundList, which checkData has already
				// found non-empty. The amount is passed as typed, and 861 matches the value the
				// preview page passes to its superclass.
				mBundle.putSerializable("key_targetObj", mTargetFundList.get(mTargetFundSelectedIdx));
				mBundle.putString("key_fund_amount", mEdtFundAmount.getText()
						.toString());
				goToPage(mPageId, 861, mBundle, false);	
				
								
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
		
		// Checks run in order and stop at the first failure, each with its own alert: no target
		// funds, then an empty amount, then the numeric range. Example: with usable share "50.5",
		// an amount of "100" fails as too large, "0" fails as not positive, and "50" passes.
		if (null == mTargetFundList || mTargetFundList.size() == 0) {
			showAlertDialog(false, "请选择转入基金", null);
		} else if (StringUtils.isEmpty(mEdtFundAmount.getText().toString())) {
			showAlertDialog(false, "请输入转换份额", null);
		} else {
			double shfe = StringUtils.stringToDouble(mEdtFundAmount.getText().toString());
			double kyfe = StringUtils.stringToDouble(mFundData.getUsableremainshare());
			if (shfe <= 0) {
				showAlertDialog(false, "请输入转换份额", null);
			} else if (shfe > kyfe) {
				showAlertDialog(false, "转换份额不能大于可用份额", null);
			} else {
				rlt = true;
			}
		}
		
		return rlt;
	}

	@Override
	public void resetForm() {
		mEdtFundAmount.setText("");
		mTargetFundList = null;
		if (mTargetFundDataList != null) {
			mTargetFundDataList.clear();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void reqTargetFund(){
		// The dialog shown here is hidden in the listener's onShowStatus.
		showNetReqDialog(getActivity());
		TranGetIntoTargetFundEntity ptl = new TranGetIntoTargetFundEntity(
				Res.getInteger(R.integer.kds_ptl_304));
		// Customer number, password and TA code come from the logged-in trade account; share type
		// and fund code identify the fund being converted out.
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		ptl.custNo = user.custno;
		ptl.password = user.password;
		ptl.sharetype = mFundData.getSharetype();
		ptl.taCode = user.tano;
		ptl.fundcode = mFundData.getFundcode();
		ptl.isMerge = "";
		FundService.tranTranGetIntoTargetFund(mTargetFundListener, ptl);
	}

	// 获取可转入基金 返回事件
	private class TargetFundNetListener extends UINetReceiveListener {
		public TargetFundNetListener(Activity context) {
			super(context);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			TranGetIntoTargetFundEntity myPtl = (TranGetIntoTargetFundEntity) ptl;
			if (myPtl != null) {
				// Only a non-empty result is stored. An empty one leaves mTargetFundList null, so
				// the form still reports that no target fund is chosen.
				if (myPtl.items != null && myPtl.items.size() > 0) {
					mTargetFundList = myPtl.items;
					setTargetFundSpinnerData();
				}
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			hideNetReqDialog();
			// On any failure it shows the server message, or a fallback when that is empty.
			// Closing the alert leaves the page, because no target fund can be chosen.
			if (status != SUCCESS) {
				String errMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					errMsg = "网络繁忙，请重试";
				}

				showAlertDialog(false, errMsg, new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						goBack();
					}
				});
			}
		}
	};
}
