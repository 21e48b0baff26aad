/*
 * Binds fund share holdings, one QueryFundShareListEntity per row, to a list on the trade home
 * screen. The list given to the constructor or to setData is shown directly. Each getView call
 * inflates or recycles a row and fills its six text cells from the entity at that position. The
 * constructor also fills a key-to-value map from the fund dictionary cache.
 */
package com.fennovik.mobilephone.adapter.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.DataDictionaryItemEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易首页基金中间列表数据适配器
 * 
 * @className: TradeHomeFundAdapter
 */
public class TradeHomeFundAdapter extends BaseAdapter {

	/**
	 * Held by reference. A null list counts as empty: getCount returns 0 and getItem returns null.
	 */
	private ArrayList<QueryFundShareListEntity> items;
	private Context context;
	/**
	 * Key-to-value pairs loaded by loadDicInfo when the adapter is built.
	 */
	private Map<String, String> mStateDic = new HashMap<String, String>();

	/**
	 * Read once per adapter instance. getView uses colorOfDie for values with a leading "-" and
	 * colorOfZang for all others.
	 */
	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);

	/**
	 * Caches the six cells of one row so findViewById runs only once per inflated view. The holder
	 * is stored as the view's tag and read back when the view is recycled.
	 */
	public class ViewHolder {
		TextView mTv1a;
		TextView mTv1b;
		TextView mTv2a;
		TextView mTv2b;
		TextView mTv3a;
		TextView mTv3b;
	}

	public TradeHomeFundAdapter(Context context, ArrayList<QueryFundShareListEntity> result) {
		super();
		this.context = context;
		this.items = result;
		loadDicInfo();
	}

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no row to recycle, so a new one is inflated
		// without a parent. Otherwise the cached holder is reused.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_trade_home_fund_item, null, false);
			holder = new ViewHolder();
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

		// 当前市值为负数时使用下跌颜色
		String tmpApplysum = items.get(position).getMarketvalue();
		// The text color is set on every bind because a recycled row keeps the previous row's
		// color. For example, "-120.50" gets colorOfDie, while an empty value or "0.00" gets
		// colorOfZang.
		if (!StringUtils.isEmpty(tmpApplysum) && tmpApplysum.startsWith("-")) {
			holder.mTv2b.setTextColor(colorOfDie);
		} else {
			holder.mTv2b.setTextColor(colorOfZang);
		}
		holder.mTv1a.setText(items.get(position).getFundname());
		holder.mTv1b.setText("当前市值:");
		holder.mTv2a.setTextColor(Res.getColor(R.color.kds_yellow2));
		// mTv2a shows the share balance followed by a "(份)" label, and mTv2b shows the market
		// value followed by a "(元)" label.
		holder.mTv2a.setText(StringUtils.intMoneyFormat(items.get(position).getFundvolbalance()) + "(份)");
		holder.mTv2b.setText(StringUtils.intMoneyFormat(tmpApplysum, 2) + "(元)");
		holder.mTv3a.setText(FundUtils.getShoufeiTypeName(items.get(position).getSharetype()));
		holder.mTv3b.setText(items.get(position).getBankname());
		return convertView;
	}

	/**
	 * Fills the map only while it is empty, so repeated calls do not reload it. A null result from
	 * the cache leaves the map empty, and a duplicate key keeps the later entry's value.
	 */
	private void loadDicInfo() {
		if (mStateDic == null)
			mStateDic = new HashMap<String, String>();
		if (mStateDic.size() == 0) {
			ArrayList<DataDictionaryItemEntity> tmp = FundDicCacheManager.getInstance().getDicInfo("27");
			if (tmp != null) {
				for (int i = 0; i < tmp.size(); i++) {
					mStateDic.put(tmp.get(i).getKey(), tmp.get(i).getValue());
				}
			}
		}
	}

	/**
	 * Replaces the list reference and then notifies, so the list view asks getCount and getView
	 * again.
	 */
	public void setData(ArrayList<QueryFundShareListEntity> data) {
		this.items = data;
		notifyDataSetChanged();
	}
}
