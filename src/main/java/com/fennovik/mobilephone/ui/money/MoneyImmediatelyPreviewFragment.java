/*
 * Shows a deposit preview (amount and bank), checks the trade password, and submits the deposit
 * through FundService.tranDepositFund, with BuyNetListener handling the reply. If the server
 * accepts and the pay center id is "0010", a worker thread calls the num=2006 init URL through
 * reqPay. When that call returns an order key, bankreq starts the payment library's Initialize
 * activity with an XML order; otherwise the thread waits 2 s, polls num=2007 through reqPayResult,
 * and the UI thread picks a dialog from the result code. On each resume, a non-empty
 * payment-library result string is parsed for respCode and respDesc and reported. str_lsh,
 * str_msg, orderkey and the other order fields are written on the worker thread and read by
 * bankreq and the dialog code.
 */
package com.fennovik.mobilephone.ui.money;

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
import com.fennovik.comon.model.trade.TranDepositFundEntity;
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

/**
 * 存入资金模块，预览、确认提交界面
 */
public class MoneyImmediatelyPreviewFragment extends BaseFragment {

	public MoneyImmediatelyPreviewFragment() {
		super(704);
		this.setModuleID(101);
	}

    private CustomEditText mEdtPwd;
    private TextView mTvAmount;
    private TextView mTvBank;

    private Button previewConfirm;

    /**
     * Loaded from the "key_obj" bundle entry by initData, or by onResume when still null. reqData
     * writes the trade password into it before sending, and onDestroy nulls it.
     */
    private TranDepositFundEntity mPtl;//上送的协议
    Bundle mBundle;
    private String mBankname;
    private static MoneyImmediatelyPreviewFragment instance = null;

    /**
     * Creates the fragment on the first call and returns that same object on every later call;
     * onDestroy clears its fields but never this reference.
     */
    public static MoneyImmediatelyPreviewFragment getInstance() {
        if (instance == null) {
            instance = new MoneyImmediatelyPreviewFragment();
        }
        return instance;
    }

    public String banktransDate;//银行转账日期
    public String banktransTime;//银行转账时间

    public String tradeSerial;//银行流水
    public String banksystemssn;//系统参考号

    private String mFundapplysum;

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_immediately_preview;
    }

    @Override
    protected void onCreateKdsContentView(View rootView) {
        initTitle();
        initView(rootView);
    }

    /**
     * The bank label joins the bank name and the card number through FundUtils.formatBankName; the
     * fallback in onResume does not do this.
     */
    @Override
	protected void initData() {
		super.initData();
        mBundle = getBundle();
        if (mBundle != null) {
            mPtl = (TranDepositFundEntity) mBundle.getSerializable("key_obj");
            //格式化银行卡号
            mBankname = FundUtils.formatBankName(mBundle.getString("key_bank_name"), mBundle.getString("key_bank_account"));
        }
	}


    private String title = "存入预览";
    private List<Integer> titles = null;

    /**
     * The title ids are passed to initTitleView in this order: 1, 5, 3.
     */
    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(5);
        titles.add(3);

        initTitleView(title, titles);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the entity and bank name when onDestroy has cleared them or initData found no
        // bundle.
        if (mPtl == null) {
            if (mBundle == null) {
                mBundle = getBundle();
            }
            if (mBundle != null) {
                //资金划转单实体
                mPtl = (TranDepositFundEntity) mBundle.getSerializable("key_obj");
                //银行名
                mBankname = mBundle.getString("key_bank_name");
            }
        }
        setData();

        // The password field is cleared only on the first resume, because mHasInited is set to
        // true right after.
        if (!mHasInited) {
            clearScreen();
        }

        mHasInited = true;

        String chinapayCode = "";
        String chinapaystr = "";
        // The payment library's result string is checked on every resume, whether or not this
        // fragment started the payment.
        if(StringUtil.isNotEmpty(Utils.getPayResult())){

            ByteArrayInputStream mInputStream = new ByteArrayInputStream(Utils.getPayResult().getBytes());
            XmlPullParser parser = Xml.newPullParser();

            try {
                parser.setInput(mInputStream,"utf-8");
                int eventType = parser.getEventType();
                String tagName = "";
                // Walks the parser events. Each start tag named respCode or respDesc has its text
                // read by nextText; other tags are ignored, and if a tag repeats, the last value
                // wins.
                while(eventType != XmlPullParser.END_DOCUMENT){
                    switch(eventType){
                        case XmlPullParser.START_TAG:
                            tagName = parser.getName();//取得标签的字符串
                            if (tagName.equals("respCode")) {//判断是否是"respCode"，是就取得内容
                                chinapayCode = parser.nextText();
                            }else if(tagName.equals("respDesc")){
                                chinapaystr = parser.nextText();
                            }
                            break;
                    }
                    eventType = parser.next();//取得下一个事件类型
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only respCode "0000" counts as success. The dialog shows mPtl.applydate, and
            // dismissing it sets FundUserManager.setCunr(true) and goes back. Any other code,
            // including "" when respCode is missing, shows the failure text with respDesc.
            if("0000".equals(chinapayCode)){

                //显示支付结果
                String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已提交！",
                        DateUtils.format_YYYY_MM_DD(mPtl.applydate));
                showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        FundUserManager.setCunr(true);
                        goBack();

                    }
                });
            }else{
                showAlertDialog(false, "支付失败，原因：" + chinapaystr, null);
            }


        }

        // Runs on every resume, after any result has been handled.
        CPGlobaInfo.init();
    }

    /**
     * 初始化页面数据
     */
    private void setData() {
        // When mPtl is null, the views keep whatever text they already hold.
        if (mPtl != null) {
            // intMoneyFormat is called with 2 as its second argument on applysum, and the unit 元
            // is appended.
            mTvAmount.setText(StringUtils.intMoneyFormat(mPtl.applysum, 2) + "元");
            mTvBank.setText(mBankname);
        }
    }

    /**
     * 初始化view
     *
     * @param rootView
     */
    public void initView(View rootView) {
        // Back and confirm clicks both go to this fragment's onClick.
        mBack.setOnClickListener(this);
        mTvBank = (TextView) rootView.findViewById(R.id.kds_tv_moneysource);
        mTvAmount = (TextView) rootView.findViewById(R.id.kds_tv_money);
        mEdtPwd = (CustomEditText) rootView.findViewById(R.id.kds_pwd);
        previewConfirm = (Button) rootView.findViewById(R.id.kds_money_immediately_confirm);
        previewConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Confirm sends the request only when checkData passes. Ids not handled here go to
        // BaseFragment.onClick.
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            //确认提交
            case R.id.kds_money_immediately_confirm:
                if (checkData()) {
                    reqData();
                }
                break;
            default:
            super.onClick(v);

            break;
        }
    }

    /**
     * 验证交易密码
     */
    private boolean checkData() {

        // Enforces only a non-empty password and the minimum length. The message quotes the
        // minimum to maximum range, but a longer password still passes; for example, if minlen
        // were 6, a 5-character password fails and a long one passes.
        String pwd = mEdtPwd.getText().toString();

        boolean valid = false;

        if (StringUtils.isEmpty(pwd)) {
            showAlertDialog(false, Res.getString(R.string.kds_err_pwd_blank), null);
            return valid;
        }

        if (pwd.length() < Res.getInteger(R.integer.kds_pwd_minlen)) {
            showAlertDialog(false,
                    String.format("请输入%s-%s位交易密码", Res.getInteger(R.integer.kds_pwd_minlen),
                            Res.getInteger(R.integer.kds_pwd_maxlen)), null);
            return valid;
        }

        valid = true;

        return valid;
    }

    private BuyNetListener mNetListener;
    public String str_lsh;
    public String str_msg;

    private void reqData() {
        // The password is read before clearScreen empties the field; reversing these two lines
        // would send an empty password.
        String pwd = mEdtPwd.getText().toString();
        clearScreen();
        // 发送网络请求
        if (mNetListener == null) {
            mNetListener = new BuyNetListener(getActivity());
        }

        // The password goes into the entity only when it exists; tranDepositFund is still called
        // with mPtl either way.
        if (mPtl != null) {
            mPtl.tradepassword = pwd;
        }

        showNetReqDialog(getActivity());
        FundService.tranDepositFund(mNetListener, mPtl);
    }

    public void clearScreen() {
        mEdtPwd.setText("");
    }

    @Override
    public void resetForm() {
        clearScreen();
        mTvAmount.setText("");
        mTvBank.setText("");
    }

    private static final String TAG = "MoneyImmediatelyFragment";


    /**
     * Receives the tranDepositFund reply. onSuccess chooses between the UnionPay flow, the plain
     * accepted dialog and the error dialogs, while onShowStatus handles non-success statuses.
     */
    public class BuyNetListener extends UINetReceiveListener {

        public BuyNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            //接收实体
            TranDepositFundEntity myPtl = (TranDepositFundEntity) ptl;
            // There are three outcomes: paystatus "0000" continues, any other paystatus shows
            // paystatusMsg, and a null or non-entity reply shows the busy message.
            if (myPtl != null && "0000".equals(myPtl.paystatus)) {
                //支付中心ID 0010：银联
                if("0010".equals(myPtl.payCenterId)){
                    // The progress dialog is closed before the HTTP calls start, so no dialog is
                    // shown while the worker thread runs.
                    hideNetReqDialog();
                    // The URL is the kds_unionpay_url base plus /unionpay/init?num=2006. Values
                    // are concatenated without URL encoding, and fund code, fund type and return
                    // URL are sent empty. For example, applysum becomes "&in_applicationamount="
                    // followed by its string form.
                    StringBuilder buf = new StringBuilder(Res.getString(R.string.kds_unionpay_url) +
                            "/unionpay/init?num=2006");

                    buf.append("&in_liqdate=" + myPtl.applyTime);
                    buf.append("&in_applicationamount=" + myPtl.applysum);
                    buf.append("&in_depositacct=" + myPtl.bankcard);//银行卡号
                    buf.append("&in_channelid=" + myPtl.channelid);
                    buf.append("&in_certificatetype=" + myPtl.transactorcerttype);
                    buf.append("&in_certificateno=" + myPtl.transactorcerno);
                    buf.append("&in_fundcode=");//基金代码
                    buf.append("&in_fundtype=");//基金类型
                    buf.append("&in_returnurl=");//返回地址
                    buf.append("&in_bankserialno=" + myPtl.serialno);//银行流水号
                    buf.append("&appsheetserialno=" + myPtl.sheetserialno);//APP申请单流水号

                    // The HTTP calls run on a new thread because Android rejects network access on
                    // the main thread. All dialogs are posted back through runOnUiThread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // This is true only when the init reply has code "0000". In that case,
                            // if an order key came back, reqPay has already started the payment
                            // activity.
                            final boolean payAccepted = reqPay(buf);
                            String payResult = "";
                            // The status poll runs only when the order was accepted without an
                            // order key, which means no payment activity was started. str_lsh
                            // holds the bank serial stored by reqPay.
                            if (payAccepted && !StringUtil.isNotEmpty(orderkey)) {
                                //查询订单状态
                                StringBuilder bufcx = new StringBuilder(Res.getString(R.string.kds_unionpay_url) +
                                        "/unionpay/init?num=2007");
                                bufcx.append("&in_bankserialno=" + str_lsh);//银行流水号

                                try {
                                    // Waits 2000 ms before asking for the order status.
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The result is the reply code, "error" if an exception occurred,
                                // or "" for a non-200 response. payResult stays "" when no poll
                                // was made.
                                payResult = reqPayResult(bufcx);
                            }
                            final String code = payResult;
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A rejected init shows the order failure with str_msg. An
                                    // accepted init with an order key shows nothing here, because
                                    // the payment activity and onResume take over.
                                    if (payAccepted) {
                                        // orderkey was empty at this check, so every nested
                                        // isNotEmpty(orderkey) test takes its else side. For
                                        // example, code "0000" ends in the "successfully
                                        // submitted" dialog.
                                        if (!StringUtil.isNotEmpty(orderkey)) {
                                            if ("0000".equals(code)) {
                                                if (StringUtil.isNotEmpty(orderkey)) {
                                                    String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！",
                                                            DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                                                    showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                } else {
                                                    String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已成功提交！",
                                                            DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                                                    showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                }

                                            } else if ("".equals(code)) {
                                                if (StringUtil.isNotEmpty(orderkey)) {
                                                    String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！",
                                                            DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                                                    showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                } else {
                                                    showAlertDialog(false, "您的申请已提交，请在查询界面查看银行扣款结果。", new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                }
                                            } else if ("-1003".equals(code)) {
                                                if (StringUtil.isNotEmpty(orderkey)) {
                                                    String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！",
                                                            DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                                                    showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                } else {
                                                    showAlertDialog(false, "您的申请已提交，请在查询界面查看银行扣款结果。", new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                }
                                            } else {
                                                if (StringUtil.isNotEmpty(orderkey)) {
                                                    String sMessage = String.format("%s\n\n申请日期：%s", "您的申请已完成！",
                                                            DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                                                    showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            FundUserManager.setCunr(true);
                                                            goBack();

                                                        }
                                                    });
                                                } else {
                                                    // Any other code, including "error", shows str_msg,
                                                    // which reqPayResult last set from the reply's msg
                                                    // or from the exception text.
                                                    showAlertDialog(false, "支付失败，原因：" + str_msg, null);
                                                }
                                            }
                                        }
                                    } else {
                                        // str_msg here comes from reqPay: either the init reply's
                                        // msg or an exception message.
                                        showAlertDialog(false, "支付下单失败，原因：" + str_msg, null);
                                    }
                                }
                            });
                        }
                    }).start();
                }else{
                    //非银联支付
                    String sMessage = String.format("%s\n\n申请日期：%s", "存入申请已受理",
                            DateUtils.format_YYYY_MM_DD(myPtl.applydate));
                    // Non-UnionPay deposits finish at once. Dismissing the dialog sets
                    // setCunr(true) and goes back, as on the other success paths.
                    showAlertDialog(true, sMessage, new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            FundUserManager.setCunr(true);
                            goBack();

                        }
                    });

                }
            } else if (myPtl != null && !"0000".equals(myPtl.paystatus)) {
                // Shows the server's paystatusMsg for any paystatus other than "0000".
                showAlertDialog(false, "存入失败: " + myPtl.paystatusMsg, null);
            } else {
                showAlertDialog(false, "网络繁忙，请重试", null);
            }


        }


        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            // Only non-success statuses show a dialog, using the server message when there is one.
            // The progress dialog is hidden for every status.
            if (status != UINetReceiveListener.SUCCESS) {
                if (StringUtils.isEmpty(msg.getServerMsg())) {
                    showAlertDialog(false, "提交失败，请重试", null);
                } else {
                    showAlertDialog(false, msg.getServerMsg(), null);
                }
            }
            hideNetReqDialog();
        }
    }

    private static final String ENCODE = "utf-8";
    /**
     * Used only as the connect timeout in milliseconds; no read timeout is set on either
     * connection.
     */
    public static final int TIMEOUT = 30000;
    /**
     * These are filled by reqPay on the worker thread and only when the init code is "0000". An
     * earlier order's values therefore stay in place for later attempts on the same instance.
     */
    private String merchantid = "";
    private String bankserialno = "";
    private String merchantordertime = "";
    private String orderkey = "";
    private String sign = "";


    /**
     * Clearing these makes onResume reload the entity and bank name from the bundle. The static
     * instance returned by getInstance is kept.
     */
    @Override
    public void onDestroy() {
        mBankname = "";
        mBundle = null;
        mPtl = null;
        super.onDestroy();
    }

    /**
     * Sends a GET to the built URL and reads the body only on HTTP 200. A missing JSON key, an I/O
     * error or a bad body throws, which is caught: str_msg gets the exception message and the
     * method returns false.
     */
    public boolean reqPay(StringBuilder buf) {
        boolean issu = false;
        try {
            URL url = new URL(buf.toString());
            System.out.println("hrb   "+url.getPath());

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "text/xml");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setConnectTimeout(TIMEOUT);

            BufferedReader ins;
            String retData;
            String responseData = "";

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				ins = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "utf-8"));
				// Lines are joined without separators before JSON parsing.
				while ((retData = ins.readLine()) != null)
					responseData += retData;
				ins.close();

                JSONObject objMain = new JSONObject(responseData );
                String code = objMain.getString("code");
                str_msg = objMain.getString("msg");
                // For {"code":"0000",...,"orderkey":""}, the fields are stored, no activity
                // starts, the method returns true, and the caller then polls. A non-empty orderkey
                // starts bankreq from this worker thread before true is returned.
                if ("0000".equals(code)) {
                    str_lsh = objMain.getString("bankserialno");
                    merchantid = objMain.getString("merchantid");
                    bankserialno = objMain.getString("bankserialno");
                    merchantordertime = objMain.getString("merchantordertime");
                    orderkey = objMain.getString("orderkey");
                    sign = objMain.getString("sign");
					if (!StringUtil.isEmpty(orderkey)) {
						bankreq();
					}
                    // If bankreq throws, the catch skips this line and the method returns false.
                    issu = true;
                }

            }
        } catch (Exception e) {
            str_msg = e.getMessage();
            e.printStackTrace();
        }
        return issu;

    }

    /**
     * Same GET and JSON reading as reqPay, but only the code and msg are taken. It returns the
     * code on HTTP 200, "error" after any exception, and "" for any other HTTP status.
     */
    public String reqPayResult(StringBuilder buf) {
        try {
            URL url = new URL(buf.toString());
            System.out.println("hrb   "+url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "text/xml");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setConnectTimeout(TIMEOUT);

            BufferedReader ins;
            String retData;
            String responseData = "";

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				ins = new BufferedReader(new InputStreamReader(
						conn.getInputStream(), "utf-8"));
				while ((retData = ins.readLine()) != null)
					responseData += retData;
				ins.close();
                JSONObject objMain = new JSONObject(responseData);
                String code = objMain.getString("code");
                // str_msg is overwritten here, so the later failure dialog shows the status
                // reply's msg instead of the init reply's.
                str_msg = objMain.getString("msg");
                System.out.println("str_msg = " + str_msg);
                return code;
            }
        } catch (Exception e) {
            str_msg = e.getMessage();
            e.printStackTrace();
            try {
                return "error";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";

    }

    /**
     * Runs on the worker thread through reqPay. It builds the order XML from the five values
     * stored by reqPay and starts the payment library's Initialize activity.
     */
    public void bankreq() {
        Utils.setPackageName("com.fennovik.mobilephone");
        Intent intent = new Intent(getActivity(), Initialize.class);
        // Sets FLAG_ACTIVITY_NEW_TASK so the Initialize activity opens in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // env is fixed to PRODUCT. The stored values are inserted without XML escaping, and
        // bankserialno fills merchantOrderId.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"+
                "<CpPay application=\"LunchPay.Req\">"+
                "<env>PRODUCT</env>"+
                "<merchantId>"+merchantid+"</merchantId>"+
                "<merchantOrderId>"+bankserialno+"</merchantOrderId>"+
                "<merchantOrderTime>"+merchantordertime+"</merchantOrderTime>"+
                "<orderKey>"+orderkey+"</orderKey>"+
                "<sign>"+sign+"</sign>"+
                "</CpPay>";
        intent.putExtra("xml", xml);
        startActivity(intent);
    }
}
