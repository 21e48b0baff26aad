/*
 * Shared fund introduction page over the kds_fund_info layout that only wires the inherited back
 * and search views to its own onClick.
 */
package com.fennovik.mobilephone.ui.fundnet;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class FundInfoIntroductionFragment extends BaseFragment {

	private static final String TAG = "Fundnet";

	private static FundInfoIntroductionFragment instance = null;

	public static FundInfoIntroductionFragment getInstance() {
		if (instance == null) {
			instance = new FundInfoIntroductionFragment();
		}
		return instance;
	}

	public FundInfoIntroductionFragment() {
		super(1003);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_fund_info;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initView(view);
	}

	public void initView(View view) {
		mBack.setOnClickListener(this);
		mSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every view, back included, and the back icon then also
		// triggers goBack; search clicks have no case here and reach only the base handler.
		super.onClick(v);
		int viewId = v.getId();
		switch (viewId) {
		case R.id.kds_main_img_back:
			goBack();
			break;

		default:
			break;
		}
	}

}
