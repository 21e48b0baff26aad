/*
 * Binds fixed-investment protocol records to rows of a list view. getView reuses rows through a
 * ViewHolder tag. It fills each row with the plan-type label, the state name, the fund name, the
 * amount coloured by sign, the next debit date and cycle text built by FundUtils. The constructor
 * fills a state dictionary from FundDicCacheManager before any row is bound, and setData replaces
 * the list and triggers a redraw.
 */
package com.fennovik.mobilephone.adapter.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.DataDictionaryItemEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TradeHomeDTAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FixedProtocolListEntity> items;
	/**
	 * Filled in the constructor from the "27" dictionary, mapping each entry's key to its value.
	 */
	private Map<String, String> mStateDic = new HashMap<String, String>();

	public TradeHomeDTAdapter(Context context, ArrayList<FixedProtocolListEntity> items) {
		super();
		this.context = context;
		this.items = items;
		loadDicInfo();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when items is null; otherwise the position must lie within 0..size-1.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView tvDtType;
		TextView tvState;
		TextView tvStock;
		TextView tvAmount;
		TextView tvYuan;
		TextView tvNextdate;
		TextView tvtime;
		TextView tvDate;

	}

	/**
	 * Resolved once per adapter and picked per row by the sign of the amount.
	 */
	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_trade_home_dt_item, null, false);
			holder = new ViewHolder();

			holder.tvStock = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_stock);
			holder.tvDtType = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_dttype);// 定投类型
			holder.tvState = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_state); // 定投状态	
			holder.tvAmount = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_amount);// 定投金额：
			holder.tvYuan = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_yuan);// 金额
			holder.tvNextdate = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_nextdate);// 下一扣款日：
			holder.tvtime = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_time);// 时间
			holder.tvDate = (TextView) convertView.findViewById(R.id.kds_trade_home_dt_item_date);// 月日

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind rather than at inflation, so every row gets the same colour.
		holder.tvDtType.setTextColor(Res.getColor(R.color.kds_yellow2));

		// isRegularly decides between the two labels; any code it rejects falls to the second
		// label.
		if (FundUtils.isRegularly(items.get(position).getBusintype())) {
			holder.tvDtType.setText("定期定额");
		} else {
			holder.tvDtType.setText("智能定投");
		}

		holder.tvState.setText(FundUtils.getStateName(items.get(position).getState()));// 定投状态

		holder.tvAmount.setText("定投金额:");

		String tmpApplysum = items.get(position).getApplysum();

		holder.tvStock.setText((items.get(position).getFundname()));// 定投产品名称

		// A leading minus selects the die colour; null, empty or positive amounts such as "200"
		// get the zang colour.
		if (StringUtils.isEmpty(tmpApplysum) == false && tmpApplysum.startsWith("-")) {

			holder.tvYuan.setTextColor(colorOfDie);
		} else {
			holder.tvYuan.setTextColor(colorOfZang);
		}
		// Formatted to two decimals, with 元 appended after the formatted number.
		holder.tvYuan.setText(StringUtils.intMoneyFormat(tmpApplysum, 2) + "元");// 定投金额

		holder.tvNextdate.setText("下一扣款日:");
		holder.tvtime.setText(DateUtils.format_YYYY_MM_DD(items.get(position).getNextdate()));// 下一扣款日期

		// Cycle text is built from the cycle unit and jyrq of the same record.
		holder.tvDate.setText(FundUtils.formatCycle(items.get(position).getCycleunit(), items.get(position).getJyrq()));// 定投的周期和日期

		return convertView;
	}

	private void loadDicInfo() {
		// The null and size checks mean a repeat call adds nothing once entries exist, while a
		// missing or empty dictionary leaves the map empty so a later call would try again.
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
	 * Replaces the list reference and redraws every visible row.
	 */
	public void setData(ArrayList<FixedProtocolListEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}

}
