/*
 * Shows a fund purchase or subscription order preview built from the fragment's Bundle, takes the
 * trade password and sends a buy-fund request through FundService. FundNetListener handles the
 * reply. For bank-card payments with pay center "0010", it asks a payment gateway over HTTP for a
 * payment order. It then either starts the payment plugin activity with an XML request or, when no
 * order key comes back, queries the payment result itself. Fields set by reqPay (orderkey, sign,
 * bankserialno and others) are read by bankreq and the listener. The response kept in mPtl is read
 * again in onResume, where the plugin's XML result is parsed after the user returns.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hxcr.chinapay.activity.Initialize;
import com.hxcr.chinapay.util.CPGlobaInfo;
import com.hxcr.chinapay.util.Utils;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.comon.model.trade.TranBuyFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.ui.home.util.StringUtil;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class TradePurchaseOrderPreview extends BaseFragment {
	/**
	 * Lazily created shared instance that getInstance returns; calling the public constructor
	 * directly gives a separate object.
	 */
	private static TradePurchaseOrderPreview tradePurchaseOrderPreview=null;
	private TextView mTvFundName;
	private TextView mTvShoufeiType;
	private TextView mTvPayType;
	private TextView mTvMoneyAmount;
	private TextView mTvBank;
	private CustomEditText mEdtPwd;
	/**
	 * Default title, replaced in initTitle once fund data is known.
	 */
	private String title = "申购下单预览";
	private List<Integer> titles = null;
	private QueryFundInformationListEntity mFundData;
	private AccoUseBankCardListEntity mBankData;
	private String mMoneyAmount;
	private String mShoufeiType;
	private String mPayType;
	private Button confirm;
	private FundNetListener mListener;
	/**
	 * Last buy-fund response, set in onSuccess; onResume reads its applyDate when the payment
	 * plugin has left a result.
	 */
	TranBuyFundEntity mPtl;
	private static final String ENCODE   = "utf-8";
	public static final int    TIMEOUT  = 30 * 1000;
	public String banksystemssn;
	public String banktransDate;
	public String banktransTime;
	/**
	 * Bank serial number from a successful reqPay, used as the key for the payment-result query.
	 */
	public String str_lsh;
	/**
	 * Message from the last gateway reply or the exception text, shown in the payment failure
	 * dialogs.
	 */
	public String str_msg;
	private static final String TAG = "TradeApply";
	public String tradeSerial;
	/**
	 * These five values are filled only when reqPay gets code "0000" and are copied into the
	 * plugin XML by bankreq; an empty orderkey also means the plugin is not launched.
	 */
	private String merchantid="";
	private String bankserialno="";
	private String merchantordertime="";
	private String orderkey="";
	private String sign="";

	public static TradePurchaseOrderPreview getInstance(){
		if(tradePurchaseOrderPreview==null){
			tradePurchaseOrderPreview=new TradePurchaseOrderPreview();
		}
		return tradePurchaseOrderPreview;
	}

	private Bundle mBundle;

	public TradePurchaseOrderPreview() {
		super(855);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_purchase_order_preview;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		this.initTitle();
		this.initView(view);

	}

	@Override
	protected void initData() {
		super.initData();
		// The fund entity read here is what initTitle checks; without a Bundle it stays null and
		// the default title is kept.
		mBundle = getBundle();
		if (mBundle != null) {
			mFundData = (QueryFundInformationListEntity) mBundle.getSerializable("key_obj");
		}
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(3));
		titles.add(Integer.valueOf(5));
		if (mFundData != null) {
			// A subscribestate of "1" selects the subscription title (认购); any other value selects
			// the purchase title (申购).
			if ("1".equals(mFundData.getSubscribestate())) {
				title = "认购预览";
			} else {
				title = "申购预览";
			}
		}
		this.initTitleView(title, titles);
	}

	public void initView(View view) {
		mBack.setOnClickListener(this);
		mTvFundName = (TextView) view.findViewById(R.id.kds_fundname);
		mTvShoufeiType = (TextView) view.findViewById(R.id.kds_shoufei_type);
		mTvPayType = (TextView) view.findViewById(R.id.kds_pay_type);
		mTvMoneyAmount = (TextView) view.findViewById(R.id.kds_moneyamount);
		mTvBank = (TextView) view.findViewById(R.id.kds_bank);
		mEdtPwd = (CustomEditText) view.findViewById(R.id.kds_pwd);
		confirm = (Button) view.findViewById(R.id.kds_trade_purchase_order_preview_confirm);
		confirm = (Button) view.findViewById(R.id.kds_trade_purchase_order_preview_confirm);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Created once per fragment instance and reused across resumes, so every request goes to
		// the same listener.
		if (mListener == null) {
			mListener = new FundNetListener(getActivity());
		}
		// The Bundle is read again on each resume so the preview shows the latest arguments;
		// without a Bundle the strings become "" and setData is skipped, so the views keep their
		// earlier text.
		mBundle = this.getBundle();
		if (mBundle != null) {
			mFundData = (QueryFundInformationListEntity) mBundle.getSerializable("key_obj");
			mBankData = (AccoUseBankCardListEntity) mBundle.getSerializable("key_buyfund_obj");
			mMoneyAmount = mBundle.getString("key_money_amount");
			mShoufeiType = mBundle.getString("key_shoufei_type");
			mPayType = mBundle.getString("key_pay_type");
			setData();
		} else {
			mMoneyAmount = "";
			mShoufeiType = "";
			mPayType = "";
		}

		// Both default to "", so a plugin result with no respCode tag falls through to the failure
		// dialog.
		String chinapayCode="";
		String chinapaystr="";

		// Result handed back by the ChinaPay plugin after payment
		if(StringUtil.isNotEmpty(Utils.getPayResult())){
			// Only the text of respCode and respDesc start tags is taken; if parsing throws,
			// whatever was read before the error is used. For example, "<respCode>0000</respCode>"
			// gives chinapayCode "0000" and the success dialog.
			ByteArrayInputStream mInputStream = new ByteArrayInputStream(Utils.getPayResult().getBytes());
			XmlPullParser parser = Xml.newPullParser();
			try {
				parser.setInput(mInputStream, "utf-8");
				int event = parser.getEventType();
				while(event!=XmlPullParser.END_DOCUMENT){
					switch(event){
					case XmlPullParser.START_TAG:
						String tag = parser.getName();
						if(tag.equals("respCode")){
							chinapayCode = parser.nextText();
						}else if(tag.equals("respDesc")){
							chinapaystr = parser.nextText();
						}
						break;
					}
					event = parser.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 


			if("0000".equals(chinapayCode)){				
				// Dismissing the success dialog sets the FundUserManager flag and goes back one
				// screen.
				String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已提交！", DateUtils.format_YYYY_MM_DD(mPtl.applyDate));
				showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						FundUserManager.setCunr(true);
						goBack();
					}
				});
			}else{
				showAlertDialog(false,"支付失败，原因："+chinapaystr,null);
			}

		}
		// Runs on every resume, whether or not a plugin result was handled above.
		CPGlobaInfo.init();


	}

	private void setData() {
		if (mFundData != null) {
			mTvFundName.setText(mFundData.getFundname());
			// "A" shows front-end charging (前端收费); any other value shows back-end charging.
			// mShoufeiType must be non-null here.
			if (mShoufeiType.equals("A")) {
				mTvShoufeiType.setText("前端收费");
			} else {
				mTvShoufeiType.setText("后端收费");
			}
			// Pay type "1" shows the cash-wallet label; anything else, null included, shows bank
			// card.
			if ("1".equals(mPayType)) {
				mTvPayType.setText("现金宝");
			} else {
				mTvPayType.setText("银行卡");
			}
			// Requires mBankData whenever mFundData is present.
			mTvBank.setText(FundUtils.formatBankName(mBankData.getBankname(), mBankData.getBankcard()));
			// Formats the amount with 2 passed to intMoneyFormat and appends the yuan unit.
			mTvMoneyAmount.setText(String.format("%s 元", StringUtils.intMoneyFormat(mMoneyAmount, 2)));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			this.goBack();
			break;
		// The order is sent only after checkData passes; a failed check leaves a dialog up and
		// sends nothing.
		case R.id.kds_trade_purchase_order_preview_confirm:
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
		boolean result = false;
		// An empty password only prompts. A password shorter than the kds_pwd_minlen resource
		// shows the 6-8 digit message and clears the field. Only the minimum length is compared
		// here.
		String pwd = mEdtPwd.getText().toString();
		if (StringUtils.isEmpty(pwd)) {
			showAlertDialog(false, "请输入交易密码", null);
		} else if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
			showAlertDialog(false, "请输入6-8位交易密码", null);
			mEdtPwd.setText("");
		} else {
			result = true;
		}
		return result;
	}

	public void resetForm() {
		mEdtPwd.setText("");
	}

	@Override
	public void onDestroy() {
		// Strings are reset to "" rather than null, so later string checks in this class still
		// work on them.
		mBankData = null;
		mFundData = null;
		mBundle = null;
		mMoneyAmount = "";
		mShoufeiType = "";
		mPayType = "";
		super.onDestroy();
	}

	private void req() {
		showNetReqDialog(getActivity());
		// The password is read and the field cleared before the request is built, so the field is
		// empty whatever the outcome.
		String pwd = mEdtPwd.getText().toString();
		mEdtPwd.setText("");

		TranBuyFundEntity ptl = new TranBuyFundEntity((Res.getInteger(R.integer.kds_ptl_3)));
		// The logged-in trade account must be non-null, since its fields are read directly below.
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();

		ptl.custno = user.custno;
		ptl.tradeacco = mBankData.getTransacco();
		ptl.branchcode = mBankData.getBranchcode();
		ptl.tano = mFundData.getTacode();
		ptl.fundCode = mFundData.getFundcode();
		ptl.sharetype = mShoufeiType;
		ptl.applysum = mMoneyAmount;
		ptl.moneyaccount = mBankData.getMoneyaccount();
		ptl.tradecontact = user.customerappellation;
		ptl.transactorcerttype = user.certificateType;
		ptl.transactorcerno = user.certificateNo;
		ptl.channelid = mBankData.getChannelid();
		ptl.buyflag = "";
		ptl.tradepassword = pwd;

		// Capital mode: pay type "1" gives "3"; otherwise a bank pay center of "0010" gives "0";
		// anything else gives "1". For example, pay type "0" with pay center "0010" gives "0".
		if ("1".equals(mPayType)) {
			ptl.detailcapitalmode = "3";
		} else if ("0010".equals(mBankData.getPaycenterid())) {
			ptl.detailcapitalmode = "0";
		} else {
			ptl.detailcapitalmode = "1";
		}
		ptl.fundStatus =  mFundData.getFundStatus();
		ptl.fundType = mFundData.getFundtype();
		ptl.fundName = mFundData.getFundname();
		ptl.tradeSource = "";
		ptl.payCenterId = mBankData.getPaycenterid();
		ptl.bankcard =  mBankData.getBankcard();
		// Asynchronous; the reply arrives in FundNetListener.onSuccess or onShowStatus.
		FundService.tranBuyFund(mListener, ptl);
	}
	
	/**
	 * Issues a GET to the given URL with a 30 s connect timeout and joins the body lines into one
	 * JSON string. On code "0000" it stores the order fields, starts the plugin if orderkey is
	 * non-empty, and returns true. A non-200 status, another code or any exception returns false.
	 * Only the exception path overwrites str_msg with its message; a non-200 reply leaves it as it
	 * was.
	 */
	public boolean reqPay(StringBuilder buf) {
		try {
			URL url = new URL(buf.toString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type",   "text/xml");
			conn.setRequestProperty("Charset",        ENCODE);
			conn.setConnectTimeout(TIMEOUT);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader ins = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODE));
				String responseData = "";
				for (String retData = ""; (retData = ins.readLine()) != null;) {
					responseData = responseData + retData;
				}
				ins.close();
				JSONObject objMain = new JSONObject(responseData);
				String code = objMain.getString("code");
				str_msg = objMain.getString("msg");
				if ("0000".equals(code)) {
					str_lsh = objMain.getString("bankserialno");
					merchantid=objMain.getString("merchantid");
					bankserialno=objMain.getString("bankserialno");
					merchantordertime=objMain.getString("merchantordertime");
					orderkey=objMain.getString("orderkey");
					sign=objMain.getString("sign");
					if (!StringUtil.isEmpty(orderkey)) {
						bankreq();
					}
					return true;
				}
			}
		} catch (Exception e) {
			str_msg = e.getMessage();
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * Same request handling as reqPay, but returns the reply's code. It returns "error" when an
	 * exception is caught and "" when the HTTP status is not 200.
	 */
	public String reqPayResult(StringBuilder buf) {
		try {
			URL url = new URL(buf.toString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type",   "text/xml");
			conn.setRequestProperty("Charset",        ENCODE);
			conn.setConnectTimeout(TIMEOUT);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader ins = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODE));
				String responseData = "";
				for (String retData = ""; (retData = ins.readLine()) != null;) {
					responseData = responseData + retData;
				}
				ins.close();
				JSONObject objMain = new JSONObject(responseData);
				String code = objMain.getString("code");
				str_msg = objMain.getString("msg");
				return code;
			}
		} catch (Exception e) {
			str_msg = e.getMessage();
			e.printStackTrace();
			return "error";
		}
		return "";
	}

	/**
	 * Receives the buy-fund reply on behalf of this fragment and decides which payment path
	 * follows.
	 */
	private class FundNetListener extends UINetReceiveListener {

		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			TranBuyFundEntity myPtl = (TranBuyFundEntity) ptl;
			mPtl=myPtl;
			// Three outcomes: paystatus "0000" continues to payment or acceptance, any other
			// status shows paystatusMsg, and a null reply shows the busy message.
			if (myPtl != null && "0000".equals(myPtl.paystatus)) {
				// The gateway payment path runs only when the pay type is not "1" and the reply's
				// payCenterId is "0010". Every other accepted order shows the accepted message and
				// goes back two screens.
				if (!"1".equals(mPayType) && "0010".equals(myPtl.payCenterId)) {

					hideNetReqDialog();
					// Payment order request built from the kds_unionpay_url resource with num=2006
					// and the reply's fields as query parameters.
					StringBuilder buf = new StringBuilder(Res.getString(R.string.kds_unionpay_url)+"/unionpay/init?num=2006");
					buf.append("&in_liqdate="+myPtl.applyTime);
					buf.append("&in_applicationamount="+myPtl.applysum);
					buf.append("&in_depositacct="+myPtl.bankcard);
					buf.append("&in_channelid="+myPtl.channelid);
					buf.append("&in_certificatetype="+myPtl.transactorcerttype);
					buf.append("&in_certificateno="+myPtl.transactorcerno);
					buf.append("&in_fundcode="+myPtl.fundCode);
					buf.append("&in_fundtype="+myPtl.fundType);
					buf.append("&in_returnurl=");
					buf.append("&in_bankserialno="+myPtl.serialno);
					buf.append("&appsheetserialno="+myPtl.sheetserialno);

					// Called synchronously from this callback. When orderkey is set, the plugin is
					// started and the outcome is handled later in onResume, so nothing is shown
					// here.
					boolean payAccepted = reqPay(buf);
					if(payAccepted){
						// Without an order key no payment plugin was launched, so query the payment result
						if(!StringUtil.isNotEmpty(orderkey)){  
							StringBuilder bufcx = new StringBuilder(Res.getString(R.string.kds_unionpay_url)+"/unionpay/init?num=2007");
							bufcx.append("&in_bankserialno="+str_lsh);
							try {
								// Pauses the current thread for 2000 ms before the result query is
								// sent.
								Thread.sleep(2000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							String str=reqPayResult(bufcx);
							// Code "0000" shows the accepted dialog; dismissing it sets the user
							// flag and goes back two screens.
							if("0000".equals(str)){
								String sMessage;
								if ("1".equals(mFundData.getSubscribestate())) {
									sMessage = "认购下单已受理";
								} else {
									sMessage = "申购下单已受理";
								}
								String result = String.format("%s\n\n申请日期：%s", sMessage, DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
								showAlertDialog(true, result, new DialogInterface.OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialog) {
										FundUserManager.setCunr(true);
										goBack();
										goBack();
									}
								});							
							}
							else if("".equals(str)){

								// orderkey is empty in this branch, so this check takes the else
								// side and the user is sent to the query screen to check the bank
								// debit.
								if(StringUtil.isNotEmpty(orderkey)){  
									String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！", DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
									showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(DialogInterface dialog) {
											FundUserManager.setCunr(true);
											goBack();
										}
									});
								}else{
									showAlertDialog(false,"您的申请已提交，请在查询界面查看银行扣款结果。",new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(DialogInterface dialog) {
											FundUserManager.setCunr(true);
											goBack();
										}
									});								
								}

							}
							else if("-1003".equals(str)){

								// Handled like the empty-code case above: with orderkey empty, the
								// "submitted, check the query screen" dialog is shown.
								if(StringUtil.isNotEmpty(orderkey)){  
									String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！", DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
									showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(DialogInterface dialog) {
											FundUserManager.setCunr(true);
											goBack();
										}
									});
								}else{
									showAlertDialog(false,"您的申请已提交，请在查询界面查看银行扣款结果。",new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(DialogInterface dialog) {
											FundUserManager.setCunr(true);
											goBack();
										}
									});								
								}

							}else{
								// Covers "error" and any other code; with orderkey empty, the
								// failure dialog shows str_msg.
								if(StringUtil.isNotEmpty(orderkey)){  
									String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！", DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
									showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(DialogInterface dialog) {
											FundUserManager.setCunr(true);
											goBack();
										}
									});
								}else{
									showAlertDialog(false,"支付失败，原因："+str_msg,null);
								}
							}							

						}
					}
					else
					{
						// reqPay returned false: shows the gateway message or the exception text
						// kept in str_msg.
						showAlertDialog(false,"支付下单失败，原因："+str_msg,null);
					}

				}
				else{
					String sMessage ;
					if ("1".equals(mFundData.getSubscribestate())) {
						sMessage = "认购下单已受理";
					} else {
						sMessage = "申购下单已受理";
					}
					String result = String.format("%s\n\n申请日期：%s", sMessage, DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
					showAlertDialog(true, result, new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							goBack();
							goBack();
						}
					});
				}


			} else if (myPtl != null && !"0000".equals(myPtl.paystatus)) {

				// The failure prefix follows subscribestate, as in the title; the server's
				// paystatusMsg supplies the reason.
				if ("1".equals(mFundData.getSubscribestate())) {
					showAlertDialog(false, "认购下单失败: " + myPtl.paystatusMsg, null);
				} else {
					showAlertDialog(false, "申购下单失败: " + myPtl.paystatusMsg, null);
				}

			} else {
				showAlertDialog(false, "网络繁忙，请重试", null);
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// Always hides the progress dialog; for a non-success status it shows the server
			// message, or a generic retry message when that is empty.
			hideNetReqDialog();
			if (status != SUCCESS) {
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showAlertDialog(false, "下单失败，请重试", null);
				} else {
					showAlertDialog(false, msg.getServerMsg(), null);
				}
			}
		}

	}

	/**
	 * Starts the payment plugin's Initialize activity in a new task with a LunchPay.Req XML that
	 * carries the five values stored by reqPay. The plugin's answer is later read through
	 * Utils.getPayResult in onResume.
	 */
	public void bankreq()
	{
		Utils.setPackageName("com.fennovik.mobilephone");
		Intent intent = new Intent(this.getActivity(), Initialize.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\">"
		+ "<env>PRODUCT</env><merchantId>"
		+ merchantid
		+ "</merchantId><merchantOrderId>"
		+ bankserialno
		+ "</merchantOrderId><merchantOrderTime>"
		+ merchantordertime
		+ "</merchantOrderTime><orderKey>"
		+ orderkey
		+ "</orderKey><sign>"
		+ sign
		+ "</sign></CpPay>";

		intent.putExtra("xml", xml);
		startActivity(intent);
	}
}
