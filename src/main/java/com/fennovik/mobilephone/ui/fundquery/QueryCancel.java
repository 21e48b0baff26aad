/*
 * Lists the user's pending fund transactions that can be cancelled, and loads them again each time
 * the fragment resumes. req shows a progress dialog and sends a query built from the stored trade
 * account. FundListListener then puts the reply's items into mItems, hands them to
 * QueryCancelAdapter and warns when the count is zero. Its status callback closes the dialog and
 * reports any failure. The search button opens a three-entry pop-up, and OnPopClick maps each
 * position either to another page or to a fresh reload.
 */
package com.fennovik.mobilephone.ui.fundquery;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryObtainSingleEntity;
import com.fennovik.comon.model.trade.QueryObtainSingleListEntity;
import com.fennovik.mobilephone.adapter.query.QueryCancelAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.widget.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金交易
 *  交易撤单
 *
 */
public class QueryCancel extends BaseFragment {
	private static final String TAG = "TradeInfo";
	/**
	 * Holds the one instance that getInsatnce hands out: it is created on the first call and
	 * returned unchanged after that.
	 */
	private static QueryCancel queryHome = null;

	private String title = "交易撤单";
	private List<Integer> titles = null;

	private ListView mLvItems;

	/**
	 * Set from the last reply that carried a list; onSuccess uses it to decide whether the
	 * empty-result alert appears.
	 */
	private int mTotalrecords = 0; // 返回总记录数

	private ArrayList<QueryObtainSingleListEntity> mItems;	
	private QueryCancelAdapter mAdapter;
	

	public QueryCancel() {
		// This is the same page number that QueryFund passes to goToPage for its "交易撤单" entry.
		super(1301);
		setModuleID(101);
		mItems = new ArrayList<QueryObtainSingleListEntity>();
	}

	public static QueryCancel getInsatnce()  {
		if(queryHome == null)
			queryHome = new QueryCancel();
		return queryHome;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_query_cancel;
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
		mBack.setOnClickListener(this);
		
		mLvItems = (ListView) view.findViewById(R.id.kds_query_lv_cancel);
		// The adapter also receives this fragment, and each successful reply pushes the new list
		// in through setData, so the list given here is only the initial empty one.
		mAdapter = new QueryCancelAdapter(getActivity(), this, mItems);
		mLvItems.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		req();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBackHome();
			break;
		case R.id.kds_main_img_search:
			// OnPopClick reads the clicked index, 0 to 2, in this same order, so the entries must
			// not be reordered.
			List<String> tag = new ArrayList<String>();
			tag.add("所有交易");
			tag.add("交易撤单");
			tag.add("现金宝收益");
			new PopupWindowUtil<String>(new OnPopClick()).showActionWindow(v,getActivity(), tag);
			break;
		
		default:
			super.onClick(v);
			break;
		}
	}
	
	/**
	 * 网络请求
	 */
	private void req() {
		showNetReqDialog(getActivity());
		
		QueryObtainSingleEntity ptl = new QueryObtainSingleEntity(Res.getInteger(R.integer.kds_ptl_411));
		AccoUserLoginEntity user=FundUserManager.getTradeAccountInfo();
			ptl.custno = user.custno;
			ptl.password =user.password;
			ptl.custCrm = user.custcrm;
			ptl.busintype = "";
			// No start index or page size is set, unlike QueryFund, so the list is never paged
			// from here.
			ptl.querytype = "0";
			
			FundService.QueryObtainSingleTransaction(new FundListListener(getActivity()),ptl);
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
			QueryObtainSingleEntity myPtl = (QueryObtainSingleEntity) ptl;
			// When the reply or its list is null, mItems and mTotalrecords keep their earlier
			// values and the adapter is refreshed with those.
			if(myPtl!=null&&myPtl.items!=null){
				mItems = myPtl.items;
				mTotalrecords = mItems.size();
			}
			
			mAdapter.setData(mItems);
			mAdapter.notifyDataSetChanged();
			if(mTotalrecords == 0 ){
				showAlertDialog(false, "未查询到任何记录!",null);
			}


		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// A failure shows the server's text if it sent any, otherwise a generic retry message;
			// the progress dialog is hidden whatever the status.
			String resultMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(resultMsg)) {
				resultMsg = "查询失败，请重试！";
			}
			hideNetReqDialog();
			if (status != SUCCESS) {
				showAlertDialog(false, resultMsg,null);
			}
		}
	}

	/**
	 * 右上角弹出框监听实现类
	 * 
	 */
	public class OnPopClick implements PopupWindowUtil.OnPopItemClick {
		@Override
		public void onPopClick(int position) {
			switch (position) {
			case 0:
				goToPage(mPageId, 1300,null,false);
				break;
			case 1:
				// Starts from an empty list, then queries again.
				mItems = new ArrayList<QueryObtainSingleListEntity>();
				req();
				break;
			case 2:
				goToPage(mPageId, 1303,null,false);
				break;
			}
		}
	}

}
