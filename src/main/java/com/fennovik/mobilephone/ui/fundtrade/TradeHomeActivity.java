package com.fennovik.mobilephone.ui.fundtrade;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.comon.model.trade.QueryFundShareEntity;
import com.fennovik.mobilephone.base.ui.BaseActivity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.viewControl.FundListFieldsConfig;
import com.fennovik.mobilephone.viewControl.FundListFieldsControl;
import com.fennovik.mobilephone.viewadapter.FundHomeScrollGridViewAdapter;
import com.fennovik.widget.grid.ScrollGridView;

import java.lang.reflect.Array;

/**
 * 
 * @description:交易首页
 */
public class TradeHomeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private ScrollGridView mDataList;
	protected int mDataNums = FundListFieldsConfig.getFundPortionColumns().length;
	protected String[][] mDatas = (String[][]) Array.newInstance(String.class, 0, mDataNums);// 持有份额所显示的数据
	protected int[][] mColors = (int[][]) Array.newInstance(int.class, 0, mDataNums);
	protected int[] mWidths;
	protected Button mBtnBuy;
	protected Button mBtnDingtou;
	private FundHomeScrollGridViewAdapter mDataListAdapter;
	public TradeHomeActivity() {
		super(850);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_home;
	}

	@Override
	protected void onInitContentView() {
		super.onInitContentView();
		mBtnBuy = (Button) findViewById(R.id.kds_btn_buy);
		mBtnDingtou = (Button) findViewById(R.id.kds_btn_dingtou);
		mBtnBuy.setOnClickListener(this);
		mDataList = (ScrollGridView) findViewById(R.id.kds_sgv_list);
		mBtnDingtou.setOnClickListener(this);
		mDataListAdapter = new FundHomeScrollGridViewAdapter(this, mDatas,
				mColors, mDataNums, this,this);
		mDataList.setAdapter(mDataListAdapter);
		TextView mFundList = (TextView) findViewById(R.id.kds_tv_myfundlist);
		TextView mDingtouList = (TextView) findViewById(R.id.kds_tv_mydingtoulist);
		mFundList.setOnClickListener(this);
		mDingtouList.setOnClickListener(this);
		req();
	}

	/**
	 * Callback method to be invoked while the list view or grid view is being
	 * scrolled. If the view is being scrolled, this method will be called
	 * before the next frame of the scroll is rendered. In particular, it will
	 * be called before any calls to {@link Adapter#getView(int, View, ViewGroup)}.
	 *
	 * @param view       The view whose scroll state is being reported
	 * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL} or
	 *                   {@link #SCROLL_STATE_IDLE}.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Callback method to be invoked when the list or grid has been scrolled.
	 * This will be called after the scroll has completed
	 *
	 * @param view             The view whose scroll state is being reported
	 * @param firstVisibleItem the index of the first visible cell (ignore if
	 *                         visibleItemCount == 0)
	 * @param visibleItemCount the number of visible cells
	 * @param totalItemCount   the number of items in the list adaptor
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Callback method to be invoked when an item in this AdapterView has
	 * been clicked.
	 * <p/>
	 * Implementers can call getItemAtPosition(position) if they need
	 * to access the data associated with the selected item.
	 *
	 * @param parent   The AdapterView where the click happened.
	 * @param view     The view within the AdapterView that was clicked (this
	 *                 will be a view provided by the adapter)
	 * @param position The position of the view in the adapter.
	 * @param id       The row id of the item that was clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == mBtnBuy.getId() || id == mBtnDingtou.getId()) {

		} else {
			super.onClick(v);
		}
	}

	// 请求接口
	public void req() {
		QueryFundShareEntity ptl = new QueryFundShareEntity(Res.getInteger(R.integer.kds_ptl_502));
		ptl.custno = FundUserManager.getTradeAccountInfo().custno;
		ptl.custCrm = FundUserManager.getTradeAccountInfo().custcrm;
		FundService.QueryFundShare(new MyFundListener(this), ptl);
	}

	/**
	 * 设置数据
	 * 
	 * @param datas
	 * @param colors
	 */
	protected void setDatas(String[][] datas, int[][] colors, int beginRows) {
		mDataListAdapter.setDatas(datas, colors, beginRows);
		mDataListAdapter.notifyDataSetChanged();
	}

	public class MyFundListener extends UINetReceiveListener {
		public MyFundListener(Activity act) {
			super(act);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			QueryFundShareEntity myPtl = (QueryFundShareEntity) ptl;
			if (myPtl.items != null && myPtl.items.size() != 0) {
				TradeHomeActivity.this.mDatas = (String[][]) Array.newInstance(String.class, myPtl.items.size(), mDataNums);// 持有份额所显示的数据
				TradeHomeActivity.this.mColors = (int[][]) Array.newInstance(int.class, myPtl.items.size(), mDataNums);
				int[] widths = new int[mDataNums];
				FundListFieldsControl.tradeHomeMyFundData(myPtl,mDatas,mColors,widths);
				setDatas(mDatas, mColors, 0);
			}
		}
	}

}
