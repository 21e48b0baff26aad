/*
 * Holds one shared password-change page that inflates kds_changepwd. Once the base fragment builds
 * its content, it binds the old, new and confirm fields and the reset and OK buttons; no listeners
 * or checks are attached here.
 */
package com.fennovik.mobilephone.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class ChangePwdFragment extends BaseFragment {

	private static ChangePwdFragment mChangePwdFragment = null;

	/**
	 * The first call creates the instance and later calls return it, so the field references set
	 * below belong to one shared object.
	 */
	public static ChangePwdFragment getInstance() {
		if (mChangePwdFragment == null) {
			mChangePwdFragment = new ChangePwdFragment();
		}
		return mChangePwdFragment;
	}

	EditText kds_et_old_pwd;
	EditText kds_et_new_pwd;
	EditText kds_et_confirm_pwd;

	Button kds_btn_reset;
	Button kds_btn_ok;

	public ChangePwdFragment() {
		super(902);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_changepwd;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		kds_et_old_pwd = (EditText) view.findViewById(R.id.kds_et_old_pwd);
		kds_et_new_pwd = (EditText) view.findViewById(R.id.kds_et_new_pwd);
		kds_et_confirm_pwd = (EditText) view.findViewById(R.id.kds_et_confirm_pwd);
		kds_btn_reset = (Button) view.findViewById(R.id.kds_btn_reset);
		kds_btn_ok = (Button) view.findViewById(R.id.kds_btn_ok);
	}
}
