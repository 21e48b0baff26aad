/*
 * Shows the logged-in customer's asset totals above a paged list of transaction applications,
 * using one shared instance obtained through getInsatnce. Each onResume installs the pull-from-end
 * listener, empties items and fires two independent requests: reqMyFund, whose MoneyInfoListener
 * refreshes the three total fields, and req, whose QueryHomeListener appends one page to items.
 * Paging uses items.size() as the start index. Once a page comes back shorter than pageSize,
 * isXiala turns false, and later pulls only end the list instead of sending a request.
 */
package com.fennovik.mobilephone.ui.fundquery;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.fennovik.comon.model.trade.UsersAssetsInfo;
import com.fennovik.mobilephone.adapter.query.QueryListAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.widget.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>
 *app 查询所有查询模块的汇总首页
 */
public class QueryHome extends BaseFragment{
 private static final String TAG = "QueryHome";
//单例方式
 private static QueryHome queryHome=null;
 //标题
 private String title="\u67e5\u8be2";
 /**标题栏id集合*/
	private List<Integer> titles=null;
 /**
  * Layout inflated for this page; initView looks up the three total views and the pull-to-refresh
  * list inside it.
  */
 @Override
protected int getLayoutId() {
return R.layout.kds_query_home;
}
 
/** 上次登录成功的返回数据*/
private AccoUserLoginEntity tradeuserinfo=null;
/**界面是上拉加载*/
 private boolean isPull=false;   
 /**备份用于判断页内容是否加载完全 用于上拉加载*/
 private boolean isXiala=true;
 /**存放总资产汇总信息*/
 private TextView tvTotal,tvMoney,tvFund;
 /**listview 对象*/
 private ListView actualListView; 
 //条目数量
 private String pageSize="20";
 
 /**自定义的上拉加载列表控件 */
 private GPullToRefreshListView lvHome;
 /**适配器*/
 private QueryListAdapter adapert=null;
 
 /**存放数据的集合*/
 private ArrayList<QueryTransactionAppListEntity> items=null;
 
	/**
	 * Returns one shared instance until it is destroyed, so items, isXiala and the other fields
	 * carry over from one visit to the next.
	 */
	public static QueryHome getInsatnce(){
		if(queryHome==null){
			queryHome = new QueryHome();
		}
		return queryHome;
	}
public QueryHome() {
	// Page id 1300 is the id that QueryMoney and QueryMoneyTrade pass to goToPage to reach this
	// screen.
	super(1300);
	setModuleID(101);//赋值当前业务模块ID
	// Created here so the adapter built in initView always receives a non-null list.
	items=new ArrayList<QueryTransactionAppListEntity>();
}

@Override
protected void onCreateKdsContentView(View view) {
	initTitle();
	initView(view);
	
}

@Override
protected void initData() {
	// Captures the login snapshot that initView reads to fill the totals before the reqMyFund
	// reply arrives.
	tradeuserinfo=LoginConfigs.TRADEUSERINFO;
}

/**
 * 初始化标题
 */
public void initTitle(){
	//添加标题显示
	titles=new ArrayList<Integer>();
	 titles.add(1);
	 titles.add(3);
	 titles.add(5);
	 titles.add(9);
	 initTitleView(title,titles);
}
/**
 *初始化界面
 */
public void initView(View view){
	mBack.setOnClickListener(this);
	// Replaces the default "20" with the per-page resource; the value must parse as an integer,
	// because QueryHomeListener compares page lengths with Integer.valueOf(pageSize).
	pageSize= Res.getString(R.string.kds_nums_perpage);//获取分页的数量
	//总资产	
	tvTotal=(TextView) view.findViewById(R.id.kds_query_home_total);
	// Initial totals come from tradeuserinfo, set in initData; MoneyInfoListener overwrites these
	// texts when fresh asset data arrives.
	tvTotal.setText(StringUtils.intMoneyFormat(tradeuserinfo.totalvalue,2));
	//货币基金
	tvMoney=(TextView) view.findViewById(R.id.kds_query_home_money);
	tvMoney.setText(StringUtils.intMoneyFormat(tradeuserinfo.moneyfundtotalvalue,2));
	//基金
	tvFund=(TextView) view.findViewById(R.id.kds_query_home_fund);
	tvFund.setText(StringUtils.intMoneyFormat(tradeuserinfo.fundmarketvalue,2));
	//下方的listview
	lvHome = (GPullToRefreshListView) view.findViewById(R.id.kds_query_home_lv);
	// Only pulling past the end of the list triggers a refresh, which is how the next page is
	// requested; end(false) keeps loading enabled until the last page is seen.
	lvHome.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	// 禁掉Load刷新.
	lvHome.end(false);
	// 获取实际的ListView.
	actualListView=lvHome.getRefreshableView();
	//设置适配器
	adapert=new QueryListAdapter(getActivity(), items);
	// The adapter is handed items here, but onResume and resetForm later assign new lists, so
	// QueryHomeListener re-binds with setData after each response.
	actualListView.setAdapter(adapert);
}
	@Override
	public void onResume() {
		super.onResume();
		 // Re-enables loading on every resume, undoing an end(true) left by the previous visit's
		 // last page.
		 lvHome. end(false);
		 // Set a listener to be invoked when the list should be refreshed.
		 lvHome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

		  @Override
		  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		   // Do work to refresh the list here.
		   String label = DateUtils.formatDateTime(
		     getActivity(), System.currentTimeMillis(),
		     DateUtils.FORMAT_SHOW_TIME
		       | DateUtils.FORMAT_SHOW_DATE
		       | DateUtils.FORMAT_ABBREV_ALL);
		   // isXiala is true while more pages may exist; once it is false, a pull only calls
		   // end(true) and sends no request.
		   if (isXiala) {
		    // Update the LastUpdatedLabel
		    refreshView.getLoadingLayoutProxy()
		      .setLastUpdatedLabel(label);
		    //查询数据
		    req();
		   } else {
		    //如果查询的返回数据小于上拉加载的数据则需要改变标识
		    lvHome.end(true);
		   }
		  }
		 });
		 // Reset together with items below so paging restarts from index 0 on every resume.
		 isXiala = true;
		 // resetForm runs only on the first resume; later resumes rely on the explicit reset of
		 // items below.
		 if (!mHasInited) {
		  resetForm();
		 }
		 mHasInited = true;
		 
		 //获取我的总资产信息
		 reqMyFund();
		 //加载查询记录
		 items=new ArrayList<QueryTransactionAppListEntity>();
		 // With items just emptied, this request asks for the first page, startindex "0".
		 req();
	
	}

	@Override
	public void onPause() {
		super.onPause();
	
	}
	@Override
	public void resetForm() {
		// Assigns a new list rather than clearing the old one, so the adapter keeps showing the
		// old list until QueryHomeListener calls setData.
		if(items!=null){
			items=new ArrayList<QueryTransactionAppListEntity>();
		}
	}
	/**
	 * 重新设置我的资产
	 */
public void reqMyFund(){
	// The reply goes to MoneyInfoListener, which updates tvTotal, tvMoney and tvFund; it does not
	// touch items or the paging flags.
	UsersAssetsInfo ptl =new UsersAssetsInfo(Res.getInteger(R.integer.kds_ptl_705));
	showNetReqDialog(getActivity());
	ptl.custno=FundUserManager.getTradeAccountInfo().custno;
	ptl.custcrm=FundUserManager.getTradeAccountInfo().custcrm;		
	FundService.queryUserProp(new MoneyInfoListener(getActivity()), ptl);
}	
public void req(){
	// Pull requests skip the progress dialog; QueryHomeListener.onShowStatus hides it only under
	// the same condition, so the two checks must stay paired.
	if (!isPull) {
		 showNetReqDialog(getActivity());
	}
	// Guard so that items.size() below cannot throw.
	if(items ==null){
		items=new ArrayList<QueryTransactionAppListEntity>();
	}
	QueryTransactionAppEntity ptl=new QueryTransactionAppEntity(Res.getInteger(R.integer.kds_ptl_406));
		AccoUserLoginEntity user=FundUserManager.getTradeAccountInfo();
		ptl.custno=user.custno;
		ptl.password=user.password;
		ptl.startdate="";//startdate
		ptl.enddate="";//enddate
		ptl.fundcode="";//fundcode
		ptl.custCrm=user.custcrm;
		// Start index equals the rows already loaded: with pageSize "20" and 40 rows held, the
		// request asks for rows starting at index "40".
		ptl.startindex=items.size()+"";//startindex
		ptl.pagesize=pageSize;
		ptl.busintype="";//交易类型
		ptl.querytype="0";
		FundService.QueryTransactionApplications(getActivity(), ptl, new QueryHomeListener(getActivity()));
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.kds_main_img_back:
		goBackHome();
		break;
	case R.id.kds_main_img_search://查询
		// Entries are listed in the order OnPopClick maps positions: 0 requests again here, 1
		// opens page 1301, and 2 opens page 1303.
		List<String> tag=new ArrayList<String>();
		tag.add("\u6240\u6709\u4ea4\u6613");
		tag.add("\u4ea4\u6613\u64a4\u5355");
		tag.add("\u73b0\u91d1\u5b9d\u6536\u76ca");
		new PopupWindowUtil<String>(new OnPopClick()).
			showActionWindow(v, getActivity(), tag);
		break;

	default:
		super.onClick(v);
		break;
	}
}
/**
 *pop窗口点击事件
 */
public class OnPopClick implements PopupWindowUtil.OnPopItemClick{

	@Override
	public void onPopClick(int position) {	
		switch (position) {
		case 0:
			// Position 0 is this page, so it requests instead of navigating; because req uses
			// items.size(), this fetches the rows after those already held rather than restarting.
			req();
			break;
		case 1://交易撤单
			goToPage(mPageId, 1301,null,false);//通过PageId
		 break; 
		case 2://现金宝收益
			goToPage(mPageId, 1303,null,false);//通过PageId
			break;
		default:
			break;
		}			
	}	
}
	/**
	 *装载后台列表信息
	 */
	public class QueryHomeListener extends UINetReceiveListener {
		public QueryHomeListener(Activity activity) {
			super(activity);
		}
		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			QueryTransactionAppEntity myPtl =(QueryTransactionAppEntity)ptl;
			if(myPtl!=null){
			if(myPtl.items!=null){
				 // A page shorter than pageSize is the last one: with pageSize "20" and 13 rows
				 // returned, isXiala becomes false and end(true) stops further pull loading.
				 if(myPtl.items.size()<Integer.valueOf(pageSize)){//每页显示数量
					   isXiala=false;
				       lvHome.end(true);
				  } 
				 items.addAll(myPtl.items);				 
			}			
		}
			
			// Runs even when the response or its items are null, so the adapter is always re-bound
			// to the current list and the refresh indicator always stops.
			adapert.setData(items);
			adapert.notifyDataSetChanged();
			//完成刷新
			lvHome.onRefreshComplete();
		}
		@Override
		protected void onShowStatus(int status, NetMsg msg) {			
			super.onShowStatus(status, msg);
			// Hides the dialog only for requests that showed it (see req), then clears isPull for
			// the next request.
			if (!isPull) {
				hideNetReqDialog();
			}
			isPull = false;
		}
	}
	/**
	 *加载总资产值信息
	 */
	public class MoneyInfoListener extends UINetReceiveListener {
		public MoneyInfoListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			UsersAssetsInfo myPtl = (UsersAssetsInfo) ptl;		
	         if (myPtl != null) {
	        	 //判断返回信息是否修改了
				 AccoUserLoginEntity accoUser =FundUserManager.getTradeAccountInfo();
				 if(accoUser!=null){
					 // When the stored values equal the response, the response totals are shown as
					 // they are; otherwise the stored account takes the two new values and its
					 // total is recomputed by summing them with saddString.
					 if(accoUser.moneyfundtotalvalue .equals(myPtl.moneyfundtotalvalue)&&accoUser.fundmarketvalue.equals(myPtl.fundmarketvalue )){
						 tvTotal.setText(StringUtils.intMoneyFormat(myPtl.totalvalue,2));
						//货币基金
						 tvMoney.setText(StringUtils.intMoneyFormat(myPtl.moneyfundtotalvalue,2));
						//基金
						 tvFund.setText(StringUtils.intMoneyFormat(myPtl.fundmarketvalue,2)); 
					 }else{						
							accoUser.moneyfundtotalvalue=myPtl.moneyfundtotalvalue;
							accoUser.fundmarketvalue=myPtl.fundmarketvalue;
							//合并后的新的
							accoUser.totalvalue =StringUtils.saddString(accoUser.moneyfundtotalvalue,accoUser.fundmarketvalue);
							tvTotal.setText(StringUtils.intMoneyFormat(accoUser.totalvalue,2));
							//货币基金
							tvMoney.setText(StringUtils.intMoneyFormat(accoUser.moneyfundtotalvalue,2));
							//基金
							tvFund.setText(StringUtils.intMoneyFormat(accoUser.fundmarketvalue,2));
					}
	        		 
        	 }else{
        		 // Without a stored account, the response values are shown directly and nothing is
        		 // cached.
        		 tvTotal.setText(StringUtils.intMoneyFormat(myPtl.totalvalue,2));
					//货币基金
				 tvMoney.setText(StringUtils.intMoneyFormat(myPtl.moneyfundtotalvalue,2));
					//基金
				 tvFund.setText(StringUtils.intMoneyFormat(myPtl.fundmarketvalue,2));
        	 }
			}

		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {

			super.onShowStatus(status, msg);
		}
	}	

@Override
public void onDestroy() {
	super.onDestroy();
	// Cleared only if the stored instance is this object, so destroying any other QueryHome object
	// leaves the shared one in place.
	if(queryHome==this){
		queryHome=null;
	}
}
	
}
