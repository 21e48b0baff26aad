/*
 * Shows the account's transaction applications page by page, and fetches the next page when the
 * list is pulled from its bottom end. Each resume clears the list, sets the more-pages flag again
 * and requests from index 0. Each later pull calls req again, using the number of items already
 * held as the start index. FundListListener appends every reply to mItems and closes the list once
 * a page comes back short. isPull keeps pull-driven requests free of the progress dialog and
 * status alerts. The search button's pop-up leads to one of three other pages.
 */
package com.fennovik.mobilephone.ui.fundquery;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.GPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryTransactionAppEntity;
import com.fennovik.comon.model.trade.QueryTransactionAppListEntity;
import com.fennovik.mobilephone.adapter.query.QueryListAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.widget.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金交易
 *  交易查询
 *
 */
public class QueryFund extends BaseFragment {
	private static final String TAG = "TradeInfo";
	private static QueryFund queryHome = null;

	private String title = "基金交易";
	private List<Integer> titles = null;

	/**
	 * Wraps the actual ListView; the adapter is set on its refreshable view, not on this widget
	 * itself.
	 */
	private GPullToRefreshListView mLvItems;

	/**
	 * True while a pull-triggered request is under way; onShowStatus sets it back to false.
	 */
	private boolean isPull = false; //是否下拉刷新
    /**
     * Cleared when a reply holds fewer items than a page; after that, a pull only ends the list.
     * Each resume sets it back to true.
     */
    private boolean isXiala = true; //是否还能下拉刷新

	private ArrayList<QueryTransactionAppListEntity> mItems;
	
	private QueryListAdapter mAdapter;
	
	/**
	 * Overwritten in initView from a string resource. onSuccess parses it with Integer.valueOf, so
	 * the resource must hold a plain decimal number.
	 */
	private String pageSize = "20";

	public QueryFund() {
		super(1305);
		setModuleID(101);
		mItems = new ArrayList<QueryTransactionAppListEntity>();
	}

	public static QueryFund getInsatnce()  {
		if(queryHome == null)
			queryHome = new QueryFund();
		return queryHome;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_query_fund;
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
		titles.add(9);
		initTitleView(title, titles);
	}
	
	// 初始化布局
	public void initView(View view) {
		mBack.setOnClickListener(this); // 设置后退键
		pageSize = Res.getString(R.string.kds_nums_perpage);   //每页查询记录数量
		
		mLvItems = (GPullToRefreshListView) view.findViewById(R.id.kds_query_lv_fund);
		// With PULL_FROM_END the gesture is made at the bottom of the list, which is where the
		// next page is requested.
		mLvItems.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mLvItems.end(false);
		ListView actualListView = mLvItems.getRefreshableView();
		mAdapter = new QueryListAdapter(getActivity(), mItems);
		actualListView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
    	mLvItems.end(false);          //表示继续能够拉动
	    // The listener is set again on each resume. A pull updates the last-refresh label and
	    // requests the next page, or ends the list once isXiala is false.
	    mLvItems.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
	        @Override
	        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
	                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

	            if(isXiala){
	            	// 更新最后刷新时间
    				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    				// 请求下一页
    				isPull = true;
    				req();
    			}else{          //表示下拉到底部，不能再刷新
    				mLvItems.end(true);
    			}
	        }
	    });
		
		isXiala = true;
		// An empty list makes req send start index 0, so the list is rebuilt from the first page.
		mItems = new ArrayList<QueryTransactionAppListEntity>();
		req();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 左上角右上角按键处理
		case R.id.kds_main_img_back:
			goBackHome();
			break;
		case R.id.kds_main_img_search:
			List<String> tag = new ArrayList<String>();
			tag.add("所有交易");
			tag.add("交易撤单");
			tag.add("现金宝收益");
			new PopupWindowUtil<String>(new OnPopClick()).showActionWindow(v,getActivity(), tag);
			break;
		default: // 交由父类处理
			super.onClick(v);
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Drops the pages loaded on this visit so they cannot shift the start index of the next
		// one.
		if(mItems != null){
			mItems = new ArrayList<QueryTransactionAppListEntity>();
		}
	}

	/**
	 * 网络请求
	 */
	private void req() {
		// Pull requests skip the blocking dialog; onSuccess ends the pull's own loading state with
		// onRefreshComplete.
		if(!isPull){
			showNetReqDialog(getActivity());
		}

		if (mItems == null) {
			mItems = new ArrayList<QueryTransactionAppListEntity>();
		}
		
		QueryTransactionAppEntity ptl = new QueryTransactionAppEntity(Res.getInteger(R.integer.kds_ptl_406));
		
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
			ptl.custno = user.custno;
			ptl.password = user.password;
			ptl.startdate = "";
			ptl.enddate = "";
			ptl.fundcode = "";
			ptl.custCrm = user.custcrm;
			// The start index equals the item count already held: with a page size of 20, the
			// first request sends "0", the next pull "20", then "40".
			ptl.startindex = String.valueOf(mItems.size());
			ptl.pagesize = pageSize;
			ptl.busintype = "";
			ptl.querytype = "3";
			FundService.QueryTransactionApplications(getActivity(), ptl,new FundListListener(getActivity()));
	}

	/**
	 * 网络返回类
	 */
	public class FundListListener extends UINetReceiveListener {
		public FundListListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			QueryTransactionAppEntity myPtl = (QueryTransactionAppEntity) ptl;
			if(myPtl!=null&&myPtl.items!=null){
				// With a page size of 20, a reply of 7 items closes the list at once. A reply of
				// exactly 20 leaves it open, so the next pull fetches an empty or short page and
				// closes it then.
				if(myPtl.items.size()<Integer.valueOf(pageSize)){
					isXiala=false;
					mLvItems.end(true);
				}
				// Replies are appended, never replacing earlier pages, so the list grows by one
				// page per pull.
				mItems.addAll(myPtl.items);
			}
			
			mAdapter.setData(mItems);
			mAdapter.notifyDataSetChanged();
			mLvItems.onRefreshComplete();
			// The no-records alert is only for a request not started by a pull; an empty page
			// reached by pulling shows nothing.
			if((myPtl == null || myPtl.items == null || myPtl.items.size() == 0) && !isPull){
				showAlertDialog(false, "未查询到任何记录!",null);
			}

		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// Only non-pull requests hide the dialog or show an error, since pulls never opened
			// one; isPull is reset afterwards in both cases.
			if(!isPull){
				String resultMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(resultMsg)) {
					resultMsg = "查询失败，请重试！";
				}
				hideNetReqDialog();
				if (status != SUCCESS) {
					showAlertDialog(false, resultMsg,null);
				}
				
			}
			isPull=false;
		}
	}

	/**
	 * 右上角弹出框监听实现类
	 * 
	 */
	public class OnPopClick implements PopupWindowUtil.OnPopItemClick {
		@Override
		public void onPopClick(int position) {
			// Positions follow the order of the entries built in onClick; 1301 is the page number
			// QueryCancel passes to its superclass.
			switch (position) {
			case 0:
				goToPage(mPageId, 1300,null,false);
				break;
			case 1:
				goToPage(mPageId, 1301,null,false);
				break;
			case 2:
				goToPage(mPageId, 1303,null,false);
				break;
			}
		}
	}
	
}
