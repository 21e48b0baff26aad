/*
 * Singleton fragment that inflates the kds_trade_detial layout and keeps references to seven of
 * its text views, looked up by id when the content view is created.
 */
package com.fennovik.mobilephone.ui.trade;

import android.view.View;
import android.widget.TextView;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

public class TradeDetial extends BaseFragment {
	
	private static final String TAG = TradeDetial.class.getSimpleName();
	private static TradeDetial tradeDetial = null;
	
	/**
	 * Returns one shared instance created on the first call; every later call gets the same
	 * fragment object.
	 */
	public static TradeDetial getInstance(){
		if (tradeDetial==null) {
			tradeDetial = new TradeDetial();
		}
		return tradeDetial ;
	}
	
	private TextView mTvFundAmount;
	private TextView mTvFundcode, mTvFundname;
	private TextView mTvFundFee, mTvFundJingzhi, mTvFundShouyi;
	private TextView mTvFundAmount_use;
	
	public TradeDetial(){
		// Passes 851 to BaseFragment and sets module 101, like the other trade fragment here does
		// with its own page number.
		super(851);
		this.setModuleID(101);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_detial;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initView(view);
	}

	private void initView(View view){
		mTvFundname = (TextView)view.findViewById(R.id.kds_fundname);
		mTvFundcode = (TextView)view.findViewById(R.id.kds_fundcode);
		mTvFundAmount = (TextView)view.findViewById(R.id.kds_fundamount);
		mTvFundAmount_use = (TextView)view.findViewById(R.id.kds_fundamount_use);
		mTvFundJingzhi = (TextView)view.findViewById(R.id.kds_fund_jingzhi);
		mTvFundShouyi = (TextView)view.findViewById(R.id.kds_fund_shouyi);
		mTvFundFee = (TextView)view.findViewById(R.id.kds_fund_fee);
	}
}
