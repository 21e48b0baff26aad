/*
 * Shows the last bind-card page: on resume it reads the bind result passed under "key_obj", greets
 * the customer by name and bank, and asks the server for the customer's cards. The request goes
 * through FundService.tranBuyFundForm with MoneySrouceNetListener. That listener's onSuccess hands
 * the reply to initBindedBankList, which fills the card count and card list, and its onShowStatus
 * closes the loading dialog. The confirm button pops three pages and then goes home, while the
 * back button pops two.
 */
package com.fennovik.mobilephone.ui.oppenaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.comon.model.trade.AccoMerchantOpenAccountEntity;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.List;

public class BindCartConfirmFragment extends BaseFragment {

	private static final String TAG = "OpenAccountFragment";

	/**
	 * Created once by getInstance and reused, so fields such as mBindBankResult keep their values
	 * between visits.
	 */
	private static BindCartConfirmFragment instance = null;

	private String title = "绑卡";
	private List<Integer> titles = null;
	private TextView mTvResultInfo;
	private TextView mTvBankNums;
	private TextView mTvBankList;
	private Button confirm;

	private AccoMerchantOpenAccountEntity mBindBankResult;

	public static BindCartConfirmFragment getInstance() {
		if (instance == null) {
			instance = new BindCartConfirmFragment();
		}
		return instance;
	}

	public BindCartConfirmFragment() {
		// 682 is this page's id and the target BindCartSecondFragment opens after a successful
		// bind.
		super(682);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_bind_card_confirm;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}

	public void initTitle() {
		// These codes go to initTitleView unchanged; BindCartSecondFragment and
		// OpenAccountSecondFragment pass the same three.
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(final View contentView) {
		// Routes the title back button to onClick, where kds_main_img_back pops two pages.
		mBack.setOnClickListener(this);
		mTvResultInfo = (TextView) contentView.findViewById(R.id.kds_resultinfo);
		mTvBankNums = (TextView) contentView.findViewById(R.id.kds_banknums);
		mTvBankList = (TextView) contentView.findViewById(R.id.kds_banklist);
		confirm = (Button) contentView.findViewById(R.id.kds_bind_card_confirm);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle bd = getBundle();
		if (bd != null) {
			// mBindBankResult is read right after this with no null check, so the bundle must
			// carry the entity under "key_obj", as BindCartSecondFragment's success listener puts
			// it.
			mBindBankResult = (AccoMerchantOpenAccountEntity) bd.getSerializable("key_obj");
			// The card list arrives later through the listener; the greeting below is set at once
			// from the bundle.
			reqMoneySource();
			mTvResultInfo.setText(String.format("恭喜%s,您的%s卡已经绑定成功！", mBindBankResult.customerappellation, mBindBankResult.bankname));
		}
	}

	private void reqMoneySource() {
		showNetReqDialog(getActivity());
		// The protocol number comes from the kds_ptl_701 integer resource.
		TranBuyFundFormEntity ptl = new TranBuyFundFormEntity(Res.getInteger(R.integer.kds_ptl_701));
		// Needs the trade account info to be loaded already, since its custno is read directly.
		ptl.custno = FundUserManager.getTradeAccountInfo().custno;

		ptl.queryType = "";
		ptl.capsource = "0";
		FundService.tranBuyFundForm(new MoneySrouceNetListener(getActivity()), ptl);
	}

	public class MoneySrouceNetListener extends UINetReceiveListener {

		public MoneySrouceNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			TranBuyFundFormEntity myPtl = (TranBuyFundFormEntity) ptl;
			initBindedBankList(myPtl);
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// The dialog is closed here whatever the status, so both success and failure dismiss
			// it.
			hideNetReqDialog();

		}
	}

	/**
	 * Cleared on each reply by initBindedBankList; the text views are filled from the
	 * StringBuilder, not from this list.
	 */
	private ArrayList<String> mBindedBankDataList = new ArrayList<String>();

	private void initBindedBankList(TranBuyFundFormEntity myPtl) {

		if (null == mBindedBankDataList)
			mBindedBankDataList = new ArrayList<String>();
		else {
			mBindedBankDataList.clear();
		}
		int nums = 0;
		StringBuilder resultList = new StringBuilder();
		ArrayList<AccoUseBankCardListEntity> tmpList = myPtl.items;
		// With null or empty items the count stays 0 and the list is blank; with two cards nums is
		// 2 and the list has two formatted lines, each ending in a newline.
		if (myPtl != null && myPtl.items != null && myPtl.items.size() > 0) {
			int count = tmpList.size();
			for (int i = 0; i < count; i++) {
				nums++;
				resultList.append(FundUtils.formatBankName(tmpList.get(i).getBankname(), tmpList.get(i).getBankcard()));
				resultList.append("\n");
			}
		}
		mTvBankNums.setText(String.format("已关联银行卡( %s 张)", nums));
		mTvBankList.setText(resultList);
	}

	@Override
	public void onClick(View v) {
		// Confirm pops three pages and then goes home, leaving the bind flow; the title back
		// button pops two pages.
		switch (v.getId()) {
		case R.id.kds_bind_card_confirm:
			goBack();
			goBack();
			goBack();
			goHome();
			break;
		case R.id.kds_main_img_back:
			goBack();
			goBack();
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}
