/*
 * Lists income detail records as rows with the profit name, amount, fund name, bank name, trade
 * status and trade date. The buy flag chooses the icon and the amount color, while the amount text
 * always comes from profAmount. Row views are inflated once and reused through a ViewHolder tag,
 * and setData replaces the items and refreshes the list.
 */
package com.fennovik.mobilephone.adapter.query;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundIncomeDetailsEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

/**
 * @ClassName: QueryIncomeDetailAdapter
 * @Description: 收益流水查询列表适配器.
 */
public class QueryIncomeDetailAdapter extends BaseAdapter {
	private Context context;

	public BaseFragment fragment;

	public ArrayList<QueryFundIncomeDetailsEntity> items;// 数据集合

	public QueryIncomeDetailAdapter(Context context, ArrayList<QueryFundIncomeDetailsEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The size is read without a null check, so items must be non-null while the list is
		// shown.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null for null or empty items, otherwise the element at the position.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_query_list_item, null, false);
			holder = new ViewHolder();
			holder.imgBuyflag = (ImageView) convertView.findViewById(R.id.kds_list_img);
			holder.mTv1a = (TextView) convertView.findViewById(R.id.kds_column1a);
			holder.mTv1b = (TextView) convertView.findViewById(R.id.kds_column1b);
			holder.mTv2a = (TextView) convertView.findViewById(R.id.kds_column2a);
			holder.mTv2b = (TextView) convertView.findViewById(R.id.kds_column2b);
			holder.mTv3a = (TextView) convertView.findViewById(R.id.kds_column3a);
			holder.mTv3b = (TextView) convertView.findViewById(R.id.kds_column3b);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		QueryFundIncomeDetailsEntity enity = items.get(position);
		holder.mTv1a.setText(enity.getProfName());

		// 设置买入卖出和数量
		String tmpBuyFlag = enity.getBuyflag();
		// Flag mapping: empty gives no icon and the p color; "B" gives the purchase icon and the z
		// color; "S" gives the redeem icon and blue; any other value is handled like empty.
		// Setting both icon and color in every branch clears what a recycled row showed before.
		if (StringUtils.isEmpty(tmpBuyFlag)) {
			holder.imgBuyflag.setBackgroundDrawable(null);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
		} else if ("B".equals(tmpBuyFlag)) {
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_z));
			holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_purchase);
		} else if ("S".equals(tmpBuyFlag)) {
			holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_redeem);
			holder.mTv1b.setTextColor(Res.getColor(R.color.blue));
		} else {
			holder.imgBuyflag.setBackgroundDrawable(null);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
		}

		// The amount text comes from profAmount through intMoneyFormat with precision 2 plus 元,
		// whatever the flag; only the color depends on the flag.
		holder.mTv1b.setText(String.format("%s元", StringUtils.intMoneyFormat(enity.getProfAmount(), 2)));

		holder.mTv2a.setText(enity.getFundname());
		holder.mTv2b.setText(enity.getBankname());

		holder.mTv3a.setText(enity.getTradeStatus());
		// Only the date is shown here; no time part is added to the trade date.
		holder.mTv3b.setText(DateUtils.format_YYYY_MM_DD(enity.getTradeDate()));

		return convertView;
	}
	
	/**
	 * Replaces the items and calls notifyDataSetChanged so visible rows are rebound from the new
	 * list.
	 */
	public void setData(ArrayList<QueryFundIncomeDetailsEntity> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView mTv1a;
		TextView mTv1b;
		TextView mTv2a;
		TextView mTv2b;
		TextView mTv3a;
		TextView mTv3b;
		ImageView imgBuyflag;
	}

}
