/*
 * Shows a title bar, a new-plan button and a list, and routes taps to other pages through
 * goToPage. onCreateKdsContentView builds the title from the title string and the list 1, 5, 3,
 * then initView wires the views. The button and every list row call goToPage with 767, and the
 * back button calls it with 760, all without a Bundle. The list adapter is created with null as
 * its second argument.
 */
package com.fennovik.mobilephone.ui.money;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fennovik.mobilephone.adapter.home.FixedCashProgramAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动取现主页面
 * 
 */
public class MoneyFixedCashFragment extends BaseFragment {
	private final static String TAG = "MoneyOrdinaryCashFragment";
	private static MoneyFixedCashFragment moneyFixedCashFragment = null;
	private ListView lvProgram;
	/** 新建方案 */
	private Button newsProgram;
	private String title = "现金宝";
	private List<Integer> titles = null;

	public MoneyFixedCashFragment() {
		super(766);
		setModuleID(101);
	}
	
	public static MoneyFixedCashFragment getInstance(){
		if (moneyFixedCashFragment == null) {
			moneyFixedCashFragment = new MoneyFixedCashFragment();
		}
		return moneyFixedCashFragment;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_fixed_cash;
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
		mBack.setOnClickListener(this);
		newsProgram = (Button) view.findViewById(R.id.kds_money_fixed_cash_bnt_new_program);
		newsProgram.setOnClickListener(this);
		lvProgram = (ListView) view.findViewById(R.id.kds_money_fixed_cash_lv_new_program);
		// The adapter gets the activity and null; what rows the list shows is decided inside
		// FixedCashProgramAdapter.
		FixedCashProgramAdapter adapter = new FixedCashProgramAdapter(getActivity(), null);
		lvProgram.setAdapter(adapter);
		lvProgram.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				goToPage(mPageId, 767, null, true);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first for every click; then the back and new-plan ids are handled
		// here, and other ids get no further action.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			// 返回取现页面
			goToPage(mPageId, 760, null, true);
			break;
		case 	R.id.kds_money_fixed_cash_bnt_new_program:// 新建方案
			goToPage(mPageId, 767, null, true);
			break;
		}
	}
	
}
