/*
 * Shows transaction applications (QueryTransactionAppListEntity) as rows with a buy or sell icon,
 * a signed amount with 元, the fund name, the status and the application date and time. The three
 * list colors are loaded once per adapter instead of once per row. getCount and getItem treat null
 * items as empty, and setData replaces the list and refreshes it.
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
import com.fennovik.comon.model.trade.QueryTransactionAppListEntity;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

/**
 * @ClassName: QueryHomeAdapter
 * @Description: 查询列表适配器.
 */
public class QueryHomeAdapter extends BaseAdapter {
	private Context context;

	public ArrayList<QueryTransactionAppListEntity> items;// 数据集合

	public QueryHomeAdapter(Context context, ArrayList<QueryTransactionAppListEntity> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * These field initializers run during construction, so Res must already be able to resolve
	 * colors when the adapter is created.
	 */
	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_query_home_item, null, false);
			holder = new ViewHolder();
			holder.imgBuyflag = (ImageView) convertView.findViewById(R.id.kds_query_home_item_img_runh);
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

		QueryTransactionAppListEntity enity = items.get(position);
		// The first text view is cleared on each bind so a recycled row shows no earlier text
		// there.
		holder.mTv1a.setText("");
		String tmpApplysum = enity.getApplysum();
		// 设置买入卖出图标

		if (!StringUtils.isEmpty(enity.getBusintype()) && enity.getBusintype().equals("B")) {
			holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_purchase);
		} else{
			holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_redeem);
		}
		
		// 设置数量颜色
		if (!(StringUtils.isEmpty(tmpApplysum)) && tmpApplysum.startsWith("-")) {
			holder.mTv1b.setTextColor(colorOfDie);
		} else {
			holder.mTv1b.setTextColor(colorOfZang);
		}
		// The raw apply sum goes through intMoneyFormat with precision 2 and gets the 元 suffix,
		// whatever its sign.
		holder.mTv1b.setText(String.format("%s元", StringUtils.intMoneyFormat(tmpApplysum, 2)));
		holder.mTv2a.setText(enity.getFundname());
		holder.mTv3a.setText(enity.getApplyStatus());
		// The date part comes from oriapplydate and the time part from oriapplyTime, separated by
		// a space.
		holder.mTv3b.setText(DateUtils.format_YYYY_MM_DD(enity.getOriapplydate()) + " " + DateUtils.format_HH_MM_SS(enity.getOriapplyTime()));

		return convertView;
	}

	public void setData(ArrayList<QueryTransactionAppListEntity> items) {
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
