/*
 * Feeds a pinned-section list view with two kinds of rows: section headers and fund rows that
 * offer fixed investment. The type field of each PinnedTradeItem picks the row kind.
 * getViewTypeCount and getItemViewType let the list recycle the two kinds apart, and
 * isItemViewTypePinned marks the header kind as the one that stays pinned. Fund rows show the
 * name, the net value or seven-day yield, the fund type, a return figure and a one-year return or
 * NAV date, each coloured by its sign. The operation button reads its row position from its tag
 * and passes that row's fund entity to the fragment's goToPage with target 900.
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
import com.fennovik.mobilephone.widget.PinnedSectionListView;
import com.fennovik.mobilephone.widget.PinnedTradeItem;

import java.util.List;

public class TradeDTAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	private Context context;
	private List<PinnedTradeItem> list;
	private BaseFragment fragment;

	/**
	 * Colours are resolved once per adapter: zang is used for values without a leading minus and
	 * die for those that start with one.
	 */
	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);

	public TradeDTAdapter(Context context, BaseFragment fragment, List<PinnedTradeItem> list) {
		this.context = context;
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Wraps the position with modulo. Within 0..getCount()-1 the index equals the position,
		// while with five items a position of 7 would map to index 2.
		return list == null ? null : list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		final PinnedTradeItem item = list.get(position % list.size());
		// 类型 1 为分组标题
		if (item.type == PinnedTradeItem.SECTION) {
			// Headers are inflated fresh on every call and ignore convertView, so they never use a
			// ViewHolder.
			view = LayoutInflater.from(context).inflate(R.layout.kds_trade_purchase_item_title, null);
			TextView name = (TextView) view.findViewById(R.id.kds_trade_purchase_tv_name);
			TextView net = (TextView) view.findViewById(R.id.kds_trade_purchase_tv_net);
			TextView operation = (TextView) view.findViewById(R.id.kds_trade_purchase_tv_arrow);

			// Sect "1" labels the value column as latest net value and "2" as seven-day annualised
			// yield; any other sect leaves the layout's own text.
			if ("1".equals(item.getSect())) {
				name.setText("基金名称");
				net.setText("最新净值");
				operation.setText("操作");
			}
			if ("2".equals(item.getSect())) {
				name.setText("基金名称");
				net.setText("七日年化");
				operation.setText("操作");
			}
		} else {
			ViewHolder holder;
			if (convertView == null) {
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


				// Attached once per inflated row. Because the row view is recycled for other
				// positions, the listener reads the position from the button's tag, which is
				// rewritten on every bind.
				holder.operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						int p = 0;
						try {
							// The tag is the Integer position stored when the row was last bound.
							p = (Integer) v.getTag();

						} catch (NumberFormatException e) {

						}
						// Indexes the list held at click time, which is whatever setData last
						// stored.
						QueryFundInformationListEntity o = list.get(p).getTradeEntity();
						bundle.putSerializable("key_obj", o);
						bundle.putBoolean("key_action", false);
						// The bundle carries the fund entity under key_obj and false under
						// key_action to the target page.
						fragment.goToPage(fragment.mPageId, 900, bundle, false);

					}
				});

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			QueryFundInformationListEntity info = list.get(position % list.size()).getTradeEntity();

			holder.name.setText(info.getFundname());
			String fundType = info.getFundtype();
			// 判断是不是货币基金
			boolean isHuobi = FundUtils.isHuobiFund(fundType);

			// 七日年化或最新净值
			String value = null;
			// Money funds show nav7Days passed through formatPrecent with 3; other funds show the
			// raw per-unit net value.
			if (isHuobi) {
				value = StringUtils.formatPrecent(info.getNav7Days(), 3);
			} else {
				value = info.getPernetvalue();
			}
			// Only a leading minus picks the fall colour, so "-0.52" uses colorOfDie while null,
			// empty or "1.02" use colorOfZang.
			if (StringUtils.isEmpty(value) == false && value.startsWith("-")) {

				holder.net.setTextColor(colorOfDie);
			} else {
				holder.net.setTextColor(colorOfZang);
			}
			holder.net.setText(value);

			// Enabled state, tag and text are reset on every bind, so a recycled button never
			// keeps another row's position.
			holder.operation.setEnabled(true);
			holder.operation.setTag(position);
			holder.operation.setText("定投");

			holder.stocktype.setText(FundUtils.getFundTypeName(info.getFundtype()));

			// 收益字段
			if (isHuobi) {
				// Money funds relabel this metric and show hf_incomeratio; other funds show the
				// three-month return.
				holder.month.setText("万份收益");
				value = info.getHf_incomeratio();
			} else {
				holder.month.setText("近3月");
				value = info.getSeasonhinc();
			}
			if (StringUtils.isEmpty(value) == false && value.startsWith("-")) {
				holder.month2.setTextColor(colorOfDie);
			} else {
				holder.month2.setTextColor(colorOfZang);
			}
			holder.month2.setText(value);

			// 近1年收益或净值日期
			if (isHuobi) {
				// 隐藏第2列
				holder.years2.setVisibility(View.GONE);
				// 数据替换成净值日期
				holder.years.setText(DateUtils.format_YYYY_MM_DD(info.getNavdate()));
			} else {
				// 显示第2列
				holder.years2.setVisibility(View.VISIBLE);
				// Made visible again because a recycled row may come from a money-fund row that
				// set years2 to GONE.
				holder.years.setVisibility(View.VISIBLE);
				// 修改文字
				holder.years.setText("近1年");

				// Trimmed so that a whitespace-only value counts as empty and shows "--".
				String yearincyear = info.getYearincyear().trim();
				if (StringUtils.isEmpty(yearincyear)) {
					holder.years2.setText("--");
				} else {
					if (StringUtils.isEmpty(yearincyear) == false && yearincyear.startsWith("-")) {
						holder.years2.setTextColor(colorOfDie);
					} else {
						holder.years2.setTextColor(colorOfZang);
					}
					holder.years2.setText(yearincyear);
				}
			}

			// 隐藏星级
			holder.star1.setVisibility(View.GONE);
			holder.star2.setVisibility(View.GONE);
			holder.star3.setVisibility(View.GONE);

			view = convertView;
		}
		return view;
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
	 * Shows the first `tags` stars and hides the rest for values 0 to 3. For example, 2 shows
	 * star1 and star2 and hides star3; any other value leaves visibility as it was.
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
	 * Only swaps the reference without calling notifyDataSetChanged, so the caller decides when
	 * the list view refreshes.
	 */
	public void setData(List<PinnedTradeItem> list) {
		this.list = list;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires getItemViewType to return values from 0 to getViewTypeCount()-1, so
		// PinnedTradeItem type values must stay within 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position % list.size()).type;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == PinnedTradeItem.SECTION;
	}

}
