/*
 * Shows fund rows in a scrolling grid whose column count comes from FundListFieldsConfig. The
 * constructor sizes empty row arrays to that count, and onCreateKdsContentView binds an empty
 * adapter. It then fills three sample rows through setDatas, which pushes the rows to the adapter
 * and scrolls back to the first row. The scroll and item-click callbacks have empty bodies.
 */
package com.fennovik.mobilephone.ui.trade;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fennovik.common.android.base.Res;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.trade.adapter.FundHomeScrollGridViewAdapter;
import com.fennovik.mobilephone.viewControl.FundListFieldsConfig;
import com.fennovik.widget.grid.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Function: 交易页面
 */
public class TradeHome extends BaseFragment implements AdapterView.OnItemClickListener,AbsListView.OnScrollListener {

	private static final String TAG = "TradeInfo";
	/**
	 * Single instance handed out by getInsatnce, created on the first call.
	 */
	private static TradeHome tradeHome = null;
	/**
	 * Replaced by a string resource in the constructor.
	 */
	private String	title	= "登入";
	private List<Integer> titles = null;
	
	ScrollGridView mDataList;//滚动区域的自定义表格
	FundHomeScrollGridViewAdapter mDataListAdapter;
	
	public TradeHome() {
		// Page 850 in module 101.
		super(850);
		// 将所属模块ID传入
		this.setModuleID(101);
		title = Res.getString(R.string.kds_fundtrade_home_title);
		// Both arrays start with zero rows and one slot per configured column.
		mShowDataLen = FundListFieldsConfig.getFundPortionColumns().length;
		mDatas = new String[0][mShowDataLen];
		mColors = new int[0][mShowDataLen];
	}

	/**
	 * Column count; mDatas and mColors are parallel arrays, so cell [i][j] of each describes the
	 * same grid cell.
	 */
	int mShowDataLen;
	String[][] mDatas;
	int[][] mColors;
	
	public static TradeHome getInsatnce() {
		if(tradeHome == null) {
			tradeHome = new TradeHome();
		}
		return tradeHome;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_home;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		mDataList = (ScrollGridView) findViewById(R.id.kds_sgv_list);
		// The adapter starts empty; fillSampleRows() then fills it with sample rows.
		mDataListAdapter = new FundHomeScrollGridViewAdapter(getActivity(), new String[0][mShowDataLen],
				new int[0][mShowDataLen], mShowDataLen, this, this);
		mDataList.setAdapter(mDataListAdapter);

		fillSampleRows();
	}

	public void initTitle(){
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		this.initTitleView(title, titles);
	}

	protected void scrollFistRow() {
		mDataList.setFirstSelection();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	/**
	 * Replaces the adapter's rows, redraws, and scrolls to the first row so new data is shown from
	 * the top.
	 */
	protected void setDatas(String[][] datas, int[][] colors,
							int beginRows) {
		mDataListAdapter.setDatas(datas, colors, beginRows);
		mDataListAdapter.notifyDataSetChanged();
		scrollFistRow();
	}

	// 填充测试数据
	private void fillSampleRows() {
		mDatas = new String[3][mShowDataLen];
		mColors = new int[3][mShowDataLen];
		// Column 0 holds a name and the other columns hold "102350" plus row and column, so row 1,
		// column 2 reads "1023501,2"; column 2 is yellow, column 3 red and the rest black.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < mShowDataLen; j++) {
				if(j == 0) mDatas[i][j] = "基金测试名称" + i;
				else mDatas[i][j] = "102350" + i + "," + j;

				if(j == 2) mColors[i][j] = Color.YELLOW;
				else if(j == 3) mColors[i][j] = Color.RED;
				else mColors[i][j] = Color.BLACK;
			}

		}
		// Rows are passed with a begin row of 0.
		setDatas(mDatas, mColors, 0);
	}

}
