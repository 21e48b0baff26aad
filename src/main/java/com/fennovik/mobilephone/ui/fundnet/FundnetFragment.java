/*
 * Shows fund net values as a row of scrolling category tabs above a list split into section
 * headers and fund rows, filled by a fund information query for the chosen tab. Tab taps, the
 * search and add dialogs, onResume and pull-to-refresh all lead to switchType, which clears the
 * shared items list, pushes it empty to the adapter and calls reqFundList.
 * FundListListener.onSuccess then sorts the reply into two groups and appends headers and rows to
 * that same list. Only on the watchlist tab (id 1) is the list's touch listener attached, so a
 * sideways swipe shows a row's delete button. Sort type and direction live in fields and go out
 * with every request.
 */
package com.fennovik.mobilephone.ui.fundnet;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationEntity;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.adapter.fundnet.FundListAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.dialog.SearchStockDialog2;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.stockspirit.StockSpiritManager;
import com.fennovik.mobilephone.userstore.UserStockMgr;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.ColumnHorizontalItem;
import com.fennovik.mobilephone.widget.ColumnHorizontalScrollView;
import com.fennovik.mobilephone.widget.PinnedItem;
import com.fennovik.mobilephone.widget.PinnedSectionListViewNet;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener so the fragment itself can be attached to the list view for
 * swipe-to-delete on the watchlist tab.
 */
public class FundnetFragment extends BaseFragment implements View.OnTouchListener {
	private static final String TAG = "Fundnet";
	private String title = "基金净值";
	private List<Integer> titles = null;
	/**
	 * Created on the first getInstance call and then reused, so tab, sort and flag fields carry
	 * over between visits unless resetForm clears them.
	 */
	private static FundnetFragment instance = null;
	private LinearLayout liAdd;
	/**
	 * Delete button shown by the last swipe; the next ACTION_DOWN hides it again.
	 */
	private Button curDel_btn;//当前被点击的删除对象
	private FundListAdapter adapter;
	private ImageView imgAdd;
	/**
	 * -1 means no tab has been loaded yet: onResume then loads tab 0, and a tab tap is never
	 * ignored as a repeat.
	 */
	private int courrentTab = -1;
	/**
	 * Record count sent as req_wCount for non-watchlist queries; set back to 1000 on resume,
	 * reset, the add dialog and pull-to-refresh.
	 */
	private int isCound = 1000;
	private FundListListener mFundListListener;
	
	/**
	 * Scratch lists refilled on each non-empty reply: mIncomeItems takes funds where
	 * FundUtils.isHuobiFund is true, mNetItems takes the rest.
	 */
	private ArrayList<QueryFundInformationListEntity> mNetItems;
	private ArrayList<QueryFundInformationListEntity> mIncomeItems;
	
	public FundnetFragment() {
		super(1000);
		setModuleID(102);
	}

	public static FundnetFragment getInstance() {
		if (instance == null)
			instance = new FundnetFragment();
		return instance;
	}

	public ImageView shade_left;
	public ImageView shade_right;
	/** 自定义HorizontalScrollView */
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	/** 标题布局 */
	LinearLayout mRadioGroup_content;
	LinearLayout ll_more_columns;
	RelativeLayout rl_column;

	private ArrayList<ColumnHorizontalItem> channelList = new ArrayList<>();
	/** 当前Tab */
	private int columnSelectIndex = 0;
	/** 组件宽度 */
	private int mScreenWidth = 0;
	/** Item宽度 */
	private int mItemWidth = 0;

	/**
	 * Together with isgoto, tells onResume to reopen the watchlist tab with a reload instead of
	 * the last tab.
	 */
	private boolean isZxChanged = false;  
	/**
	 * Set only when a watchlist row opens the detail page, and cleared at the end of every
	 * onResume.
	 */
	private boolean isgoto = false;
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_fund_net;
	}

	@Override
	protected void initData() {
		super.initData();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		// On a 1080 px wide screen each tab is 270 px, so four tabs fit across and the rest scroll
		// into view.
		mItemWidth = mScreenWidth / 4;// 一个Item宽度为屏幕的1/4

		mNetItems = new ArrayList<QueryFundInformationListEntity>();
		mIncomeItems = new ArrayList<QueryFundInformationListEntity>();

		// The list shared by the adapter, the touch handler and the reply listener; later code
		// only changes it in place and never assigns a new list.
		items = new ArrayList<PinnedItem>();
		channelList.clear();
		// In initView each entry's position becomes its tab view's id, and switchType maps that id
		// to the fund type code sent with the request (position 2 gives "5").
		channelList.add(new ColumnHorizontalItem("ALL", "全部", 0, 1));
		channelList.add(new ColumnHorizontalItem("", "自选", 1, 1));
		channelList.add(new ColumnHorizontalItem("5", "指数型", 2, 1));
		channelList.add(new ColumnHorizontalItem("3", "混合型", 3, 1));
		channelList.add(new ColumnHorizontalItem("1", "债券型", 4, 1));
		channelList.add(new ColumnHorizontalItem("6", "QDII", 5, 1));
		channelList.add(new ColumnHorizontalItem("2", "货币型", 6, 1));
		channelList.add(new ColumnHorizontalItem("7", "保本基金", 8, 1));
		
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	public void initTitle() {
		
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		titles.add(9);

		initTitleView(title, titles);
	}

	public void initView(View view) {
		mBack.setOnClickListener(this);
		mSearch.setOnClickListener(this);
		
		liAdd = (LinearLayout) view.findViewById(R.id.kds_fund_net_li_add);
		imgAdd = (ImageView) view.findViewById(R.id.kds_fund_net_img_add);
		imgAdd.setOnClickListener(this);

		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.kds_fund_net_mRadioGroup_content);
		ll_more_columns = (LinearLayout) findViewById(R.id.kds_fund_net_ll_more_columns);
		rl_column = (RelativeLayout) findViewById(R.id.kds_fund_net_rl_column);
		
	    // Clears the row first so that building the view again does not add a second set of tabs.
	    mRadioGroup_content.removeAllViews();
		
		shade_left = (ImageView) findViewById(R.id.kds_fund_net_shade_left);
		shade_right = (ImageView) findViewById(R.id.kds_fund_net_shade_right);
		int count = channelList.size();
		mColumnHorizontalScrollView.setParam(getActivity(), mScreenWidth, mRadioGroup_content, shade_left, shade_right,
				ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 2;
			params.rightMargin = 2;
			TextView columnTextView = new TextView(getActivity());
			columnTextView.setTextAppearance(getActivity(), R.style.kds_hor_top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.kds_hor_radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(2, 2, 2, 2);
			// Using the index as the id lets onClick read the tab from v.getId() and lets
			// selectTab find the view with getChildAt.
			columnTextView.setId(i);
			columnTextView.setText(channelList.get(i).getName());
			columnTextView.setTextColor(getResources().getColorStateList(
					R.color.kds_hor_top_category_scroll_text_color_day));
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on the tab already loaded does nothing; while courrentTab is -1 every
					// tap goes through.
					if (courrentTab != -1 && courrentTab == v.getId()) {
						// 点击当前已选中的tab时不处理
					} else {
						// Changing tab resets sorting to type "5" with direction "1" (descending,
						// as onZDClick shows) and marks the load as a first load for the adapter.
						mSortType="5";
						mSortDirection="1";
						int tab = v.getId();
						mIsFirstLoad = true;
						if(tab == 1)
							isZxChanged = true;
						else
							isZxChanged = false;
						// Highlight and center the tab, attach or detach the swipe listener, then
						// clear the list and send the request.
						selectTab(tab);
						selectLv(tab);
						switchType(tab);
					}
				}
			});
			mRadioGroup_content.addView(columnTextView, i, params);
		}
		
		mListView = (PinnedSectionListViewNet) view.findViewById(R.id.kds_fund_net_lv);
		adapter = new FundListAdapter(getActivity(), items);
		// A header sort click keeps the current tab, stores the new sort and reloads, passing
		// mIsFirstLoad false on to adapter.setData.
		adapter.setOnZDListener(new FundListAdapter.OnZDListener() {
			@Override
			public void onZDClick(String sect, String sortType, boolean sortDown) {
				mIsFirstLoad = false;
				mSortType = sortType;
				if(sortDown)
					mSortDirection="1";
				else
					mSortDirection="0";
				switchType(courrentTab, true);
			}
		});
		
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new FundItemClickListener());
		
		// 获取到pull to refresh layout, 并且设置onRefresh事件
        mPullRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
        // GetDataTask does no background work, so a pull just reloads the current tab on the main
        // thread and then closes the refresh indicator.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                   new GetDataTask().execute();
                }
        });
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView = mPullRefreshScrollView.getRefreshableView();
        // We need to scroll the ScrollView to top
        mScrollView.smoothScrollTo(0, 0);
	}
	
	/**
	 * Swipe-to-delete works only on the watchlist tab; every other tab removes the touch listener.
	 */
	public void selectLv(int tab_postion) {
		
		if (tab_postion == 1) {
			mListView.setOnTouchListener(this);
		} else {
			mListView.setOnTouchListener(null);
		}
		
	}
	
	/**
	 * Stores the index, scrolls the strip so the tab sits mid-screen, and marks only that child as
	 * selected.
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int tabWidth = checkView.getMeasuredWidth();
			int tabLeft = checkView.getLeft();
			// Centers the tab: with left 540, width 270 and screen 1080, scrollX = 540 + 135 - 540
			// = 135.
			int scrollX = tabLeft + tabWidth / 2 - mScreenWidth / 2;
			// mColumnHorizontalScrollView后面是滑动的宽度 这里调节大概的宽度
			mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
		}
		// 判断是否选中
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			View checkView = mRadioGroup_content.getChildAt(j);
			boolean ischeck;
			if (j == tab_postion) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			checkView.setSelected(ischeck);
		}
	}
	
	/**
	 * Down and up touch points, with position the list row under the down point and newpos the row
	 * under the up point.
	 */
	private int pointX;
    private int pointY;
    private int endX;
    private int endY;
    private int newpos;
    private int position;
    PullToRefreshScrollView mPullRefreshScrollView;
	ScrollView mScrollView;
	PinnedSectionListViewNet mListView;
	/**
	 * Flat list of PinnedItem entries where type 1 marks a section header and other types are fund
	 * rows.
	 */
	List<PinnedItem> items = null;
	/**
	 * "0" means no sort chosen yet; onResume swaps it for "5" / "1" and resetForm sets it back to
	 * "0".
	 */
	private String mSortType ="0";
	private String mSortDirection;
	/**
	 * True only while the watchlist is the current request; the reply listener reads it to decide
	 * between the add panel and the list, and to skip the StockSpiritManager parse.
	 */
	private boolean isZxNet = false;
	
	/**
	 * 是否是第一次加载数据
	 */
	private boolean mIsFirstLoad = true;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 switch (event.getAction()) {

	        case MotionEvent.ACTION_DOWN:
	            pointX = (int) event.getX();
	            pointY = (int) event.getY();
	            position = mListView.pointToPosition(pointX, pointY);
	            if(null != curDel_btn){
	            	curDel_btn.setVisibility(View.GONE);
	            }
	            break;

	        case MotionEvent.ACTION_UP:
	           System.out.println("====>>>>>>>>>>>>>>ACTION_UP1");
	            endX = (int) event.getX();
	            endY = (int) event.getY();
	            newpos = mListView.pointToPosition(endX, endY);
	            //当滑动距离大于30时，进行相应的操作
	            if (Math.abs(endX - pointX) > 30) {
	            	//获取到当前展示的第一个视图的位置
	            	int firstVisiblePosition=mListView.getFirstVisiblePosition();

	            	Log.i("funt", firstVisiblePosition+"!!!!!!!!"+position+"++++++"+items.size());
	            	// The size check keeps position inside items before it is read below.
	            	if(null!=items && 0!=items.size() && items.size()>position)
	            	{
	            		try {
		            		if(items.get(position).type!=1)
		            		{
		            			// getChildAt counts only visible children, so the row's adapter
		            			// position is offset by the first visible one: position 12 with
		            			// first visible 9 gives child 3.
		            			View view = mListView.getChildAt(position - firstVisiblePosition);  
		            			if(null!=view)
		            			{
		            				final Button kdsBntMessageDelete = (Button)view.findViewById(R.id.kds_fund_delete);  
		            				kdsBntMessageDelete.setVisibility(View.VISIBLE);
			            			curDel_btn = kdsBntMessageDelete;
			            			kdsBntMessageDelete.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											kdsBntMessageDelete.setVisibility(View.GONE);
											// Removes the fund's code from the user's stored list
											// with "-1" as the second argument, then drops the row
											// from items.
											UserStockMgr.getInstance().delCode(items.get(position).getEntity().getFundcode(), "-1");
											items.remove(position);
											adapter.notifyDataSetChanged();
											// 去掉已没有条目的分组标题
											if(items.size()>=2&&
													items.get(1).type==1){
												// If index 1 is a header, the first header lost its
												// last row: [H1, A, H2, B] minus A gives [H1, H2,
												// B], so H1 is removed.
												items.remove(0);
												adapter.notifyDataSetChanged();
											}
											
											// A header at the end means the second group has no
											// rows left, so it is dropped too.
											if(items.size()>=2&&
													items.get(items.size()-1).type==1){
												items.remove(items.size()-1);
												adapter.notifyDataSetChanged();
											}
											
											// With at most one entry left (a lone header or
											// nothing), the add panel replaces the list.
											if(items.size()<=1 || items == null){
												liAdd.setVisibility(View.VISIBLE);
												mPullRefreshScrollView.setVisibility(View.GONE);
											}
										}
									});
		            			}
		            		}
						} catch (Exception e) {
							e.printStackTrace();
						}
	            	}
	            }
	            break;
	        }
	        //返回false以便不影响ListView的滑动事件
	        return false;
	    }
	
	/**
	 * Handles back, search and add; both dialogs disable their trigger until dismissed, then
	 * switch to the watchlist tab with a reload whatever zxChanged is.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_main_img_search:
			// Disabled so a second tap cannot open another dialog before this one is dismissed.
			mSearch.setEnabled(false);
			SearchStockDialog2 spiritDialog = new SearchStockDialog2(this);
			spiritDialog.setSearchDialogDismissListener(new  SearchStockDialog2.OnSearchDialogDismissListener() {
						@Override
						public void onSearchDialogDimissed(boolean zxChanged) {
							mSearch.setEnabled(true);
							isZxChanged = true;
							selectTab(1);
							selectLv(1);
							switchType(1, true);// 换成自选tab
						}
					});
			spiritDialog.show();

			break;
		case R.id.kds_fund_net_img_add:
			imgAdd.setEnabled(false);
			SearchStockDialog2 spiritDialog2 = new SearchStockDialog2(this);
			spiritDialog2.setSearchDialogDismissListener(new  SearchStockDialog2.OnSearchDialogDismissListener() {
						@Override
						public void onSearchDialogDimissed(boolean zxChanged) {
							imgAdd.setEnabled(true);
							isZxChanged = true;
							// The add path also puts the request count back to 1000 before
							// reloading.
							isCound = 1000;
							selectTab(1);
							selectLv(1);
							switchType(1, true);// 换成自选tab
						}
					});
			spiritDialog2.show();
			break;
		}
	}

	@Override
	public void onResume() {
		// Created once per fragment and bound to the activity present at that time; later resumes
		// reuse it.
		if(mFundListListener == null)
		mFundListListener = new FundListListener(getActivity());
		super.onResume();
		// First resume after creation or resetForm: apply the default sort, type "5" descending.
		if(mSortType=="0"){
			mSortType ="5";
			mSortDirection="1";
		}
		
		isCound = 1000;
		// Back from a detail page opened from the watchlist: reopen tab 1 with a reload; otherwise
		// reload the last tab, or tab 0 if none was loaded.
		if(isZxChanged && isgoto){
			courrentTab = 1;
			selectTab(1);
			selectLv(1);
			switchType(1, true);
		}
		else{
			
			switchType(courrentTab == -1?0:courrentTab);
		}
		// Both flags are cleared so only this one return is handled as a watchlist return.
		isgoto = false;
		isZxChanged = false;
	}
	
	@Override
	public void resetForm() {
		courrentTab = -1;
		mSortType ="0";
		mSortDirection="1";
		mIsFirstLoad = true;
		isCound = 1000;
		selectTab(0);
		selectLv(0);
	}

	private void switchType(int tab) {
		switchType(tab, false);
	}
	
	/**
	 * Clears items and pushes the empty list to the adapter so old rows vanish before the reply
	 * arrives, hides the add panel for non-watchlist tabs, then maps the tab id to a fund type: 0
	 * gives "ALL", 4 gives "1", 7 gives "7". Other ids only clear the list.
	 */
	private void switchType(int tab, boolean mustRefresh) {
		if (courrentTab != tab) {
			courrentTab = tab;
		} 
		// Reset before each request; only case 1 sets it again.
		isZxNet = false;
		items.clear();
		adapter.setData(items, "ALL", mSortType, mSortDirection, true);
		adapter.notifyDataSetChanged();
		if(tab != 1){
			liAdd.setVisibility(View.GONE);
			mPullRefreshScrollView.setVisibility(View.VISIBLE);
		}
		
		switch (tab) {
		case 0:
			reqFundList(false, "ALL");
			break;
		case 1:
			isZxNet = true;
			reqFundList(true, "");
			break;
		case 2:
			reqFundList(false, "5");
			break;
		case 3:
			reqFundList(false, "3");
			break;
		case 4:
			reqFundList(false, "1");
			break;
		case 5:
			reqFundList(false, "6");
			break;
		case 6:
			reqFundList(false, "2");
			break;
		case 7:
			reqFundList(false, "7");
			break;
		} 
	}
	
	@Override
    public void onDestroy() {
    	// With adapter null, a reply arriving later skips setData in onSuccess.
    	adapter=null;
		super.onDestroy();
    }

	/**
	 * Watchlist: with no stored codes no request is sent and, because switchType has just emptied
	 * items, the add panel is shown; otherwise the request uses the kds_ptl_303 protocol and asks
	 * for as many records as there are stored codes. Other tabs use kds_hq_ptl_11 with an empty
	 * code, the type code and isCound records. Both start at record 0 with the current sort and
	 * attach custno only when trade account info exists.
	 */
	private void reqFundList(boolean isZixuan, String fundType) {
		if (isZixuan) {
			int count = UserStockMgr.getInstance().getCount();
			if (count == 0) {
				if(isZxNet && items.size() == 0){
					liAdd.setVisibility(View.VISIBLE);
					mPullRefreshScrollView.setVisibility(View.GONE);
				}
				else{
					liAdd.setVisibility(View.GONE);
					mPullRefreshScrollView.setVisibility(View.VISIBLE);
				}
				
			} else {
				// The busy dialog opened here is closed in FundListListener.onShowStatus.
				showNetReqDialog(getActivity());
				adapter.setZX(isZxNet);
				QueryFundInformationEntity ptl = new QueryFundInformationEntity(Res.getInteger(R.integer.kds_ptl_303), true);
				ptl.setAutoRefresh(false);
				ptl.fundcode = UserStockMgr.getInstance().selCodes()[0];
				ptl.fundtype = fundType;
				ptl.querytype = "";
				if(FundUserManager.getTradeAccountInfo() != null)
				ptl.custno = FundUserManager.getTradeAccountInfo().custno;
				ptl.req_bSort = mSortType;
				ptl.req_bDirect = mSortDirection;
				ptl.req_wFrom = "0";
				// Three stored funds give req_wCount "3".
				ptl.req_wCount = String.valueOf(count);
				FundService.QueryFundInformation(mFundListListener, ptl);
			}

		} else {
			showNetReqDialog(getActivity());
			QueryFundInformationEntity ptl = new QueryFundInformationEntity(Res.getInteger(R.integer.kds_hq_ptl_11), false);
			ptl.setAutoRefresh(false);
			ptl.fundcode = "";
			ptl.fundtype = fundType;
			ptl.querytype = "";
			if(FundUserManager.getTradeAccountInfo() != null)
				ptl.custno = FundUserManager.getTradeAccountInfo().custno;
			ptl.req_bSort = mSortType;
			ptl.req_bDirect = mSortDirection;
			ptl.req_wFrom = "0";
			ptl.req_wCount = String.valueOf(isCound);
			FundService.QueryFundInformation(mFundListListener, ptl);

		}
	}

	/**
	 * Header rows (sect "1" or "2") do nothing; a fund row passes its entity under "key_obj" to
	 * page 1001, and from the watchlist it sets both flags so onResume reloads tab 1.
	 */
	public class FundItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			PinnedItem pinned = items.get(position);
			if(pinned.getSect() == "1" || pinned.getSect() == "2"){
				// 分组标题不跳转
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("key_obj", pinned.entity);
				if (courrentTab == 1) {
					isZxChanged = true;
					isgoto = true;
				}
				goToPage(mPageId, 1001, bundle, false);
			}
		}
	}

	/**
	 * Handles query replies: an empty reply shows a no-result message and leaves items empty.
	 * Otherwise it builds header "1" with other funds, then header "2" with isHuobiFund funds; a
	 * reply [bond A, M, index B] where only M passes isHuobiFund becomes [H1, A, B, H2, M].
	 */
	public class FundListListener extends UINetReceiveListener {

		public FundListListener(Activity activity) {
			super(activity);
		}
		
		@Override
		protected void onSuccess(NetMsg netMsg, AProtocol protocol) {
			QueryFundInformationEntity myPtl = (QueryFundInformationEntity) protocol;
			if (myPtl != null && myPtl.items.size() != 0) {
				mNetItems.clear();
				mIncomeItems.clear();
				
				ArrayList<QueryFundInformationListEntity> tempList = myPtl.items;
				
				for (QueryFundInformationListEntity entity : tempList) {
					if (FundUtils.isHuobiFund(entity.getFundtype()))
						mIncomeItems.add(entity);
					else
						mNetItems.add(entity);
				}
				
				
				if (mNetItems != null && mNetItems.size() != 0) {
					items.add(new PinnedItem(PinnedItem.SECTION, new QueryFundInformationListEntity(), "1"));
					for (QueryFundInformationListEntity entity : mNetItems) {
						items.add(new PinnedItem(PinnedItem.ITEM, entity, null));
					}
				}
				if (mIncomeItems != null && mIncomeItems.size() != 0) {
					items.add(new PinnedItem(PinnedItem.SECTION, new QueryFundInformationListEntity(), "2"));
					for (QueryFundInformationListEntity entity : mIncomeItems) {
						items.add(new PinnedItem(PinnedItem.ITEM, entity, null));
					}
				}
				if(isZxNet && items.size() == 0){
					liAdd.setVisibility(View.VISIBLE);
					mPullRefreshScrollView.setVisibility(View.GONE);
				}
				else{
					liAdd.setVisibility(View.GONE);
					mPullRefreshScrollView.setVisibility(View.VISIBLE);
				}
				
				if(adapter != null){
					// The adapter gets the fund type and sort echoed back on the protocol object,
					// not the current fields.
					adapter.setData(items, myPtl.fundtype, myPtl.req_bSort, myPtl.req_bDirect, mIsFirstLoad);
					adapter.notifyDataSetChanged();
				}
				
				// Only a full "ALL" list, not the watchlist, is also handed to
				// StockSpiritManager.parseProtocolAll; any exception there is swallowed so the
				// list still shows.
				if("ALL".equals(myPtl.fundtype) && isZxNet == false){
					try {
						StockSpiritManager.parseProtocolAll(getActivity(), tempList);
					} catch (Exception e) {
					}
				}
			} else {
				showSysErrMessage(Res.getString(R.string.kds_err_noresult));
			}
		}

		@Override
		protected void onShowStatus(int nStatus, NetMsg netMsg) {
			super.onShowStatus(nStatus, netMsg);
			String sMsg = netMsg.getServerMsg();
			if (StringUtils.isEmpty(sMsg))
				sMsg = "网络繁忙，请重试！";

			hideNetReqDialog();
			if (nStatus != UINetReceiveListener.SUCCESS) {
				showAlertDialog(false, sMsg, null);
			}
		}
	}
	
    /**
     * Background step returns null at once; onPostExecute runs on the main thread, resets the
     * count, reloads the current tab and ends the pull-to-refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            
        	isCound = 1000;
        	switchType(courrentTab);
        	
            mPullRefreshScrollView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

}
