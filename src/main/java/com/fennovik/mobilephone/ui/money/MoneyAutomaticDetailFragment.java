/*
 * Shows one automatic-deposit protocol passed in under "key_obj" and offers modify, pause/enable
 * and stop actions that depend on its state. initData reads the protocol from the fragment's
 * bundle, initTitle and initView set up the header and bind the views, and setData in onResume
 * fills the fields. setData and onClick both branch on the same state codes, "P" and "N", so the
 * enabled buttons match the actions onClick will take. Each action forwards the same bundle, so
 * "key_obj" travels on to page 721 or 724, and state actions add "key_state".
 */
package com.fennovik.mobilephone.ui.money;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金宝自动存入明细界面
 */
public class MoneyAutomaticDetailFragment extends BaseFragment{

	private static final String TAG = "MoneyAutomaticDetailFragment";
	
	/**
	 * Only one instance is kept in this static field until it is destroyed; it is created on the
	 * first getInstance call and every later call returns that same object.
	 */
	private static MoneyAutomaticDetailFragment moneyAutomaticFragment = null;

	private TextView sourceFunds, depositAmount, paymentCycle, begin, nextPayment, amountSuccess, state;
	private Button mofity, stop, pause;
	
	private String title = "自动存入明细";

	private List<Integer> titles = null;
	
	private Bundle bundle;
	
	private FixedProtocolListEntity mDatas;

	public MoneyAutomaticDetailFragment() {
		// 723 is this screen's page id, the target the list screen uses in goToPage(720, 723, ...)
		// when an item is tapped.
		super(723);
		setModuleID(101);
	}
	
	public static MoneyAutomaticDetailFragment getInstance(){
		if (moneyAutomaticFragment == null) {
			moneyAutomaticFragment = new MoneyAutomaticDetailFragment();
		}
		return moneyAutomaticFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The identity check stops an older, destroyed instance from clearing a newer one that
		// getInstance has since stored.
		if (moneyAutomaticFragment == this) {
			moneyAutomaticFragment = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_automatic_detail;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		// initData must run first so mDatas is set, and initView must bind the views before
		// setData in onResume writes to them.
		initData();
		initTitle();
		initView(view);
	}
	
	@Override
	protected void initData() {
		super.initData();
		bundle = this.getBundle();
		// Without a bundle, mDatas stays null and setData leaves every field and button as the
		// layout defines them.
		if(bundle!=null){
			mDatas = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
		}
	}
	
	/**
	 * 设置头部
	 */
	public void initTitle(){
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		//设置title，title内容和title按钮
		initTitleView(title, titles);
	}

	public void initView(View view) {
		// Each view id must exist in kds_money_automatic_detail, or the cast and later setText
		// calls fail.
		sourceFunds = (TextView) view.findViewById(R.id.kds_money_automatic_detail_source_funds);
		depositAmount = (TextView) view.findViewById(R.id.kds_money_automatic_detail_deposit_amount);
		paymentCycle = (TextView) view.findViewById(R.id.kds_money_automatic_detail_payment_cycle);
		begin = (TextView) view.findViewById(R.id.kds_money_automatic_detail_begin);
		nextPayment = (TextView) view.findViewById(R.id.kds_money_automatic_detail_next_payment);
		amountSuccess = (TextView) view.findViewById(R.id.kds_money_automatic_detail_amount_success);
		state = (TextView) view.findViewById(R.id.kds_money_automatic_detail_state);
		mofity = (Button) view.findViewById(R.id.kds_money_automatic_detail_modify);
		// All three buttons report to this fragment's onClick, which dispatches on the view id.
		mofity.setOnClickListener(this);
		pause = (Button) view.findViewById(R.id.kds_money_automatic_detail_pause);
		pause.setOnClickListener(this);
		stop = (Button) view.findViewById(R.id.kds_money_automatic_detail_stop);
		stop.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//在此填充数据
		setData();
	}
	
	private void setData(){
		// Button setup by state: "P" relabels the pause button to "启用" and greys out modify; "N"
		// labels it "暂停" and leaves all enabled; any other state, such as "H", disables and greys
		// all three.
		if(mDatas!=null){
			sourceFunds.setText(FundUtils.formatBankName(mDatas.getBankname(), mDatas.getBankacco()));
			depositAmount.setText(StringUtils.intMoneyFormat(mDatas.getApplysum(), 2) + "元");
			paymentCycle.setText(FundUtils.formatCycle(mDatas.getCycleunit(), mDatas.getJyrq()));
			begin.setText(DateUtils.format_YYYY_MM(mDatas.getScjyy()));
			nextPayment.setText(DateUtils.format_YYYY_MM_DD(mDatas.getNextdate()));
			amountSuccess.setText(StringUtils.intMoneyFormat(mDatas.getTotalsuccsum(), 2) + "元");
			String tmpState = mDatas.getState();
			// The raw state code is kept in tmpState so the display name and the button branches
			// below use one read.
			state.setText(FundUtils.getStateName(tmpState));
			if("P".equals(tmpState)){//启用按钮
				pause.setText("启用");
				mofity.setEnabled(false);
				mofity.setBackgroundColor(getResources().getColor(R.color.gray));
			} else if("N".equals(tmpState)){//暂停按钮
				pause.setText("暂停");
			}else{
				mofity.setEnabled(false);
				mofity.setBackgroundColor(getResources().getColor(R.color.gray));
				pause.setEnabled(false);
				pause.setBackgroundColor(getResources().getColor(R.color.gray));
				stop.setEnabled(false);
				stop.setBackgroundColor(getResources().getColor(R.color.gray));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The state checks repeat those in setData, so a button that setData left enabled leads to
		// a page only in these states.
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			this.goBack();
			break;
		case R.id.kds_money_automatic_detail_modify://修改自动存入界面
			// Modify is offered only for state "N"; the bundle still holds "key_obj", so page 721
			// receives the protocol to edit.
			if("N".equals(mDatas.getState())){
				goToPage(this.mPageId, 721, bundle, false);
			}
			break;	
		case R.id.kds_money_automatic_detail_pause://启用暂停服务
			// The requested state is the opposite of the current one: "P" asks for "A", "N" asks
			// for "P", both handled by page 724.
			if("P".equals(mDatas.getState())){//开启服务
				bundle.putString("key_state", "A");
				goToPage(this.mPageId, 724, bundle, false);
			}else if("N".equals(mDatas.getState())){//暂停服务
				bundle.putString("key_state", "P");
				goToPage(this.mPageId, 724, bundle, false);
			}
			break;	
		case R.id.kds_money_automatic_detail_stop://停止自动存入服务
			if("N".equals(mDatas.getState())||"P".equals(mDatas.getState())){
				// Stop sends "H" from either "N" or "P"; putString overwrites any "key_state" left
				// in the bundle by an earlier click.
				bundle.putString("key_state", "H");
				goToPage(this.mPageId, 724, bundle, false);
			}
			break;	
		default:
			// Other ids, such as the header buttons set up by initTitleView, fall through to the
			// base class.
			super.onClick(v);
			break;
		}
	}

}
