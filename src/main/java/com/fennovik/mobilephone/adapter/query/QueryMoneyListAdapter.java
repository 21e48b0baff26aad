/*
 * Binds transaction-application records to rows of an Android list view. The data flow matches the
 * general query list: getView inflates the money-item layout once per recycled view and caches its
 * views in a ViewHolder tag. It then sets the icon and amount colour from the buy flag and fills
 * the amount, fund, bank, status and date. The amount is always applysum shown in 元 with two
 * decimals, and only the date part of the application date is shown.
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

public class QueryMoneyListAdapter extends BaseAdapter{
	private Context context;
	public BaseFragment fragment;

	/**
	 * May be null, which getCount reports as zero rows.
	 */
	public ArrayList<QueryTransactionAppListEntity> items;

	public QueryMoneyListAdapter(Context context, ArrayList<QueryTransactionAppListEntity> items) {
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
		// Returns null for a null or empty list; other out-of-range positions throw from
		// ArrayList.get.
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
	 * Cached child views of one row, attached to the row view as its tag.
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
			// Inflated only when the list view has no row to recycle; reused rows take their
			// holder from the tag instead.
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_querymoney_list_item, null, false);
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

		QueryTransactionAppListEntity enity = items.get(position);
		holder.mTv1a.setText((enity.getBusinflagStr()));   
		String tmpBuyFlag = enity.getBuyflag();
		// Each branch sets both icon and colour so that recycled rows drop the previous row's
		// state. A sell flag "S" uses listcolor_d here, and an empty or unknown flag clears the
		// icon.
		if(StringUtils.isEmpty(tmpBuyFlag)){
			holder.imgBuyflag.setBackgroundDrawable(null);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
		}else if("B".equals(tmpBuyFlag)){
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_z));
			holder.imgBuyflag.setBackgroundResource( R.drawable.kds_query_purchase);		
		}else if("S".equals(tmpBuyFlag)){
			holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_redeem);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_d));
		} else{
			holder.imgBuyflag.setBackgroundDrawable(null);
			holder.mTv1b.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
		}

		// Business type is not checked here; for example an applysum of "1500" is passed to
		// intMoneyFormat with scale 2 and gets 元 appended.
		holder.mTv1b.setText(String.format("%s元", StringUtils.intMoneyFormat(enity.getApplysum(), 2)));		 	

		holder.mTv2a.setText((enity.getFundname())); 
		holder.mTv2b.setText((enity.getBankname())); 

		holder.mTv3a.setText((enity.getApplyStatus()));		
		// Only the date is shown, with no time part.
		holder.mTv3b.setText(DateUtils.format_YYYY_MM_DD(enity.getOriapplydate()));  
		return convertView;
	}

	/**
	 * Replaces the list reference and triggers a redraw of every visible row.
	 */
	public void setData(ArrayList<QueryTransactionAppListEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
