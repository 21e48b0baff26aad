/*
 * A RelativeLayout that hosts a vertical LinearLayout holding an optional header row and a
 * ListView built by a ScrollGridViewAdapter. Both the header and each data row are split into a
 * fixed part and a moveable part. Horizontal drags are intercepted and turned into one shared
 * offset, iTransferX, which srcoll applies as scrollTo to the moveable header and to every
 * moveable row view the adapter has recorded. Widths measured in setAdapter bound that offset
 * through getHorizontalScrollRange. Arrow popups and their vertical position live in static
 * SysInfo fields, so they are shared across instances.
 */
package com.fennovik.widget.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import custom.android.utils.SysInfo;
import custom.android.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格滚动组件<br>
 * 1.将一个一类型数据的表格视为一个网格.<br>
 * 2.网格由表头和数据两部分构成.<br>
 * 3.表头分为左右两部分,数据分为三部分.<br>
 * 4.网格只能进行横向滚动,在滚动过程中,左右两部分始终固定不动.<br>
 * 5.网格数据通过ScrollGridViewAdapter对象进行适配.<br> 
 * 6.ScrollGridViewAdapter部分方法的具体实现或详细信息请参考适配器实现类中注释.<br> 
 */
public class ScrollGridView extends RelativeLayout{

	/**
	 * Static, so one value is shared by every grid. The arrow popups are only built while it is
	 * non-null, and the right arrow reads the display width through it.
	 */
	public static Activity mActivity;
	private Context context;
	/**
	 * Both flags are set from XML in parseAttrs and are copied into the adapter by setAdapter
	 * before any header view is built.
	 */
	private boolean mDisableTableHeader = false;
	private boolean mDisableStickColumn = false;
	
	public static abstract class ViewHolder {

	}
	/**
	 * ScrollGridView 适配器 
	 *
	 * @param <T> 
	 */
	public abstract static class ScrollGridViewAdapter<T extends ViewHolder> extends BaseAdapter {

		/**
		 * Every row view created in getView appends its moveable and fixed parts here. The grid
		 * holds this same List object and scrolls each entry in it.
		 */
		private List<View> lstMoveView = new ArrayList<View>();
		private List<View> lstFixView = new ArrayList<View>();

		protected Activity mActivity;
		protected Context context;
		protected LayoutInflater mLayoutInflater;
		protected String titles[];
		protected String datas[][];
		protected int colors[][];
		protected int titlesClickIdxs[];
		protected int beginRowNo;
		protected boolean isSortable;
		protected int showDataLen;
		protected AdapterView.OnItemClickListener onItemClickListener;
		protected AbsListView.OnScrollListener onScrollListener;
		protected OnCreateContextMenuListener onCreateContextMenuListener;
		protected OnClickListener onClickListener;
		protected boolean mDisableTableHeader;
		protected boolean mDisableStickColumn;
        /**
         * @param activity  上下文
         * @param titles    表格中表头标题
         * @param titlesClickIdxs    表头标题对应数据的下标
         * @param datas    网格中数据
         * @param colors    网格中对应数据项字体颜色
         * @param showDataLen   当股票数据条数小于showDataLen时,进行填充数据行为空的数据行
         * @param isSortable    是否可以排序
         * @param onItemClickListener   数据条目点击事件监听
         * @param onScrollListener  数据列表滚动监听
         * @param onCreateContextMenuListener   创建菜单监听
         * @param onClickListener   网格以外区域点击监听
         */
         public ScrollGridViewAdapter(
				Activity activity, 
				String titles[], 
				int[] titlesClickIdxs, 
				String datas[][],
				int[][] colors, 
				int showDataLen, 
				boolean isSortable,
				AdapterView.OnItemClickListener onItemClickListener, 
				AbsListView.OnScrollListener onScrollListener,
				OnCreateContextMenuListener onCreateContextMenuListener,
				OnClickListener onClickListener) {
			mActivity = activity;
			setActivity(activity);
			context = activity;
			mLayoutInflater = LayoutInflater.from(context);
			this.onItemClickListener = onItemClickListener;
			this.onScrollListener = onScrollListener;
			this.onCreateContextMenuListener = onCreateContextMenuListener;
			this.onClickListener = onClickListener;

			setTitles(titles);
			this.titlesClickIdxs = titlesClickIdxs;
			// The data is stored with beginRowNo 1; setDatas can later replace data, colors and
			// beginRowNo together.
			setDatas(datas, colors, 1);
			this.showDataLen = showDataLen;
			this.isSortable = isSortable;
		}

		public void setOnclickListener(OnClickListener mOnClickListener){
			this.onClickListener = mOnClickListener;
		}
		public void setDisableTalbeHeader(boolean value){
			this.mDisableTableHeader = value;
		}
		public void setDisableStickColumn(boolean value){
			this.mDisableStickColumn = value;
		}
		public int getCount() {
			// The row count follows the outer dimension of datas, not showDataLen.
			return datas == null ? 0 : datas.length;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			System.out.println("getView " + position + " " + convertView);
			if (convertView == null) {
				// A new row creates a holder, a container layout, a fixed part and a moveable
				// part. A recycled row only rebinds through setListViewData with the holder kept
				// in its tag.
				final T viewHolder = (T) getViewHolder(position);
				ViewGroup vGroup = createDataLayout();
				{
					View viewFix = createDataListFixView(position, (T) viewHolder);
					if (viewFix != null) {
						lstFixView.add(viewFix);
						vGroup.addView(viewFix);
					}
				}
				{

					View viewMove = createDataListMoveView(position, (T) viewHolder);
					// A new row starts at the scroll offset of the first recorded moveable view,
					// so rows inflated mid-scroll line up with rows already on screen.
					if (!lstMoveView.isEmpty()) {
						viewMove.scrollTo(lstMoveView.get(0).getScrollX(), 0);
					}
					lstMoveView.add(viewMove);
					vGroup.addView(viewMove);
				}
				convertView = vGroup;
				convertView.setTag(viewHolder);
			} else {
				final T viewHolder = (T) convertView.getTag();
				setListViewData(position, viewHolder);
			}

			return convertView;
		}
		protected abstract T getViewHolder(int position);
		protected ViewGroup createDataLayout() {
			// A layout id of 0 from any of the get*Layout methods switches that part off, and the
			// create method returns null.
			return getDataLayout() == 0 ? null : (ViewGroup) mLayoutInflater.inflate(getDataLayout(), null);
		}
		protected abstract View createDataListFixView(int position, T viewHolder);
		protected View createDataListMoveView(int position, T viewHolder) {
			return getDataListMoveLayout() == 0 ? null : mLayoutInflater.inflate(getDataListMoveLayout(), null);
		}
		protected ViewGroup createHeaderLayout() {
			return (mDisableTableHeader || getHeaderLayout() == 0) ? null 
					: (ViewGroup) mLayoutInflater.inflate(getHeaderLayout(), null);
		} 
		protected View createHeaderFixView() {
			// The fixed header is null if the header or stick column is disabled, or if either
			// header layout id is 0. It is inflated against a freshly inflated header layout only
			// to obtain layout params, since it is not attached to it.
			return (mDisableTableHeader || mDisableStickColumn 
					|| (getHeaderLayout() == 0) || (getHeaderFixedLayout() == 0)) ? null
					: mLayoutInflater.inflate(getHeaderFixedLayout(), createHeaderLayout(), false);
		}
 		protected View createHeaderMoveView() {
			return (mDisableTableHeader || getHeaderMoveLayout() == 0) ? null
					: mLayoutInflater.inflate(getHeaderMoveLayout(), null);
		}
		protected ListView createDataListView() {
			ListView lv_data;
			if (getDataListLayout() == 0) {
				lv_data = null;
			} else {
				LinearLayout ll = new LinearLayout(context);
				// Inflating against a temporary LinearLayout with attachToRoot false resolves the
				// list's layout params without adding it anywhere. Each listener is attached only
				// when it is non-null.
				lv_data = (ListView) mLayoutInflater.inflate(getDataListLayout(), ll, false);
				if (lv_data == null) {
					lv_data = null;
				} else {
					if (onItemClickListener != null) {
						lv_data.setOnItemClickListener(onItemClickListener);
					}
					if (onScrollListener != null) {
						lv_data.setOnScrollListener(onScrollListener);
					}
					if (onCreateContextMenuListener != null) {
						lv_data.setOnCreateContextMenuListener(onCreateContextMenuListener);

					}
				}
			}
			return lv_data;
		}
		protected abstract void setListViewData(int position, T viewHolder);

		public int[] getPXColumns() {
			return titlesClickIdxs;
		}

		public String[] getTitles() {
			return titles;
		}

		public void setTitles(String[] titles) {
			this.titles = titles;
		}

		public void setDatas(String[][] datas, int[][] colors, int beginRows) {
			this.beginRowNo = beginRows;
			this.datas = datas;
			this.colors = colors;
		}

		public void setActivity(Activity activity) {
			mActivity = activity;
		}

		public List<View> getMoveViews() {
			return lstMoveView;
		}

		public List<View> getFixViews() {
			// Returns null when the stick column is disabled, so the grid skips fixed row widths
			// when computing its range.
			return mDisableStickColumn ? null : lstFixView;
		}

		/**
		 * Subclasses override these ids to change the layouts; the two item-level getters return 0
		 * here.
		 */
		protected int getHeaderLayout() {
			return R.layout.kds_widget_sgv_header;
		}

		protected int getHeaderFixedLayout() {
			return R.layout.kds_widget_sgv_header_fix;
		}

		protected int getHeaderFixedItemLayout() {
			return 0;
		}
		
		protected int getHeaderMoveLayout() {
			return R.layout.kds_widget_sgv_header_move;
		}

		protected int getDataLayout() {
			return R.layout.kds_widget_sgv_data;
		}

		protected int getDataListLayout() {
			return R.layout.kds_widget_sgv_datalist;
		}

		protected int getDataListMoveLayout() {
			return R.layout.kds_widget_sgv_data_move;
		}

		protected int getDataListItemMoveLayout() {
			return 0;
		}
	}

	/**
	 * 股票列表表格行点击事件<br> 
	 * onListViewItemClick(...)在创建ListView 适配器的时候传递.<br> 
	 * 对于onScrollListener(...)和onCreateContextMenuListener(...)请参照系统ListView.
	 */
	public interface OnDataRowClickListener {
		
	}

	/**
	 * "加载更多数据" 的点击事件<br>
	 * 表格不再有新数据时,会被触发.<br>
	 * */
	public interface OnNoDataListener {
		
	}

	/**
	 * ListView 到达第一条数据时会被按下会被触发.<br>
	 * */
	public interface OnScrollFirstListener {
		
	}

	/**
	 * ListView 到达最后一行时会被触发.<br>
	 * */
	public interface OnScrollEndListener {
		
	}

	/**
	 * 表头标题按下<br>
	 * */
	public interface OnTitleItemClickListener {
		
	}

	private int iLastMotionX;
	private int iLastMotionY;
	private ListView mDataListView;
	private LinearLayout ll;
	private int iFixViewWidth;
	private int iMoveableViewWidth;
	private List<View> viewMoveableListViews;
	private View viewMoveableHeader;
	private View listTitleRect;
	private int iTransferX;
	/**
	 * The minimum horizontal distance in pixels from the down point before a drag is taken over.
	 * It defaults to 5 and can be overridden by the XML attribute.
	 */
	private int moveSlop = 5;
	private int iStartDownX;
	private View contentView;

	/**
	 * This constructor skips parseAttrs, so both disable flags stay false and moveSlop stays 5.
	 */
	public ScrollGridView(Context context) {
		super(context);
		this.context = context;
		SysInfo.closePopupWindow();
		initMainLayout();
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		parseAttrs(context, attrs);
		SysInfo.closePopupWindow();
		initMainLayout();
	}

	private void setBaseAttributes(Context c, AttributeSet attrs) {
		// The value is looked up as a resource reference with no namespace. Both a missing
		// reference and text that does not parse as an integer leave moveSlop at 5.
		int resouceId = attrs.getAttributeResourceValue(null, "moveSlop", 0);
		if (resouceId > 0) {
			try {
				moveSlop = Integer.parseInt(context.getResources().getText(resouceId).toString());
			} catch (NumberFormatException e) {
				moveSlop = 5;
			}
		} else {
			moveSlop = 5;
		}
	}

	/**
	 * A vertical container that initView clears and refills each time an adapter is set.
	 */
	private void initMainLayout() {
		ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		addView(ll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 设置ListView数据适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(ScrollGridViewAdapter<? extends ViewHolder> adapter) {
		// The order matters: the flags must reach the adapter before initView builds the header,
		// and initView must create the ListView before setListAdapter can attach the adapter to
		// it.
		adapter.setDisableTalbeHeader(this.mDisableTableHeader);
		adapter.setDisableStickColumn(this.mDisableStickColumn);
		SysInfo.closePopupWindow();
		initView(adapter);
		setListAdapter(adapter);
	}

	// 初始化视图
	private void initView(ScrollGridViewAdapter<? extends ViewHolder> adapter) {

		ll.removeAllViews();
		ViewGroup vGroup = adapter.createHeaderLayout();
		// With no header, both widths restart at 0 and listTitleRect is cleared, so arrow
		// placement falls back to the fixed 13 px offset.
		if (vGroup == null || mDisableTableHeader) {
			iFixViewWidth = 0;
			iMoveableViewWidth = 0;
			listTitleRect = null;
		} else {
			{

				View fixView = adapter.createHeaderFixView();
				if (fixView == null || mDisableStickColumn) {
					iFixViewWidth = 0;
				} else {
					iFixViewWidth = getViewMeasuredWidth(fixView);
					vGroup.addView(fixView);
				}

			}
			{

				View moveableView = adapter.createHeaderMoveView();
				if (moveableView == null) {
					iMoveableViewWidth = 0;
					viewMoveableHeader = null;
				} else {
					iMoveableViewWidth = getViewMeasuredWidth(moveableView);
					viewMoveableHeader = moveableView;
					vGroup.addView(moveableView);
				}
			}
			ll.addView(vGroup);
			listTitleRect = vGroup;
			getListArrowPosition();
		}
		mDataListView = adapter.createDataListView();
		if (mDataListView != null) {
			ll.addView(mDataListView);
		}

	}

	private void setListAdapter(ScrollGridViewAdapter<? extends ViewHolder> adapter) {
		if (mDataListView != null) {
			mDataListView.setAdapter(adapter);
			// This keeps the adapter's own list, so rows created later are still scrolled by
			// srcoll. Rows only exist once the ListView calls getView, so these loops widen the
			// widths only with rows built before this call.
			viewMoveableListViews = adapter.getMoveViews();
			List<View> fixViews = adapter.getFixViews();
			if (fixViews != null)
				for (View view : fixViews) {
					iFixViewWidth = Math.max(iFixViewWidth, getViewMeasuredWidth(view));
				}
			if (viewMoveableListViews != null) {
				for (View view : viewMoveableListViews) {
					iMoveableViewWidth = Math.max(iMoveableViewWidth, getViewMeasuredWidth(view));
				}
			}
		}
	}

	/**
	 * 计算view的Width
	 * 
	 * @param view
	 * @return
	 */
	private int getViewMeasuredWidth(View view) {
		// UNSPECIFIED on both axes measures the view's natural size regardless of any parent
		// constraints.
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredWidth();

	}

	/**
	 * 更改状态:如果普通控件消费了Down事件,会接收不到后续事件(Move/Up),所以添加拦截事件<br> 
	 * 只拦截横向移动数据  //@see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			iLastMotionX = (int) ev.getX();
			iLastMotionY = (int) ev.getY();
			iStartDownX = iLastMotionX;
		}
			break;
		case MotionEvent.ACTION_MOVE: {

			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			int dx = iLastMotionX - x;
			int dy = iLastMotionY - y;
			int startDX = iStartDownX - x;

			// A drag is only taken over when the last step is more horizontal than vertical and
			// the total travel since the down point exceeds moveSlop. Example: down at x=100 and a
			// move to x=94 gives startDX 6, which is greater than 5, so the gesture is
			// intercepted.
			if (Math.abs(dx) > Math.abs(dy) && Math.abs(startDX) > moveSlop) {

				// Inside the range the full step is applied. At or beyond either edge only half is
				// applied, so from offset 0 a 6 px step moves 3 px and the content resists
				// overscrolling until endHorizontalScroll clamps it.
				if ((iTransferX > 0) && ((iTransferX < getHorizontalScrollRange()))) {
					iTransferX += dx;
				} else {
					iTransferX += (dx / 2);
				}
				srcoll(iTransferX);
				iLastMotionX = x;
				// Returning true sends the rest of the gesture to onTouchEvent instead of the
				// child views.
				return true;
			} else {
				getListArrowPosition();
			}
		}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 作用就是如果不处理Touch监听,不会接收到后续事件 
	 * ViewGroup消费掉onInterceptTouchEvent事件后就不会再回传touch事件了,事件也不会再上抛给父View.
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			iLastMotionX = (int) event.getX();
		}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endHorizontalScroll();
			break;
		case MotionEvent.ACTION_MOVE: {
			final int x = (int) event.getX();
			int detaX = iLastMotionX - x;
			if ((iTransferX > 0) && ((iTransferX < getHorizontalScrollRange()))) {
				iTransferX += detaX;
			} else {
				iTransferX += (detaX / 2);
			}
			srcoll(iTransferX);
			iLastMotionX = x;
			getListArrowPosition();
		}
			break;
		default:
			break;
		}
		// Always consuming the event keeps MOVE and UP arriving here once this view has taken the
		// gesture.
		return true;
	}

	/**
	 * Applies one absolute offset to the moveable header and to every recorded moveable row part,
	 * which keeps the columns aligned.
	 */
	public void srcoll(int x) {
		if (viewMoveableHeader != null) {
			viewMoveableHeader.scrollTo(x, 0);
		}
		if (viewMoveableListViews != null) {
			for (View view : viewMoveableListViews) {
				view.scrollTo(x, 0);
			}
		}
	}

	/**
	 * 释放Touch事件的时候,要保证可视范围在控件范围之内
	 * */
	private void endHorizontalScroll() {
		// Snaps an offset that was dragged past an edge back into the range 0 to edge; srcoll is
		// only called when a clamp happened.
		int edge = getHorizontalScrollRange();
		if (iTransferX < 0) {
			iTransferX = 0;
			srcoll(iTransferX);
		} else if (iTransferX > edge) {
			iTransferX = edge;
			srcoll(iTransferX);
		}
	}

	public int getHorizontalScrollRange() {
		// The hidden width of the moveable part. Example: moveable width 900, view width 480, no
		// padding and fixed width 120 leave 360 px visible, so the range is 540. If the content
		// fits, the range is 0.
		return Math.max(0, iMoveableViewWidth - (getWidth() - getPaddingLeft() - getPaddingRight() - iFixViewWidth));
	}

	/**
	 * 设置可移动部分位置箭头
	 */
	public void showHeaderMoveArrow() {
		int edge = getHorizontalScrollRange();
		SysInfo.closePopupWindow();
		getListArrowPosition();
		// At offset 0 or less only the right arrow shows, strictly inside the range both arrows
		// show, and at or beyond the edge only the left arrow shows. When the range is 0, an
		// offset of 0 matches the first case.
		if (iTransferX <= 0) {// 显示右
			showPWHeaderMoveArrowRight();
		} else if (iTransferX > 0 && iTransferX < edge) {// 显示左,右
			showPWHeaderMoveArrowLeft();
			showPWHeaderMoveArrowRight();
		} else if (iTransferX >= edge) {// 显示左
			showPWHeaderMoveArrowLeft();
		}
	}

	/**
	 * 设置左标箭头位置
	 */
	private void showPWHeaderMoveArrowLeft() {
		if (getCreatePWMethod(SysInfo.mPWMoveArrowLeft, true)) {
			// The left arrow sits just inside the fixed column. Example: a fixed width of 120
			// gives x=110, while a fixed width of 0 gives -10, which is below 30, so x becomes 73.
			int pos = iFixViewWidth - 10;
			if (pos < 30) {
				pos = 73;
			}

			SysInfo.mPWMoveArrowLeft.showAtLocation(ll, Gravity.NO_GRAVITY, pos,
					SysInfo.mListToWindowMarginTopHeight);
			SysInfo.mPWMoveArrowLeft.update();
		}

	}

	/**
	 * 右标箭头位置
	 */
	private void showPWHeaderMoveArrowRight() {
		if (getCreatePWMethod(SysInfo.mPWMoveArrowRight, false)) { // 创建对象成功
			WindowManager windowManager = mActivity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			// The x coordinate is the full display width, which places the right arrow at the
			// screen's right edge at the stored vertical position.
			SysInfo.mPWMoveArrowRight.showAtLocation(ll, Gravity.NO_GRAVITY, display.getWidth(),
					SysInfo.mListToWindowMarginTopHeight);
			SysInfo.mPWMoveArrowRight.update();
		}

	}

	/**
	 * 创建左右标箭头对象 <br>
	 */
	private boolean getCreatePWMethod(PopupWindow mPopupWindow, boolean isLeft) {
		// Each call inflates a new popup and stores it in the SysInfo field chosen by isLeft. The
		// caller then shows that field, so the caller must read the field again after this returns
		// true.
		if (mActivity != null) {
			int layoutID;
			int imgID;
			int imgBGId;
			if (isLeft) {
				layoutID = R.layout.hq_slv_header_left_move_arrow;
				imgID = R.id.hq_slv_header_left_move_arrow_img;
				imgBGId = R.drawable.hq_header_navigation_arrows_left;

			} else {
				layoutID = R.layout.hq_slv_header_right_move_arrow;
				imgID = R.id.hq_slv_header_right_move_arrow_img;
				imgBGId = R.drawable.hq_header_navigation_arrows_right;

			}
			Rect rect = new Rect();
			contentView = mActivity.getWindow().findViewById(android.R.id.content);
			contentView.getWindowVisibleDisplayFrame(rect);

			View view = mActivity.getLayoutInflater().inflate(layoutID, null, false);
			PopupWindow mPopupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			mPopupWindow1
					.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.widget_bgnull));
			ImageView mImageView = (ImageView) view.findViewById(imgID);
			mImageView.setBackgroundDrawable(mActivity.getResources().getDrawable(imgBGId));
			mImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Each arrow tap moves the offset by 80 px toward its side and clamps it to
					// 0..range, so taps cannot overscroll.
					if (arg0.getId() == R.id.hq_slv_header_left_move_arrow_img) {

						iTransferX -= 80;
					} else {
						iTransferX += 80;
					}
					int edge = getHorizontalScrollRange();
					if (iTransferX < 0) {
						iTransferX = 0;
					} else if (iTransferX > edge) {
						iTransferX = edge;
					}
					srcoll(iTransferX);
				}
			});
			if (isLeft) {
				SysInfo.mPWMoveArrowLeft = mPopupWindow1;
			} else {
				SysInfo.mPWMoveArrowRight = mPopupWindow1;
			}
			return true;
		}
		return false;
	}

	private void getListArrowPosition() {
		if (ll != null) {
			int[] location = new int[2];
			ll.getLocationInWindow(location);
			if (listTitleRect == null) {
				// Sets the popups' vertical position from the container's window y. Example: a
				// container at y=200 with a 60 px tall header gives 200 + 20 = 220; without a
				// header the result is 213.
				SysInfo.mListToWindowMarginTopHeight = location[1] + 13;
			} else {
				SysInfo.mListToWindowMarginTopHeight = location[1] + listTitleRect.getMeasuredHeight()
						/ 3;
			}
		}
	}

	public void setFirstSelection() {
		// mDataListView is assigned only in setAdapter, so this and reSet need an adapter whose
		// list layout id is non-zero.
		mDataListView.setSelection(0);
	}

	public int getTransferX() {
		return iTransferX;
	}

	/**
	 * Returns the grid to its unscrolled state, closes the arrow popups and jumps the list back to
	 * its first row.
	 */
	public void reSet() {
		this.iStartDownX = 0;
		this.iLastMotionX = 0;
		this.iTransferX = 0;
		srcoll(0);
		SysInfo.closePopupWindow();
		mDataListView.setSelection(0);
	}
	
	private void parseAttrs(Context context, AttributeSet attrs)
	{
		// getIndexCount covers only attributes actually set in XML, so unset ones keep their field
		// defaults. The array is recycled once reading is done.
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollGridView);
		if (localTypedArray != null)
		{
			for (int i = 0; i < localTypedArray.getIndexCount(); i++)
			{
				// styleable indices: 0 disable table header, 1 disable stick column, 2 move slop
				int attr = localTypedArray.getIndex(i);
				if (attr == 0)
				{
					this.mDisableTableHeader = localTypedArray.getBoolean(attr, false);
				} else if (attr == 1)
				{
					this.mDisableStickColumn = localTypedArray.getBoolean(attr, false);
				} else if (attr == 2)
				{
					this.moveSlop = localTypedArray.getInteger(attr, 5);
				}
			}
			localTypedArray.recycle();
		}
	}

}
