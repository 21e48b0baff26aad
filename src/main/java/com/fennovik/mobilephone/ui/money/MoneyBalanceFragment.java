/*
 * Home screen of the cash treasure plan. Each onResume resets to the no-balance panel, shows a
 * progress dialog and asks FundService for the trade account's fixed deposit protocols.
 * DtxyListNetListener stores the reply in mDataList and calls setData. setData shows either the
 * details panel or the empty panel, fills the fields from the first item only, and records its
 * state code in mStateValue. onClick reads mDataList and mStateValue to decide whether modify,
 * pause/resume and stop may go on. Those actions open page 743 or 741 with a Bundle holding that
 * first item and, for 741, the target state code.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedProtocolEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金宝首页
 */
public class MoneyBalanceFragment extends BaseFragment {
	private static final String TAG = "MoneyBalanceFragment";
	private String title = "现金宝";
	private List<Integer> titles = null;
	private static MoneyBalanceFragment intance = null;
	private Button modify, pause, stop, newProgram;
	/**
	 * Original button backgrounds, saved in initView so setData can restore them after painting a
	 * button gray.
	 */
	private Drawable modifyBg, pauseBg, stopBg;
	private LinearLayout hasBalance, noBalance;
	private TextView sourceFunds, financialCycle, nextPayment, holdingBalance,
			debitBalance, state;
	private Bundle bundle;
	/**
	 * True only when the last rendered reply held at least one item.
	 */
	private boolean isBalance = false;
	/**
	 * Last reply from the protocol request. It is null until the first success, and it is kept
	 * across resumes until onDestroy.
	 */
	FixedProtocolEntity mDataList;
	/**
	 * State code of the first item, written only by setData; onClick compares it against "N" and
	 * "P".
	 */
	String mStateValue = "";

	public static MoneyBalanceFragment getInstance() {
		if (intance == null) {
			intance = new MoneyBalanceFragment();
		}

		return intance;
	}

	public MoneyBalanceFragment() {
		super(740);
		this.setModuleID(101);
	}

	/**
	 * 设置基础的view
	 * 
	 * @return
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_balance;
	}

	/**
	 * 写视图控制
	 * 
	 * @param view
	 */
	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	@Override
	protected void initData() {
		super.initData();
		isBalance = false;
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
	 * 初始化界面视图
	 * 
	 * @param view
	 */
	public void initView(View view) {
		// mBack gets this fragment as its listener, so the back image reaches the
		// kds_main_img_back case in onClick.
		mBack.setOnClickListener(this);
		noBalance = (LinearLayout) view
				.findViewById(R.id.kds_money_balance_no);
		hasBalance = (LinearLayout) view
				.findViewById(R.id.kds_money_balance_has);
		if (isBalance) {
			noBalance.setVisibility(View.GONE);
			hasBalance.setVisibility(View.VISIBLE);
		} else {
			noBalance.setVisibility(View.VISIBLE);
			hasBalance.setVisibility(View.GONE);
		}
		
		sourceFunds = (TextView) view
				.findViewById(R.id.kds_money_balance_source_funds);
		financialCycle = (TextView) view
				.findViewById(R.id.kds_money_balance_financial_cycle);
		nextPayment = (TextView) view
				.findViewById(R.id.kds_money_balance_next_payment);
		holdingBalance = (TextView) view
				.findViewById(R.id.kds_money_balance_holding_balance);
		debitBalance = (TextView) view
				.findViewById(R.id.kds_money_balance_debit_balance);
		state = (TextView) view.findViewById(R.id.kds_money_balance_state);
		modify = (Button) view.findViewById(R.id.kds_money_balance_bnt_monify);
		modify.setOnClickListener(this);
		// Backgrounds are read right after lookup, before setData can replace them with a gray
		// color.
		modifyBg = modify.getBackground();
		pause = (Button) view.findViewById(R.id.kds_money_balance_bnt_pause);
		pause.setOnClickListener(this);
		pauseBg = pause.getBackground();
		stop = (Button) view.findViewById(R.id.kds_money_balance_bnt_stop);
		stop.setOnClickListener(this);
		stopBg = stop.getBackground();
		newProgram = (Button) view
				.findViewById(R.id.kds_money_balance_bnt_new_program);
		newProgram.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The details panel is hidden while the new request is pending; setData shows it again
		// only if the reply has items.
		isBalance = false;
		noBalance.setVisibility(View.VISIBLE);
		hasBalance.setVisibility(View.GONE);
		
		reqDtxyList();
	}

	/**
	 * onClick监听
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_money_balance_bnt_monify:
			// Every action button does nothing until a reply with at least one item has arrived.
			if(mDataList==null || mDataList.items ==null || mDataList.items.size() == 0 ){
				return;
			}
			// Editing is allowed only in state "N"; key_add false marks an edit of an existing
			// item, unlike the true sent for a new program.
			if("N".equals(mStateValue)){
				bundle = new Bundle();	
				bundle.putSerializable("key_obj", mDataList.items.get(0));
				bundle.putBoolean("key_add", false);
				goToPage(mPageId,
						743,
						bundle, false);
			}
			break;
		case R.id.kds_money_balance_bnt_pause:
			if(mDataList==null || mDataList.items ==null || mDataList.items.size() == 0 ){
				return;
			}
			bundle = new Bundle();	
			// 启用
			if ("P".equals(mStateValue)) {
				bundle.putString("key_state", "A");
				bundle.putSerializable("key_obj", mDataList.items.get(0));
				goToPage(mPageId, 741,
						bundle, false);
			} else if("N".equals(mStateValue)){
				bundle.putString("key_state", "P");
				bundle.putSerializable("key_obj", mDataList.items.get(0));
				goToPage(mPageId, 741,
						bundle, false);
			}
		
			break;
		case R.id.kds_money_balance_bnt_stop:
			if(mDataList==null || mDataList.items ==null || mDataList.items.size() == 0 ){
				return;
			}
			// Stopping is allowed from "N" or "P" and always requests state "H"; other codes leave
			// the click without effect.
			if("N".equals(mStateValue) || "P".equals(mStateValue)){
				bundle = new Bundle();	
				bundle.putString("key_state", "H");
				// 可以采用bundle的方式来传递实体类
				bundle.putSerializable("key_obj", mDataList.items.get(0));
				goToPage(mPageId, 741,
						bundle, false);
			}
			break;
		case R.id.kds_money_balance_bnt_new_program:
			String ifsupyelc = FundUserManager.getTradeAccountInfo().ifsupyelc;
			// When the account's ifsupyelc is "0", its remark text is shown in an alert and no
			// page is opened.
			if(!StringUtils.isEmpty(ifsupyelc) && "0".equals(ifsupyelc)){
				String fundaccotmp = FundUserManager.getTradeAccountInfo().remark;
				showAlertDialog(false, fundaccotmp, null);
				break;
			}
			bundle = new Bundle();
			bundle.putBoolean("key_add", true);
			goToPage(mPageId, 743,
					bundle, false);

			break;
		default:
			// Only ids not handled above reach the base class; the back image is handled here and
			// never passed to super.
			super.onClick(v);
		}
	}

	@Override
	public void onDestroy() {
		// The instance is shared through getInstance, so clearing the reply here makes a later
		// reuse start with no data.
		mDataList = null;
		isBalance = false;
		super.onDestroy();
	}
	
	private void reqDtxyList() {
		showNetReqDialog(getActivity());
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		// The protocol number comes from the kds_ptl_400 resource, and the rest of the account
		// fields come from the current trade account.
		FundService.fixedProtocol(getActivity(),
				new DtxyListNetListener(getActivity()),
				Res.getInteger(R.integer.kds_ptl_400), user.custno,
				user.password, user.tano, user.fundcode, "3", "");
	}

	public class DtxyListNetListener extends UINetReceiveListener {
		public DtxyListNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			mDataList = (FixedProtocolEntity) ptl;
			setData();
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// A failed request re-renders from whatever mDataList still holds, which is the last
			// successful reply or null. With null, setData shows the no-balance panel.
			if (status != SUCCESS) {
				setData();
			}
			hideNetReqDialog();
		}
	}
	
	private void setData(){
		// Only items.get(0) is ever shown or sent on; any further items are ignored.
		if(mDataList != null && mDataList.items != null && mDataList.items.size() > 0){
			isBalance = true;
		}else{
			isBalance = false;
		}
		if (isBalance) {
			noBalance.setVisibility(View.GONE);
			hasBalance.setVisibility(View.VISIBLE);
			sourceFunds.setText(FundUtils.formatBankName(mDataList.items.get(0).getBankname(), mDataList.items.get(0).getBankacco()));
			financialCycle.setText(FundUtils.formatCycle(mDataList.items.get(0).getCycleunit(), mDataList.items.get(0).getJyrq()));
			nextPayment.setText(DateUtils.format_YYYY_MM_DD(mDataList.items.get(0).getNextdate()));
			// Both amounts are formatted with StringUtils.intMoneyFormat2 and given the "元"
			// suffix.
			holdingBalance.setText(StringUtils.intMoneyFormat2(mDataList.items.get(0).getMinbalance())+"元");
			debitBalance.setText(StringUtils.intMoneyFormat2(mDataList.items.get(0).getMaxcharge())+"元");
			mStateValue = mDataList.items.get(0).getState();
			state.setText((FundUtils.getStateName( mDataList.items.get(0).getState())));
			// In "P" the pause button reads "启用" and modify is grayed. In "N" all three buttons
			// are enabled with their saved backgrounds. Any other code disables and grays all
			// three.
			if("P".equals(mStateValue)){   //已暂停
				pause.setText("启用");
				modify.setEnabled(false);
				modify.setBackgroundColor(modify.getResources().getColor(R.color.gray));
				pause.setEnabled(true);
				pause.setBackgroundDrawable(pauseBg);
				stop.setEnabled(true);
				stop.setBackgroundDrawable(stopBg);

			}else if("N".equals(mStateValue)){  //正常
				pause.setText("暂停");
				modify.setEnabled(true);
				modify.setBackgroundDrawable(modifyBg);
				pause.setEnabled(true);
				pause.setBackgroundDrawable(pauseBg);
				stop.setEnabled(true);
				stop.setBackgroundDrawable(stopBg);
			}else{
				modify.setEnabled(false);
				modify.setBackgroundColor(modify.getResources().getColor(R.color.gray));
				pause.setEnabled(false);
				pause.setBackgroundColor(pause.getResources().getColor(R.color.gray));
				stop.setEnabled(false);
				stop.setBackgroundColor(stop.getResources().getColor(R.color.gray));
			}

		} else {
			noBalance.setVisibility(View.VISIBLE);
			hasBalance.setVisibility(View.GONE);
		}
	}
}
