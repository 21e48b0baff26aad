/*
 * Runs the login screen for a fund trading account: it takes an account number and password,
 * validates them, sends a trade login request and, on success, stores the session and moves to the
 * next page. initData loads the cached FundLoginInfo, and onResume clears the fields before
 * setData refills them from that cache. The unformatted account number lives in realAccountNo,
 * while the text field shows a formatted copy whenever it lacks focus. login() fills mLoginInfo
 * and sends the request with LoginListener as callback; that listener reports failures or saves
 * the user state and calls onLoginSuccess.
 */
package com.fennovik.mobilephone.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.DataDictionaryItemEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.model.FundLoginInfo;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.timer.TradeOnlineTimer;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class LoginFragment extends BaseFragment {

    public static final String TAG = "home_LoginFragment";
    /**
     * Shared instance handed out by getInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    private static LoginFragment instance = null;
    private String title = "登录";
    private List<Integer> titles = null;

    private ArrayList<String> mZhengjianTypeDataList = new ArrayList<String>();
    /**
     * Selected certificate-type index, -1 until initZhengjianType picks one; initZhengjianType
     * resets any out-of-range value to 0, and onSuccess passes it to
     * LoginConfigs.initCertificateType.
     */
    private int mZhengjianSelectedIdx = -1;
    private ArrayAdapter<String> mZhengjianTypeAdapter;

    private CustomSpinner mSpnZhengjianType;

    private CustomEditText loginCertificateNumber;

    private CustomEditText loginPasswrod;

    private Button loginBnt;
    private CheckBox loginRemember;
    private CheckBox loginAutologin;

    private String certificateType = null;
    private String certificateNumber = null;
    private String password = null;

    private boolean isRemember = false;
    private boolean isAutoLogin = false;
    private boolean numberTextHasFocus = false;

    private CustomEditText mEdtLoginIdentifyingCode;
    /**
     * Static code, rebuilt by codeGenerator on every onResume.
     */
    private static String mValidateCode;
    private LinearLayout mLlloginError;
    private LinearLayout mLlLoginCode;
    private TextView mTvLoginCode;
    private TextView mTvErrMsg;
    private LinearLayout loginOpenAccount;

    /**
     * The account number as entered, used by checkData and login; the field itself may hold the
     * formatted form, so its text is not read directly at submit time.
     */
    private String realAccountNo;

    public Bundle bundle = null;
    private HashMap<String, String> mapType = null;

    public static LoginFragment getInstance() {
        if (instance == null) {
            instance = new LoginFragment();
        }
        return instance;
    }

    private FundLoginInfo mLoginInfo = null;

    public LoginFragment() {
        super(601);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_login_fragment;
    }

    @Override
    protected void onCreateKdsContentView(View v) {
        initTitle();
        initView(v);
        // The arguments bundle is kept so setData can look for a "type" key; onPause clears its
        // contents.
        bundle = getArguments();
    }

    @Override
    protected void initData() {
        super.initData();
        // 从缓存中读取登陆用户信息
        mLoginInfo = FundUserManager.getFundLoginInfo();
    }

    public void initTitle() {
        // 添加标题、左右按钮
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);
        initTitleView(title, titles);
    }

    /**
     * While the field has focus it shows realAccountNo for editing. On focus loss the trimmed text
     * is stored and replaced by FundUtils.formatAccountNo, unless a '*' sits at index 3; then the
     * text is taken as already formatted and realAccountNo is kept. For example, " 12345678 "
     * becomes "12345678" in realAccountNo, and the field shows its formatted form. Empty text
     * clears both.
     */
    private void AccouontNoOnFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            String accouontNo = loginCertificateNumber.getText().toString();
            if (!StringUtils.isEmpty(accouontNo)) {
                accouontNo = accouontNo.trim();

                if (accouontNo.indexOf("*") == 3) {
                    loginCertificateNumber.setText(accouontNo);
                } else {
                    realAccountNo = accouontNo;
                    accouontNo = FundUtils.formatAccountNo(realAccountNo);
                    loginCertificateNumber.setText(accouontNo);
                }
            } else {
                realAccountNo = "";
                loginCertificateNumber.setText(realAccountNo);
            }
        } else {
            loginCertificateNumber.setText(realAccountNo);
        }
    }

    public void initView(View v) {
        mBack.setOnClickListener(this);
        // 获得名称
        loginCertificateNumber = (CustomEditText) v.findViewById(R.id.kds_login_certificates_number);
        loginCertificateNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus state is recorded so onClick and LoginListener know whether to
                // reformat or restore the raw number around a login attempt.
                numberTextHasFocus = hasFocus;
                AccouontNoOnFocusChange(numberTextHasFocus);
            }
        });
        // 密码
        loginPasswrod = (CustomEditText) v.findViewById(R.id.kds_login_password);
        mLlloginError = (LinearLayout) v.findViewById(R.id.kds_login_li_error);
        mTvErrMsg = (TextView) v.findViewById(R.id.kds_login_tv_error_input);
        loginRemember = (CheckBox) v.findViewById(R.id.kds_login_chk_remember);
        loginAutologin = (CheckBox) v.findViewById(R.id.kds_login_chk_autologin);
        loginAutologin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning auto-login on also forces remember-account on; turning it off leaves
                // remember-account as it is.
                if (isChecked) {
                    loginRemember.setChecked(true);
                    isRemember = true;
                }
                isAutoLogin = isChecked;
            }
        });
        mLlLoginCode = (LinearLayout) v.findViewById(R.id.kds_login_li_code);
        mEdtLoginIdentifyingCode = (CustomEditText) v.findViewById(R.id.kds_login_edit_identifying_code);
        mTvLoginCode = (TextView) v.findViewById(R.id.kds_login_tv_identifying_code);

        loginBnt = (Button) v.findViewById(R.id.kds_login_bnt);
        loginBnt.setOnClickListener(this);

        loginOpenAccount = (LinearLayout) v.findViewById(R.id.kds_login_bnt_open_account);
        loginOpenAccount.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bundle != null) {
            // Once cleared, the bundle no longer has a "type" key, so setData on the next resume
            // applies the cached login info.
            bundle.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer fragment created through getInstance after this one must not lose its reference.
        if (instance == this) {
            instance = null;
        }
    }

    public void setData() {
        // When the arguments carry "type", cached values are ignored and the fields stay as
        // onResume reset them.
        if (bundle != null && bundle.getString("type") != null) {
        } else {
            if (mLoginInfo != null) {
                if (mLoginInfo.isRememberaccount()) {
                    realAccountNo = mLoginInfo.getCode();
                    String accouontNo = FundUtils.formatAccountNo(realAccountNo);
                    loginCertificateNumber.setText(accouontNo);
                    loginRemember.setChecked(true);
                    isRemember = true;
                } else {
                    isRemember = false;
                    loginRemember.setChecked(false);
                    realAccountNo = "";
                    loginCertificateNumber.setText(realAccountNo);
                }

                if (mLoginInfo.isAutologin()) {
                    loginAutologin.setChecked(true);
                    isAutoLogin = true;
                    // The saved password is only filled in when auto-login was stored as enabled.
                    loginPasswrod.setText(mLoginInfo.getPwd());
                } else {
                    isAutoLogin = false;
                    loginAutologin.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TradeOnlineTimer.updateLastTradeTime();
        realAccountNo = "";
        loginCertificateNumber.setText(realAccountNo);// 清空已有信息
        loginPasswrod.setText("");
        // Checking both boxes fires the auto-login listener, which sets the flags to true. The
        // next two lines then reset them to false, and setData overrides both when cached info
        // exists.
        loginRemember.setChecked(true);
        loginAutologin.setChecked(true);
        isRemember = false;
        isAutoLogin = false;
        setData();
        mLlloginError.setVisibility(View.GONE);
        mLlLoginCode.setVisibility(View.GONE);
        // A fresh code is made on each resume.
        codeGenerator();
    }

    // 加载证件类型下拉列表数据（使用缓存数据）
    private void initZhengjianType() {
        // 缓存字典表数据
        ArrayList<DataDictionaryItemEntity> tmpDic = FundDicCacheManager.getInstance().getZhengjianTypeDic();
        // Copies each cached dictionary value into the spinner list and refreshes the adapter. It
        // then clamps the selection, so a saved index of 5 with 3 entries becomes 0. An empty or
        // null cache leaves everything unchanged.
        if (tmpDic != null && tmpDic.size() != 0) {
            int nums = tmpDic.size();
            if (mZhengjianTypeDataList == null) {
                mZhengjianTypeDataList = new ArrayList<String>();
            }
            mZhengjianTypeDataList.clear();

            for (int i = 0; i < nums; i++) {
                mZhengjianTypeDataList.add(tmpDic.get(i).getValue());
            }

            mZhengjianTypeAdapter.notifyDataSetChanged();

            // 设置当前选中值
            if (nums > 0) {
                if (mZhengjianSelectedIdx < 0 || mZhengjianSelectedIdx >= nums) {
                    mZhengjianSelectedIdx = 0;// 默认选中
                }
                mSpnZhengjianType.setSelection(mZhengjianSelectedIdx);
            }
        }
    }

    // 加载证件类型下拉列表数据
    private void loadZhengjianType() {
        // 缓存服务器下载的字典表数据
        ArrayList<DataDictionaryItemEntity> tmpDic = FundDicCacheManager.getInstance().getZhengjianTypeDic();

        // An empty cache triggers reqDicList; otherwise the cached entries are loaded into the
        // spinner at once.
        if (tmpDic == null || tmpDic.size() == 0) {
            // 没有下拉提示数据，则去请求
            reqDicList();
        } else {
            initZhengjianType();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.kds_login_bnt:
                // Focus loss has not fired yet if the field still has focus, so realAccountNo
                // could be stale. Forcing the focus-lost path captures the typed text first. If
                // validation fails, the raw number is shown again for editing.
                if (numberTextHasFocus) {
                    AccouontNoOnFocusChange(false);
                }
                if (checkData()) {
                    login();
                } else {
                    if (numberTextHasFocus) {
                        AccouontNoOnFocusChange(true);
                    }
                }
                break;
            case R.id.kds_login_bnt_open_account:

                goToPage(mPageId, 651, null, false);
                break;

            case R.id.kds_main_img_back:
                goBack();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 验证输入数据
     *
     * @return 返回true表示验证成功，false失败
     */
    public boolean checkData() {
        // Checks run in order and stop at the first failure with a dialog. The account must be
        // non-empty, then the password non-empty, then its length must fall between kds_pwd_minlen
        // and kds_pwd_maxlen inclusive. As a side effect it stores the password field that login
        // and onSuccess use.
        boolean result = false;

        // 获得账号
        String zjCode = realAccountNo;
        if (StringUtils.isEmpty(zjCode)) {
            showAlertDialog(false, "登录账号不能为空", null);
            return result;
        }

        // 获得密码
        password = loginPasswrod.getText().toString();
        if (StringUtils.isEmpty(password)) {
            // 提示：登录密码不能为空
            showAlertDialog(false, Res.getString(R.string.kds_err_pwd_blank), null);
            return result;
        } else {
            int tmpLen = password.length();
            if (tmpLen < Res.getInteger(R.integer.kds_pwd_minlen) || tmpLen > Res.getInteger(R.integer.kds_pwd_maxlen)) {
                showAlertDialog(false, Res.getString(R.string.kds_err_pwd_len), null);
                return result;
            }
        }

        result = true;
        return result;
    }

    /**
     * 生成待验证的code码
     */
    private static void codeGenerator() {
        // Seeded with the current time; each pass appends Math.abs(nextInt()) % 10, four times in
        // all.
        Random random = new Random(System.currentTimeMillis());
        mValidateCode = "";
        for (int i = 0; i < 4; i++) {
            mValidateCode += Math.abs(random.nextInt()) % 10;
        }
    }

    public void login() {
        // 弹出蒙版
        showNetReqDialog(getActivity());
        // The request always uses certificate type "0"; the spinner selection does not feed it.
        certificateType = "0";
        certificateNumber = realAccountNo;

        // The flags are taken from the checkboxes at submit time, so any changes since setData are
        // honored.
        isRemember = loginRemember.isChecked();
        isAutoLogin = loginAutologin.isChecked();

        if (mLoginInfo == null) {
            mLoginInfo = new FundLoginInfo();
        }
        mLoginInfo.setAutologin(isAutoLogin);
        mLoginInfo.setType(certificateType);
        mLoginInfo.setCode(certificateNumber);
        mLoginInfo.setPwd(password);
        mLoginInfo.setRememberaccount(isRemember);
        // The mask shown above stays up until LoginListener.onShowStatus hides it.
        FundService.accoTradeLogin(getActivity(), certificateType, certificateNumber, password, Res.getInteger(R.integer.kds_ptl_1), new LoginListener(getActivity()));
    }

    /**
     * Handles the login response. onShowStatus restores the field and reports any failure;
     * onSuccess saves the session.
     */
    public class LoginListener extends UINetReceiveListener {

        public LoginListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            super.onShowStatus(status, msg);
            // onClick formatted the field before submitting, so if it still has focus the raw
            // number goes back in.
            if (numberTextHasFocus) {
                AccouontNoOnFocusChange(true);
            }
            // 取消蒙版
            hideNetReqDialog();
            // A connection error and an empty server message each get a generic retry dialog. A
            // server message containing "密码输错" appears in the inline error row, and any other
            // message appears in a dialog.
            if (status != SUCCESS) {
                if (status == ERROR_CONN) {
                    showAlertDialog(false, "网络故障，请重试", null);
                } else {
                    String errMsg = msg.getServerMsg();
                    if (StringUtils.isEmpty(errMsg)) {
                        showAlertDialog(false, "网络繁忙，请重试", null);
                    } else {
                        if (errMsg.contains("密码输错")) {
                            mLlloginError.setVisibility(View.VISIBLE);
                            mTvErrMsg.setText(msg.getServerMsg());
                        } else {
                            showAlertDialog(false, errMsg, null);
                        }
                    }
                }
            }
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            TradeOnlineTimer.updateLastTradeTime();
            // The response protocol object is cast to the login entity; a null result skips all
            // state updates and navigation.
            AccoUserLoginEntity tradeUserInfo = (AccoUserLoginEntity) ptl;
            if (tradeUserInfo != null) {

                if (mLoginInfo == null) {
                    mLoginInfo = new FundLoginInfo();
                }
                mLoginInfo.setRememberaccount(isRemember);
                mLoginInfo.setAutologin(isAutoLogin);
                mLoginInfo.setType(certificateType);
                // The password is read from the field again here, while LoginConfigs below
                // receives the copy saved by checkData.
                mLoginInfo.setPwd(loginPasswrod.getText().toString());
                mLoginInfo.setPwd2("");
                mLoginInfo.setCode(certificateNumber);

                // The login info is stored before the global LoginConfigs state is filled, and
                // onLoginSuccess runs last so the next page sees a logged-in session.
                FundUserManager.setFundLoginInfo(mLoginInfo);

                LoginConfigs.initUser(tradeUserInfo);
                LoginConfigs.initCertificateType(mZhengjianSelectedIdx);
                LoginConfigs.initCertificateNumber(certificateNumber);
                LoginConfigs.initpassword(password);
                LoginConfigs.IS_LOGIN = true;
                LoginConfigs.SESSIONKEY = tradeUserInfo.sessionkey;
                LoginConfigs.initIsRemember(isRemember);
                LoginConfigs.initIsAutoLogin(isAutoLogin);
                FundUserManager.setFunMoneyIncomeratio(tradeUserInfo.incomeratio, tradeUserInfo.hf_incomeratio, tradeUserInfo.navdate);
                onLoginSuccess();
            }
        }
    }

    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Restarts the trade timer, then picks the next page. With a bundle lacking "type", go is read
     * from "key_bundle_go" (0 when absent). Auto-login goes to page 1401, passing the bundle only
     * if go is non-zero. Otherwise go 0 returns back and any other value opens page go. For
     * example, go 0 without auto-login calls goBack. With no bundle, or one with "type",
     * auto-login goes to 1401 and otherwise back.
     */
    protected void onLoginSuccess() {
        TradeOnlineTimer.updateLastTradeTime();
        // 初始化重新开始记时
        TradeOnlineTimer.getInstance().initJYTimer();
        Bundle bundle = getBundle();
        if (bundle != null && bundle.getString("type") == null) {
            int go = bundle.getInt("key_bundle_go");
            if (mLoginInfo.isAutologin()) {
                goToPage(mPageId, 1401, go == 0 ? null : bundle, true);
            } else {
                if (go == 0) {
                    goBack();
                } else {
                    goToPage(mPageId, go, bundle, true);
                }
            }
        } else {
            if (mLoginInfo.isAutologin()) {
                goToPage(mPageId, 1401, null, true);
            } else {
                goBack();
            }
        }
    }

    /**
     * Clears the code, account and password fields along with realAccountNo; the checkboxes and
     * cached login info are left untouched.
     */
    public void destroy() {
        mEdtLoginIdentifyingCode.setText("");
        realAccountNo = "";
        loginCertificateNumber.setText(realAccountNo);
        loginPasswrod.setText("");
    }

    /**
     * 请求字典数据
     */
    private void reqDicList() {
        // initZhengjianType reads the cache right after the load call; if it is still empty, the
        // spinner stays unchanged.
        FundDicCacheManager.getInstance().loadDicInfo();
        initZhengjianType();
    }
}
