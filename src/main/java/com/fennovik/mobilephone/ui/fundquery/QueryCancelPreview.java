/*
 * Shows one selected transaction for confirmation and submits its cancellation once the user
 * enters the trade password. onResume reads the entry stored under "key_obj" in the fragment's
 * bundle and fills the labels, picking the share row or the money row from the business flag. The
 * confirm button checks the password, then sends the cancel request with the account number, the
 * password and the entry's apply serial, and clears the field. FundNetListener shows the accepted
 * date and goes back when that dialog is dismissed, or shows the failure text.
 */
package com.fennovik.mobilephone.ui.fundquery;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.fennovik.comon.model.trade.QueryObtainSingleListEntity;
import com.fennovik.comon.model.trade.TranCancellationFundEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金交易
 * 撤单预览
 */
public class QueryCancelPreview extends BaseFragment {
	private static final String TAG = "TradeInfo";
	private static QueryCancelPreview queryHome = null;

	private String title = "撤单预览";
	private List<Integer> titles = null; //标题栏布局

	private TextView mTvFundname;
	private TextView mTvBusinessName;
	private TextView mTvDate;
	private TextView mTvMoney;
	private TextView mTvAmount;
	private LinearLayout mLlAmount;
	private LinearLayout mLlMoney;
	private CustomEditText mEdtPwd;
	private Button mBtnCommit;
	
	/**
	 * Assigned only in onResume from the bundle; req reads its apply serial, so confirming depends
	 * on onResume having found an entry.
	 */
	private QueryObtainSingleListEntity mData;
	
	public QueryCancelPreview() {
		super(1302);
		setModuleID(101);
	}

	public static QueryCancelPreview getInsatnce()  {
		if(queryHome == null)
			queryHome = new QueryCancelPreview();
		return queryHome;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_query_cancel_preview;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	// 初始化标题栏
	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);
	}
	
	// 初始化布局
	public void initView(View view) {
		mBack.setOnClickListener(this);
		mTvFundname=(TextView) view.findViewById(R.id.kds_fundname);
		mTvBusinessName=(TextView) view.findViewById(R.id.kds_business_name);
		mTvDate=(TextView) view.findViewById(R.id.kds_date);
		mTvMoney=(TextView) view.findViewById(R.id.kds_money);
		mTvAmount=(TextView) view.findViewById(R.id.kds_amount);
		mLlAmount=(LinearLayout) view.findViewById(R.id.kds_ll_amount);
		mLlMoney=(LinearLayout) view.findViewById(R.id.kds_ll_money);
		mEdtPwd=(CustomEditText) view.findViewById(R.id.kds_pwd);
		mBtnCommit=(Button) view.findViewById(R.id.kds_ok);
		mBtnCommit.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getBundle();
		if (bundle != null) {
			// Read again on every resume. With no bundle or no entry, mData and the labels keep
			// whatever they held before.
			mData = (QueryObtainSingleListEntity) bundle.getSerializable("key_obj");
			if (mData != null) {
				// 展示数据
				mTvFundname.setText(mData.getFundname());
				mTvBusinessName.setText(mData.getBusinflagStr()); //业务名称
				mTvDate.setText(DateUtils.format_YYYY_MM_DD(mData.getTradedate()));
				//申请份额、申请金额
				String businflag = mData.getBusinflag();
				// Flags 24, 36 and D2 show applyshare with the 份 unit in the amount row. Flag 98
				// shows applyshare to two decimals in the money row with 元. Any other flag shows
				// applysum as money, so an unknown flag falls through to that case.
				if("24".equals(businflag) || "36".equals(businflag) ||"D2".equals(businflag)){ 	//卖
					mTvAmount.setText(StringUtils.intMoneyFormat(mData.getApplyshare()) + " 份");
					mLlMoney.setVisibility(View.GONE);
					mLlAmount.setVisibility(View.VISIBLE);
				}else if("98".equals(businflag)){		//现金宝收益
					mTvMoney.setText(StringUtils.intMoneyFormat(mData.getApplyshare(),2) + " 元");
					mLlMoney.setVisibility(View.VISIBLE);
					mLlAmount.setVisibility(View.GONE);
				}
				else{	//撤单 申购
					mTvMoney.setText(StringUtils.intMoneyFormat(mData.getApplysum(),2) + " 元");
					mLlMoney.setVisibility(View.VISIBLE);
					mLlAmount.setVisibility(View.GONE);
				}
				
				boolean isbuy = false;
				if("B".equals(mData.getBuyflag())){		//是B　买
					isbuy = true;
				}
				
			}
		}
	}
	/**
	 * 重置密码
	 */
	@Override
	public void resetForm() {
		clearScreen();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_ok:	//确认按钮
			// req reads the password field while building its arguments, before clearScreen runs,
			// so the typed password is the one sent. Swapping the two calls would send an empty
			// password.
			if(checkData()){
				req();
				clearScreen();
			}
			break;
		default: 
			super.onClick(v);
			break;
		}
	}
	
	/**
	 * 检验数据合法性
	 */
	private boolean checkData() {
		// Only emptiness is checked. An empty field shows a prompt and returns false, so no
		// request is made; any other text is passed on.
		boolean isTrue = false;
		if (StringUtils.isEmpty(mEdtPwd.getText().toString())) {
			showAlertDialog(false, "请输入密码", null);
		}else{
			isTrue = true;
		}

		return isTrue;
	}
	
	private void clearScreen() {
		mEdtPwd.setText("");
	}
	
	/**
	 * 网络请求
	 */
	private void req() {
		showNetReqDialog(getActivity());
		// The protocol number comes from an integer resource, and the customer number is read from
		// the current trade account at the moment of the call.
		FundService.tranCancellationFund(getActivity(), new FundNetListener(getActivity()),
				Res.getInteger(R.integer.kds_ptl_6),
				FundUserManager.getTradeAccountInfo().custno,
				mEdtPwd.getText().toString(),
				mData.getApplyserial());
	}

	/**
	 * 网络返回
	 */
	public class FundNetListener extends UINetReceiveListener {
		public FundNetListener(Activity activity) {
			super(activity);
		}
		
		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			TranCancellationFundEntity myPtl = (TranCancellationFundEntity) ptl;
			// The reply's apply date is formatted as year-month-day under the acceptance text, and
			// dismissing the dialog leaves this page.
			showAlertDialog(true, String.format("%s\n\n申请日期：%s", "撤单申请已受理",
					DateUtils.format_YYYY_MM_DD(myPtl.applydate)), new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					goBack();
				}
			});
		}

		
		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			String resultMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(resultMsg)) {
				resultMsg = "撤单失败，请重试！";
			}
			// The dialog opened by req is hidden for success and failure alike. The fallback text
			// here names a failed cancellation rather than a failed query.
			hideNetReqDialog();
			if (status != SUCCESS) {
				showAlertDialog(false, resultMsg,null);
			}
		}

	}

}
