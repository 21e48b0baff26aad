/*
 * Shows a paged list of transaction applications filtered to business type "01", sharing its
 * layout with QueryMoney. onResume resets mItems and isXiala and requests the first page. Each
 * pull from the end sets isPull and requests the next page, so no progress dialog or alert is
 * shown for it. FundListListener appends each page, stops loading after a short page, and warns
 * when a non-pull request returns nothing.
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
 * <p>
 * 现金宝交易
 */
public class QueryMoneyTrade extends BaseFragment {

	private static final String TAG = "QueryMoneyTrade";
	// 单例方式
	private static QueryMoneyTrade instance = null;
	// 标题
	private String title = "\u73b0\u91d1\u5b9d\u4ea4\u6613";
	/** 标题栏id集合 */
	private List<Integer> titles = null;
	/** 数据适配器 */
	private QueryListAdapter mAdapter;
	/** 列表控件 */
	private GPullToRefreshListView mLvItems;
	/** 界面是上拉加载 */
	private boolean isPull = false;
	/** 备份用于判断页内容是否加载完全 用于上拉加载 */
	private boolean isXiala = true;
	/** 条目数量 */
	private String pageSize = "20";
	/** 存放数据的集合 */
	private ArrayList<QueryTransactionAppListEntity> mItems;

	public static QueryMoneyTrade getInsatnce() {
		if (instance == null) {
			instance = new QueryMoneyTrade();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_query_money;
	}

	public QueryMoneyTrade() {
		super(1304);
		setModuleID(101);// 赋值当前业务模块ID
		// Created up front so initView hands the adapter a non-null list.
		mItems = new ArrayList<QueryTransactionAppListEntity>();
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	/**
	 * 初始化标题
	 */
	public void initTitle() {
		// 添加标题显示
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		titles.add(9);
		initTitleView(title, titles);
	}

	/**
	 * 初始化界面
	 */
	public void initView(View view) {
		mBack.setOnClickListener(this);
		// The resource value must parse as an integer, because FundListListener compares page
		// lengths with Integer.valueOf(pageSize).
		pageSize = Res.getString(R.string.kds_nums_perpage);// 获取分页的数量
		mLvItems = (GPullToRefreshListView) view
				.findViewById(R.id.kds_query_lv_money);
		// Refresh fires only when pulling past the end of the list; end(false) leaves loading
		// enabled until a short page arrives.
		mLvItems.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 禁掉Load刷新.
		mLvItems.end(false);
		// 获取实际的ListView.
		ListView actualListView = mLvItems.getRefreshableView();
		// 设置适配器
		mAdapter = new QueryListAdapter(getActivity(), mItems);
		actualListView.setAdapter(mAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables loading that a short last page disabled on a previous visit.
		mLvItems.end(false);
		// Set a listener to be invoked when the list should be refreshed.
		mLvItems.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Like QueryHome, a pull here updates the label and requests the next page.
				if (isXiala) {
					// Update the LastUpdatedLabel
					refreshView.getLoadingLayoutProxy()
							.setLastUpdatedLabel(label);
					// Set before req so the dialog is skipped; onShowStatus resets it to false
					// after the reply.
					isPull = true;
					req();
				} else {
					// 如果查询的返回数据小于上拉加载的数据则需要改变标识
					mLvItems.end(true);
				}
			}
		});
		// Together with the fresh list, this restarts paging at startindex "0" every time the page
		// resumes.
		isXiala = true;
		mItems = new ArrayList<QueryTransactionAppListEntity>();
		req();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBackHome();
			break;
		case R.id.kds_main_img_search:
			List<String> tag = new ArrayList<String>();
			tag.add("\u6240\u6709\u4ea4\u6613");
			tag.add("\u4ea4\u6613\u64a4\u5355");
			tag.add("\u73b0\u91d1\u5b9d\u6536\u76ca");
			new PopupWindowUtil<String>(new OnPopClick()).showActionWindow(v,
					getActivity(), tag);

			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * pop窗口点击事件
	 */
	public class OnPopClick implements PopupWindowUtil.OnPopItemClick {

		@Override
		public void onPopClick(int position) {
			switch (position) {
			case 0:// 所有交易
				goToPage(mPageId, 1300, null, false);// 通过PageId
				break;
			case 1:// 交易撤单
				goToPage(mPageId, 1301, null, false);// 通过PageId
				break;
			// Like the other entries, position 2 leaves for another page (1303); no entry reloads
			// this page.
			case 2:
				goToPage(mPageId, 1303, null, false);// 通过PageId
				break;
			default:
				break;
			}
		}
	}

	private void req() {
		if (!isPull) {
			showNetReqDialog(getActivity());
		}
		// Guard so that mItems.size() below cannot throw.
		if (mItems == null) {
			mItems = new ArrayList<QueryTransactionAppListEntity>();
		}
		QueryTransactionAppEntity ptl = new QueryTransactionAppEntity(
				Res.getInteger(R.integer.kds_ptl_406));
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		ptl.custno = user.custno;
		ptl.password = user.password;
		ptl.startdate = "";// startdate
		ptl.enddate = "";// enddate
		ptl.fundcode = "";// fundcode
		ptl.custCrm = user.custcrm;
		// The next page starts after the rows already held: with 20 rows loaded and pageSize "20",
		// startindex is "20".
		ptl.startindex = mItems.size() + "";// startindex
		ptl.pagesize = pageSize;
		// Business type "01" narrows this list, whereas QueryHome sends an empty type.
		ptl.busintype = "01";// 业务类型
		ptl.querytype = "0";
		FundService.QueryTransactionApplications(getActivity(), ptl,
				new FundListListener(getActivity()));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared on pause, so a resume always reloads from the first page.
		if (mItems != null) {
			mItems = new ArrayList<QueryTransactionAppListEntity>();
		}
	}

	/**
	 * 装载后台列表信息
	 */
	public class FundListListener extends UINetReceiveListener {
		public FundListListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			QueryTransactionAppEntity myPtl = (QueryTransactionAppEntity) ptl;
			if (myPtl != null) {
				if (myPtl.items != null) {
					// Rows are appended first, then the short-page test runs. For example, 20 held
					// plus 7 returned gives 27 rows, and since 7 < 20, isXiala becomes false and
					// end(true) stops further loading.
					mItems.addAll(myPtl.items);
					if (myPtl.items.size() < Integer.valueOf(pageSize)) {// 每页显示数量
						isXiala = false;
						mLvItems.end(true);
					}

				}

			}
			// Re-binds even when the reply is null, so the adapter follows mItems after onResume
			// or onPause has replaced it, and the refresh indicator always stops.
			mAdapter.setData(mItems);
			mAdapter.notifyDataSetChanged();
			// 完成刷新
			mLvItems.onRefreshComplete();
			// Only an empty non-null page alerts, and only for a non-pull request; a pull that
			// returns nothing just ends loading without a message.
			if (myPtl != null && myPtl.items != null && myPtl.items.size() == 0) {
				if (!isPull) {
					showAlertDialog(false, "\u672a\u67e5\u8be2\u5230\u4efb\u4f55\u8bb0\u5f55!", null);
				}
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			if (!isPull) {
				// 获取错误信息
				String resultMsg = msg.getServerMsg();
				// Uses a fixed fallback when the server message is empty. For pull requests,
				// neither the dialog nor the error alert is touched, and isPull is reset
				// afterwards in every case.
				if (StringUtils.isEmpty(resultMsg)) {
					resultMsg = "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5\uff01";
				}
				hideNetReqDialog();
				if (status != SUCCESS) {
					showAlertDialog(false, resultMsg, null);
				}
			}
			isPull = false;
		}
	}
}
