/*
 * Turns a list of transaction-application records into rows for an Android list view, one row per
 * record. getCount and getItem read the shared items list. getView inflates the row layout only
 * when no recycled view is given, and keeps the icon and six text views in a ViewHolder stored as
 * the view's tag. Each bind picks an icon and amount colour from the buy flag, formats the amount
 * by business type, and fills the fund, bank, status and date-time text. setData swaps in a new
 * list and asks the list view to redraw.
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
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

public class QueryListAdapter extends BaseAdapter{
	private Context context;
	public BaseFragment fragment;

	/**
	 * Public and replaceable at any time; when it is null the adapter reports zero rows.
	 */
	public ArrayList<QueryTransactionAppListEntity> items;

	public QueryListAdapter(Context context, ArrayList<QueryTransactionAppListEntity> items) {
		super();
		this.context = context;
		this.items = items;

	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise the position must lie within 0..size-1
		// or ArrayList.get throws.
		if (items != null && items.size() != 0) { 
			return items.get(position); 
		} 
		return null; 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Holds the row's child views so a recycled row skips findViewById on every bind.
	 */
	public class ViewHolder {
		ImageView imgBuyflag;
		TextView mTv1a;
		TextView mTv1b;
		TextView mTv2a;
		TextView mTv2b;
		TextView mTv3a;
		TextView mTv3b;		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// With a null root and attachToRoot false, the layout params on the item layout's root
			// are not applied by the inflater.
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_query_list_item, null, false);
			holder = new ViewHolder();
			holder.imgBuyflag = (ImageView) convertView.findViewById(R.id.kds_list_img);

			holder.mTv1a = (TextView) convertView.findViewById(R.id.kds_column1a); //业务类型
			holder.mTv1b = (TextView) convertView.findViewById(R.id.kds_column1b); //投资金额

			holder.mTv2a = (TextView) convertView.findViewById(R.id.kds_column2a); //基金名称
			holder.mTv2b = (TextView) convertView.findViewById(R.id.kds_column2b); //银行名称

			holder.mTv3a = (TextView) convertView.findViewById(R.id.kds_column3a); //状态
			holder.mTv3b = (TextView) convertView.findViewById(R.id.kds_column3b); //时间

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Relies on items being non-null, which holds because the list view only asks for
		// positions below getCount.
		QueryTransactionAppListEntity enity = items.get(position);
		holder.mTv1a.setText((enity.getBusinflagStr()));  
		String tmpBuyFlag = enity.getBuyflag();
		// Every branch sets both the icon and the amount colour, because a recycled row would
		// otherwise keep the last row's icon or colour. For example, "B" gives the purchase icon
		// and listcolor_z, "S" gives the redeem icon and blue, and an empty or unknown flag gives
		// no icon and listcolor_p.
		if(StringUtils.isEmpty(tmpBuyFlag)){
			holder.imgBuyflag.setBackgroundDrawable(null);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
		}else  if("B".equals(tmpBuyFlag)){
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_z));
			holder.imgBuyflag.setBackgroundResource( R.drawable.kds_query_purchase);		
		}else if("S".equals(tmpBuyFlag)){
			holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_redeem);
			holder.mTv1b.setTextColor(Res.getColor(R.color.blue));
		} else{
			holder.imgBuyflag.setBackgroundDrawable(null);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
		}

		// Share-based codes call intMoneyFormat without a scale and end in 份; every other code is
		// formatted to two decimals and ends in 元.
		if("24".equals(enity.getBusintype()) || "36".equals(enity.getBusintype()) || "D2".equals(enity.getBusintype())){// 这些业务按份额显示
			holder.mTv1b.setText(String.format("%s份", StringUtils.intMoneyFormat(enity.getApplyShare())));
		}else{
			if("98".equals(enity.getBusintype())){// 98 类型取份额字段
				holder.mTv1b.setText(String.format("%s元", StringUtils.intMoneyFormat(enity.getApplyShare(), 2))); 
			}else{
				holder.mTv1b.setText(String.format("%s元", StringUtils.intMoneyFormat(enity.getApplysum(), 2)));
			}
		} 
		holder.mTv2a.setText((enity.getFundname())); 
		holder.mTv2b.setText((enity.getBankname())); 
		holder.mTv3a.setText((enity.getApplyStatus()));		
		// Date and time are formatted separately and joined by a single space.
		holder.mTv3b.setText(DateUtils.format_YYYY_MM_DD(enity.getOriapplydate())+" "+DateUtils.format_HH_MM_SS(enity.getOriapplyTime()));
		return convertView;
	}

	/**
	 * Stores the caller's list by reference, so later edits to that list show on the next redraw.
	 */
	public void setData(ArrayList<QueryTransactionAppListEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
