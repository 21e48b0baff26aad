/*
 * Shows the cash-fund income details for the trade account, using a shared instance obtained from
 * getInsatnce. onResume sends one unpaged request, and FundListListener replaces mItems with the
 * returned list, showing an alert when that list is empty. onPause drops the list. The popup menu
 * navigates to page 1300 or 1301, or reloads this page.
 */
package com.fennovik.mobilephone.ui.fundquery;

import android.app.Activity;
import android.view.View;

import com.handmark.pulltorefresh.library.GPullToRefreshListView;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryFundIncomeDetailsEntity;
import com.fennovik.comon.model.trade.QueryFundIncomeEntity;
import com.fennovik.mobilephone.adapter.query.QueryIncomeDetailAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.widget.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * app 现金宝收益
 */
public class QueryMoney extends BaseFragment {

	private static final String TAG = "QueryMoney";
	// 单例方式
	private static QueryMoney instance = null;
	// 标题
	private String title = "\u73b0\u91d1\u5b9d\u6536\u76ca";
	/** 标题栏id集合 */
	private List<Integer> titles = null;
	// 数据适配器
	private QueryIncomeDetailAdapter mAdapter;
	// 列表控件
	private GPullToRefreshListView mLvItems;
	/** 界面是上拉加载 */
	private boolean isPull = false;

	/** 存放数据的集合 */
	private ArrayList<QueryFundIncomeDetailsEntity> mItems;

	public static QueryMoney getInsatnce() {
		if (instance == null) {
			instance = new QueryMoney();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_query_money;
	}

	public QueryMoney() {
		// Page id 1303 is the target that QueryHome and QueryMoneyTrade use for their third popup
		// entry.
		super(1303);
		setModuleID(101);// 赋值当前业务模块ID
		mItems = new ArrayList<QueryFundIncomeDetailsEntity>();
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
		mLvItems = (GPullToRefreshListView) view
				.findViewById(R.id.kds_query_lv_money);
		// The adapter is set directly on the pull-to-refresh widget and no refresh listener is
		// registered here, so the list is loaded only through req.
		mAdapter = new QueryIncomeDetailAdapter(getActivity(), mItems);
		mLvItems.setAdapter(mAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the whole list on each resume; the request has no start index, so the reply
		// replaces whatever is shown.
		req();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Assigns a new list rather than clearing the old one; the adapter keeps the old list
		// until the next setData.
		if (mItems != null) {
			mItems = new ArrayList<QueryFundIncomeDetailsEntity>();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBackHome();
			break;
		case R.id.kds_main_img_search:// 查询
			// Same three entries as the other query pages, in the order onPopClick expects.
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
			case 2:// 现金宝收益
				// Emptied before reloading; onSuccess then replaces it with the response list when
				// one arrives.
				mItems = new ArrayList<QueryFundIncomeDetailsEntity>();
				req();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 查询现金宝收益明细
	 */
	private void req() {
		// The progress dialog is shown only for non-pull requests, matching the hide condition in
		// onShowStatus.
		if (!isPull) {
			showNetReqDialog(getActivity());
		}
		// Only the customer number and CRM are sent; unlike the transaction query there is no
		// start index or page size.
		QueryFundIncomeEntity ptl = new QueryFundIncomeEntity(
				Res.getInteger(R.integer.kds_ptl_718));
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		ptl.custno = user.custno;
		ptl.custCrm = user.custcrm;// 客户crm
		FundService.QueryFundIncomeDetails(getActivity(), ptl,
				new FundListListener(getActivity()));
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
			QueryFundIncomeEntity myPtl = (QueryFundIncomeEntity) ptl;
			if (myPtl != null) {
				if (myPtl.items != null) {
					// The list is swapped for the response's own list, not appended to; a null
					// items field leaves the previous rows in place.
					mItems = myPtl.items;

				}

			}
			mAdapter.setData(mItems);
			mAdapter.notifyDataSetChanged();
			// Only an empty but non-null result triggers the no-records alert; a null result or
			// null items shows no alert.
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
				// Falls back to a fixed message when the server sent none. The alert appears only
				// on a non-SUCCESS status and only for non-pull requests, while isPull is cleared
				// in every case.
				if (StringUtils.isEmpty(resultMsg)) {
					resultMsg = "\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01";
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
