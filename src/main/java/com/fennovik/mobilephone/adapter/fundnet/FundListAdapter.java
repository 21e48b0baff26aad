/*
 * Feeds a pinned-section fund list in which each item is either a section header (pinned) or a
 * fund row with a QueryFundInformationListEntity. Section "1" headers show name, unit net value
 * and daily change columns, and section "2" headers show name, per-10k income and 7-day annualized
 * columns. Headers draw an arrow on the column that matches the sort type and direction last
 * passed to setData. Tapping a header column goes through ClickListener, which counts taps per
 * column to alternate between descending and ascending and reports a sort code to OnZDListener.
 * Fund rows show the quote values and a watchlist toggle backed by UserStockMgr with market code
 * "-1".
 */
package com.fennovik.mobilephone.adapter.fundnet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.userstore.UserStockMgr;
import com.fennovik.mobilephone.utils.AsyncImageLoader;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.PinnedItem;
import com.fennovik.mobilephone.widget.PinnedSectionListViewNet;

import java.util.ArrayList;
import java.util.List;

public class FundListAdapter extends BaseAdapter implements
		PinnedSectionListViewNet.PinnedSectionListAdapterNet {
	private List<PinnedItem> items = new ArrayList<PinnedItem>();
	private Context context;
	private OnZDListener onZDListener = null;

	private int nubmer = 0; // 点击的次数，奇数为降序，偶数为升序
	/**
	 * Id of the header column tapped last; 0 until the first tap.
	 */
	private int currenId = 0;
	private boolean isDown = false;
	
	/**
	 * Set only by setData; getView checks whether the query type is "" and maps sort types 2, 3,
	 * 5, 12 and 13 to the column that gets an arrow.
	 */
	private String mQueryType;
	private String mSortType;
	/**
	 * "1" shows the down arrow; any other value, null included, shows the up arrow.
	 */
	private String mSortDirection;
	
	Drawable myStockImgCache;
	Drawable noMyStockImgCache;
	Drawable upArrowImgCache;
	Drawable downArrowImgCache;
	
	private AsyncImageLoader asyncImageLoader;

	/**
	 * Field initializers run during construction, so Res must already have a context
	 * (KDSEngineer.setContext) when the adapter is created.
	 */
	int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
	int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
	int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);
	
	/**
	 * While true, getView draws no sort arrow on any header.
	 */
	private boolean mIsFirstLoad = true;

	public FundListAdapter(Context context, List<PinnedItem> items) {
		this.context = context;
		this.items = items;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions wrap by list size; an empty list would make this modulo divide by zero, but
		// getCount then returns 0.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnZDListener(OnZDListener onZDListener) {
		this.onZDListener = onZDListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PinnedItem item = items.get(position % items.size());
		// Headers are inflated fresh on every call instead of reusing convertView, so their
		// listeners, tags and arrows always reflect the current sort state.
		if (item.type == PinnedItem.SECTION) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.kds_fund_net_title, null);
			ImageView imgName = (ImageView) convertView
					.findViewById(R.id.kds_fund_net_img_name);
			ImageView imgNet = (ImageView) convertView
					.findViewById(R.id.kds_fund_net_img_net);
			ImageView imgArrow = (ImageView) convertView
					.findViewById(R.id.kds_fund_net_img_arrow);
			TextView tvName = (TextView) convertView
					.findViewById(R.id.kds_fund_net_tv_name);
			tvName.setOnClickListener(new ClickListener(item.getSect()));// 名称
			TextView tvNet = (TextView) convertView
					.findViewById(R.id.kds_fund_net_tv_net);
			tvNet.setOnClickListener(new ClickListener(item.getSect()));// 单位净值和万份收益
			TextView tvArrow = (TextView) convertView
					.findViewById(R.id.kds_fund_net_tv_arrow);
			tvArrow.setOnClickListener(new ClickListener(item.getSect()));// 日涨和七日年化

			// These tags are what ClickListener reads to tell section "2" columns from section "1"
			// columns.
			if ("1".equals(item.getSect())) {
				tvName.setText("基金名称");
				tvName.setTag("jjmc1");
				tvNet.setText("单位净值");
				tvNet.setTag("dwjz");
				tvArrow.setText("日涨跌幅");
				tvArrow.setTag("rzdf");
				
			}
			if ("2".equals(item.getSect())) {
				tvName.setText("基金名称");
				tvName.setTag("jjmc2");
				tvNet.setText("万份收益");
				tvNet.setTag("wfsy");
				tvArrow.setText("七日年化");
				tvArrow.setTag("qrnh");
			}
			
			// All three arrows are cleared and hidden first; each sort type matches at most one
			// branch below, so at most one arrow is shown.
			imgName.setBackgroundDrawable(null);
			imgNet.setBackgroundDrawable(null);
			imgArrow.setBackgroundDrawable(null);
			imgName.setVisibility(View.GONE);
			imgNet.setVisibility(View.GONE);
			imgArrow.setVisibility(View.GONE);
			if(!mIsFirstLoad){
				upArrowImgCache = asyncImageLoader.loadDrawable(R.drawable.kds_arrow_up, null);
				downArrowImgCache = asyncImageLoader.loadDrawable(R.drawable.kds_arrow_down, null);
				// Sort type "2" (name) marks the name column in both sections; for example, sort
				// type "5" with direction "1" shows a down arrow on the change column of a section
				// "1" header, but nothing on a section "2" header.
				if("2".equals(mSortType)){ // 按名称列排序
					if("1".equals(mSortDirection)){
						imgName.setBackgroundDrawable(downArrowImgCache);
					}else{
						imgName.setBackgroundDrawable(upArrowImgCache);
					}
					imgName.setVisibility(View.VISIBLE);
				}else if("5".equals(mSortType) && "1".equals(item.getSect())){
					if("1".equals(mSortDirection)){
						imgArrow.setBackgroundDrawable(downArrowImgCache);
					}else{
						imgArrow.setBackgroundDrawable(upArrowImgCache);
					}
					imgArrow.setVisibility(View.VISIBLE);
				}else if("3".equals(mSortType) && "1".equals(item.getSect())){
					if("1".equals(mSortDirection)){
						imgNet.setBackgroundDrawable(downArrowImgCache);
					}else{
						imgNet.setBackgroundDrawable(upArrowImgCache);
					}
					imgNet.setVisibility(View.VISIBLE);
				}
				// Codes "13" and "12" are the section "2" columns, so they only take effect on
				// section "2" headers.
				if("13".equals(mSortType) && "2".equals(item.getSect())){
					if("1".equals(mSortDirection)){
						imgArrow.setBackgroundDrawable(downArrowImgCache);
					}else{
						imgArrow.setBackgroundDrawable(upArrowImgCache);
					}
					imgArrow.setVisibility(View.VISIBLE);
				}else if("12".equals(mSortType) && "2".equals(item.getSect())){
					if("1".equals(mSortDirection)){
						imgNet.setBackgroundDrawable(downArrowImgCache);
					}else{
						imgNet.setBackgroundDrawable(upArrowImgCache);
					}
					imgNet.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Reusing convertView is possible because getItemViewType keeps header and row views
			// apart, so a recycled view here always carries a ViewHolder.
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.kds_fund_net_item, null, false);
				holder = new ViewHolder();
				holder.mTvFundName = (TextView) convertView
						.findViewById(R.id.kds_fundname);
				holder.mTvFundTime = (TextView) convertView
						.findViewById(R.id.kds_fundtime);

				holder.mTvFundNet = (TextView) convertView
						.findViewById(R.id.kds_fund_net);
				holder.mTvFundZdf = (TextView) convertView
						.findViewById(R.id.kds_fund_zdf);
				holder.mliMyStock = (LinearLayout) convertView
						.findViewById(R.id.kds_li_myfund);
				holder.mImgMyStock = (ImageView) convertView
						.findViewById(R.id.kds_img_myfund);
				holder.mHorRight = (ImageView) convertView
						.findViewById(R.id.kds_fund_hor_right);
				convertView.setTag(holder); // 绑定ViewHolder对象
			} else {
				holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
			}
			final QueryFundInformationListEntity entity = items.get(position
					% items.size()).getEntity();
			// Decides which fields fill the net value and change columns: money-market funds use
			// income ratio and 7-day yield.
			boolean isHuobi = FundUtils.isHuobiFund(entity.getFundtype());
			holder.mTvFundName.setText(entity.getFundname()); // 基金名称
			holder.mTvFundTime.setText((DateUtils.format_YYYY_MM_DD(entity
					.getDeadline())));

			// Query type "" hides the watchlist toggle, and the image's current drawable is
			// released (bitmap recycled, callback cleared); a null query type goes to the else
			// branch.
			if ("".equals(mQueryType)) { // 全部
				Drawable d = holder.mImgMyStock.getDrawable();
				if (d != null && d instanceof BitmapDrawable)
					((BitmapDrawable) d).getBitmap().recycle();
				holder.mImgMyStock.setBackgroundDrawable(null);
				if (d != null)
					d.setCallback(null);
				holder.mliMyStock.setVisibility(View.GONE);
			} else {
				myStockImgCache = asyncImageLoader.loadDrawable(R.drawable.kds_add_pressed, null);
				noMyStockImgCache = asyncImageLoader.loadDrawable(R.drawable.kds_add_normal, null);
				holder.mliMyStock.setVisibility(View.VISIBLE);
				// Uses the same market code "-1" that the click listener below passes to
				// modifyUserStock, so the icon matches what the toggle changes.
				if (UserStockMgr.getInstance().isExistCode(
						entity.getFundcode(), "-1")) { // 自选
					holder.mImgMyStock.setBackgroundDrawable(null);
					holder.mImgMyStock.setBackgroundDrawable(myStockImgCache);
				} else {
					holder.mImgMyStock.setBackgroundDrawable(null);
					holder.mImgMyStock.setBackgroundDrawable(noMyStockImgCache);
				}
			}
			if (isHuobi) {// 货币型基金
				// The money-market 7-day figure is always drawn in the rising colour, whatever its
				// sign.
				holder.mTvFundZdf.setTextColor(colorOfZang);
				String srnh = StringUtils.formatPrecent(
						entity.getNav7Days(), 3);
				holder.mTvFundZdf.setText(srnh);
			} else {
				Float tmpValue = entity.getNearlyDayVal();
				// The sign picks the colour: 0.5 gives the rising colour, -0.2 the falling colour
				// and 0 the flat colour.
				int currentColor = colorOfPing;
				if (tmpValue > 0) {
					currentColor = colorOfZang;
				} else if (tmpValue < 0) {
					currentColor = colorOfDie;
				}
				if (isHuobi)
					currentColor = colorOfZang;
				holder.mTvFundZdf.setTextColor(currentColor);
				holder.mTvFundZdf.setText(entity.getLastday());// 日涨跌幅
			}
			// In watchlist mode (setZX(true)), the right-arrow indicator is hidden.
			if (isZX) { // 自选
				holder.mHorRight.setVisibility(View.GONE);
			}
			holder.mTvFundNet.setTextColor(colorOfZang);
			if (isHuobi) {
				// A "---" income ratio is shown as "0.0000".
				if ("---".equals(entity.getHf_incomeratio())) {
					holder.mTvFundNet.setText("0.0000");
				} else {
					holder.mTvFundNet.setText(entity.getHf_incomeratio());
				}
			} else {
				holder.mTvFundNet.setText(entity.getPernetvalue());
			}
			// 绑定到自选
			final ImageView imgview = holder.mImgMyStock;
			// The icon is switched right away from the return value, and modifyUserStock also
			// calls notifyDataSetChanged so the row is redrawn from UserStockMgr state.
			holder.mliMyStock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (modifyUserStock(entity.getFundcode(),
							entity.getFundname(), "-1")) {
						imgview.setBackgroundDrawable(null);
						imgview.setBackgroundResource(R.drawable.kds_add_pressed);
					} else {
						imgview.setBackgroundDrawable(null);
						imgview.setBackgroundResource(R.drawable.kds_add_normal);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Flips the code's watchlist membership and returns true if it was added, false if it was
	 * removed.
	 */
	protected boolean modifyUserStock(String mCode, String mCodeName,
			String mMarketCode) {
		boolean isAdd;
		if (UserStockMgr.getInstance().isExistCode(mCode, mMarketCode)) {
			UserStockMgr.getInstance().delCode(mCode, mMarketCode);
			isAdd = false;
		} else {
			UserStockMgr.getInstance().addCode(mCode, mCodeName, mMarketCode,
					"");
			isAdd = true;
		}
		notifyDataSetChanged(); // 通知ListView更新刷新
		return isAdd;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns item.type, so every item's type must be 0 or 1 to fit this
		// count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position % items.size()).type;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only section headers stay pinned at the top while scrolling.
		return viewType == PinnedItem.SECTION;
	}

	/**
	 * Each header column gets its own instance carrying that header's section, but the tap count,
	 * last column and direction live in the adapter and are shared by all headers.
	 */
	public class ClickListener implements View.OnClickListener {
		String sect = "";
		public ClickListener(String sect){
			this.sect = sect;
		}
		
		@Override
		public void onClick(View v) {
			// The tag is the column string that getView sets, such as "wfsy" or "qrnh".
			String tag = (String) v.getTag();
			boolean isWfsy = false;
			boolean isHuobi = false;
			switch (v.getId()) {
			/** 基金和货币型基金的名称名称 */
			case R.id.kds_fund_net_tv_name:
				// Tapping name three times gives counts 1, 2, 3, so descending, ascending,
				// descending; tapping another column resets the count, so that column starts
				// descending.
				if (currenId != R.id.kds_fund_net_tv_name) {
					nubmer = 0;
					currenId = R.id.kds_fund_net_tv_name;
				}
				nubmer++;
				if (nubmer % 2 == 1) {
					isDown = true;
					// setOnZDListener must be called before any header tap, because this call is
					// not checked for null.
					onZDListener.onZDClick(sect, "2", isDown);
				} else {
					
					isDown = false;
					onZDListener.onZDClick(sect, "2", isDown);
				}
				break;
			/** 基金的单位净值货币型基金份收益 */
			case R.id.kds_fund_net_tv_net:
				isWfsy = "wfsy".equals(tag);
				// Negated id keeps the section 2 column apart from section 1 in currenId.
				int netId = isWfsy ? -R.id.kds_fund_net_tv_net : R.id.kds_fund_net_tv_net;
				if (currenId != netId) {
					nubmer = 0;
					currenId = netId;
				}
				nubmer++;
				if (nubmer % 2 == 1) {
					isDown = true;
				} else {
					isDown = false;
				}
				// The "wfsy" column sends "12" and unit net value sends "3", the same codes
				// getView uses to place the arrow.
				onZDListener.onZDClick(sect, isWfsy ? "12" : "3", isDown);
				break;
			/** 基金的日涨跌货币型七日年化 */
			case R.id.kds_fund_net_tv_arrow:
				// The tag is never null here, because getView sets it on every header before it
				// attaches this listener.
				isHuobi = tag.equals("qrnh");
				// Negated id keeps the section 2 column apart from section 1 in currenId.
				int arrowId = isHuobi ? -R.id.kds_fund_net_tv_arrow : R.id.kds_fund_net_tv_arrow;
				if (currenId != arrowId) {
					nubmer = 0;
					currenId = arrowId;
				}
				nubmer++;
				if (nubmer % 2 == 1) {
					isDown = true;
				} else {
					isDown = false;
				}
				// The 7-day annualized column sends "13" and daily change sends "5".
				onZDListener.onZDClick(sect, isHuobi ? "13" : "5", isDown);
				break;
			default:
				break;
			}
		}
	}

	public void showUp() {

	}

	/**
	 * Set through setZX; when true, rows hide their right-arrow indicator.
	 */
	private boolean isZX = false;

	public void setZX(boolean isZX) {
		this.isZX = isZX;
	}

	/** 更新基金列表数据 */
	public void setData(List<PinnedItem> items, String queryType, String sortType, 
			String sortDirection, boolean isFirstLoad) {
		// Replaces the list reference and sort state without calling notifyDataSetChanged; the
		// list is redrawn only when that is called.
		this.items = items;
		this.mQueryType = queryType;
		this.mSortType = sortType;
		this.mSortDirection = sortDirection;
		this.mIsFirstLoad = isFirstLoad;
	}

	public interface OnZDListener {
		/**
		 * Receives the header's section, the sort code and true for descending.
		 */
		void onZDClick(String sect, String tag, boolean isDown);
	}

	public class ViewHolder {
		/** 基金名称 **/
		TextView mTvFundName;
		/** 基金时间 **/
		TextView mTvFundTime;
		/** 基金净值货币型基金份收益 **/
		TextView mTvFundNet;
		/** 基金涨跌货币型的七日年化 **/
		TextView mTvFundZdf;
		/** 绑定自选 **/
		ImageView mImgMyStock;
		LinearLayout mliMyStock;

		ImageView mHorRight;
	}

	@Override
	protected void finalize() throws Throwable {
		myStockImgCache = null;
		noMyStockImgCache = null;
		upArrowImgCache = null;
		downArrowImgCache = null;
		asyncImageLoader = null;
		super.finalize();
	}
	
	
}
