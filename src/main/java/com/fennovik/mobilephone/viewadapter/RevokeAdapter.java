/*
 * Shows a table of order rows in a ScrollListView that has a fixed left part and a horizontally
 * scrolling right part. The fixed header shows titles[0] and the scrolling header shows titles[1]
 * onward. Each row's fixed part stacks a numbered column 0 above column 1, and its scrolling part
 * shows columns 2 up to showDataLen minus 1. The view holder keeps one TextView per shown column,
 * indexed by column number, so setListViewData can refill every cell in place. A row is
 * highlighted only when fixSelectedBug is set and selectedItem is not negative.
 */
package com.fennovik.mobilephone.viewadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.commons.log.Logger;
import com.fennovik.mobilephone.gphone.R;

import custom.android.widget.ScrollListView;

public class RevokeAdapter extends ScrollListView.ScrollListViewAdapter<RevokeAdapter.RevokeViewHolder> {

	private String[] titles;
	private int pos;
	/**
	 * A value of -1 means no row is highlighted; setDatas resets it to that.
	 */
	private int selectedItem = -1;//列表中被选择的条目
	
	private String[][] datas;

	/**
	 * Added to the 1-based row number shown in column 0, so that a page of rows can continue the
	 * numbering.
	 */
	private int beginRowNo;
	private Activity mActivity;
	private Context context;
	private AdapterView.OnItemClickListener onItemClickListener;
	private View.OnCreateContextMenuListener onCreateContextMenuListener;
	private AbsListView.OnScrollListener onScrollListener;
	private LayoutInflater layoutInflater;
	/**
	 * Number of columns drawn per row and the length of each holder's tvs array.
	 */
	private int showDataLen;

	public RevokeAdapter(Activity activity, String[] titles, String[][] datas, int showDataLen, AdapterView.OnItemClickListener onItemClickListener) {
		// No context menu or scroll listener is attached in this form.
		this(activity, titles, datas, showDataLen, onItemClickListener, null, null);
		this.beginRowNo = 0;
	}

	/****
	 * function:撤单对象的构造函数
	 * @param activity
	 * @param titles
	 * @param datas
	 * @param showDataLen
	 * @param onItemClickListener
	 * @param onCreateContextMenuListener
	 * @param onScrollListener
	 */
	public RevokeAdapter(Activity activity, String[] titles,
			String[][] datas, int showDataLen,
			AdapterView.OnItemClickListener onItemClickListener,
			View.OnCreateContextMenuListener onCreateContextMenuListener,
			AbsListView.OnScrollListener onScrollListener) {
		this.beginRowNo = 0;
		this.fixSelectedBug = false;

		// 1.记录listView相关联的对象
		this.mActivity = activity;
		// The Activity doubles as the Context for the inflater and for the throwaway parent
		// layouts.
		this.context = this.mActivity;
		this.onItemClickListener = onItemClickListener;
		this.onCreateContextMenuListener = onCreateContextMenuListener;
		this.onScrollListener = onScrollListener;

		// 3.准备相关特定对象
		this.layoutInflater = LayoutInflater.from(this.context);

		// 2.设置需要填充的数据
		this.setTitles(titles);
		// setDatas passes mActivity to the base class, so it must run after mActivity is assigned.
		this.setDatas(datas);
		this.showDataLen = showDataLen;
	}

	/**
	 * 设置titles头
	 * 
	 * @param titles
	 */
	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	/**
	 * 设置本地相关
	 * 
	 * @param datas
	 */
	public void setDatas(String[][] datas) {
		// The old selection index may not exist in the new data, so the highlight is cleared.
		selectedItem = -1;
		this.datas = datas;
		super.setActivity(this.mActivity);
	}

	@Override
	public int getCount() {
		// Null data yields an empty list rather than an exception.
		return (this.datas == null) ? 0 : this.datas.length;
	}

	@Override
	public Object getItem(int position) {
		Logger.getLogger().i("-----adapter----", "item:"+position);
		// Returns the boxed position, not the row array.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Records the most recently requested position in pos.
		pos = position;
		return pos;
	}

	@Override
	protected View createHeaderFixView() {
		LinearLayout ll_title_fix = (LinearLayout) this.layoutInflater
				.inflate(R.layout.kds_jy_slv_head_ll, null);
		TextView tv_head_fix = (TextView) this.layoutInflater.inflate(
				R.layout.kds_jy_slv_head_tv_column1, ll_title_fix, false);
		// Needs titles to be non-null with at least one entry.
		tv_head_fix.setText(this.titles[0]);
		ll_title_fix.addView(tv_head_fix);
		return ll_title_fix;
	}

	@Override
	protected ViewGroup createHeaderLayout() {
		return (ViewGroup) this.layoutInflater.inflate(
				R.layout.kds_jy_slv_head_ll, null);
	}

	@Override
	protected View createHeaderMoveView() {
		LinearLayout ll_title_move = (LinearLayout) this.layoutInflater
				.inflate(R.layout.kds_jy_slv_head_ll, null);
		// Starts at 1 because titles[0] is in the fixed header. For example, five titles give four
		// scrolling header cells.
		for (int i = 1; i < this.titles.length; i++) {
			TextView tv = (TextView) this.layoutInflater.inflate(
					R.layout.kds_jy_slv_head_tv_normal, ll_title_move, false);
			ll_title_move.addView(tv);
			tv.setText(this.titles[i]);
		}
		return ll_title_move;
	}

	@Override
	protected View createListItemFixView(int position,
			RevokeViewHolder viewHolder) {
		// A temporary parent lets inflate build layout params for the row without attaching it.
		LinearLayout ll = new LinearLayout(this.context);
		LinearLayout ll_listitem_fix = (LinearLayout) this.layoutInflater
				.inflate(R.layout.kds_hq_slv_item_ll_2rows, ll, false);

		TextView tv_list_item_row1 = (TextView) ll_listitem_fix
				.findViewById(R.id.tv_list_item_row1);
		tv_list_item_row1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// For example, beginRowNo 0, position 2 and datas[2][0] "ABC" give " 3.ABC".
		tv_list_item_row1.setText(String.format(" %s.%s",
				(this.beginRowNo + position + 1),
				getValue(this.datas, position, 0)));
		// Slots 0 and 1 hold the fixed views, so scrolling cells start at index 2 and showDataLen
		// must be at least 2.
		viewHolder.tvs[0] = tv_list_item_row1;

		TextView tv_list_item_row2 = (TextView) ll_listitem_fix
				.findViewById(R.id.tv_list_item_row2);
		// getValue returns "" when the row or column is out of range.
		String stockCode = getValue(this.datas, position, 1);

		tv_list_item_row2.setText(stockCode);
		viewHolder.tvs[1] = tv_list_item_row2;
		return ll_listitem_fix;
	}

	@Override
	protected ViewGroup createListItemLayout() {
		return (ViewGroup) this.layoutInflater.inflate(
				R.layout.kds_jy_slv_item_ll, null);
	}

	@Override
	protected View createListItemMoveView(int position,
			RevokeViewHolder viewHolder) {
		LinearLayout ll_listitem_move = (LinearLayout) this.layoutInflater
				.inflate(R.layout.kds_hq_slv_item_ll_1rows, null);
		int col = 2;
		// A row shorter than showDataLen throws inside the loop. The exception is logged, the
		// cells built so far are kept, and the later holder slots stay null.
		try {
			TextView tv = null;
			for (; col < this.showDataLen; col++) {
				tv = (TextView) this.layoutInflater.inflate(
						R.layout.kds_jy_slv_item_tv, ll_listitem_move, false);
				ll_listitem_move.addView(tv);
				Logger.getLogger().i("content:::", this.datas[position][col] + "");
				tv.setText(this.datas[position][col]);
				viewHolder.tvs[col] = tv;
			}
		} catch (Exception e) {
			Logger.getLogger().e("HQStock", "position:" + position
					+ ", showDataLen:" + this.showDataLen + ", "
					+ e.getMessage());
		}
		return ll_listitem_move;
	}

	@Override
	protected ListView createListView() {
		LinearLayout ll = new LinearLayout(this.context);
		ListView lv_hq = (ListView) this.layoutInflater.inflate(
				R.layout.kds_jy_slv_listview, ll, false);
		// Each listener is attached only when one was supplied.
		if (this.onItemClickListener != null) {
			lv_hq.setOnItemClickListener(this.onItemClickListener);
		}
		if (this.onScrollListener != null) {
			lv_hq.setOnScrollListener(this.onScrollListener);
		}
		if (this.onCreateContextMenuListener != null) {
			lv_hq.setOnCreateContextMenuListener(onCreateContextMenuListener);
		}
		return lv_hq;
	}

	@Override
	protected RevokeViewHolder getViewHolder(int position) {
		RevokeViewHolder viewHolder = new RevokeViewHolder();
		// One slot per shown column, filled by both createListItemFixView and
		// createListItemMoveView.
		viewHolder.tvs = new TextView[this.showDataLen];
		return viewHolder;
	}

	@Override
	protected void setListViewData(int position, RevokeViewHolder viewHolder) {
		for (int i = 0; i < this.showDataLen; i++) {
			// Column 0 repeats the numbered format of the fixed view. Other columns are read
			// directly, without getValue's bounds check.
			String text = (i == 0) ? String.format(" %s.%s",
					(this.beginRowNo + position + 1),
					getValue(this.datas, position, 0)) : this.datas[position][i];
			// The selected row gets a blue background and every other row white. Without the flag
			// only the text changes and backgrounds are left as they were.
			if(fixSelectedBug && selectedItem>=0){
				if (position == selectedItem) {
					viewHolder.tvs[i]
							.setBackgroundColor(Color.BLUE);
					viewHolder.tvs[i].setText(text);
					continue;
				} else {
					viewHolder.tvs[i]
							.setBackgroundColor(Color.WHITE);
					viewHolder.tvs[i].setText(text);
					continue;
				}
			}
			viewHolder.tvs[i].setText(text);
		}
		// The flag is cleared after each row is filled, so highlighting applies to a single call
		// until the flag is set again.
		fixSelectedBug = false;
	}

	private String getValue(String[][] data, int row, int col) {
		String value = "";
		if (data != null) {
			int rowLen = data.length;
			// The width of row 0 is taken as the width of every row, so data must contain at least
			// one row.
			int colLen = data[0].length;
			value = (rowLen > row && colLen > col) ? data[row][col] : "";
		}
		return value;
	}

	/** 是否进行了Selected的BUG修改 **/
	private boolean fixSelectedBug = false;

	/**
	 * ViewHodler(特定对象)
	 */
	protected static class RevokeViewHolder extends
			ScrollListView.ViewHolder {
		/**
		 * Indexed by column number: 0 and 1 are fixed cells, and 2 onward are scrolling cells.
		 */
		TextView[] tvs;
		Button btn;
	}
}
