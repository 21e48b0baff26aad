/*
 * Unlocks trading with a gesture pattern drawn on a LocusPassWordView. Each onResume reloads the
 * stored pattern and the bundle. A matching pattern starts a network login with the saved account
 * type, code and password. Mismatches are counted, and the fifth in a row goes to the failure
 * path, as do the forgot-password and switch-account links. That path wipes the saved passwords
 * and autologin and opens page 601. A successful login fills LoginConfigs, starts the trade timer,
 * then goes to the page named in the bundle, or home.
 */
package com.fennovik.mobilephone.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundLoginInfo;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.timer.TradeOnlineTimer;
import com.fennovik.mobilephone.widget.LocusPassWordView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:GesturePasswordLoginFragment
 */
public class GesturePasswordLoginFragment extends BaseFragment {
	public static final String TAG = "home_LoginFragment";
	private String title = "手势密码";
	private List<Integer> titles = null;
	/**
	 * Pattern the drawn gesture must equal; taken from FundLoginInfo.getPwd2() on every resume.
	 */
	private String mPassword;
	private TextView toast;
	private TextView mTvForgetPwd;
	private TextView mTvReplacingAccount;
	private Bundle bundle;
	/**
	 * Consecutive mismatches; reset to 0 both after a successful login and in onLoginFail.
	 */
	private int mErrNums;
	private LocusPassWordView lpwv;
	
	private static GesturePasswordLoginFragment instance = null;

	public GesturePasswordLoginFragment() {
		super(1402);
	}
	/**
	 * Creates one shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static GesturePasswordLoginFragment getInstance( ) {  
        if ( instance == null ) {  
            instance = new GesturePasswordLoginFragment();  
        }  
        return instance;  
    } 

	@Override
	protected int getLayoutId() {
		return R.layout.kds_gesturepassword_login_fragment;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
		lpwv = (LocusPassWordView) findViewById(R.id.kds_mLocusPassWordView);//手势密码控件
		lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
			@Override
			public void onComplete(String pwd) {
				// Clears the drawn pattern before comparing, so the next attempt starts on an
				// empty grid.
				lpwv.clearPassword();
				if (pwd.equals(mPassword)) {
					reqLogin();
					toast.setText("");
				} else {
					mErrNums++;
					toast.setText("密码错误" + mErrNums +"次(连续错误5次需要重新登录)");
					// Example: four earlier mismatches plus this one give 5, so onLoginFail runs,
					// which resets the count to 0 and leaves the screen.
					if (mErrNums >= 5) {
						onLoginFail();
					} else {
						lpwv.clearPassword();
					}
					// Touch is enabled again after any mismatch, including the one that triggers
					// onLoginFail.
					lpwv.enableTouch(); // 可继续再画
				}
			}
		});
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);
	}

	public void initView(View view) {		
		mBack.setOnClickListener(this);
		toast = (TextView) view.findViewById(R.id.kds_tip3);
		mTvForgetPwd = (TextView) view.findViewById(R.id.kds_forgot_pwd);
		mTvForgetPwd.setOnClickListener(this);
		mTvReplacingAccount = (TextView) view.findViewById(R.id.kds_replacing_account);
		mTvReplacingAccount.setOnClickListener(this);
	

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on each resume so a pattern changed while paused is used; with no login info
		// the pattern is an empty string.
		FundLoginInfo loginInfo = FundUserManager.getFundLoginInfo();
		if (loginInfo != null) {
			mPassword = loginInfo.getPwd2();
		} else {
			mPassword = "";
		}
		bundle = getBundle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_forgot_pwd:
			onLoginFail();
			break;
		case R.id.kds_replacing_account:
			onLoginFail();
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
	 * 从服务器获取数据
	 */
	private void reqLogin() {
		FundLoginInfo loginInfo = FundUserManager.getFundLoginInfo();
		if (loginInfo == null) {
			// With no saved login info there is nothing to log in with, so this opens page 601
			// with the saved bundle.
			goToPage(mPageId, 601, bundle, true);
		} else {
			// The dialog is hidden again in onSuccess or in onShowStatus when the status is not
			// SUCCESS.
			showNetReqDialog(this.getActivity());
			FundService.accoTradeLogin(this.getActivity(), loginInfo.getType(),
					loginInfo.getCode(), loginInfo.getPwd(), Res.getInteger(R.integer.kds_ptl_1),
					new LoginListener(this.getActivity()));
		}
	}

	public class LoginListener extends UINetReceiveListener {
		public LoginListener(Activity act) {
			super(act);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			TradeOnlineTimer.updateLastTradeTime();
			AccoUserLoginEntity tradeUserInfo = (AccoUserLoginEntity) ptl;
			hideNetReqDialog();
			// A null result hides the dialog but neither navigates nor counts a failure.
			if (tradeUserInfo != null) {
				LoginConfigs.initUser(tradeUserInfo);
				LoginConfigs.initpassword(tradeUserInfo.password);
				LoginConfigs.IS_LOGIN = true;//登录标志
				LoginConfigs.SESSIONKEY = tradeUserInfo.sessionkey;
				FundUserManager.setFunMoneyIncomeratio(tradeUserInfo.incomeratio,
						tradeUserInfo.hf_incomeratio, tradeUserInfo.navdate);
				onLoginSuccess();
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// Any status other than SUCCESS goes to onLoginFail, which clears the stored
			// passwords.
			if (status != SUCCESS) {
				hideNetReqDialog();
				onLoginFail();
			}
		}
	}

	/**
	 * 登陆成功后处理
	 */
	protected void onLoginSuccess() {
		TradeOnlineTimer.updateLastTradeTime();
		TradeOnlineTimer.getInstance().initJYTimer();
		mErrNums = 0;
		int go = 0;
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent, so a bundle without it also leads
			// home.
			go = bundle.getInt("key_bundle_go");
		}

		if (go == 0) {
			goBackHome();
		} else {
			// Passes a freshly fetched bundle instead of the copy saved in onResume.
			goToPage(mPageId, go, getBundle(), true);
		}
	}

	/**
	 * 登陆失败，由界面选择是否重新登陆
	 */
	private void onLoginFail() {
		FundLoginInfo loginInfo = FundUserManager.getFundLoginInfo();
		if (loginInfo != null) {
			// Clears both passwords and autologin, then writes the record back so the cleared
			// state is stored.
			loginInfo.setPwd("");
			loginInfo.setPwd2("");
			loginInfo.setAutologin(false);
			FundUserManager.setFundLoginInfo(loginInfo);
		}
		mErrNums = 0;
		goToPage(mPageId, 601, this.getBundle(), true);
	}

}
