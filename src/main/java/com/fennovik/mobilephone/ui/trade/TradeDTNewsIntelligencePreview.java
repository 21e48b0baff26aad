/*
 * Shows a fixed preview screen for a smart plan, with only a title bar and a back action. The
 * shared instance is made on the first getInstance call and reused. The content view sets the
 * title before wiring the back button, and clicks other than back go to the base class.
 */
package com.fennovik.mobilephone.ui.trade;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投板块
 */
public class TradeDTNewsIntelligencePreview extends BaseFragment {

	private static final String TAG = "TradeDetial";

	private static TradeDTNewsIntelligencePreview tradeDTDetial = null;

	private String title = "新增定投预览";

	private List<Integer> titles = null;

	// 获取定投新增单例
	public static TradeDTNewsIntelligencePreview getInstance() {
		if (tradeDTDetial == null) {
			tradeDTDetial = new TradeDTNewsIntelligencePreview();
		}
		return tradeDTDetial;
	}

	public TradeDTNewsIntelligencePreview() {
		super(902);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_new_intelligence_preview;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	public void initTitle() {

		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		// Passes the fixed title text and the list 1, 3, 5 to the base class.
		initTitleView(title, titles);

	}

	public void initView(View view) {
		// mBack is a base-class field and must already be set when the content view is built.
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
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
