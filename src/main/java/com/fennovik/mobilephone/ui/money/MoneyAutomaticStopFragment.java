/*
 * Screen for ending an automatic deposit plan. On view creation it builds the listener, then the
 * title bar, then wires the confirm button to this fragment's click handler. FundNetListener
 * handles the termination reply. A non-null reply shows a success dialog with the accepted
 * application date. A non-success status hides the progress dialog and shows a failure dialog with
 * the server's message or a fallback text. All outcomes go through showDialog, and the success
 * dialog calls goBack twice when it is dismissed.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FixedTerminationEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.dialog.ConfirmDialogFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

/** 
 * 现金宝 终止自动存入
 */

public class MoneyAutomaticStopFragment extends BaseFragment {
	private static final String TAG = "MoneyautomaticFragment";
	private Button stop;
	private String title = "终止自动存入计划";
	private List<Integer> titles = null;
	/**
	 * Shared instance handed out by getInstance; it is created on first request and then reused.
	 */
	private static MoneyAutomaticStopFragment moneyAutomaticFragment = null;

	private FundNetListener mNetListener;

	public static MoneyAutomaticStopFragment getInstance() {
		if (moneyAutomaticFragment == null)
			moneyAutomaticFragment = new MoneyAutomaticStopFragment();
		return moneyAutomaticFragment;
	}

	public MoneyAutomaticStopFragment() {
		super(725);
		this.setModuleID(101);
	}

	/**
	 * 设置基础的view
	 * 
	 * @return
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.kds_money_automatic_stop;
	}

	/**
	 * 写视图控制
	 * 
	 * @param view
	 */
	@Override
	protected void onCreateKdsContentView(View view) {
		initData();
		initTitle();
		initView(view);
	}

	/**
	 * 初始化数据方法
	 */
	@Override
	protected void initData() {
		super.initData();
		mNetListener = new FundNetListener(getActivity());
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitle() {
		// A fresh list is built on each call, so recreating the view never appends duplicate
		// entries to an old list.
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
		stop = (Button) view.findViewById(R.id.kds_money_automatic_stop_confirm);
		stop.setOnClickListener(this);
	}

	/**
	 * isSuccess selects the dialog form: the titled form with a dismiss listener that leaves the
	 * screen, or the untitled form with a null listener that keeps the user here to retry.
	 */
	public void showDialog(final boolean isSuccess, String resultMsg) {
		DialogFragment newFragment;
		if (isSuccess) {
			newFragment = new ConfirmDialogFragment("申请结果", resultMsg,
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// goBack runs twice, one call right after the other, when the success
							// dialog is dismissed.
							goBack();
							goBack();
						}
					});
		} else {
			newFragment = new ConfirmDialogFragment(resultMsg, null);
		}
		newFragment.show(getActivity().getSupportFragmentManager(), "missiles");
	}

	/**
	 * onClick监听
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The back image is the only id handled here; every other id gets only what super.onClick
		// does.
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		default:

		}
	}

	private class FundNetListener extends UINetReceiveListener {
		public FundNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			FixedTerminationEntity myPtl = (FixedTerminationEntity) ptl;
			// A null reply shows nothing here; the user then sees only what onShowStatus does.
			if (myPtl != null) {
				// Example result: "自动存入终止已受理", a blank line, then "申请日期：" followed by applyDate in
				// year-month-day form.
				String result = String.format("%s\n\n申请日期：%s", "自动存入终止已受理", DateUtils.format_YYYY_MM_DD(myPtl.applyDate));
				showDialog(true, result);
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			// The progress dialog is hidden for every status, success or not, before any failure
			// dialog appears.
			hideNetReqDialog();
			if (status != SUCCESS) {
				// A null or empty server message is replaced by the generic "下单失败，请重试" so the
				// dialog never shows an empty body.
				if (StringUtils.isEmpty(msg.getServerMsg())) {
					showDialog(false, "下单失败，请重试");
				} else {
					showDialog(false, msg.getServerMsg());
				}
			}
		}
	}

}
