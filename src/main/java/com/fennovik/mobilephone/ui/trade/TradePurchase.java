/*
 * Shows the fund-purchase screen: a horizontal strip of fund-type tabs above a pinned-section list
 * of funds, with a fund-code search box. onResume calls setData, which rebuilds the tabs and a new
 * adapter over the shared items list, then calls switchType. switchType empties the list and calls
 * reqFundList, and FundListListener.onSuccess later refills it. The response is split into two
 * section lists, which stay in mNetItems and mIncomeItems so that the search box can filter them
 * by code prefix into mQueryListItems. On the own-list tab, a horizontal swipe on a row reveals
 * that row's delete button.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationEntity;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.adapter.trade.TradePurchaseAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.stockspirit.StockSpiritManager;
import com.fennovik.mobilephone.userstore.UserStockMgr;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.ColumnHorizontalItem;
import com.fennovik.mobilephone.widget.ColumnHorizontalScrollView;
import com.fennovik.mobilephone.widget.PinnedSectionListView;
import com.fennovik.mobilephone.widget.PinnedTradeItem;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class TradePurchase extends BaseFragment implements View.OnTouchListener {

    private static final String TAG = "TradeApply";

    /**
     * Created lazily by getInstance and reused on every later call; the constructor is public, so
     * other instances can still be made directly.
     */
    private static TradePurchase instance = null;
    private String title = "买基金";
    private List<Integer> titles = null;

    private int mSelectedFundTypeId = -1;
    /**
     * Index of the tab whose data was last requested; -1 means none, so the next setData loads tab
     * 0 instead of letting switchType return early.
     */
    private int courrentTab = -1;

    int i;

    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    LinearLayout mRadioGroup_content;
    LinearLayout ll_more_columns;
    RelativeLayout rl_column;
    private ArrayList<ColumnHorizontalItem> channelList = new ArrayList<ColumnHorizontalItem>();
    /**
     * Tab drawn as selected when setData rebuilds the strip; selectTab updates it and resetForm
     * sets it back to 0.
     */
    private int columnSelectIndex = 0;
    public ImageView shade_left;
    public ImageView shade_right;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth = 0;
    /**
     * Item宽度
     */
    private int mItemWidth = 0;
    private CustomEditText mEdtFundSearch;
    private TextView cancel;

    private TradePurchaseAdapter adapter;
    PinnedSectionListView mListView = null;
    /**
     * The adapter is built over this same list object, so switchType and onSuccess clear and
     * refill it in place and then only need notifyDataSetChanged.
     */
    List<PinnedTradeItem> items = null;
    private LinearLayout mHasLv;
    private LinearLayout mNo;
    private TextView mTvNo;

    /**
     * Funds from the last response, split into money-market funds (mIncomeItems) and all others
     * (mNetItems); queryFund filters these rather than items.
     */
    private ArrayList<QueryFundInformationListEntity> mNetItems;
    private ArrayList<QueryFundInformationListEntity> mIncomeItems;
    /**
     * Filtered rows while the search box has text; null means the adapter is showing items.
     * onTouch uses it to decide which list the touched positions index.
     */
    private List<PinnedTradeItem> mQueryListItems;
    /**
     * True only while tab 1 is being loaded or shown; it picks which empty-state message appears.
     */
    private boolean isZhixuan = false;

    private FundListListener mFundListListener = null;
    /**
     * Kept so setData can remove the previous watcher first; without that, every onResume would
     * add one more watcher and each keystroke would filter several times.
     */
    private TextWatcher mSearchWatcher = null;

    public static TradePurchase getInstance() {
        if (instance == null) {
            instance = new TradePurchase();
        }
        return instance;
    }

    public TradePurchase() {
        super(853);
        setModuleID(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_purchase;
    }

    @Override
    protected void onCreateKdsContentView(View contentView) {
        initTitle();
        initView(contentView);
    }

    /**
     * Marks the fragment as initialised, which gates FundListListener.onSuccess, then rebuilds the
     * screen through setData.
     */
    @Override
    public void onResume() {
        super.onResume();
        isZhixuan = false;
        mHasInited = true;
        setData();
    }


    /**
     * Computes tab widths and builds the eight tabs. A tab's position in channelList is the index
     * that switchType switches on, so adding or reordering a tab also means changing the cases in
     * switchType.
     */
    @Override
    protected void initData() {
        super.initData();
        /**
        * 获取屏幕分辨率
        */
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // For example, a 1080 px wide screen gives 270 px tabs, so four tabs fit across the
        // screen.
        mItemWidth = mScreenWidth / 4;// 一个Item宽度为屏幕的1/4
        channelList.clear();
        // The first argument matches the fund type that switchType sends for the same index; for
        // example, index 2 "指数型" is requested with type "5".
        channelList.add(new ColumnHorizontalItem("ALL", "全部", 0, 1));
        channelList.add(new ColumnHorizontalItem("", "自选", 1, 1));
        channelList.add(new ColumnHorizontalItem("5", "指数型", 2, 1));
        channelList.add(new ColumnHorizontalItem("3", "混合型", 3, 1));
        channelList.add(new ColumnHorizontalItem("1", "债券型", 4, 1));
        channelList.add(new ColumnHorizontalItem("6", "QDII", 5, 1));
        channelList.add(new ColumnHorizontalItem("2", "货币型", 6, 1));
        channelList.add(new ColumnHorizontalItem("7", "保本基金", 8, 1));

        mNetItems = new ArrayList<QueryFundInformationListEntity>();
        mIncomeItems = new ArrayList<QueryFundInformationListEntity>();
        initBlankItems();
    }

    /**
     * Reuses the existing list object when there is one, so an adapter already holding it stays
     * valid. It leaves one section header "1" so that the list is not empty before any data
     * arrives.
     */
    private void initBlankItems() {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<PinnedTradeItem>();
        }
        items.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "1"));
    }


    /**
     * <p>初始化标题</p>
     */
    public void initTitle() {
        titles = new ArrayList<>();
        titles.add(Integer.valueOf(1));
        titles.add(Integer.valueOf(3));
        titles.add(Integer.valueOf(5));
        initTitleView(title, titles);
    }

    /**
     * Binds the views used by setData, queryFund, switchType and the listener, so it must run
     * before any of them; onCreateKdsContentView calls it right after initTitle.
     */
    public void initView(View view) {
        mBack.setOnClickListener(this);
        mColumnHorizontalScrollView= (ColumnHorizontalScrollView) findViewById(R.id.kds_trade_purchase_mColumnHorizontalScrollView);
        mRadioGroup_content = (LinearLayout) findViewById(R.id.kds_trade_purchase_mRadioGroup_content);
        ll_more_columns = (LinearLayout) findViewById(R.id.kds_trade_purchase_ll_more_columns);
        rl_column = (RelativeLayout) findViewById(R.id.kds_trade_purchase_rl_column);
        mRadioGroup_content.removeAllViews();
        shade_left = (ImageView) findViewById(R.id.kds_trade_purchase_shade_left);
        shade_right = (ImageView) findViewById(R.id.kds_trade_purchase_shade_right);

        mListView = (PinnedSectionListView) view.findViewById(R.id.kds_trade_purchase_lv);
        mEdtFundSearch = (CustomEditText) view.findViewById(R.id.kds_trade_purchase_edit_trade);
        cancel = (TextView) view.findViewById(R.id.kds_trade_purchase_cancel);

        mHasLv= (LinearLayout) view.findViewById(R.id.kds_trade_purchase_li_has);
        mNo= (LinearLayout) view.findViewById(R.id.kds_trade_purchase_li_no);
        mTvNo= (TextView) view.findViewById(R.id.kds_trade_purchase_tv_no);
    }

    /**
     * Can run on every resume. Each call rebuilds the tab views, replaces the adapter, creates the
     * listener only once, and swaps in a fresh search watcher.
     */
    public void setData() {
        int count = channelList.size();
        mColumnHorizontalScrollView.setParam(getActivity(), mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        mRadioGroup_content.removeAllViews();
        /*columnTextView*/
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            TextView columnTextView = new TextView(getActivity());
            columnTextView.setTextAppearance(getActivity(), R.style.kds_hor_top_category_scroll_view_item_text);
            columnTextView.setBackgroundResource(R.drawable.kds_hor_radio_buttong_bg);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(1, 1, 1, 1);
            // The view id is the tab index; the click handler reads it back, so ids must stay 0 to
            // count-1 to line up with switchType's cases.
            columnTextView.setId(i);
            columnTextView.setText(channelList.get(i).getName());
            columnTextView.setTextColor(getResources().getColorStateList(R.color.kds_hor_top_category_scroll_text_color_day));
            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: selectTab highlights and scrolls the tab, selectLv turns
                    // swipe-to-delete on or off, and switchType loads the data last.
                    int tab = v.getId();
                    selectTab(tab);
                    selectLv(tab);
                    switchType(tab);
                }
            });
            mRadioGroup_content.addView(columnTextView, i, params);
        }

        adapter = new TradePurchaseAdapter(getActivity(), this, items);
        // The new adapter starts on items, so any earlier filtered list is dropped.
        mQueryListItems = null;
        mListView.setAdapter(adapter);
        /* 创建监听器 */
        if (mFundListListener == null) {
            mFundListListener = new FundListListener(getActivity());
        }

        // The first time, courrentTab is -1 and tab 0 is loaded. On later resumes the current tab
        // is passed, switchType returns early, and the rows already in items are shown without a
        // new request.
        switchType(courrentTab == -1 ? 0 : courrentTab);

        //首先给edittext设置监听，实时获取输入内容
        if (mSearchWatcher != null) {
            mEdtFundSearch.removeTextChangedListener(mSearchWatcher);
        }
        mSearchWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                final String qCode = s.toString();
                // When queryFund returns null (items empty), the adapter is left unchanged and the
                // empty-state panel set by queryFund is shown.
                if (qCode.length() > 0) {
                    mQueryListItems = queryFund(qCode);
                    if (mQueryListItems != null && adapter != null) {
                        adapter.setData(mQueryListItems);
                        adapter.notifyDataSetChanged();
                    }

                } else if (items != null) {
                    if (adapter != null) {
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                        mQueryListItems = null;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        };
        mEdtFundSearch.addTextChangedListener(mSearchWatcher);
        //清除编辑框的内容
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!StringUtils.isEmpty(mEdtFundSearch.getText().toString())) {
                    mEdtFundSearch.setText("");
                }
            }
        });

    }

    /**
     * Matches funds whose code starts with the typed text. For example, "00" keeps "000001" and
     * drops "110022". The matching non-money-market funds come first under header "1", then
     * money-market funds under "2", and each header is added only if its section has matches. It
     * returns null only when items is empty; no matches gives an empty list.
     */
    private List<PinnedTradeItem> queryFund(String fundCode) {
        if (items == null || items.size() == 0) {
            mHasLv.setVisibility(View.GONE);
            mNo.setVisibility(View.VISIBLE);
            if (!isZhixuan) {
                mTvNo.setText("抱歉！没有相匹配的数据");
            } else {
                mTvNo.setText("　您还没有自选基金\n请到“产品净值”内添加！");
            }
            return null;
        } else {
            mHasLv.setVisibility(View.VISIBLE);
            mNo.setVisibility(View.GONE);
        }
        List<PinnedTradeItem> tmp = new ArrayList<PinnedTradeItem>();
        ArrayList<QueryFundInformationListEntity> netItems;
        ArrayList<QueryFundInformationListEntity> incomeItems;

        netItems = new ArrayList<QueryFundInformationListEntity>();
        if (mNetItems != null && mNetItems.size() != 0) {
            for (QueryFundInformationListEntity netEntity : mNetItems) {
                if (netEntity.getFundcode().startsWith(fundCode)) {
                    netItems.add(netEntity);
                }
            }
        }
        incomeItems = new ArrayList<QueryFundInformationListEntity>();
        if (mIncomeItems != null && mIncomeItems.size() != 0) {
            for (QueryFundInformationListEntity incomeEntity : mIncomeItems) {
                if (incomeEntity.getFundcode().startsWith(fundCode)) {
                    incomeItems.add(incomeEntity);
                }
            }
        }

        if (netItems != null && netItems.size() != 0) {
            tmp.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "1"));

            for (QueryFundInformationListEntity item : netItems) {
                tmp.add(new PinnedTradeItem(PinnedTradeItem.ITEM, item, null));
            }
        }
        if (incomeItems != null && incomeItems.size() != 0) {

            tmp.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "2"));

            for (QueryFundInformationListEntity item : incomeItems) {
                tmp.add(new PinnedTradeItem(PinnedTradeItem.ITEM, item, null));
            }
        }
        return tmp;
    }

    /**
     * Only tab 1 gets the touch listener, so swipe-to-delete works only on the own-list tab.
     */
    public void selectLv(int tab_postion) {
        if (tab_postion == 1) {
            mListView.setOnTouchListener(this);
        } else {
            mListView.setOnTouchListener(null);
        }
    }

    /**
     * Scrolls the strip so that the chosen tab is centred, then marks only that child as selected.
     */
    private void selectTab(int tab_postion) {
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int tabWidth = checkView.getMeasuredWidth();
            int tabLeft = checkView.getLeft();
            // Centres the tab's midpoint on the screen's midpoint. For example, left 540, width
            // 270 and screen 1080 give 540 + 135 - 540 = 135.
            int scrollX = tabLeft + tabWidth / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
        }
        //判断是否选中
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
     * Swipe state carried from ACTION_DOWN to ACTION_UP in onTouch; the delete action uses the row
     * position taken at the down event.
     */
    private int pointX;
    private int pointY;
    private int position;
    private int endX;
    private int endY;
    private int newpos;
    private Button curDel_btn;

    /**
     * A horizontal move of more than 30 px between down and up, starting on a fund row rather than
     * a header, reveals that row's delete button. It returns false so the list still scrolls and
     * handles clicks.
     */
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointX = (int) event.getX();
                pointY = (int) event.getY();

                position = mListView.pointToPosition(pointX, pointY);
                // Any new touch first hides the button revealed by the previous swipe.
                if (curDel_btn != null) {
                    curDel_btn.setVisibility(View.GONE);
                }

                break;
            case MotionEvent.ACTION_UP:
                System.out.println("====>>>>>>>>>>>>>>ACTION_UP1");
                endX = (int) event.getX();
                endY = (int) event.getY();
                newpos = mListView.pointToPosition(endX, endY);
                if (Math.abs(endX - pointX) > 30) {
                    int firstVisiblePosition = mListView.getFirstVisiblePosition();
                    // While a search is active the adapter shows mQueryListItems, so positions
                    // must be looked up there.
                    final List<PinnedTradeItem> rows = mQueryListItems != null ? mQueryListItems : items;
                    if (rows != null && rows.size() != 0 && rows.size() > position) {
                        PinnedTradeItem tradItem = null;
                        try {
                            tradItem = rows.get(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tradItem != null && tradItem.type != PinnedTradeItem.SECTION) {
                            // getChildAt counts only visible children, so the first visible
                            // position is subtracted. For example, position 12 with first visible
                            // 10 gives child 2.
                            View view = mListView.getChildAt(position - firstVisiblePosition);
                            if (view != null) {
                                final Button kdsBntMessageDelete = (Button) view.findViewById(R.id.kds_bnt_message_delete);
                                if (kdsBntMessageDelete != null) {
                                    kdsBntMessageDelete.setVisibility(View.VISIBLE);
                                    curDel_btn = kdsBntMessageDelete;

                                    kdsBntMessageDelete.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // Removes the row only from the list the adapter
                                            // shows. When that is mQueryListItems, items still
                                            // holds the fund, and clearing the search shows it
                                            // again.
                                            rows.remove(position);
                                            kdsBntMessageDelete.setVisibility(View.GONE);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }

                            }
                        }

                    }

                }
                break;
        }
        return false;
    }

    /**
     * The back image calls goBack; every other id goes to the base fragment.
     */
    @Override
    public void onClick(View v) {
        final int vid = v.getId();
        switch (vid) {
            //返回
            case R.id.kds_main_img_back:
                goBack();
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    /**
     * Re-selecting the current tab does nothing. Otherwise the list is emptied and redrawn at
     * once, so stale rows from the previous tab are not shown while the request is in flight.
     */
    private void switchType(int tab) {
        if (courrentTab == tab) { // 不需要切换
            return;
        }
        courrentTab = tab;
        isZhixuan = false;
        items.clear();
        adapter.setData(items);
        mQueryListItems = null;
        adapter.notifyDataSetChanged();
        switch (tab) {
            case 0:
                reqFundList("ALL",null);
                break;
            case 1:
                isZhixuan = true;
                // The first entry of selCodes is sent as the fund-code filter; when it is empty,
                // no request is made and only the empty-state message is shown.
                String myCode = UserStockMgr.getInstance().selCodes()[0];
                if (StringUtils.isEmpty(myCode)) {
                    mHasLv.setVisibility(View.GONE);
                    mNo.setVisibility(View.VISIBLE);
                    mTvNo.setText("　您还没有自选基金\n请到“产品净值”内添加！");
                } else {
                    mHasLv.setVisibility(View.VISIBLE);
                    mNo.setVisibility(View.GONE);
                    mTvNo.setText("");
                    reqFundList("", myCode);
                }
                break;
            case 2:
                reqFundList("5",null);
                break;
            case 3:
                reqFundList("3",null);
                break;
            case 4:
                reqFundList("1",null);
                break;
            case 5:
                reqFundList("6",null);
                break;
            case 6:
                reqFundList("2",null);
                break;
            case 7:
                reqFundList("7",null);
                break;
        }
    }

    /**
     * Drops the adapter and listener and sets the tab back to none, so the next setData builds new
     * ones and loads tab 0 again.
     */
    @Override
    public void resetForm() {
        courrentTab = -1;
        columnSelectIndex = 0;
        adapter = null;
        mFundListListener = null;
        if (items != null)
            items.clear();
    }


    /**
     * Opens the progress dialog, which onShowStatus closes. The request always carries the same
     * query and sort fields and the trade account's customer number, and a fund code only on tab
     * 1.
     */
    private void reqFundList(String fundType,String myCodes) {
        showNetReqDialog(getActivity());
        QueryFundInformationEntity ptl = new QueryFundInformationEntity(Res.getInteger(R.integer.kds_ptl_303));
        ptl.fundcode = myCodes;
        ptl.fundtype = fundType;
        ptl.querytype = "6";
        ptl.req_bSort = "7";
        ptl.req_bDirect = "1";
        ptl.custno = FundUserManager.getTradeAccountInfo().custno;
        FundService.QueryFundInformation(mFundListListener, ptl);
    }


    /**
     * Handles the fund query response and rebuilds the list; it touches the views directly, so it
     * relies on them having been bound by initView.
     */
    public class FundListListener extends UINetReceiveListener {
        public FundListListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg netMsg, AProtocol response) {
            // Responses that arrive before onResume has set mHasInited are ignored.
            if (mHasInited) {
                final QueryFundInformationEntity myPtl = (QueryFundInformationEntity) response;
                // An empty result leaves items as switchType cleared it and only switches to the
                // empty-state panel.
                if (myPtl.items == null || myPtl.items.size() == 0) {
                    mHasLv.setVisibility(View.GONE);
                    mNo.setVisibility(View.VISIBLE);
                    if (!isZhixuan) {
                        mTvNo.setText("抱歉！没有相匹配的数据");
                    } else {
                        mTvNo.setText("　您还没有自选基金\n请到“产品净值”内添加！");
                    }
                    return;
                } else {
                    mHasLv.setVisibility(View.VISIBLE);
                    mNo.setVisibility(View.GONE);
                    mTvNo.setText("");
                }
                mNetItems.clear();
                mIncomeItems.clear();
                ArrayList<QueryFundInformationListEntity> mListItems = myPtl.items;
                for (QueryFundInformationListEntity item : mListItems) {
                    // Money-market funds go to the "2" section and all others to the "1" section.
                    // Funds with subscribestate "1" are inserted at the front, so they lead their
                    // section in reverse arrival order. For example, A "0", B "1", C "1" become C,
                    // B, A.
                    if (FundUtils.isHuobiFund(item.getFundtype())) {
                        if (item.getSubscribestate().equals("1")) {
                            mIncomeItems.add(0, item);
                        } else {
                            mIncomeItems.add(item);
                        }
                    } else {
                        if (item.getSubscribestate().equals("1")) {
                            mNetItems.add(0, item);
                        } else {
                            mNetItems.add(item);
                        }
                    }
                }
                // items is emptied before it is rebuilt, so a second response does not add its
                // rows again. A header row with key "1" or "2" is added only when its section has
                // funds.
                items.clear();
                if (mNetItems != null && mNetItems.size() != 0) {
                    items.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "1"));

                    for (QueryFundInformationListEntity item : mNetItems) {
                        items.add(new PinnedTradeItem(PinnedTradeItem.ITEM, item, null));
                    }
                }
                if (mIncomeItems != null && mIncomeItems.size() != 0) {

                    items.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "2"));

                    for (QueryFundInformationListEntity item : mIncomeItems) {
                        items.add(new PinnedTradeItem(PinnedTradeItem.ITEM, item, null));
                    }
                }

                // Reapplies the current search text so that a response arriving while the user is
                // filtering keeps the filter.
                String qCode = mEdtFundSearch.getText().toString();
                mQueryListItems = qCode.length() > 0 ? queryFund(qCode) : null;
                adapter.setData(mQueryListItems != null ? mQueryListItems : items);
                adapter.notifyDataSetChanged();

                // Only a response for the all-types query on a tab other than tab 1 is passed on
                // to StockSpiritManager. Its exceptions are swallowed so that the list display is
                // not affected.
                if ("ALL".equals(myPtl.fundtype) && !isZhixuan) {
                    try {
                        StockSpiritManager.parseProtocolAll(getActivity(), mListItems);
                    } catch (Exception e) {
                    }
                }

            }
        }

        @Override
        protected void onShowStatus(int netReceiveStatus, NetMsg netMsg) {
            super.onShowStatus(netReceiveStatus, netMsg);
            String resultMsg = netMsg.getServerMsg();
            if (StringUtils.isEmpty(resultMsg)) {
                resultMsg = "查询失败，请重试！";
            }
            hideNetReqDialog();
            if (netReceiveStatus != SUCCESS) {
                showAlertDialog(false, resultMsg, null);
            }
        }
    }


}
