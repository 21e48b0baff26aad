/*
 * Shows the last screen of the fund account-opening flow. It fills a greeting, the fund account
 * and the bank account from the Bundle the page was opened with. The back and login buttons both
 * call goBack three times. The login button then also logs out the current fund user and opens
 * page 601 with that same Bundle.
 */
package com.fennovik.mobilephone.ui.oppenaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountThirdFragment extends BaseFragment {

	private static final String TAG = "OpenAccountFragment";

	private String title = "基金开户";

	private TextView mTvResult;
	private TextView mTvAccount;
	private TextView mTvBank;
	private Button goLogin;

	private List<Integer> titles = null;

	/**
	 * Shared instance handed out by getInstance. It is created on first request and never reset
	 * here, so later calls reuse the same fragment object.
	 */
	private static OpenAccountThirdFragment instance = null;

	public OpenAccountThirdFragment() {
		super(653);
	}

	public static OpenAccountThirdFragment getInstance() {
		if (instance == null) {
			instance = new OpenAccountThirdFragment();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_open_account_third;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	/**
	 * Builds a new list of three title codes each time the content view is created, in the order
	 * 1, 5, 3. It passes them with the screen title to initTitleView, which decides what each code
	 * shows.
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(5));
		titles.add(Integer.valueOf(3));
		initTitleView(title, titles);
	}

	public void initView(View view) {
		this.mBack.setOnClickListener(this);
		mTvResult = (TextView) findViewById(R.id.kds_resultinfo);
		mTvAccount = (TextView) findViewById(R.id.kds_account);
		mTvBank = (TextView) findViewById(R.id.kds_bank);

		goLogin = (Button) view.findViewById(R.id.kds_open_accound_third_login);
		goLogin.setOnClickListener(this);

		// Without a Bundle the three labels keep their layout text. With one, a missing
		// key_username makes String.format insert the text "null" in place of the name.
		final Bundle bundle = this.getBundle();
		if (bundle != null) {
			mTvResult.setText(String.format("恭喜%s,您已开户成功！", bundle.getString("key_username")));
			mTvAccount.setText(bundle.getString("key_user_account"));
            mTvBank.setText(bundle.getString("key_bank_account"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			this.goBack();
			this.goBack();
			this.goBack();
			break;
		case R.id.kds_open_accound_third_login:
			this.goBack();
			this.goBack();
			this.goBack();

			{ // 先退出之前登录用户
				FundUserManager.logout();
			}
			Bundle bundle = getBundle();
			// Reuses the Bundle this page received instead of building a new one, so page 601 gets
			// the same entries shown here.
			goToPage(mPageId, 601, bundle, false);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

}
