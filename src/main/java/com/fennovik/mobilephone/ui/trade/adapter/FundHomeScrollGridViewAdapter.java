/*
 * Fills the moving part of a scroll-grid row with six text cells, taking each row's text from
 * `datas[position][0..5]` and its colours from `colors[position][0..5]`. Both arrays are given to
 * the superclass and read back here as the inherited fields `datas` and `colors`. The fixed
 * header, moving header and fixed list views are all returned as null, so each row is built only
 * from the `kds_trade_home_item` layout. `createDataListMoveView` looks up the six `TextView`s
 * once, stores them in a fresh holder and fills them. `setListViewData` refills the cells through
 * a holder that was already bound.
 */
package com.fennovik.mobilephone.ui.trade.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.widget.grid.ScrollGridView;

public class FundHomeScrollGridViewAdapter
		extends ScrollGridView.ScrollGridViewAdapter<FundHomeScrollGridViewAdapter.FundHomeViewHolder> {

	public FundHomeScrollGridViewAdapter(Activity mActivity,String[][] datas, int[][] colors, int showDataLen,
			AdapterView.OnItemClickListener onItemClickListener, AbsListView.OnScrollListener onScrollListener) {
		// Both arrays are indexed as [row][cell], and every row must have at least six entries in
		// each.
		super(mActivity, null, null, datas, colors, showDataLen, false, onItemClickListener, onScrollListener, null, null);
	}

	@Override
	protected int getDataListMoveLayout() {
		// The move-view layout must contain the six `kds_column` ids and have a `LinearLayout`
		// root, because the result is cast in `createDataListMoveView`.
		return R.layout.kds_trade_home_item;
	}

	@Override
	protected int getDataListItemMoveLayout() {
		return 0;
	}

	@Override
	protected View createHeaderFixView() {
		return null;
	}

	@Override
	protected View createHeaderMoveView() {
		return null;
	}

	@Override
	protected View createDataListFixView(int position, FundHomeViewHolder vh) {
		return null;
	}

	@Override
	protected View createDataListMoveView(int position, FundHomeViewHolder vh) {
		// The superclass inflates the row. A null result is passed straight through, so the
		// lookups below never run on a missing view.
		LinearLayout ll_listitem_move = (LinearLayout) super.createDataListMoveView(position, vh);
		if (ll_listitem_move == null) {
			return null;
		}
		// The cells are cached in the holder so `setListViewData` can refill them later without
		// searching the view tree again.
		vh.tv_column1a = (TextView) ll_listitem_move.findViewById(R.id.kds_column1a);
		vh.tv_column1b = (TextView) ll_listitem_move.findViewById(R.id.kds_column1b);
		vh.tv_column2a = (TextView) ll_listitem_move.findViewById(R.id.kds_column2a);
		vh.tv_column2b = (TextView) ll_listitem_move.findViewById(R.id.kds_column2b);
		vh.tv_column3a = (TextView) ll_listitem_move.findViewById(R.id.kds_column3a);
		vh.tv_column3b = (TextView) ll_listitem_move.findViewById(R.id.kds_column3b);
		
			// Cell order maps to index as 1a→0, 1b→1, 2a→2, 2b→3, 3a→4, 3b→5. Each colour is a
			// packed ARGB int passed to `setTextColor`.
			vh.tv_column1a.setText(datas[position][0]);
		vh.tv_column1a.setTextColor(colors[position][0]);
			vh.tv_column1b.setText(datas[position][1]);
		vh.tv_column1b.setTextColor(colors[position][1]);
			vh.tv_column2a.setText(datas[position][2]);
		vh.tv_column2a.setTextColor(colors[position][2]);
			vh.tv_column2b.setText(datas[position][3]);
		vh.tv_column2b.setTextColor(colors[position][3]);
			vh.tv_column3a.setText(datas[position][4]);
		vh.tv_column3a.setTextColor(colors[position][4]);
			vh.tv_column3b.setText(datas[position][5]);
		vh.tv_column3b.setTextColor(colors[position][5]);
		
		return ll_listitem_move;
	}

	@Override
	protected FundHomeViewHolder getViewHolder(int position) {
		// Each call returns an empty holder, and its fields are set only in
		// `createDataListMoveView`.
		FundHomeViewHolder viewHolder = new FundHomeViewHolder();
		return viewHolder;
	}

	/**
	 * The holder keeps one reference for each of the six cells in a row.
	 */
	protected static class FundHomeViewHolder extends ScrollGridView.ViewHolder {

		TextView tv_column1a ;
		TextView tv_column1b ;
		TextView tv_column2a ;
		TextView tv_column2b ;
		TextView tv_column3a ;
		TextView tv_column3b ;
		
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	protected void setListViewData(int position, FundHomeViewHolder vh) {
		// The holder must already have been filled by `createDataListMoveView`, or these field
		// accesses throw `NullPointerException`. The index mapping is the same as when the row is
		// created.
		vh.tv_column1a.setText(datas[position][0]);
		vh.tv_column1a.setTextColor(colors[position][0]);
			vh.tv_column1b.setText(datas[position][1]);
		vh.tv_column1b.setTextColor(colors[position][1]);
			vh.tv_column2a.setText(datas[position][2]);
		vh.tv_column2a.setTextColor(colors[position][2]);
			vh.tv_column2b.setText(datas[position][3]);
		vh.tv_column2b.setTextColor(colors[position][3]);
			vh.tv_column3a.setText(datas[position][4]);
		vh.tv_column3a.setTextColor(colors[position][4]);
			vh.tv_column3b.setText(datas[position][5]);
		vh.tv_column3b.setTextColor(colors[position][5]);
	}

}
