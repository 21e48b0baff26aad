/*
 * Shows a page with a title bar and a back button that calls goToPage with 760 and a Bundle
 * holding the key tabs. onCreateKdsContentView runs initTitle, which passes the title and the list
 * 1, 5, 3 to initTitleView, and then initView, which makes this fragment the click listener of the
 * base class's mBack.
 */
package com.fennovik.mobilephone.ui.money;

import android.os.Bundle;
import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动取现明细页面
 * 
 */
public class MoneyFixedCashDetailFragment extends BaseFragment {
	private final static String TAG = "MoneyautomaticFragment";
	private static MoneyFixedCashDetailFragment moneyAutomaticFragment = null;
	private String title = "自动取现明细";
	private List<Integer> titles = null;
	/**
	 * 点击的是第几个按钮
	 */
	private int currentTabId = 2;

	public MoneyFixedCashDetailFragment() {
		super(769);
		setModuleID(101);
	}
	
	public static MoneyFixedCashDetailFragment getInstance(){
		if (moneyAutomaticFragment == null) {
			moneyAutomaticFragment = new MoneyFixedCashDetailFragment();
		}
		return moneyAutomaticFragment;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_fixed_cash_detail;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initTitle();
		initView(contentView);
	}
	
	/**
	 * 初始化标题栏
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}
	
	/**
	 * 初始化页面显示
	 * @param view
	 */
	public void initView(View view) {
		// mBack is the only view wired here, so onClick only receives back-button clicks from this
		// method.
		mBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The Bundle is built on every click but used only for the back id; super.onClick is never
		// called, so any other id does nothing.
		Bundle tabBundle = new Bundle();
		tabBundle.putInt("tabs", currentTabId);
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			// 返回取现页面
			goToPage(mPageId, 760, tabBundle, true);
			break;
		}
	}
	
}
