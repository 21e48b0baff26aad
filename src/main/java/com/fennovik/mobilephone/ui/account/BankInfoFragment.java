/*
 * Holds one shared bank-info page that inflates the kds_bankinfo layout. When the base fragment
 * builds its content, it binds the bank name, account name, card number, ID type and ID number
 * labels and the next button to fields; nothing here fills them or attaches listeners.
 */
package com.fennovik.mobilephone.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class BankInfoFragment extends BaseFragment {

	private static BankInfoFragment mBankInfoFragment = null;

	/**
	 * Builds the instance on the first call and hands back that same object afterwards, so field
	 * values outlive a single visit.
	 */
	public static BankInfoFragment getInstance() {
		if (mBankInfoFragment == null) {
			mBankInfoFragment = new BankInfoFragment();
		}
		return mBankInfoFragment;
	}

	/** 银行名称 */
	TextView kds_tv_bankinfo;
	/** 户名 */
	TextView kds_tv_openaccount_name;
	/** 银行卡号 */
	TextView kds_tv_banknum;
	/** 证件类型 */
	TextView kds_tv_certificate_style;
	/** 证件号 */
	TextView kds_tv_id_num;
	/** 下一步按钮 */
	Button kds_btn_next;

	public BankInfoFragment() {
		super(902);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_bankinfo;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		kds_tv_bankinfo = (TextView) view.findViewById(R.id.kds_tv_bankinfo);
		kds_tv_openaccount_name = (TextView) view.findViewById(R.id.kds_tv_openaccount_name);
		kds_tv_banknum = (TextView) view.findViewById(R.id.kds_tv_banknum);
		kds_tv_certificate_style = (TextView) view.findViewById(R.id.kds_tv_certificate_style);
		kds_tv_id_num = (TextView) view.findViewById(R.id.kds_tv_id_num);
		kds_btn_next = (Button) view.findViewById(R.id.kds_btn_next);
	}
}
