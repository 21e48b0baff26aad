/*
 * Adapts a mixed list of PinnedTradeItem entries, section headers and fund rows, for a
 * PinnedSectionListView. getItemViewType reports each item's type, and isItemViewTypePinned marks
 * SECTION as the type the list pins. For fund rows, getView fills the name, net value or seven-day
 * yield, fund type, recent returns and a star rating. It also sets up an operation button whose
 * click checks the fund's subscription and purchase flags and asks the owning BaseFragment to open
 * page 854 with the fund entity. Every index into items is taken modulo the list size.
 */
package com.fennovik.mobilephone.adapter.trade;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.AsyncImageLoader;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.PinnedSectionListView;
import com.fennovik.mobilephone.widget.PinnedTradeItem;

import java.util.ArrayList;
import java.util.List;

public class TradePurchaseAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	private List<PinnedTradeItem> items = new ArrayList<PinnedTradeItem>();

	private Context context;
	private BaseFragment fragment;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * The star drawable last returned by the loader in showStar, shared by the star images of
	 * every row.
	 */
	private Drawable starImgCache;

	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);

	public TradePurchaseAdapter(Context context, BaseFragment fment, List<PinnedTradeItem> items) {
		super();
		this.context = context;
		this.fragment = fment;
		this.items = items;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions wrap around the list: with 3 items, position 5 maps to item 2. The list must
		// not be empty here, because the modulo by zero throws ArithmeticException.
		return items == null ? null : items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		PinnedTradeItem item = items.get(position % items.size());
		if (item.type == PinnedTradeItem.SECTION) {
			// The header row is inflated anew on every call, and convertView is ignored, so header
			// views are never recycled. If getSect is neither "1" nor "2", the labels keep the
			// layout's own text.
			convertView = LayoutInflater.from(context).inflate(R.layout.kds_trade_purchase_item_title, null);

			TextView tvName = (TextView) convertView.findViewById(R.id.kds_trade_purchase_tv_name);
			TextView tvNet = (TextView) convertView.findViewById(R.id.kds_trade_purchase_tv_net);
			TextView tvArrow = (TextView) convertView.findViewById(R.id.kds_trade_purchase_tv_arrow);

			// 基金名称/最新净值/操作
			if ("1".equals(item.getSect())) {
				tvName.setText("基金名称");
				tvNet.setText("最新净值");
				tvArrow.setText("操作");
			}

			// 基金名称/七日年化/操作
			if ("2".equals(item.getSect())) {
				tvName.setText("基金名称");
				tvNet.setText("七日年化");
				tvArrow.setText("操作");
			}

		} else {
			// Fund rows cache their views in a ViewHolder stored as the view's tag, so
			// findViewById runs only when a row is first inflated.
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
				// The listener is attached once per inflated row. It reads the row index from the
				// button tag, which is set on every bind, rather than capturing position, because
				// the recycled view later shows other rows.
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
						QueryFundInformationListEntity o = items.get(p).getTradeEntity();
						if (!FundUtils.isStopTrade(o.getFundStatus())) {
							// Leaves at most one of the two flags at "1", and subscription wins.
							// For example, subscribestate "1" with declarestate "1" becomes
							// "1"/"0". The change is made on the entity held in items. Navigation
							// happens only if one flag is still "1".
							if ("1".equals(o.getSubscribestate())) {
								o.setDeclarestate("0"); // 1为打开，0为关闭
							} else if ("1".equals(o.getDeclarestate())) {
								o.setSubscribestate("0");
							}
							if ("1".equals(o.getSubscribestate())
									|| "1".equals(o.getDeclarestate())) {
								bundle.putSerializable("key_obj", o);
								// Passes the entity under "key_obj" to goToPage, together with
								// fragment.mPageId and page 854.
								fragment.goToPage(fragment.mPageId, 854, bundle, false);
							}
						}
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			QueryFundInformationListEntity tradeEntity = items.get(position % items.size()).getTradeEntity();
			holder.name.setText(tradeEntity.getFundname());

			String fundType = tradeEntity.getFundtype();
			// When isHuobiFund holds, the net cell shows getNav7Days formatted by formatPrecent
			// with argument 3. Otherwise it shows getPernetvalue as is.
			boolean isHuobi = FundUtils.isHuobiFund(fundType);
			String tmp = "";
			if (isHuobi) {
				tmp = StringUtils.formatPrecent(tradeEntity.getNav7Days(), 3);
			} else {
				tmp = tradeEntity.getPernetvalue();
			}
			// The color is set on every bind because a recycled row carries the previous row's
			// color. A leading "-" selects colorOfDie; anything else selects colorOfZang.
			if (!StringUtils.isEmpty(tmp) && tmp.startsWith("-")) {
				holder.net.setTextColor(colorOfDie);
			} else {
				holder.net.setTextColor(colorOfZang);
			}
			holder.net.setText(tmp);

			// The button is re-enabled before the checks because a recycled button may have been
			// disabled for an earlier row. The tag holds the wrapped index that the click handler
			// reads. A stopped fund is checked first, then subscription, then purchase. For
			// example, a fund with both flags "1" shows "认购", which matches the click handler
			// keeping subscription open.
			holder.operation.setEnabled(true);
			holder.operation.setTag(position % items.size());
			if (FundUtils.isStopTrade(tradeEntity.getFundStatus())) {
				holder.operation.setText("--");
				holder.operation.setEnabled(false);
				holder.operation.setTextColor(Res.getColor(R.color.gray));
			} else if ("1".equals(tradeEntity.getSubscribestate())) {
				holder.operation.setText("认购");
			} else if ("1".equals(tradeEntity.getDeclarestate())) {
				holder.operation.setText("申购");
			} else {
				holder.operation.setText("--");
				holder.operation.setEnabled(false);
				holder.operation.setTextColor(Res.getColor(R.color.gray));
			}
			holder.stocktype.setText(FundUtils.getFundTypeName(tradeEntity.getFundtype()));
			// isHuobi rows label the cell for per-ten-thousand income and read getHf_incomeratio.
			// Other rows show the three-month return. An empty value shows "--" and keeps the
			// current color.
			if (isHuobi) {
				holder.month.setText("万份收益");
				tmp = tradeEntity.getHf_incomeratio();
			} else {
				holder.month.setText("近3月");
				tmp = tradeEntity.getSeasonhinc();
			}
			if (!StringUtils.isEmpty(tmp)) {
				if (tmp.startsWith("-")) {
					holder.month2.setTextColor(colorOfDie);
				} else {
					holder.month2.setTextColor(colorOfZang);
				}
				holder.month2.setText(tmp);
			} else {
				holder.month2.setText("--");
			}

			// isHuobi rows hide years2 and put the formatted nav date in years. Other rows make
			// both views visible again, since a recycled row may have had years2 hidden.
			if (isHuobi) {
				holder.years2.setVisibility(View.GONE);
				holder.years.setText(DateUtils.format_YYYY_MM_DD(tradeEntity.getNavdate()));
			} else {
				holder.years2.setVisibility(View.VISIBLE);
				holder.years.setVisibility(View.VISIBLE);
				holder.years.setText("近1年");
				tmp = tradeEntity.getYearincyear().trim();
				if (!StringUtils.isEmpty(tmp)) {
					if (tmp.startsWith("-")) {
						holder.years2.setTextColor(colorOfDie);
					} else {
						holder.years2.setTextColor(colorOfZang);
					}
					holder.years2.setText(tmp);
				} else {
					holder.years2.setText("--");
				}
			}
			// The star count comes from recommendlevel converted by NumberUtils.toInt.
			showStar(holder, NumberUtils.toInt(tradeEntity.getRecommendlevel()));
		}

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
	 * Clears all three backgrounds first, so a recycled row keeps no stars from earlier binds. It
	 * then sets the drawable only on the stars that show: tags 2 sets star1 and star2 and hides
	 * star3. A value of 0, a negative value or one above 3 hides all three.
	 */
	public void showStar(ViewHolder holder, int tags) {
		holder.star1.setBackgroundDrawable(null);
		holder.star2.setBackgroundDrawable(null);
		holder.star3.setBackgroundDrawable(null);

		starImgCache = asyncImageLoader.loadDrawable(R.drawable.kds_star, null);
		if (tags == 0) {
			holder.star1.setVisibility(View.GONE);
			holder.star2.setVisibility(View.GONE);
			holder.star3.setVisibility(View.GONE);
		} else if (tags == 1) {
			holder.star1.setBackgroundDrawable(starImgCache);
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.GONE);
			holder.star3.setVisibility(View.GONE);
		} else if (tags == 2) {
			holder.star1.setBackgroundDrawable(starImgCache);
			holder.star2.setBackgroundDrawable(starImgCache);
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.VISIBLE);
			holder.star3.setVisibility(View.GONE);
		} else if (tags == 3) {
			holder.star1.setBackgroundDrawable(starImgCache);
			holder.star2.setBackgroundDrawable(starImgCache);
			holder.star3.setBackgroundDrawable(starImgCache);
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.VISIBLE);
			holder.star3.setVisibility(View.VISIBLE);
		} else {
			holder.star1.setVisibility(View.GONE);
			holder.star2.setVisibility(View.GONE);
			holder.star3.setVisibility(View.GONE);
		}
	}

	/**
	 * Swaps the list reference without notifying the adapter. Callers must call
	 * notifyDataSetChanged themselves for the list view to redraw.
	 */
	public void setData(List<PinnedTradeItem> data) {
		this.items = data;
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types, section and fund row. The list view uses the type from
		// getItemViewType to hand back a recycled row of the same type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position % items.size()).type;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == PinnedTradeItem.SECTION;
	}

	/**
	 * Drops the references to the cached star drawable and the image loader before the superclass
	 * finalizer runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		starImgCache = null;
		asyncImageLoader = null;
		super.finalize();
	}

}
