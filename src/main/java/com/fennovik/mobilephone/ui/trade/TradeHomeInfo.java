/*
 * Fragment that shows the logged-in trade account's asset summary above two switchable lists: held
 * fund shares and FixedProtocol (dt) entries. initView wires the views and immediately requests
 * the asset summary. onResume chooses a tab from the retained type or the "tradeType" argument,
 * and checking a radio button fires the group listener that sends the matching list request. Each
 * request opens a progress dialog. The inner listener classes close it and either fill the
 * matching adapter or show that tab's empty-state layout. Tapping a row passes its entity under
 * "key_obj" to another page.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedProtocolEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.comon.model.trade.QueryFundShareEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.comon.model.trade.UsersAssetsInfo;
import com.fennovik.mobilephone.adapter.query.QueryListAdapter;
import com.fennovik.mobilephone.adapter.trade.TradeHomeDTAdapter;
import com.fennovik.mobilephone.adapter.trade.TradeHomeFundAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.widget.AutofitTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基金交易主页面
 */
public class TradeHomeInfo extends BaseFragment {
    private static final String TAG = TradeHomeInfo.class.getSimpleName();
    /**
     * Shared instance handed out by getInstance; because it is reused, fields such as type and the
     * two data lists keep their values between uses.
     */
    private static TradeHomeInfo tradeHome = null;
    private String title = "基金交易";
    private QueryListAdapter adapert;
    private List<Integer> titles = null;
    private LinearLayout buy, dt;
    private RadioGroup my;
    /**
     * Selected tab: "trade" for fund holdings, "dt" for the FixedProtocol list, or null after
     * resetForm; onResume prefers this value over the "tradeType" argument.
     */
    String type;
    private int mPageNo = 1;
    private String totalrecords;
    private AutofitTextView mTvRealname;
    private AutofitTextView mTvTotalMoneyValues;
    private AutofitTextView mTvMoneyAmount;
    private AutofitTextView mTvFundAmount;
    private RadioButton mRbMyFund;
    private RadioButton mRbMyDingtou;
    /**
     * Backs mMyFundAdapter and is read by the row click listener; MyFundListener swaps in the
     * response list, so clicks index the same rows the adapter shows.
     */
    private ArrayList<QueryFundShareListEntity> mMyFundDataList;
    private MyFundListener mFundListener;
    private TradeHomeFundAdapter mMyFundAdapter;
    private ArrayList<FixedProtocolListEntity> mMyDingtouDataList;
    private MyDingtouListener mDingtouListener;
    private ListView lvFund;
    private ListView lvDt;
    private TradeHomeDTAdapter mMyDingtouAdapter;
    private LinearLayout tvFund;
    private LinearLayout tvDt;
    /**
     * Both lists are created here so reqFund can clear them and the adapters can wrap them before
     * any response arrives.
     */
    public TradeHomeInfo() {
        super(880);
        setModuleID(101);
        mMyFundDataList = new ArrayList<QueryFundShareListEntity>();
        mMyDingtouDataList = new ArrayList<FixedProtocolListEntity>();
    }
    
    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static TradeHomeInfo getInstance() {
        if (tradeHome == null) {
            tradeHome = new TradeHomeInfo();
        }
        return tradeHome;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_home;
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
    
    /*
     *导航栏初始化数据
     */
    public void initTitle() {
        // Title bar item codes 1, 3 and 5 are passed to initTitleView along with the title text.
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);
        initTitleView(title, titles);
        
    }
    
    /*
     * View初始化数据  
     */
    public void initView(View view) {
    	mBack.setOnClickListener(this);
        mTvRealname = (AutofitTextView) view.findViewById(R.id.kds_realname);
        mTvTotalMoneyValues = (AutofitTextView) view.findViewById(R.id.kds_total_moneyamount);
        mTvMoneyAmount = (AutofitTextView) view.findViewById(R.id.kds_money_amount);
        mTvFundAmount = (AutofitTextView) view.findViewById(R.id.kds_fund_amount);
        buy = (LinearLayout) view.findViewById(R.id.kds_trade_home_buy);
        buy.setOnClickListener(this);
        dt = (LinearLayout) view.findViewById(R.id.kds_trade_home_dt);
        dt.setOnClickListener(this);
        my = (RadioGroup) view.findViewById(R.id.kds_trade_home_rg_my);
        // A tab switch records the tab in type, shows only that tab's ListView, hides both
        // empty-state layouts and requests fresh rows; setChecked in onResume also triggers this
        // listener.
        my.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.kds_trade_home_rb_fund:
                    type = "trade";
                    lvFund.setVisibility(View.VISIBLE);
                    tvFund.setVisibility(View.GONE);
                    lvDt.setVisibility(View.GONE);
                    tvDt.setVisibility(View.GONE);
                    reqMyFund();
                    break;
                case R.id.kds_trade_home_rb_dt:
                    type = "dt";
                   lvFund.setVisibility(View.GONE);
                   tvFund.setVisibility(View.GONE);
                   lvDt.setVisibility(View.VISIBLE);
                   tvDt.setVisibility(View.GONE);
                    reqMyDingtou();
                    break;

                default:
                    break;
                }
                
            }
        });
        // Sends the asset summary request before the list views below are looked up; its listener
        // only updates the summary text views found above.
        reqFund();
        mRbMyFund = (RadioButton) view.findViewById(R.id.kds_trade_home_rb_fund);
        mRbMyDingtou = (RadioButton) view.findViewById(R.id.kds_trade_home_rb_dt);
        lvFund = (ListView) view.findViewById(R.id.kds_trade_lv_fund);
        tvFund = (LinearLayout) view.findViewById(R.id.kds_trade_lv_fund_tv);
        // Both adapters wrap the constructor's lists here but are attached to their ListViews only
        // in onResume.
        mMyFundAdapter = new TradeHomeFundAdapter(getActivity(),  mMyFundDataList);
        lvDt = (ListView) view.findViewById(R.id.kds_trade_lv_DT);
        tvDt = (LinearLayout) view.findViewById(R.id.kds_trade_lv_DT_tv);
        mMyDingtouAdapter = new TradeHomeDTAdapter(getActivity(), mMyDingtouDataList);
    }
    
    @Override
    public void onClick(View v) {
        // Back returns to the previous page; search, buy and dt each open another page under
        // mPageId; any other id is handled by the base class.
        switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_main_img_search:
			goToPage(mPageId, 1300,
					null, false);
			break;
        case R.id.kds_trade_home_buy:
            goToPage(mPageId, 853,
                    null, false);
            break;
        case R.id.kds_trade_home_dt:
            goToPage(mPageId, 883,
                    null, false);
            break;
        default:
            super.onClick(v);
            break;
        }
    }
    
	/**
	 * Runs only when logged in with a cached account. If either the money-fund or fund market
	 * value differs from the response, both are copied into the cache and its totalvalue is
	 * rebuilt with StringUtils.saddString. For example, cached 100/200 against response 100/250
	 * updates the cache. The labels then show the response's own three values, formatted to 2
	 * places.
	 */
	private void setData(UsersAssetsInfo ptl) {
		AccoUserLoginEntity accoUser = FundUserManager.getTradeAccountInfo();
		if (FundUserManager.isLogined() && accoUser != null) {
			if ((!accoUser.moneyfundtotalvalue.equals(ptl.moneyfundtotalvalue)
					|| !accoUser.fundmarketvalue.equals(ptl.fundmarketvalue))) {
				accoUser.moneyfundtotalvalue = ptl.moneyfundtotalvalue;
				accoUser.fundmarketvalue = ptl.fundmarketvalue;
				accoUser.totalvalue = StringUtils.saddString(
						accoUser.moneyfundtotalvalue, accoUser.fundmarketvalue);
			}
			mTvRealname.setText(accoUser.customerappellation);
			mTvTotalMoneyValues.setText(StringUtils.intMoneyFormat(
					ptl.totalvalue, 2));
			mTvMoneyAmount.setText(StringUtils.intMoneyFormat(
					ptl.moneyfundtotalvalue, 2));
			mTvFundAmount.setText(StringUtils.intMoneyFormat(
					ptl.fundmarketvalue, 2));
		}
	}
     
        @Override
        public void onResume() {
        	super.onResume();
        	// The "tradeType" argument sets the title: "dt" gives the dt title and anything else
        	// the trade title. type is taken from it only when empty, so a tab chosen earlier is
        	// kept.
        	Bundle bundle = getArguments();
            if (bundle != null) {
            	if ("dt".equals(bundle.getString("tradeType"))) {
                    mTitie.setText("基金定投");
                } else {
                	mTitie.setText("基金交易");
                }
            	if (StringUtils.isEmpty(type)) {
            		type = bundle.getString("tradeType");
				}
            }
        	// The listeners must exist before the radio buttons are checked below, because
        	// checking fires the request that uses them.
        	if (mDingtouListener == null) {
        		mDingtouListener = new MyDingtouListener(getActivity());
			}
        	if (mFundListener == null) {
        		mFundListener = new MyFundListener(getActivity());
			}
			// Checking a button loads its tab through the group listener. If that button is
			// already checked, setChecked changes nothing and no request is sent; if type is
			// empty, neither tab is loaded.
			if (!StringUtils.isEmpty(type)) {
				if ("dt".equals(type)) {
					mRbMyDingtou.setChecked(true);
				} else {
					mRbMyFund.setChecked(true);
				}
			}
			
			// Adapters and click listeners are reattached on every resume.
			lvFund.setAdapter(mMyFundAdapter);
			lvFund.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The clicked row's entity is taken by position from the current list and
					// passed as a Serializable under "key_obj" to page 882.
					Bundle bundle = new Bundle();
					bundle.putSerializable(
							"key_obj",
							(Serializable) mMyFundDataList
									.get(position));
					goToPage(mPageId, 882,
							bundle, false);
				}
			});
			
			lvDt.setAdapter(mMyDingtouAdapter);
			lvDt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(
							"key_obj",
							(Serializable) mMyDingtouDataList
									.get(position));
					goToPage(mPageId, 852,
							bundle, false);
				}
			});
        }
	
        @Override
		public void resetForm() {
        	// Clearing type makes the next onResume pick the tab from the "tradeType" argument
        	// again.
        	type = null;
		}
        
	/**
	 * Builds the share query with the protocol id from kds_ptl_502 and the account's custno and
	 * custcrm, then sends it with mFundListener. It reads getTradeAccountInfo() fields directly,
	 * so it expects an account to be present.
	 */
	public void reqMyFund() {
		showNetReqDialog(getActivity());
		QueryFundShareEntity ptl = new QueryFundShareEntity(
				Res.getInteger(R.integer.kds_ptl_502));
		ptl.custno = FundUserManager.getTradeAccountInfo().custno;
		ptl.custCrm = FundUserManager.getTradeAccountInfo().custcrm;
		FundService.QueryFundShare(mFundListener, ptl);
	}
	
	/**
	 * Empties both row lists, then requests the asset summary with a new MoneyInfoListener on each
	 * call.
	 */
	public void reqFund() {
		showNetReqDialog(getActivity());
		mMyFundDataList.clear();
		mMyDingtouDataList.clear();
		UsersAssetsInfo ptl = new UsersAssetsInfo(
				Res.getInteger(R.integer.kds_ptl_705));
		ptl.custno = FundUserManager.getTradeAccountInfo().custno;
		ptl.custcrm = FundUserManager.getTradeAccountInfo().custcrm;
		FundService.queryUserProp(new MoneyInfoListener(getActivity()), ptl);
	}
        
	/**
	 * Builds the FixedProtocol query from the cached account's custno, password, tano (as tacode)
	 * and fundcode with searchtype "1", then sends it with mDingtouListener.
	 */
	public void reqMyDingtou() {
		showNetReqDialog(getActivity());
		FixedProtocolEntity ptl = new FixedProtocolEntity(
				Res.getInteger(R.integer.kds_ptl_400));
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		ptl.custno = user.custno;
		ptl.password = user.password;
		ptl.tacode = user.tano;
		ptl.fundCode = user.fundcode;
		ptl.searchtype = "1";
		FundService.fixedProtocol(mDingtouListener, ptl);
	}
    
    /**
     * Casts a successful response to UsersAssetsInfo and hands it to setData; the status callback
     * closes the request's progress dialog.
     */
    public class MoneyInfoListener extends UINetReceiveListener {
		public MoneyInfoListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			UsersAssetsInfo homeTotal = (UsersAssetsInfo) ptl;
			setData(homeTotal);

		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			if (msg.toString() != null) {
				hideNetReqDialog();
			}
		}

	}
    
    public class MyFundListener extends UINetReceiveListener {
		public MyFundListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			QueryFundShareEntity myPtl = (QueryFundShareEntity)ptl;
			hideNetReqDialog();
			// Rows are shown only when items are non-empty and the dt tab is not checked.
			// Otherwise the fund list is hidden, and the fund empty-state shows only when dt is
			// not checked, so a late fund reply cannot cover the dt tab. For example, empty items
			// with the fund tab checked leaves lvFund GONE and tvFund VISIBLE.
			if(myPtl.items != null && myPtl.items.size() != 0 && !mRbMyDingtou.isChecked()) {
				lvFund.setVisibility(View.VISIBLE);
				tvFund.setVisibility(View.GONE);
			// Replacing the reference keeps the row click listener reading the rows now shown.
			mMyFundDataList = myPtl.items;
			mMyFundAdapter.setData(mMyFundDataList);
			mMyFundAdapter.notifyDataSetChanged();
				}else{
					lvFund.setVisibility(View.GONE);
					if(mRbMyDingtou.isChecked()){
						tvDt.setVisibility(View.GONE);				
					}else{
					tvFund.setVisibility(View.VISIBLE);
					}
				}
		}

		/**
		 * Closes the progress dialog after the base class has handled the status.
		 */
		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			if (msg.toString() != null) {
				hideNetReqDialog();
			}
		}

	}
    
    public class MyDingtouListener extends UINetReceiveListener {
		public MyDingtouListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			FixedProtocolEntity myPtl = (FixedProtocolEntity)ptl;
			hideNetReqDialog();
			// The fund views are hidden unless the fund tab is checked.
			if (!mRbMyFund.isChecked()) {
				lvFund.setVisibility(View.GONE);
				tvFund.setVisibility(View.GONE);
			}
			// Same rule as the fund tab: rows need a non-empty response and the fund tab
			// unchecked. Otherwise the dt empty-state is shown only while the fund tab is not
			// checked.
			if(myPtl.items != null && myPtl.items.size() != 0 && !mRbMyFund.isChecked()) {
				lvDt.setVisibility(View.VISIBLE);
				tvDt.setVisibility(View.GONE);
				mMyDingtouDataList = myPtl.items;
				mMyDingtouAdapter.setData(mMyDingtouDataList);
				mMyDingtouAdapter.notifyDataSetChanged();
				}else{
					lvDt.setVisibility(View.GONE);
					lvDt.setVisibility(View.GONE);
					if(mRbMyFund.isChecked()){
						tvDt.setVisibility(View.GONE);				
					}else{
						tvDt.setVisibility(View.VISIBLE);
					}
				}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			if (msg.toString() != null) {
				hideNetReqDialog();
			}
		}

	}

}
