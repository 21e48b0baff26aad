/*
 * Shows the screen for ending a balance plan. onCreateKdsContentView first builds the title bar
 * and then wires the back arrow and the confirm button. onClick sends a back tap to goBack and a
 * confirm tap to a confirmation dialog. getInstance hands every caller one shared static instance,
 * so field values persist across uses of the screen.
 */
package com.fennovik.mobilephone.ui.money;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyBalanceStopFragment extends BaseFragment {
	private static final String TAG = "MoneyBalanceFragment";
	private static MoneyBalanceStopFragment moneyBalanceFragment = null;

	private String title = "终止余额理财计划";
	private List<Integer> titles = null;
	private Button confirm;

	public MoneyBalanceStopFragment() {
		super(742);
		setModuleID(101);
	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static MoneyBalanceStopFragment getInstance() {
		if (moneyBalanceFragment == null) {
			moneyBalanceFragment = new MoneyBalanceStopFragment();
		}
		return moneyBalanceFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_balance_stop;
	}

	@Override
	protected void onCreateKdsContentView(View fragView) {
		initTitle();
		initView(fragView);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * Builds the title bar by passing the title text and a fixed list of the codes 1, 5 and 3 to
	 * the base initTitleView.
	 */
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(5));
		titles.add(Integer.valueOf(3));
		initTitleView(title, titles);
	}

	/**
	 * Makes this fragment the click listener for both the back arrow and the confirm button, so
	 * both taps arrive in onClick.
	 */
	public void initView(View rootLayout) {
		mBack.setOnClickListener(this);
		confirm = (Button) rootLayout.findViewById(R.id.kds_money_balance_stop_confirm);
		confirm.setOnClickListener(this);
	}

	/**
	 * Builds a new MoneyBalanceStopConfirmFragment on each call and shows it through the
	 * activity's support fragment manager.
	 */
	void showDialog() {
		DialogFragment newFragment = new MoneyBalanceStopConfirmFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "missiles");
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Every tap goes to the base handler first, and only then does the switch handle the two
		// ids this screen owns.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_balance_stop_confirm: // 确定
			showDialog();
			break;
		}
	}

}
