/*
 * Shows page 650 with the title "登入" and title codes 1 and 3, and wires only the back button.
 * Every click goes to BaseFragment.onClick, and initData just calls the base.
 */
package com.fennovik.mobilephone.ui.oppenaccount;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountFragment extends BaseFragment {

	private static final String TAG = "OpenAccountFragment";

	private static OpenAccountFragment instance = null;

	private String title = "登入";
	private List<Integer> titles = null;

	public static OpenAccountFragment getInstance() {
		if (instance == null) {
			instance = new OpenAccountFragment();
		}
		return instance;
	}

	public OpenAccountFragment() {
		super(650);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_open_account;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(final View contentView) {
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles every click, including back, because the switch has only an empty
		// default.
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}
}
