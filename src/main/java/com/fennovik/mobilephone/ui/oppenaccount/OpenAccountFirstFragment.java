/*
 * Drives the first step of opening a fund account. It loads a bank list and a Zhengjian dictionary
 * into two spinners, checks the form, and runs a chain of asynchronous requests before opening
 * page 652. Pressing next calls verifyYanzhengma. A bustype "2" success calls isHasAccount, and
 * its "0000" result calls reqtzm. reqtzm makes an HTTP GET on a worker thread and then either goes
 * straight on (channel id "4001") or stores merchant order fields and calls reqBankAuthentication,
 * whose success launches the ChinaPay Initialize activity through bankreq. onResume then reads the
 * pay result and either shows an error or calls goToNextStep.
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
import android.widget.CheckBox;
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
import com.fennovik.comon.model.trade.BankQuickAuthenticationEntity;
import com.fennovik.comon.model.trade.DataDictionaryItemEntity;
import com.fennovik.comon.model.trade.IsHasAccountEntity;
import com.fennovik.comon.model.trade.SerSendVerificationEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.dialog.DialogMgr;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The listeners are inner classes that write to this fragment's fields and views. The bank spinner
 * position indexes both mBankDataList and mBankDataItemsRes, and the Zhengjian position indexes
 * the cached dictionary.
 */
public class OpenAccountFirstFragment extends BaseFragment {
	private static final String ENCODE = "utf-8";
	private static final String TAG = "OpenAccountFragment";
	/**
	 * getInstance creates one shared fragment lazily, so loaded lists and selections stay on that
	 * instance between uses.
	 */
	private static OpenAccountFirstFragment instance = null;
	private int mZhengjianSelectedIdx = -1;
	/**
	 * Seconds left before the code button comes back. ClassCut decrements it on a worker thread
	 * and sets it back to 60 when it finishes.
	 */
	private int countdown = 60;
	/**
	 * Connect timeout for the reqtzm HTTP call, in milliseconds: 60 * 1000 = 60000.
	 */
	public static final int TIMEOUT = 60 * 1000;
	private String title = "\u57fa\u91d1\u5f00\u6237";
	private List<Integer> titles = null;
	/** Bank names shown in the bank spinner */
	private ArrayList<String> mBankDataList = new ArrayList<String>();
	private ArrayAdapter<String> mBankAdapter;
	/**
	 * -1 means no bank is chosen yet, and checkData rejects that state.
	 */
	private int mBankSelectIdx = -1;
	private ArrayList<String> mZhengjianTypeDataList;
	private ArrayAdapter<String> mZhengjianTypeAdapter;

	private Handler mHandler = new Handler();
	private BankListListener bankListListener = new BankListListener(getActivity());
	private CustomSpinner mSpnBank;
	private CustomEditText mEdtBankAccount;
	private CustomEditText mEdtRealname;
	private CustomSpinner mSpnZhengjianType;
	private CustomEditText mEdtZhengjianCode;
	private CustomEditText mEdtMobile;
	private CustomEditText mEdtYanzhengma;
	private Button mBtnYanzhengma;
	private TextView countdownText;
	private CheckBox mChkRead;
	private Button confirm;
	private TextView xiey;
	private LinearLayout liError;
	private TextView tvError;
	/**
	 * Server bank entries in the same order as the names in mBankDataList. A spinner position
	 * therefore picks the channel id, serial and capitalmode behind the name shown.
	 */
	ArrayList<AccoAccessInterfaceListEntity> mBankDataItemsRes;
	/**
	 * Set when a bank is selected and replaced by the capitalmode in the bank authentication
	 * response.
	 */
	private String mCapitalmode;

	/**
	 * Filled by reqtzm from the server JSON and read by bankreq to build the ChinaPay XML. They
	 * stay empty until a channel other than "4001" passes identification.
	 */
	private String merchantid = "";
	private String bankserialno = "";
	private String merchantordertime = "";
	private String orderkey = "";
	private String sign = "";
	private String comtype = "";

	public static OpenAccountFirstFragment getInstance() {
		if (instance == null) {
			instance = new OpenAccountFirstFragment();
		}
		return instance;
	}

	public OpenAccountFirstFragment() {
		// 651 is this page's id; goToPage calls pass mPageId as the page being left.
		super(651);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_open_account_frist;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(View view) {
		mBack.setOnClickListener(this);

		mSpnBank = (CustomSpinner) view.findViewById(R.id.kds_bank);
		mBankAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.kds_spinner_item, mBankDataList);
		mSpnBank.setAdapter(mBankAdapter);
		mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {

			@Override
			public void onItemSeleted(AdapterView<?> parent, View view,
					int position, long id) {
				mBankSelectIdx = position;
				// Depends on mBankDataItemsRes already holding the entry at this position.
				// BankListListener fills it in the same order as the spinner names.
				mCapitalmode = mBankDataItemsRes.get(position).getCapitalmode();
			}
		});
		mEdtBankAccount = (CustomEditText) view
				.findViewById(R.id.kds_bank_account);
		mEdtRealname = (CustomEditText) view.findViewById(R.id.kds_realname);
		mSpnZhengjianType = (CustomSpinner) view
				.findViewById(R.id.kds_zhengjian_type);
		mZhengjianTypeAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.kds_spinner_item, mZhengjianTypeDataList);
		mSpnZhengjianType.setAdapter(mZhengjianTypeAdapter);
		mSpnZhengjianType
				.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {

					@Override
					public void onItemSeleted(AdapterView<?> parent, View view,
							int position, long id) {
						mZhengjianSelectedIdx = position;
					}
				});
		mEdtZhengjianCode = (CustomEditText) view
				.findViewById(R.id.kds_zhengjian_code);
		mEdtMobile = (CustomEditText) view.findViewById(R.id.kds_mobile);

		mEdtYanzhengma = (CustomEditText) view
				.findViewById(R.id.kds_edt_yanzhengma);
		mBtnYanzhengma = (Button) view.findViewById(R.id.kds_btn_yanzhengma);
		// The code button, next button, agreement link and back image all route to onClick.
		mBtnYanzhengma.setOnClickListener(this);

		countdownText = (TextView) view.findViewById(R.id.kds_countdown);
		countdownText.setVisibility(View.GONE);
		mChkRead = (CheckBox) view.findViewById(R.id.kds_chk_read);
		confirm = (Button) view.findViewById(R.id.kds_open_account_frist_next);
		confirm.setOnClickListener(this);

		xiey = (TextView) view.findViewById(R.id.kds_open_account_frist_xieyi);
		xiey.setOnClickListener(this);

		liError = (LinearLayout) view.findViewById(R.id.kds_open_account_li_error);
		liError.setVisibility(View.GONE);

		tvError = (TextView) view.findViewById(R.id.kds_open_account_error);
	}

	@Override
	protected void initData() {
		super.initData();
		// Recreated here with the current activity; reqBankList passes this listener to
		// FundService.
		bankListListener = new BankListListener(getActivity());
		mZhengjianTypeDataList = new ArrayList<String>();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Handle the result returned by the ChinaPay payment activity
		if(Utils.getPayResult()!=null && !"".equals(Utils.getPayResult())){
			String strRS = Utils.getPayResult();
			String tmpRespCode = "";
			String respNodeBegin = "<respCode>";
			String respNodeEnd = "</respCode>";
			int nodeBeginIndex = strRS.indexOf(respNodeBegin);
			int nodeEndIndex = strRS.indexOf(respNodeEnd);
			int valStartIndex = nodeBeginIndex + respNodeBegin.length();
			// If either tag is missing or out of order, tmpRespCode stays "" and the result counts
			// as a failure.
			if (nodeBeginIndex >= 0 && nodeEndIndex > valStartIndex)
				tmpRespCode = strRS.substring(valStartIndex, nodeEndIndex);
			if(!"0000".equals(tmpRespCode)){
				String tmpRespDesc = null;
							
				respNodeBegin = "<respDesc>";
				respNodeEnd = "</respDesc>";
				nodeBeginIndex = strRS.indexOf(respNodeBegin);
				nodeEndIndex = strRS.indexOf(respNodeEnd);
				valStartIndex = nodeBeginIndex + respNodeBegin.length();
				if (nodeBeginIndex >= 0 && nodeEndIndex > valStartIndex)
					tmpRespDesc = strRS.substring(valStartIndex, nodeEndIndex);
				else if(nodeBeginIndex >= 0){	
					tmpRespDesc = strRS.substring(valStartIndex);
				}		
				
				liError.setVisibility(View.VISIBLE);
				tvError.setText("\u5f00\u6237\u5931\u8d25:"+tmpRespDesc);
				// Returning here skips loading the bank and Zhengjian lists below.
				return;
			}else{
				goToNextStep();
			}
		}
		
		CPGlobaInfo.init();
		// Banks are requested only while the list is empty. Otherwise the saved selection is
		// restored, defaulting to the first bank.
		if (mBankDataList==null || mBankDataList.size() == 0) {
			reqBankList();
		} else {
			if (mBankSelectIdx < 0) {
				mBankSelectIdx = 0;
			}
			mSpnBank.setSelection(mBankSelectIdx);
		}
		if (mZhengjianTypeDataList == null || mZhengjianTypeDataList.size() == 0) {
			loadZhengjianType();
		} else {
			// Re-applies the saved Zhengjian position when the list is already filled.
			mSpnZhengjianType.setSelection(mZhengjianSelectedIdx);
		}
	}

	/** Fills the certificate type spinner from the cached dictionary */
	private void initZhengjianType() {
		ArrayList<DataDictionaryItemEntity> tmpDic = FundDicCacheManager
				.getInstance().getZhengjianTypeDic();
		// An empty or missing cache leaves the spinner unchanged.
		if (tmpDic == null || tmpDic.size() == 0) {
			return;
		}
		int nums = tmpDic.size();
		if (mZhengjianTypeDataList == null) {
			mZhengjianTypeDataList = new ArrayList<String>();
		}
		mZhengjianTypeDataList.clear();
		for (int i = 0; i < nums; i++) {
			mZhengjianTypeDataList.add(tmpDic.get(i).getValue());
		}
		mZhengjianTypeAdapter.notifyDataSetChanged();
		if (nums > 0) {
			// An out-of-range saved index falls back to 0; for example, index 5 with 3 entries
			// becomes 0.
			if (mZhengjianSelectedIdx < 0 || mZhengjianSelectedIdx >= nums) {
				mZhengjianSelectedIdx = 0;
			}
			mSpnZhengjianType.setSelection(mZhengjianSelectedIdx);
		}
	}

	/** Uses the cached certificate types, loading the dictionary if none are cached */
	private void loadZhengjianType() {
		ArrayList<DataDictionaryItemEntity> tmpDic = FundDicCacheManager
				.getInstance().getZhengjianTypeDic();
		// Loads the dictionary only when nothing is cached; otherwise it fills the spinner from
		// the cache.
		if (tmpDic == null || tmpDic.size() == 0) {
			reqDicList();
		} else {
			initZhengjianType();
		}
	}

	/** Builds the open-account request from the form and opens the next page */
	private void goToNextStep() {
		// The form is read again at this point. Both the bank entry and the bank name are taken at
		// mBankSelectIdx, and identitytype is the dictionary key at the Zhengjian position.
		Bundle bundle = new Bundle();
		AccoMerchantOpenAccountEntity ptl = new AccoMerchantOpenAccountEntity(
				Res.getInteger(R.integer.kds_ptl_651));
		ptl.customerappellation = this.mEdtRealname.getText().toString().trim();
		ptl.telephone = this.mEdtMobile.getText().toString().trim();
		
		ptl.channelid = mBankDataItemsRes
				.get(this.mBankSelectIdx).getChannelid().trim();
		ptl.bankacco = this.mEdtBankAccount.getText().toString().trim();
		ptl.authenticateflag = "1";
		ptl.channelname = mBankDataItemsRes
				.get(mBankSelectIdx).getChannelname();
		ptl.identitytype = FundDicCacheManager.getInstance()
				.getZhengjianTypeDic().get(mZhengjianSelectedIdx).key;
		ptl.identityno = mEdtZhengjianCode.getText().toString().trim();
		// The birthday is derived by FundUtils from the identity type and number just set.
		ptl.birthday = FundUtils.getBirthdayByIdCard(ptl.identitytype, ptl.identityno);
		
		ptl.tradeMethod = "0,1,2,3,4";
		ptl.tradeOutlets = "1027";
		ptl.tradeSource = "";
		ptl.bankserial = mBankDataItemsRes.get(this.mBankSelectIdx)
				.getBankserial();
		ptl.capitalmode = this.mCapitalmode;
		ptl.bankname = mBankDataList.get(this.mBankSelectIdx);
		ptl.referral = "";
		ptl.operFlag = "O"; //O=开户
		bundle.putSerializable("key_obj", ptl);
		// The next page receives the filled entity under the key "key_obj".
		goToPage(mPageId, 652, bundle, false);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_btn_yanzhengma:
			// After a valid mobile, the button is hidden, ClassCut starts the countdown on its own
			// thread, and a send request with bustype "1" goes out.
			if (checkMobile()) {
				mBtnYanzhengma.setEnabled(false);
				mBtnYanzhengma.setVisibility(View.GONE);
				countdownText.setVisibility(View.VISIBLE);
				liError.setVisibility(View.GONE);
				new Thread(new ClassCut()).start();
				reqYanzhengma();
			}
			break;
		case R.id.kds_open_account_frist_next:
			// checkData must pass before the code is verified with bustype "2"; success continues
			// in YanzhengmaNetListener.
			if (checkData()) {
				liError.setVisibility(View.GONE);
				showNetReqDialog(getActivity());
				verifyYanzhengma();
			}
			break;
		case R.id.kds_open_account_frist_xieyi:
			bundle.clear();
			bundle.putString("type", "xieyi");
			// Page 1500 is opened with type "xieyi".
			goToPage(mPageId, 1500, bundle, false);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, leaving that message in tvError.
	 * Because of &&, a Zhengjian failure skips checkMobile, so its message is not overwritten.
	 */
	private boolean checkData() {
		boolean result = false;
		if (mBankSelectIdx < 0) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u9009\u62e9\u94f6\u884c\uff01");
		} else if (StringUtils.isEmpty(mEdtBankAccount.getText().toString())) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u53f7\uff01");
		} else if (!ValidateUtil.isAccountNumber(mEdtBankAccount.getText().toString())) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7\uff01");
		} else if (StringUtils.isEmpty(mEdtRealname.getText().toString()
				.trim())) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d\uff01");
		} else if (this.checkZhengjianCode() && this.checkMobile()) {
			if (StringUtils.isEmpty(mEdtYanzhengma.getText().toString())) {
				liError.setVisibility(View.VISIBLE);
				tvError.setText("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
			} else if (!mChkRead.isChecked()) {
				liError.setVisibility(View.VISIBLE);
				tvError.setText("\u8bf7\u9605\u8bfb\u4e0e\u52fe\u9009\u300a\u7f51\u4e0a\u4ea4\u6613\u670d\u52a1\u534f\u8bae\u300b\uff01");
			} else {
				result = true;
			}
		}
		return result;
	}

	private boolean checkZhengjianCode() {
		boolean result = false;
		if (mZhengjianSelectedIdx < 0) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b\uff01");
		} else {
			String zjCode = mEdtZhengjianCode.getText().toString();
			if (StringUtils.isEmpty(zjCode)) {
				liError.setVisibility(View.VISIBLE);
				tvError.setText("\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7\u7801\uff01");
			} else {
				DataDictionaryItemEntity dicItem = FundDicCacheManager.getInstance()
						.getZhengjianTypeDic().get(mZhengjianSelectedIdx);
				// Key "0" is the identity card type
				if (dicItem.getKey().equals("0")
						&& !ValidateUtil.isIdentityCard(zjCode)) {
					liError.setVisibility(View.VISIBLE);
					tvError.setText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801\uff01");
					
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	private boolean checkMobile() {
		boolean result = false;
		// The trimmed number is checked, so a number typed with spaces around it still passes.
		String m = mEdtMobile.getText().toString().trim();
		if (StringUtils.isEmpty(m)) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801\uff01");
		} else if (!ValidateUtil.isMobileNumber(m)) {
			liError.setVisibility(View.VISIBLE);
			tvError.setText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01");
		} else {
			result = true;
		}
		return result;
	}

	/** Requests the list of supported banks */
	private void reqBankList() {
		showNetReqDialog(getActivity());
		// Runs protocol 653 with the argument "4"; the result arrives in bankListListener.
		FundService.queryBankList(getActivity(), bankListListener,
				Res.getInteger(R.integer.kds_ptl_653), "4");
	}

	/** Reloads the data dictionary and refreshes the certificate types */
	private void reqDicList() {
		FundDicCacheManager.getInstance().loadDicInfo();
        initZhengjianType();
	}

	/** Asks the server to send a verification code to the entered mobile */
	private void reqYanzhengma() {
		showNetReqDialog(getActivity());
		// bustype "1" with an empty code asks the server to send a code. verifyYanzhengma sends
		// "2" with the typed code, and both replies reach YanzhengmaNetListener, which branches on
		// bustype.
		FundService.serNewApply(getActivity(), new YanzhengmaNetListener(getActivity()), Res.getInteger(R.integer.kds_ptl_709),
				mEdtMobile.getText().toString(), "1", "");
	}

	/** Checks the entered verification code with the server */
	private void verifyYanzhengma() {
		showNetReqDialog(getActivity());
		FundService.serNewApply(getActivity(),new YanzhengmaNetListener(getActivity()),  Res.getInteger(R.integer.kds_ptl_709),
				mEdtMobile.getText().toString(), "2", mEdtYanzhengma.getText().toString());
	}

	@Override
	public void resetForm() {
		
		// Only the text fields are cleared; spinner selections and loaded lists are kept.
		mEdtBankAccount.setText("");
		
		mEdtRealname.setText("");
		
		mEdtZhengjianCode.setText("");
		
		mEdtMobile.setText("");
		
		mEdtYanzhengma.setText("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public class BankListListener extends UINetReceiveListener {
		public BankListListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			AccoAccessToBankInterfaceListEntity myPtl = (AccoAccessToBankInterfaceListEntity) ptl;
			// Stored before the null check, so a reply without items leaves mBankDataItemsRes
			// null.
			mBankDataItemsRes = myPtl.items;
			if (myPtl.items == null) {

				return;
			}
			int nums = myPtl.items.size();
			for (int i = 0; i < nums; i++) {
				// Names are appended in item order, which keeps spinner positions aligned with
				// mBankDataItemsRes.
				mBankDataList.add(myPtl.items.get(i).getChannelname());
			}
			mBankAdapter.notifyDataSetChanged();
			if (nums > 0) {
				// Selects the first bank and its capitalmode whenever at least one bank arrived.
				mBankSelectIdx = 0;
				mSpnBank.setSelection(0);
				mCapitalmode = mBankDataItemsRes.get(0)
						.getCapitalmode();
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			hideNetReqDialog();
			if (status != UINetReceiveListener.SUCCESS) {
				String errMsg = msg.getServerMsg();
				// With no server message, a dialog offers to retry reqBankList or to go back; a
				// server message is shown inline instead.
				if (StringUtils.isEmpty(errMsg)) {
					DialogMgr.showDialog(activity, "\u6e29\u99a8\u63d0\u793a", "\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5", "\u91cd\u8bd5",
							"\u8fd4\u56de", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									reqBankList();
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									goBack();
								}
							});
				} else {
					liError.setVisibility(View.VISIBLE);
					tvError.setText(errMsg);
				}
			}
		}
	}

	private class YanzhengmaNetListener extends UINetReceiveListener {
		public YanzhengmaNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			SerSendVerificationEntity myPtl = (SerSendVerificationEntity)ptl;
			String type = myPtl.bustype;
			// bustype "1": code sent, "2": code verified
			if("1".equals(type)){
				String message = "";
				if("0000".equals(myPtl.message)){
					message = "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\u624b\u673a\u77ed\u4fe1";
				}else if("0001".equals(myPtl.message)){
					message = "\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u53d1\u9001";
				}else{
					message = myPtl.message;
				}
				showAlertDialog(false, message, null);
			}else if("2".equals(type)){
				if("0000".equals(myPtl.message)){
					// A verified code moves on to the existing-account check.
					isHasAccount();
				}else{
					String message = "";
					if("0001".equals(myPtl.message)){
						message = "\u9a8c\u8bc1\u7801\u9519\u8bef";
					}else{
						message = myPtl.message;
					}
					showAlertDialog(false, message, null);
				}
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			hideNetReqDialog();
			if (status != UINetReceiveListener.SUCCESS) {
				String errMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5\uff01", null);
				} else {
					liError.setVisibility(View.VISIBLE);
					tvError.setText(errMsg);
				}
			}
		}
	}

	private class BankAuthenticationNetListener extends UINetReceiveListener {
		public BankAuthenticationNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {			
			BankQuickAuthenticationEntity myPtl = (BankQuickAuthenticationEntity) ptl;
			// Takes the capitalmode from the server response, then launches the payment activity.
			mCapitalmode = myPtl.capitalmode;
			hideNetReqDialog();
			bankreq();
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			hideNetReqDialog();
			if (status == UINetReceiveListener.SUCCESS) {
				
			} else {
				String errMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5", null);
				} else {
					liError.setVisibility(View.VISIBLE);
					tvError.setText(errMsg);
				}
			}
		}
	}

	/** Counts the verification-code resend timer down once per second */
	class ClassCut implements Runnable {
		
		@Override
		public void run() {

			// The loop runs on a worker thread. Each tick posts the label update to the main
			// thread through mHandler and pads values below 10, so 9 shows as "09".
			while (countdown > 0) {
				countdown--;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						if (countdown < 10) {
							countdownText.setText("0" + countdown);
						} else {
							countdownText.setText(countdown + "");
						}
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// After the count reaches 0, the button is restored and the label is hidden on the
			// main thread.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					countdownText.setText(60 + "");
					mBtnYanzhengma.setEnabled(true);
					mBtnYanzhengma.setVisibility(View.VISIBLE);
					countdownText.setVisibility(View.GONE);
				}
			});

			// Reset so the next press counts down a full 60 seconds.
			countdown = 60;
		}
	}
	
	/** Sends the bank card identification request to the UnionPay service */
	public void reqtzm(){
		// Called after IsHasAccountListener succeeds. It builds a GET URL from the
		// kds_unionpay_url string resource; only the name and certificate number are URL-encoded,
		// and the other values are appended as they are.
		String certificatetype = FundDicCacheManager
				.getInstance().getZhengjianTypeDic().get(mZhengjianSelectedIdx).key;
		String certificateno = this.mEdtZhengjianCode.getText().toString()
				.trim();
		String bankacco = this.mEdtBankAccount.getText().toString().trim();	
		String custname = this.mEdtRealname.getText().toString().trim();
		final String bankserial = mBankDataItemsRes.get(this.mBankSelectIdx)
				.getChannelid();
		try {
			custname = URLEncoder.encode(custname, ENCODE);
			certificateno = URLEncoder.encode(certificateno, ENCODE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String mobile = mEdtMobile.getText().toString().trim();

		final StringBuilder buf = new StringBuilder(
				Res.getString(R.string.kds_unionpay_url));
		// Channel "4001" uses a different servlet and, on success, skips bank authentication.
		if ("4001".equals(bankserial)) {
			buf.append("/unionpay/identifySendServlet?num=2001");
		} else {
			buf.append("/unionpay/identifyMPSendServlet?num=2001");
		}

		buf.append("&in_certificatetype=" + certificatetype);
		buf.append("&in_certificateno=" + certificateno);
		buf.append("&in_depositacct=" + bankacco);
		buf.append("&in_channelid=" + bankserial);
		buf.append("&in_depositacctname=" + custname);
		buf.append("&in_sex=" + "1");
		buf.append("&in_returnurl=");
		buf.append("&in_mobiletelno=" + mobile);
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					URL url = new URL(buf.toString());
					conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Content-Type", "text/xml");
					conn.setRequestProperty("Charset", ENCODE);
					conn.setConnectTimeout(OpenAccountFirstFragment.TIMEOUT);
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						BufferedReader ins = new BufferedReader(new InputStreamReader(
								conn.getInputStream(), ENCODE));
						String str;
						String responseData = "";
						// Lines are joined without separators and then parsed as JSON, which must
						// contain "code".
						while (null != ((str = ins.readLine()))) {
							responseData += str;
						}
						ins.close();
						JSONObject objMain = new JSONObject(responseData);
						String returncode = objMain.getString("code");
						if ("0000".equals(returncode)) {
							if ("4001".equals(bankserial)) {
								// Posted to mHandler because goToNextStep reads views and this
								// code runs off the main thread.
								mHandler.post(new Runnable() {

									@Override
									public void run() {
										goToNextStep();
									}
								});
								return;
							}
							// The order fields are stored before reqBankAuthentication is posted,
							// so bankreq later finds them set.
							merchantid = objMain.getString("merchantid");
							bankserialno = objMain.getString("bankserialno");
							merchantordertime = objMain.getString("merchantordertime");
							orderkey = objMain.getString("orderkey");
							sign = objMain.getString("sign");
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									reqBankAuthentication();
								}
							});
						} else {
							String msg = objMain.getString("msg");
							// showAuthError posts to the main thread, because this branch runs on
							// the worker thread.
							showAuthError("\u94f6\u884c\u5361\u9274\u6743\u5931\u8d25\uff1a" + msg);
							Logger.getLogger().d("Login.First", "\u94f6\u884c\u5361\u9274\u6743\u5931\u8d25\uff1a" + msg);
						}
					} else {
						showAuthError("\u94f6\u884c\u5361\u9274\u6743\u5931\u8d25");
						Logger.getLogger().d("Login.First", "\u83b7\u53d6\u7279\u5f81\u7801\u8c03\u7528\u94fe\u63a5\u5931\u8d25");
					}
				} catch (Exception e) {
					showAuthError("\u94f6\u884c\u5361\u9274\u6743\u8fde\u63a5\u7f51\u7edc\u5931\u8d25");
					e.printStackTrace();
					Logger.getLogger().e("Login.First", "\u83b7\u53d6\u7279\u5f81\u7801\u8fde\u63a5\u7f51\u7edc\u5931\u8d25:" + e.getMessage());
				}
			}
		}).start();

	}

	private void showAuthError(final String text) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				liError.setVisibility(View.VISIBLE);
				tvError.setText(text);
			}
		});
	}
	
	/** Requests quick authentication of the selected bank card */
	private void reqBankAuthentication() {
		// Uses protocol 1002. The capitalmode comes from the selected bank entry, and the authcode
		// is the code the user typed.
		BankQuickAuthenticationEntity ptl = new BankQuickAuthenticationEntity(
				Res.getInteger(R.integer.kds_ptl_1002));
		AccoAccessInterfaceListEntity bankInfo = mBankDataItemsRes
				.get(mBankSelectIdx);
		DataDictionaryItemEntity dicItem = FundDicCacheManager.getInstance()
				.getZhengjianTypeDic().get(mZhengjianSelectedIdx);
		ptl.identitytype = dicItem.key;
		ptl.identityno = mEdtZhengjianCode.getText().toString().trim();
		ptl.custname = mEdtRealname.getText().toString().trim();
		ptl.bankacco = mEdtBankAccount.getText().toString().trim();
		ptl.bankserial = bankInfo.getBankserial();
		ptl.mobile = mEdtMobile.getText().toString().trim();
		ptl.capitalmode = bankInfo.getCapitalmode();
		ptl.authcode = this.mEdtYanzhengma.getText().toString().trim();
		ptl.custno = "";
		FundService.bankQuickAuthentication(getActivity(),
				new BankAuthenticationNetListener(getActivity()), ptl);
	}
	
	/** Starts the ChinaPay payment activity with the order returned by the server */
	public void bankreq() {
		// The package name is set before launching. The result comes back through
		// Utils.getPayResult and is read in onResume.
		Utils.setPackageName("com.fennovik.mobilephone");
		Intent intent = new Intent(getActivity(), Initialize.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// The merchant fields are concatenated into the XML without escaping.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
				"<CpPay application=\"LunchPay.Req\">" +
				"<env>PRODUCT</env>" +
				"<merchantId>"+merchantid+"</merchantId>" +
				"<merchantOrderId>"+bankserialno+"</merchantOrderId>" +
				"<merchantOrderTime>"+merchantordertime+"</merchantOrderTime>" +
				"<orderKey>"+orderkey+"</orderKey>" +
				"<sign>"+sign+"</sign>" +
				"</CpPay>";
		
		intent.putExtra("xml", xml);
		startActivity(intent);
	}
	
	/** Checks whether the certificate already has an account */
	private void isHasAccount(){
		// Sends the certificate number and type with the typed bank account as bankCode.
		showNetReqDialog(getActivity());
		IsHasAccountEntity ptl = new IsHasAccountEntity(
				Res.getInteger(R.integer.kds_ptl_721));
		ptl.certificateNo = mEdtZhengjianCode.getText().toString();
		ptl.certificateType = FundDicCacheManager.getInstance().getZhengjianTypeDic().get(mZhengjianSelectedIdx).key;
		ptl.bankCode = mEdtBankAccount.getText().toString();
		FundService.IsHasAccount(new IsHasAccountListener(getActivity()), ptl);
	}
	
	private class IsHasAccountListener extends UINetReceiveListener {
		public IsHasAccountListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			IsHasAccountEntity myPtl = (IsHasAccountEntity) ptl;
			// "0000" continues to reqtzm; any other result shows an alert and stops the chain.
			if("0000".equals(myPtl.result)){
				reqtzm();
			}else{
				showAlertDialog(false, "\u6b64\u8bc1\u4ef6\u53f7\u7801\u5df2\u5f00\u6237,\u8bf7\u76f4\u63a5\u767b\u5f55\u3002", null);
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			hideNetReqDialog();
			if (status != UINetReceiveListener.SUCCESS) {
				String errMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(errMsg)) {
					showAlertDialog(false, "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5\uff01", null);
				} else {
					liError.setVisibility(View.VISIBLE);
					tvError.setText(errMsg);
				}
			}
		}
	}

}
