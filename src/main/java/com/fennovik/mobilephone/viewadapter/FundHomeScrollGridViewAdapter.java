/*
 * Shows a table of fund rows in a ScrollGridView, where each row's scrolling part is inflated from
 * kds_trade_home_item and its six TextViews take their text from datas[position] and their color
 * from colors[position]. No header views and no fixed row part are supplied, since those factory
 * methods return null. createDataListMoveView looks up the six TextViews, stores them in the
 * FundViewHolder and fills them. setListViewData later refills the same holder fields. It
 * therefore depends on createDataListMoveView having run for that holder first, or the fields are
 * still null.
 */
package com.fennovik.mobilephone.viewadapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.widget.grid.ScrollGridView;

/**
 * 基金 -- 列表适配器
 */
public class FundHomeScrollGridViewAdapter extends ScrollGridView.ScrollGridViewAdapter<FundHomeScrollGridViewAdapter.FundViewHolder> {
	
	/** 
	 * 首选实例化基类对象
	 * */
	public FundHomeScrollGridViewAdapter(Activity mActivity, String[] headers, int[] titlesClickIdxs,
			String[][] datas, int[][] colors, int showDataLen, boolean canSort,
			AdapterView.OnItemClickListener onItemClickListener, AbsListView.OnScrollListener onScrollListener,
			View.OnCreateContextMenuListener onCreateContextMenuListener, View.OnClickListener onClickListener) {
		// Hands every argument unchanged to the base adapter, including header titles, the indices
		// of clickable titles and whether sorting is allowed.
		super(mActivity, headers, titlesClickIdxs, datas, colors, showDataLen, canSort,
				onItemClickListener, onScrollListener, onCreateContextMenuListener, onClickListener);
	}
	

	/**
     * 构造函数
     * @param mActivity
     * @param datas
     * @param colors
     * @param showDataLen
     */
	public FundHomeScrollGridViewAdapter(Activity mActivity, String[][] datas,
			int[][] colors, int showDataLen, AdapterView.OnItemClickListener onItemClickListener, AbsListView.OnScrollListener onScrollListener) {
		// Short form with no headers, no clickable title indices, sorting off, and no context menu
		// or click listener, so only row click and scroll callbacks are wired.
		super(mActivity, null, null, datas, colors, showDataLen, false, onItemClickListener, onScrollListener, null, null);
	}
	
	
	/**
	 * Returning null means this adapter supplies no scrolling header view.
	 */
	@Override
	protected View createHeaderMoveView() {
		return null;
	}
	

	/**
	 * No fixed header either, because the grid has no header row here.
	 */
	@Override
	protected View createHeaderFixView() {
		return null;
	}

	/**
	 * No fixed left part per row, so the whole row is built by createDataListMoveView.
	 */
	@Override
	protected View createDataListFixView(int position, FundViewHolder viewHolder) {
		return null;
	}

	
	/**
	 * The root of this layout must be a LinearLayout that holds the six kds_column TextViews,
	 * because createDataListMoveView casts it and looks them up by id.
	 */
	@Override
	protected int getDataListMoveLayout() {
		return R.layout.kds_trade_home_item;
	}

	@Override
	protected View createDataListMoveView(int position, FundViewHolder viewHolder) {
		// The base class inflates the row from getDataListMoveLayout; this override only binds and
		// fills the views it returns.
		LinearLayout ll_listitem_move = (LinearLayout)super.createDataListMoveView(position, viewHolder);
		// If the base gives no view, null is passed on and the holder's fields stay unset.
		if(ll_listitem_move == null) return null;
		else {
			viewHolder.tv_column1a = (TextView)ll_listitem_move.findViewById(R.id.kds_column1a);
			viewHolder.tv_column1b = (TextView)ll_listitem_move.findViewById(R.id.kds_column1b);
			viewHolder.tv_column2a = (TextView)ll_listitem_move.findViewById(R.id.kds_column2a);
			viewHolder.tv_column2b = (TextView)ll_listitem_move.findViewById(R.id.kds_column2b);
			viewHolder.tv_column3a = (TextView)ll_listitem_move.findViewById(R.id.kds_column3a);
			viewHolder.tv_column3b = (TextView)ll_listitem_move.findViewById(R.id.kds_column3b);
			
			// Column k of the row maps to datas[position][k] and colors[position][k] in the order
			// 1a, 1b, 2a, 2b, 3a, 3b. For example, 2b gets index 3. Each row array must have at
			// least six entries, or an ArrayIndexOutOfBoundsException is thrown.
			viewHolder.tv_column1a.setText(datas[position][0]);
			viewHolder.tv_column1a.setTextColor(colors[position][0]);
			viewHolder.tv_column1b.setText(datas[position][1]);
			viewHolder.tv_column1b.setTextColor(colors[position][1]);
			viewHolder.tv_column2a.setText(datas[position][2]);
			viewHolder.tv_column2a.setTextColor(colors[position][2]);
			viewHolder.tv_column2b.setText(datas[position][3]);
			viewHolder.tv_column2b.setTextColor(colors[position][3]);
			viewHolder.tv_column3a.setText(datas[position][4]);
			viewHolder.tv_column3a.setTextColor(colors[position][4]);
			viewHolder.tv_column3b.setText(datas[position][5]);
			viewHolder.tv_column3b.setTextColor(colors[position][5]);
			
			return ll_listitem_move;
		}
	}

	/**
	 * ViewHodler(特定对象)
	 */
	protected static class FundViewHolder extends ScrollGridView.ViewHolder {
		/**
		 * These are null until createDataListMoveView binds them from the inflated row.
		 */
		TextView tv_column1a;
		TextView tv_column1b;
		TextView tv_column2a;
		TextView tv_column2b;
		TextView tv_column3a;
		TextView tv_column3b;
	}

	@Override
	protected FundViewHolder getViewHolder(int position) {
		// A fresh holder with empty fields is made for each call; position is not used.
		FundViewHolder viewHolder = new FundViewHolder();
		return viewHolder;
	}

	@Override
	protected void setListViewData(int position, FundViewHolder viewHolder) {
		// Uses the same index mapping as createDataListMoveView, so the data and colors of the
		// given position replace whatever the recycled views showed before.
		viewHolder.tv_column1a.setText(datas[position][0]);
		viewHolder.tv_column1a.setTextColor(colors[position][0]);
		viewHolder.tv_column1b.setText(datas[position][1]);
		viewHolder.tv_column1b.setTextColor(colors[position][1]);
		viewHolder.tv_column2a.setText(datas[position][2]);
		viewHolder.tv_column2a.setTextColor(colors[position][2]);
		viewHolder.tv_column2b.setText(datas[position][3]);
		viewHolder.tv_column2b.setTextColor(colors[position][3]);
		viewHolder.tv_column3a.setText(datas[position][4]);
		viewHolder.tv_column3a.setTextColor(colors[position][4]);
		viewHolder.tv_column3b.setText(datas[position][5]);
		viewHolder.tv_column3b.setTextColor(colors[position][5]);
	}
	
}
