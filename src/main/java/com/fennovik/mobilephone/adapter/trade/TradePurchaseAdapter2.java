/*
 * Adapts a flat list of QueryFundInformationListEntity to fund rows for a purchase list. Each row
 * shows the fund name, net value or seven-day yield, fund type, recent returns, a date or yearly
 * return, and star images. The operation button's label is chosen from four state flags checked in
 * turn. A click hands that row's entity to the owning BaseFragment, which goes to page 854.
 * setData swaps the list without notifying, so callers must refresh the list view themselves.
 */
package com.fennovik.mobilephone.adapter.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;

/**
 * 基金申购列表适配器实现
 * 
 * @className: TradePurchaseAdapter2
 */
public class TradePurchaseAdapter2 extends BaseAdapter {

	/**
	 * Held by reference. Null counts as empty in getCount and getItem.
	 */
	private ArrayList<QueryFundInformationListEntity> list;
	private Context context;
	private BaseFragment fragment;

	/**
	 * Read once per adapter instance. getView picks colorOfDie for values with a leading "-" and
	 * colorOfZang for all others.
	 */
	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);

	public TradePurchaseAdapter2(Context context, BaseFragment fment, ArrayList<QueryFundInformationListEntity> result) {
		super();
		this.context = context;
		this.fragment = fment;
		this.list = result;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means nothing can be recycled. The new row's views are looked up once
		// and kept in a ViewHolder stored as the view's tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_trade_purchase_item, null, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_name);
			holder.operation = (Button) convertView.findViewById(R.id.kds_trade_purchase_item_bnt_operation);
			holder.name = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_name);
			holder.net = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_net);
			holder.operation = (Button) convertView.findViewById(R.id.kds_trade_purchase_item_bnt_operation);
			holder.stocktype = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_stocktype);
			holder.month = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_month);
			holder.month2 = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_month2);
			holder.years = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_years);
			holder.years2 = (TextView) convertView.findViewById(R.id.kds_trade_purchase_item_tv_years2);
			holder.star1 = (ImageView) convertView.findViewById(R.id.kds_trade_purchase_item_star1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.kds_trade_purchase_item_star2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.kds_trade_purchase_item_star3);
			// Created once per inflated row. It reads the index from the button tag, which is set
			// on every bind, so it follows whichever row the recycled view shows now. No flags are
			// checked or changed here: any click on an enabled button navigates with that entity
			// under "key_obj".
			holder.operation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					int p = 0;
					try {
						p = (Integer) v.getTag();
					} catch (NumberFormatException e) {
						p = 0;
					}
					QueryFundInformationListEntity o = list.get(p);
					bundle.putSerializable("key_obj", o);
					fragment.goToPage(fragment.mPageId, 854, bundle, false);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getFundname());

		String fundType = list.get(position).getFundtype();
		// When isHuobiFund holds, the net cell shows the seven-day yield formatted by
		// formatPrecent with argument 3. Otherwise it shows the per-unit net value.
		boolean isHuobi = FundUtils.isHuobiFund(fundType);
		String tmp = "";
		if (isHuobi) {
			tmp = StringUtils.formatPrecent(list.get(position).getNav7Days(), 3);
		} else {
			tmp = list.get(position).getPernetvalue();
		}
		// The color is set on every bind because a recycled row keeps the previous row's color.
		if (!StringUtils.isEmpty(tmp) && tmp.startsWith("-")) {
			holder.net.setTextColor(colorOfDie);
		} else {
			holder.net.setTextColor(colorOfZang);
		}
		holder.net.setText(tmp);

		// The button is re-enabled first, since a recycled button may have been disabled. The
		// flags are checked in order: subscribestate, declarestate, withdrawstate, valuagrstate.
		// The first "1" wins, so declarestate "1" with withdrawstate "1" shows "申购". When no flag
		// is "1", the button shows "停止交易" and is disabled.
		holder.operation.setEnabled(true);
		holder.operation.setTag(position);
		if ("1".equals(list.get(position).getSubscribestate())) {
			holder.operation.setText("认购");
		} else if ("1".equals(list.get(position).getDeclarestate())) {
			holder.operation.setText("申购");
		} else if ("1".equals(list.get(position).getWithdrawstate())) {
			holder.operation.setText("赎回");
		} else if ("1".equals(list.get(position).getValuagrstate())) {
			holder.operation.setText("定投");
		} else {
			holder.operation.setText("停止交易");
			holder.operation.setEnabled(false);
		}
		holder.stocktype.setText(FundUtils.getFundTypeName(fundType));
		if (isHuobi) {
			holder.month.setText("万份收益");
			tmp = list.get(position).getHf_incomeratio();
		} else {
			holder.month.setText("近3月");
			tmp = list.get(position).getSeasonhinc();
		}
		// An empty value is shown as is, in colorOfZang, with no placeholder.
		if (!StringUtils.isEmpty(tmp) && tmp.startsWith("-")) {
			holder.month2.setTextColor(colorOfDie);
		} else {
			holder.month2.setTextColor(colorOfZang);
		}
		holder.month2.setText(tmp);

		// isHuobi rows hide years and put the formatted nav date in years2. Other rows show years
		// and put the yearly return in years2, colored by its sign. This code never changes the
		// visibility of years2.
		if (isHuobi) {
			holder.years.setVisibility(View.GONE);
			holder.years2.setText(DateUtils.format_YYYY_MM_DD(list.get(position).getNavdate()));
		} else {
			holder.years.setVisibility(View.VISIBLE);
			tmp = list.get(position).getYearincyear();
			if (!StringUtils.isEmpty(tmp) && tmp.startsWith("-")) {
				holder.years2.setTextColor(colorOfDie);
			} else {
				holder.years2.setTextColor(colorOfZang);
			}
			holder.years2.setText(tmp);
		}

		// Always passes 3, so every row shows all three stars.
		showStar(holder, 3);

		return convertView;
	}

	public class ViewHolder {
		TextView name;
		TextView net;
		Button operation;
		TextView stocktype;
		TextView month;
		TextView month2;
		TextView years;
		TextView years2;
		ImageView star1;
		ImageView star2;
		ImageView star3;
	}

	/**
	 * Shows as many stars as tags for values 0 to 3. For example, tags 1 shows star1 and hides the
	 * other two. Any other value leaves visibility unchanged. No drawable is set here.
	 */
	public void showStar(ViewHolder holder, int tags) {
		if (tags == 0) {
			holder.star1.setVisibility(View.GONE);
			holder.star2.setVisibility(View.GONE);
			holder.star3.setVisibility(View.GONE);
		} else if (tags == 1) {
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.GONE);
			holder.star3.setVisibility(View.GONE);
		} else if (tags == 2) {
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.VISIBLE);
			holder.star3.setVisibility(View.GONE);
		} else if (tags == 3) {
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.VISIBLE);
			holder.star3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the list reference only. Call notifyDataSetChanged afterwards for the list view to
	 * show the new data.
	 */
	public void setData(ArrayList<QueryFundInformationListEntity> data) {
		this.list = data;
	}
}
