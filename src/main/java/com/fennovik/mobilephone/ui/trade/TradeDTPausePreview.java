/*
 * Shows a fixed preview layout under a fixed title, with only the back button wired up. The shared
 * instance comes from getInstance, and BaseFragment calls onCreateKdsContentView to build the
 * title bar and then hook up the back button.
 */
package com.fennovik.mobilephone.ui.trade;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

public class TradeDTPausePreview extends BaseFragment{

	private static final String TAG = "TradeDetial";
	private static TradeDTPausePreview tradeDTDetial = null;
	private String title = "定投基金";
	private List<Integer> titles = null;

	public TradeDTPausePreview() {
		super(906);
		setModuleID(101);
	}

	/**
	 * Creates one static instance on first call and returns that same object to every caller
	 * afterwards.
	 */
	public static TradeDTPausePreview getInstance() {
		if (tradeDTDetial == null) {
			tradeDTDetial = new TradeDTPausePreview();
		}
		return tradeDTDetial;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_pause_preview;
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
		// A new list is built on every call, so building the view again never adds duplicate
		// entries.
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);
	}

	public void initView(View contentView) {
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back image pops this page through goBack, and any other view id falls through to
		// BaseFragment.
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}
