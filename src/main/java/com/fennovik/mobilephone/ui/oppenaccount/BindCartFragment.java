/*
 * Drives the bank-card binding form of the account-opening flow, from loading the bank list to
 * handing a filled account request to the next page. On resume it checks for a result left by the
 * ChinaPay plugin and either shows its failure text or moves on. If the bank list is empty it
 * fetches it, then fetches the user's bound cards and removes channels already bound from the
 * choices. The verification-code button sends an SMS and starts a one-minute countdown. The next
 * button verifies that code, then runs the UnionPay identify request, which either moves straight
 * on or launches the ChinaPay plugin, whose result is picked up again in onResume.
 */
package com.fennovik.mobilephone.ui.oppenaccount;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hxcr.chinapay.activity.Initialize;
import com.hxcr.chinapay.util.CPGlobaInfo;
import com.hxcr.chinapay.util.Utils;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.lang.ValidateUtil;
import com.fennovik.commons.log.Logger;
import com.fennovik.comon.model.trade.AccoAccessInterfaceListEntity;
import com.fennovik.comon.model.trade.AccoAccessToBankInterfaceListEntity;
import com.fennovik.comon.model.trade.AccoMerchantOpenAccountEntity;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.BankQuickAuthenticationEntity;
import com.fennovik.comon.model.trade.SerSendVerificationEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑卡信息填写页
 */
public class BindCartFragment extends BaseFragment {

	/**
	 * Single shared instance handed out by getInstance; it is created on first request and kept
	 * for the life of the process.
	 */
	private static BindCartFragment instance = null;
	private static final String ENCODE = "utf-8";
	private static final String TAG = "BindCartFragment";
	private String title = "绑卡";
	private List<Integer> titles = null;
	private ArrayAdapter<String> mBindedBankAdapter, mBankAdapter;
	private TextView mTvRealname, mTvZhengjianType, mTvZhengjianCode;
	private CustomSpinner mSpnBindedBank, mSpnBank;
	private LinearLayout mLlBindedBankBar, liError;

	/**
	 * Display labels of the user's bound cards, built in initBindedBankList from tmpList in the
	 * same order.
	 */
	private ArrayList<String> mBindedBankDataList = new ArrayList<String>();
	/**
	 * Set by the bound-card spinner's listener; -1 means nothing has been picked yet.
	 */
	private int mBindedBankSelectIdx = -1;
	private CustomEditText mEdtBankAccount, mEdtMobile, mEdtYanzhengma;
	private Button mBtnYanzhengma, mBtnNext;

	/**
	 * Channel names shown in the bank spinner, kept at the same index as mBankDataItemsRes so one
	 * selection index can read both lists; the placeholder entry is the one exception.
	 */
	private ArrayList<String> mBankDataList = new ArrayList<String>();
	private int mBankSelectIdx = -1;
	private BankQuickAuthenticationEntity mBankQuickAuthenticationPtl;
	private String mZhengjianTypeName;
	private TextView countdownText;
	private TextView tvError;

	/**
	 * Seconds left before the code can be requested again; ClassCut counts it down and sets it
	 * back to 60 when it finishes.
	 */
	private int countdown = 60;
	/**
	 * 60,000 ms, used as the connect timeout of the UnionPay request.
	 */
	public static final int TIMEOUT = 1000 * 60;
	/**
	 * Created with the fragment, so posted runnables run on the thread that built it; background
	 * threads use it to touch views.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Filled from the UnionPay reply in reqtzm and read by bankreq to build the plugin request
	 * XML.
	 */
	private String merchantid = "";
	private String bankserialno = "";
	private String merchantordertime = "";
	private String orderkey = "";
	private String sign = "";
	/**
	 * Bound cards from the last money-source reply, read in the channel-filtering loop.
	 */
	ArrayList<AccoUseBankCardListEntity> tmpList;
	/**
	 * Bank channels from the bank-list reply, reduced by initBindedBankList to channels not yet
	 * bound; indexed by mBankSelectIdx.
	 */
	ArrayList<AccoAccessInterfaceListEntity> mBankDataItemsRes;
	int[] Bank;

	/**
	 * Not synchronized, so it is meant to be called from one thread.
	 */
	public static BindCartFragment getInstance() {
		if (instance == null) {
			instance = new BindCartFragment();
		}
		return instance;
	}

	public BindCartFragment() {
		super(680);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_bind_card;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}

	/**
	 * The three numbers are passed as given to the base class title setup.
	 */
	public void initTitle() {
		titles = new ArrayList<>();
		titles.add(1);
		titles.add(5);
		titles.add(3);

		initTitleView(title, titles);
	}

	/**
	 * Looks up the form views and registers this fragment as click handler for back, get-code and
	 * next; the countdown label and error bar start hidden.
	 */
	public void initView(View contentView) {
		mBack.setOnClickListener(this);
		mLlBindedBankBar = (LinearLayout) contentView.findViewById(R.id.kds_bindedbank_bar);
		mSpnBindedBank = (CustomSpinner) contentView.findViewById(R.id.kds_bindedbank);
		mTvRealname = (TextView) contentView.findViewById(R.id.kds_realname);
		mSpnBank = (CustomSpinner) contentView.findViewById(R.id.kds_bank);
		mEdtBankAccount = (CustomEditText) contentView.findViewById(R.id.kds_bank_account);
		mTvZhengjianType = (TextView) contentView.findViewById(R.id.kds_zhengjian_type);
		mTvZhengjianCode = (TextView) contentView.findViewById(R.id.kds_zhengjian_code);
		mEdtMobile = (CustomEditText) contentView.findViewById(R.id.kds_mobile);
		mEdtYanzhengma = (CustomEditText) contentView.findViewById(R.id.kds_yanzhengma);
		mBtnYanzhengma = (Button) contentView.findViewById(R.id.kds_btn_yanzhengma);
		mBtnYanzhengma.setOnClickListener(this);
		countdownText = (TextView) contentView.findViewById(R.id.kds_countdown);
		countdownText.setVisibility(View.GONE);
		liError = (LinearLayout) contentView.findViewById(R.id.kds_bind_cart_li_error);
		liError.setVisibility(View.GONE);
		tvError = (TextView) contentView.findViewById(R.id.kds_bind_cart_error);
		mBtnNext = (Button) contentView.findViewById(R.id.kds_bind_card_next);
		mBtnNext.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A non-empty pay result means the ChinaPay plugin has returned to this page.
		if (Utils.getPayResult() != null && !Utils.getPayResult().equals("")) {

			String respCode = "";
			String xmlResult = Utils.getPayResult();
			String beginString = "<respCode>";
			String endString = "</respCode>";
			// Reads the text between the tags by index; for "<respCode>0000</respCode>" beginIndex
			// is 0, fromIndex 10 and endIndex 14, giving "0000". If a tag is missing, respCode
			// stays empty and counts as failure.
			int beginIndex = xmlResult.indexOf(beginString);
			int endIndex = xmlResult.indexOf(endString);
			int fromIndex = beginIndex + beginString.length();
			if (beginIndex >= 0 && endIndex > fromIndex) {
				respCode = xmlResult.substring(fromIndex, endIndex);
			}
			// Any code other than 0000 shows the description and returns before the form setup
			// below runs.
			if (!respCode.equals("0000")) {
				String respDesc = null;
				String beginString2 = "<respDesc>";
				String endString2 = "</respDesc>";
				int beginIndex2 = xmlResult.indexOf(beginString2);
				int endIndex2 = xmlResult.indexOf(endString2);
				int fromIndex2 = beginIndex2 + beginString2.length();
				if (beginIndex2 >= 0 && endIndex2 > fromIndex2) {
					respDesc = xmlResult.substring(fromIndex2, endIndex2);
				} else if (beginIndex2 >= 0) {
					respDesc = xmlResult.substring(fromIndex2);
				}
				liError.setVisibility(View.VISIBLE);
				tvError.setText("绑卡失败:" + respDesc);
				return;
			}
			// Success moves on to the next page, but the setup below still runs.
			goToNextStep();
		}
		CPGlobaInfo.init();
		// An empty list starts the chain reqBankList → reqMoneySource → initBindedBankList;
		// otherwise the last selection is restored, defaulting to the first bank.
		if (mBankDataList == null || mBankDataList.size() == 0) {
			reqBankList();
		} else {
			if (mBankSelectIdx < 0) {
				mBankSelectIdx = 0;
			}
			mSpnBank.setSelection(mBankSelectIdx);
		}
		// The bound-card list is emptied on every resume and refilled only when the money-source
		// reply arrives.
		if (mBindedBankDataList != null) {
			mBindedBankDataList.clear();
		}
		// New adapters are bound to the existing lists, so later changes to those lists appear
		// after notifyDataSetChanged.
		mBindedBankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mBindedBankDataList);
		mSpnBindedBank.setAdapter(mBindedBankAdapter);
		mSpnBindedBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
			@Override
			public void onItemSeleted(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				mBindedBankSelectIdx = arg2;
			}

		});

		mBankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item, mBankDataList);
		mSpnBank.setAdapter(mBankAdapter);
		mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {

			@Override
			public void onItemSeleted(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				mBankSelectIdx = arg2;
			}

		});

		// Name, certificate type and number come from the logged-in account; the type name is
		// looked up once and cached in mZhengjianTypeName.
		mTvRealname.setText(FundUserManager.getRealname());
		// 证件类型名称为空时从字典中取
		if (StringUtils.isEmpty(mZhengjianTypeName)) {
			String idtype = FundUserManager.getTradeAccountInfo().certificateType;
			mZhengjianTypeName = FundDicCacheManager.getInstance().getZhengjianName(idtype);
		}
		mTvZhengjianType.setText(mZhengjianTypeName);
		mTvZhengjianCode.setText(FundUserManager.getZhengjianCode());
	}

	@Override
	public void resetForm() {
		// 银行列表
		if (mBankDataList != null) {
			mBankDataList.clear();
		}
		mBankSelectIdx = -1;
		mEdtBankAccount.setText("");
		mEdtMobile.setText("");
		mEdtYanzhengma.setText("");
	}

	@Override
	public void onClick(View v) {
		// The get-code button is matched by its own id; back and next are matched by resource id.
		final int id = v.getId();
		if (id == R.id.kds_main_img_back) {
			goBack();

		} else if (id == mBtnYanzhengma.getId()) { // 获取验证码

			if (checkMobile()) {

				// The button is hidden and disabled until ClassCut finishes, so only one countdown
				// runs at a time.
				mBtnYanzhengma.setEnabled(false);
				mBtnYanzhengma.setVisibility(View.GONE);
				countdownText.setVisibility(View.VISIBLE);
				liError.setVisibility(View.GONE);
				new Thread(new ClassCut()).start();// 开启验证码倒计时
				reqYanzhengma();

			}

		} else if (id == R.id.kds_bind_card_next) { // 下一步
			// Only a form that passes every check reaches the code-verification call; the rest of
			// the flow continues from its reply.
			if (checkData()) {
				liError.setVisibility(View.GONE);
				verifyYanzhengma();
			}

		} else {
			super.onClick(v);
		}

	}

	/**
	 * Shows the matching error and returns false for an empty or badly formed number; checkData
	 * calls it too.
	 */
	private boolean checkMobile() {
		String m = mEdtMobile.getText().toString();
		if (StringUtils.isEmpty(m)) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("请输入手机号码！");
			return false;
		} else if (!ValidateUtil.isMobileNumber(m)) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("请输入正确的手机号码！");
			return false;
		}
		return true;

	}

	/**
	 * Checks run in order and stop at the first failure, whose message is shown: bank, card number
	 * present, card number valid, mobile, code present.
	 */
	private boolean checkData() {
		// The placeholder "暂无银行可选" has no entry in mBankDataItemsRes
		if (mBankSelectIdx < 0 || mBankSelectIdx >= mBankDataItemsRes.size()) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("请选择银行！");
			return false;
		} else if (StringUtils.isEmpty(mEdtBankAccount.getText().toString())) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("请输入银行卡号！");
			return false;
		} else if (!ValidateUtil.isAccountNumber(mEdtBankAccount.getText().toString())) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("请输入正确的银行卡号！");
			return false;
		} else if (!checkMobile()) {
			return false;
		} else if (StringUtils.isEmpty(mEdtYanzhengma.getText().toString())) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("请输入验证码！");
			return false;
		}
		return true;
	}

	/**
	 * 取得可用资金来源
	 */
	private void reqMoneySource() {
		showNetReqDialog(getActivity());
		TranBuyFundFormEntity ptl = new TranBuyFundFormEntity(Res.getInteger(R.integer.kds_ptl_701));
		ptl.custno = FundUserManager.getTradeAccountInfo().custno;
		ptl.queryType = "";
		ptl.capsource = "0";
		FundService.tranBuyFundForm(new MoneySrouceNetListener(getActivity()), ptl);
	}

	/**
	 * Success hands the reply to initBindedBankList; onShowStatus closes the progress dialog
	 * whatever the outcome.
	 */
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
		protected void onShowStatus(int id, NetMsg msg) {
			super.onShowStatus(id, msg);
			hideNetReqDialog();
		}
	}

	/**
	 * Builds the bound-card labels and then removes bound channels from the bank choices, matching
	 * them by channel id.
	 */
	private void initBindedBankList(TranBuyFundFormEntity myPtl) {
		if (mBindedBankDataList == null) {
			mBindedBankDataList = new ArrayList<String>();
		} else {
			mBindedBankDataList.clear();
		}

		// With no bound cards the label reads zero and the method returns, so the bank list loaded
		// by BankListListener is kept unfiltered.
		if (myPtl == null || myPtl.items == null || myPtl.items.size() <= 0) {
			mSpnBindedBank.setText("已关联银行卡" + "(0" + "张)");
			return;
		} else {
			tmpList = myPtl.items;
			mSpnBindedBank.setText("已关联银行卡" + "(" + tmpList.size() + "张)");
		}

		if (tmpList != null && tmpList.size() > 0) {
			int count = tmpList.size();
			for (int i = 0; i < count; i++) {
				mBindedBankDataList.add(FundUtils.formatBankName(tmpList.get(i).getBankname(), tmpList.get(i).getBankcard()));
			}
		}

		// If the bank list has not arrived yet, it is requested; its listener calls reqMoneySource
		// again, which brings control back here.
		if (mBankDataItemsRes == null) {
			reqBankList();
			return;
		} else {
			Bank = new int[mBindedBankDataList.size()];
			for (int i = 0; i < mBindedBankDataList.size(); i++) {
				for (int j = 0; j < mBankDataItemsRes.size(); j++) {

					// An entry is dropped from mBankDataItemsRes when its channel id matches a
					// bound card's channel id.
					if (tmpList.get(i).getChannelid().equals(mBankDataItemsRes.get(j).getChannelid())) {

						mBankDataItemsRes.remove(j);

					}
				}
			}
			// The spinner names are cleared and rebuilt from the filtered list so their indexes
			// line up with mBankDataItemsRes again.
			resetForm();
			for (int i = 0; i < mBankDataItemsRes.size(); i++) {
				mBankDataList.add(mBankDataItemsRes.get(i).getChannelname());
				mBankAdapter.notifyDataSetChanged();
			}

			// With no channels left, a placeholder is shown and selected; checkData rejects it
			// because index 0 is past the end of the empty mBankDataItemsRes.
			if (mBankDataItemsRes.size() == 0) {

				mBankDataList.add("暂无银行可选");

				mBankAdapter.notifyDataSetChanged();
				mBankSelectIdx = 0;
				mSpnBank.setSelection(mBankSelectIdx);
			}

			if (mBankDataItemsRes.size() > 0) {
				mBankSelectIdx = 0;
				mSpnBank.setSelection(mBankSelectIdx);
			}
		}
	}

	/**
	 * 取得银行列表
	 */
	private void reqBankList() {
		showNetReqDialog(getActivity());
		// Sends the bank-list query to the service layer; BankListListener receives the reply.
		FundService.queryBankList(getActivity(), new BankListListener(getActivity()), Res.getInteger(R.integer.kds_ptl_653), "4");
	}

	/**
	 * 取得银行列表结果
	 *
	 */
	public class BankListListener extends UINetReceiveListener {
		public BankListListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			AccoAccessToBankInterfaceListEntity myPtl = (AccoAccessToBankInterfaceListEntity) ptl;
			// Stored before the null check, so a null item list leaves mBankDataItemsRes null and
			// stops the chain without querying bound cards.
			mBankDataItemsRes = myPtl.items;

			if (myPtl.items == null) {
				// 为空或无
				return;
			}
			int nums = myPtl.items.size();
			for (int i = 0; i < nums; i++) {
				mBankDataList.add(myPtl.items.get(i).getChannelname());
			}
			mBankAdapter.notifyDataSetChanged();

			if (nums > 0) {
				mBankSelectIdx = 0;
				mSpnBank.setSelection(mBankSelectIdx);
			}
			// The bound-card query runs only after the bank list is in place, so
			// initBindedBankList can filter it.
			reqMoneySource();
		}

		@Override
		protected void onShowStatus(int id, NetMsg msg) {
			super.onShowStatus(id, msg);
			if (id != SUCCESS) {
				showAlertDialog(false, "获取银行信息失败!请重试", new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						goBack();
					}
				});
			}
			hideNetReqDialog();

		}
	}

	/**
	 * 验证码倒计时
	 *
	 */
	class ClassCut implements Runnable {

		@Override
		public void run() {
			while (countdown > 0) {
				countdown--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {

						// The posted runnable reads countdown when it runs, not when it was
						// posted; single digits get a leading zero, so 9 shows as "09".
						if (countdown < 10) {
							countdownText.setText("0" + countdown);
						} else {
							countdownText.setText(countdown + "");
						}
					}
				});

				try {
					Thread.sleep(1 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Once the count reaches 0, the button is shown and enabled again and the label is
			// hidden and set back to 60.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					countdownText.setText(60 + "");
					mBtnYanzhengma.setEnabled(true);
					mBtnYanzhengma.setVisibility(View.VISIBLE);
					countdownText.setVisibility(View.GONE);
				}
			});
			// Resetting the shared counter lets the next click start a full 60-second countdown.
			countdown = 60;
		}
	}

	/**
	 * 获取验证码
	 *
	 */
	private void reqYanzhengma() {
		// Sends bustype "1" with an empty code to ask for an SMS; the reply comes to
		// YanzhengmaNetListener.
		showNetReqDialog(getActivity());
		FundService.serNewApply(getActivity(), new YanzhengmaNetListener(getActivity()), Res.getInteger(R.integer.kds_ptl_709), mEdtMobile.getText().toString(), "1", "");
	}

	/**
	 * Handles both the send request (bustype "1") and the verify request (bustype "2"), telling
	 * them apart by the bustype in the reply.
	 */
	private class YanzhengmaNetListener extends UINetReceiveListener {
		public YanzhengmaNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			SerSendVerificationEntity myPtl = (SerSendVerificationEntity) ptl;
			// For a send, 0000 and 0001 map to fixed texts; any other message is shown as
			// received.
			if ("1".equals(myPtl.bustype)) {
				String message = "";
				if ("0000".equals(myPtl.message)) {
					message = "验证码已发送，请注意查收手机短信";
				} else if ("0001".equals(myPtl.message)) {
					message = "验证码发送失败，请重新发送";
				} else {
					message = myPtl.message;
				}
				showAlertDialog(false, message, null);
			} else if ("2".equals(myPtl.bustype)) {
				// A verified code (0000) continues with the UnionPay identify request; otherwise
				// 0001 shows "验证码错误" and any other message is shown as received.
				if ("0000".equals(myPtl.message)) {

					reqtzm();

				} else {
					String message = "";
					if ("0001".equals(myPtl.message)) {
						message = "验证码错误";
					} else {
						message = myPtl.message;
					}
					showAlertDialog(false, message, null);
				}
			}
		}

		@Override
		protected void onShowStatus(int id, NetMsg msg) {
			super.onShowStatus(id, msg);
			hideNetReqDialog();
			// A failed call with no server message gets a generic alert; a server message goes to
			// the inline error bar.
			if (id != SUCCESS) {
				String errMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, "网络繁忙，请重试！", null);
				} else {
					liError.setVisibility(View.VISIBLE);
					tvError.setText(errMsg);
				}

			}
		}
	}

	/**
	 * 验证码验证
	 *
	 */
	private void verifyYanzhengma() {
		showNetReqDialog(getActivity());

		// Same service call as reqYanzhengma, but with bustype "2" and the entered code, so the
		// shared listener goes on to reqtzm on success.
		FundService.serNewApply(getActivity(), new YanzhengmaNetListener(getActivity()), Res.getInteger(R.integer.kds_ptl_709), mEdtMobile.getText().toString(), // 手机号
				"2", mEdtYanzhengma.getText().toString());

	}

	/**
	 * 银行卡四要素鉴权
	 */
	private void reqBankAuthentication() {
		// Assembles a four-factor check from the account's certificate, the entered card number
		// and mobile, the code, and the selected channel's serial and capital mode.
		showNetReqDialog(getActivity());
		BankQuickAuthenticationEntity ptl = new BankQuickAuthenticationEntity(Res.getInteger(R.integer.kds_ptl_1002));
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		// Assumes mBankSelectIdx points into mBankDataItemsRes, as checkData ensures.
		AccoAccessInterfaceListEntity bankInfo = mBankDataItemsRes.get(mBankSelectIdx);

		ptl.identitytype = user.certificateType;
		ptl.identityno = user.certificateNo;
		ptl.custname = FundUserManager.getRealname();
		ptl.bankacco = mEdtBankAccount.getText().toString();
		ptl.bankserial = bankInfo.getBankserial();
		ptl.mobile = mEdtMobile.getText().toString();
		ptl.capitalmode = bankInfo.getCapitalmode();

		ptl.authcode = mEdtYanzhengma.getText().toString();
		ptl.custno = user.custno;

		FundService.bankQuickAuthentication(getActivity(), new BankAuthenticationNetListener(getActivity()), ptl);
	}

	/**
	 * 银行卡鉴权结果
	 *
	 */
	private class BankAuthenticationNetListener extends UINetReceiveListener {
		public BankAuthenticationNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// The reply is kept in mBankQuickAuthenticationPtl, then the flow continues to the
			// next page.
			mBankQuickAuthenticationPtl = (BankQuickAuthenticationEntity) ptl;
			goToNextStep();
		}

		@Override
		protected void onShowStatus(int id, NetMsg msg) {
			super.onShowStatus(id, msg);
			hideNetReqDialog();
			if (id != SUCCESS) {
				String errMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, "网络繁忙，请重试", null);
				} else {
					liError.setVisibility(View.VISIBLE);
					tvError.setText(errMsg);
				}
			}
		}
	}

	/**
	 * Builds the merchant account-opening request from the account, the form and the selected
	 * channel, then opens the next page with it under the key "key_obj".
	 */
	private void goToNextStep() {
		Bundle bundle = new Bundle();
		AccoMerchantOpenAccountEntity ptl = new AccoMerchantOpenAccountEntity(Res.getInteger(R.integer.kds_ptl_651));
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		// Both reads use mBankSelectIdx, which relies on mBankDataItemsRes and mBankDataList
		// having the same order.
		AccoAccessInterfaceListEntity bankInfo = mBankDataItemsRes.get(mBankSelectIdx);
		ptl.customerappellation = FundUserManager.getRealname();
		ptl.telephone = mEdtMobile.getText().toString();
		ptl.channelid = bankInfo.getChannelid();
		ptl.bankacco = mEdtBankAccount.getText().toString();
		ptl.authenticateflag = "1";
		ptl.channelname = bankInfo.getChannelname();
		ptl.identitytype = user.certificateType;
		ptl.identityno = user.certificateNo;
		// Birth date is derived from the certificate type and number, not entered on the form.
		ptl.birthday = FundUtils.getBirthdayByIdCard(ptl.identitytype, ptl.identityno);
		ptl.tradeMethod = "0,1,2,3,4";
		ptl.tradeOutlets = "1027";
		ptl.tradeSource = "";
		ptl.bankserial = bankInfo.getBankserial();
		ptl.capitalmode = bankInfo.getCapitalmode();

		ptl.bankname = mBankDataList.get(mBankSelectIdx);
		ptl.referral = "";
		ptl.operFlag = "B";
		bundle.putSerializable("key_obj", ptl);
		// Passes the current page id and 681 to goToPage with the request bundle.
		goToPage(mPageId, 681, bundle, false);
	}

	/**
	 * 银联鉴权请求，成功后进入下一步或调起银联支付
	 */
	public void reqtzm() {
		// Builds a GET URL from the UnionPay base URL string and the form data, then calls it on a
		// background thread.
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();

		String bankacco = mEdtBankAccount.getText().toString();
		String khrxm = FundUserManager.getRealname();
		try {
			// Only the name is URL-encoded; if encoding fails, the raw name is used.
			khrxm = URLEncoder.encode(khrxm, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The selected channel's id decides the servlet path here and the branch taken on a
		// successful reply.
		final String bankserial = mBankDataItemsRes.get(mBankSelectIdx).getChannelid();
		String sjhm = mEdtMobile.getText().toString();

		final StringBuilder buf = new StringBuilder(Res.getString(R.string.kds_unionpay_url));
		// Channel 4001 uses identifySendServlet; every other channel uses identifyMPSendServlet.
		if ("4001".equals(bankserial)) {
			buf.append("/unionpay/identifySendServlet?num=2001");
		} else {
			buf.append("/unionpay/identifyMPSendServlet?num=2001");
		}
		buf.append("&in_certificatetype=" + user.certificateType);
		buf.append("&in_certificateno=" + user.certificateNo);
		buf.append("&in_depositacct=" + bankacco);
		buf.append("&in_channelid=" + bankserial);
		buf.append("&in_depositacctname=" + khrxm);
		buf.append("&in_sex=1");
		buf.append("&in_returnurl=");

		buf.append("&in_mobiletelno=" + sjhm);

		// The network call must stay off the UI thread, so view work from it is posted through
		// mHandler or showAuthError.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(buf.toString());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Content-Type", "text/xml");
					conn.setRequestProperty("Charset", "utf-8");

					conn.setConnectTimeout(TIMEOUT);
					int res = conn.getResponseCode();
					// Any status other than 200 shows a generic failure; the body is read line by
					// line and joined without line breaks.
					if (res == HttpURLConnection.HTTP_OK) {
						InputStream ins = conn.getInputStream();

						BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ins, "utf-8"));
						String responseData = "";
						while (true) {
							String retData = bufferedReader.readLine();

							if (retData == null) {

								break;
							}
							responseData += retData;
						}
						bufferedReader.close();

						// The body must be JSON with a "code" field; a parse error or missing key
						// falls into the catch and shows the network-failure text.
						JSONObject objMain = new JSONObject(responseData);

						String code = objMain.getString("code");
						if ("0000".equals(code)) {
							// Channel 4001 goes straight to the next page; other channels need the
							// plugin step using the order fields returned.
							if ("4001".equals(bankserial)) {
								mHandler.post(new Runnable() {

									@Override
									public void run() {
										goToNextStep();
									}
								});
							} else {
								// These five values must be stored before bankreq runs, since
								// bankreq reads them to build the plugin XML.
								merchantid = objMain.getString("merchantid");
								bankserialno = objMain.getString("bankserialno");
								merchantordertime = objMain.getString("merchantordertime");
								orderkey = objMain.getString("orderkey");
								sign = objMain.getString("sign");
								mHandler.post(new Runnable() {

									@Override
									public void run() {
										bankreq();
									}
								});
							}
						} else {
							String msg = objMain.getString("msg");
							// Shows the server's msg after the failure prefix.
							showAuthError("银行卡鉴权失败：" + msg);
							Logger.getLogger().d("Login.First", "银行卡鉴权失败：" + msg);
						}

					} else {
						showAuthError("银行卡鉴权失败");
						Logger.getLogger().d("Login.First", "获取特征码调用链接失败");
					}
				} catch (Exception e) {
					showAuthError("银行卡鉴权连接网络失败");
					Logger.getLogger().e("Login.First", "获取特征码连接网络失败:" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Posts the text to the UI thread so the error bar can be updated from the background request
	 * thread.
	 */
	private void showAuthError(final String text) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				liError.setVisibility(View.VISIBLE);
				tvError.setText(text);
			}
		});
	}

	/**
	 * 调起银联支付插件
	 */
	public void bankreq() {
		// Sets the package name the plugin uses, then starts its Initialize activity in a new
		// task.
		Utils.setPackageName("com.fennovik.mobilephone");
		Intent intent = new Intent(getActivity(), Initialize.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The XML carries the merchant and order fields saved by reqtzm; when the plugin returns,
		// onResume reads Utils.getPayResult to decide what to show.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<CpPay application=\"LunchPay.Req\"><env>PRODUCT</env>" + "<merchantId>" + merchantid + "</merchantId>"
				+ "<merchantOrderId>" + bankserialno + "</merchantOrderId>" + "<merchantOrderTime>" + merchantordertime + "</merchantOrderTime>" + "<orderKey>" + orderkey
				+ "</orderKey>" + "<sign>" + sign + "</sign>" + "</CpPay>";
		intent.putExtra("xml", xml);
		startActivity(intent);

	}

}
