/*
 * Shows the fixed-investment fund list in a pinned-section list and filters it by fund-code prefix
 * as the user types. onResume empties the shared row list, wires the adapter, search watcher and
 * cancel button through setData, then sends a fund-list query. FundListListener splits the
 * response into a net-value group and an income group and rebuilds the combined rows from them.
 * queryFund builds a filtered copy from the two groups, and the adapter is pointed at the filtered
 * rows or the full rows depending on whether the search box holds text.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundInformationEntity;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.adapter.trade.TradeDTAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.stockspirit.StockSpiritManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.widget.PinnedSectionListView;
import com.fennovik.mobilephone.widget.PinnedTradeItem;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投基金
 *
 */
public class TradeDT extends BaseFragment {

    private static final String       TAG               = "TradeDetial";

    /**
     * Lazily created single shared instance; getInstance returns this same fragment on every call
     * until it is destroyed.
     */
    private static TradeDT            tradeDT           = null;

    private CustomEditText            mEdtFundSearch;

    private String                    title             = "定投基金";
    private List<Integer>             titles            = null;

    private TradeDTAdapter  mFundListAdapter;
    private LinearLayout              mHasLv;
    private LinearLayout              mNo;
    private TextView                  mTvNo;
    private List<PinnedTradeItem>     mQueryListItems;

    private ArrayList<QueryFundInformationListEntity> mNetItems;
    private ArrayList<QueryFundInformationListEntity> mIncomeItems;

    PinnedSectionListView             mListView         = null;
    private FundListListener          mFundListListener = null;
    private TextWatcher               mSearchWatcher    = null;
    List<PinnedTradeItem>             items             = null;
    private TextView                  cancel;


    public TradeDT() {
        super(883);// 显示定投基金
        setModuleID(101);
    }

    public static TradeDT getInstance() {
        if (tradeDT == null) {
            tradeDT = new TradeDT();
        }

        return tradeDT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_trade_dt;
    }

    @Override
    protected void onCreateKdsContentView(View contentView) {
        initTitle();
        initView(contentView);
    }

    @Override
    protected void initData() {
        super.initData();

        // The two group lists are created only here, and onSuccess calls clear() on them without a
        // null check, so initData must have run before any response is handled.
        mNetItems = new ArrayList<QueryFundInformationListEntity>();
        mIncomeItems = new ArrayList<QueryFundInformationListEntity>();

        items = new ArrayList<PinnedTradeItem>();

        // One listener is created and reused for every request this fragment sends.
        if (mFundListListener == null) {
            mFundListListener = new FundListListener(getActivity());
        }
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(3);
        titles.add(5);
        initTitleView(title, titles);
    }

    public void initView(View view) {
        mListView = (PinnedSectionListView) view.findViewById(R.id.kds_trade_dt_lv);
        mEdtFundSearch = (CustomEditText) view.findViewById(R.id.kds_trade_dt_edit_query);
        cancel = (TextView) view.findViewById(R.id.kds_trade_dt_cancel);

        mHasLv = (LinearLayout) view.findViewById(R.id.kds_trade_dt_li_has);
        mNo = (LinearLayout) view.findViewById(R.id.kds_trade_dt_li_no);
        mTvNo = (TextView) view.findViewById(R.id.kds_trade_dt_tv_no);
    }

    public void setData() {
        mBack.setOnClickListener(this);

        cancel.setOnClickListener(this);

        // A new adapter is built on each setData call and given the shared items object, so later
        // clear and add calls on items appear after notifyDataSetChanged whenever no filter is
        // active.
        mFundListAdapter = new TradeDTAdapter(getActivity(), this,items);
        mListView.setAdapter(mFundListAdapter);
        // Removing the previous watcher first stops repeated onResume calls from stacking
        // watchers, each of which would rerun queryFund on every keystroke.
        if (mSearchWatcher != null) {
            mEdtFundSearch.removeTextChangedListener(mSearchWatcher);
        }
        mSearchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String qCode = s.toString();

                // Example: typing "00" shows only funds whose code starts with "00", and clearing
                // the box restores the full items and drops the filtered list. When queryFund
                // returns null because items is empty, the adapter keeps whatever data it already
                // had.
                if (qCode.length() > 0) {
                    mQueryListItems = queryFund(qCode);
                    if (mQueryListItems != null && mFundListAdapter != null) {
                        mFundListAdapter.setData(mQueryListItems);
                        mFundListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (items != null && mFundListAdapter != null) {
                        mFundListAdapter.setData(items);
                        mFundListAdapter.notifyDataSetChanged();
                        mQueryListItems = null;
                    }
                }

            }
        };
        mEdtFundSearch.addTextChangedListener(mSearchWatcher);

        // setOnClickListener replaces the listener set earlier on cancel, so cancel clicks come
        // here instead of onClick. Setting the text to "" fires afterTextChanged, which restores
        // the full list.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mEdtFundSearch.getText().toString())) {
                    mEdtFundSearch.setText("");
                }

            }
        });
    }

    /**
     * 按基金代码前缀筛选，无数据时返回null
     */
    private List<PinnedTradeItem> queryFund(String fundCode) {
        // The emptiness check is made on the combined items, not on the groups. An empty items
        // list shows the no-match panel and returns null. A non-empty list with no prefix match
        // returns an empty list, so the list panel stays visible with no rows.
        List<PinnedTradeItem> tmp = null;
        if (items != null && items.size() != 0) {
            mHasLv.setVisibility(View.VISIBLE);
            mNo.setVisibility(View.GONE);

            tmp = new ArrayList<PinnedTradeItem>();

            ArrayList<QueryFundInformationListEntity> netItems = new ArrayList<QueryFundInformationListEntity>();

            if (mNetItems != null && mNetItems.size() != 0) {
                for (QueryFundInformationListEntity netEntity : mNetItems) {
                    // The match is a case-sensitive prefix match. Callers pass only non-empty
                    // text, so an empty prefix matching every fund does not arise here.
                    if (netEntity.getFundcode().startsWith(fundCode)) {
                        netItems.add(netEntity);
                    }
                }
            }

            ArrayList<QueryFundInformationListEntity> incomeItems = new ArrayList<QueryFundInformationListEntity>();
            if (mIncomeItems != null && mIncomeItems.size() != 0) {
                for (QueryFundInformationListEntity incomeEntity : mIncomeItems) {
                    if (incomeEntity.getFundcode().startsWith(fundCode)) {
                        incomeItems.add(incomeEntity);
                    }
                }
            }

            // A section header ("1" for net-value, "2" for income) is added only when its group
            // has a match. Example: net {000001, 110022}, income {000009} and prefix "000" give
            // [SECTION "1", 000001, SECTION "2", 000009].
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
        } else {
            mHasLv.setVisibility(View.GONE);
            mNo.setVisibility(View.VISIBLE);
            mTvNo.setText("抱歉！没有相匹配的数据");
        }

        return tmp;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Emptying it here before the request clears rows from an earlier load until the
        // response arrives.
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<PinnedTradeItem>();
        }

        // setData must come before reqFundList so that the adapter and watcher exist when the
        // response arrives, because onSuccess uses mFundListAdapter without a null check.
        setData();
        reqFundList();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 导航栏向后的箭头按钮
            case R.id.kds_main_img_back:
                goBack();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points at this instance, so destroying some
        // other TradeDT cannot drop the current shared one.
        if (tradeDT == this) {
            tradeDT = null;
        }

    }

    /**
     * 请求基金列表
     */
    private void reqFundList() {
        // The dialog shown here is hidden in onShowStatus, which hides it before deciding whether
        // to show an alert.
        showNetReqDialog(getActivity());
        // The protocol id comes from an integer resource, and the query fields below are sent as
        // given; the customer number is read from the current trade account.
        QueryFundInformationEntity ptl = new QueryFundInformationEntity(Res.getInteger(R.integer.kds_ptl_303));
        ptl.fundcode = "";
        ptl.fundtype = "";
        ptl.querytype = "5";
        ptl.req_bSort = "7";
        ptl.req_bDirect = "1";
        ptl.custno = FundUserManager.getTradeAccountInfo().custno;
        FundService.QueryFundInformation(mFundListListener, ptl);
    }

    /**
     * Handles the fund-list response on behalf of the enclosing fragment, writing directly into
     * its group lists, rows, views and adapter.
     */
    public class FundListListener extends UINetReceiveListener {

        public FundListListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {

            QueryFundInformationEntity myPtl = (QueryFundInformationEntity) ptl;

            if (myPtl.items != null && myPtl.items.size() != 0) {
                mHasLv.setVisibility(View.VISIBLE);
                mNo.setVisibility(View.GONE);
                // The groups are rebuilt from scratch on each successful response. items is
                // emptied here as well before it is rebuilt.
                mNetItems.clear();
                mIncomeItems.clear();

                ArrayList<QueryFundInformationListEntity> mListItems = myPtl.items;
                for (QueryFundInformationListEntity item : mListItems) {

                    // Each response item goes into exactly one group, chosen by
                    // FundUtils.isHuobiFund on its fund type.
                    if (FundUtils.isHuobiFund(item.getFundtype())) {// 收益型
                        mIncomeItems.add(item);
                    } else {// 净值型
                        mNetItems.add(item);
                    }
                }
                if (items == null) {
                    items = new ArrayList<PinnedTradeItem>();
                } else {
                    items.clear();
                }
                if (mNetItems != null && mNetItems.size() != 0 && items != null) {
                    items.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "1"));
                    for (QueryFundInformationListEntity item : mNetItems) {
                        items.add(new PinnedTradeItem(PinnedTradeItem.ITEM, item, null));
                    }
                }

                if (mIncomeItems != null && mIncomeItems.size() != 0 && items != null) {
                    items.add(new PinnedTradeItem(PinnedTradeItem.SECTION, null, "2"));
                    for (QueryFundInformationListEntity item : mIncomeItems) {
                        items.add(new PinnedTradeItem(PinnedTradeItem.ITEM, item, null));
                    }
                }

                // Reapplying the current search text keeps a filter the user typed while the
                // request was in flight. Without it, the response would replace the filtered rows
                // with the full list. Example: with "16" in the box, only rows from
                // queryFund("16") are shown.
                String qCode = mEdtFundSearch.getText().toString();
                mQueryListItems = qCode.length() > 0 ? queryFund(qCode) : null;
                mFundListAdapter.setData(mQueryListItems != null ? mQueryListItems : items);
                mFundListAdapter.notifyDataSetChanged();

                // A parse failure is swallowed here so it cannot undo the list update already done
                // above.
                try {
                    StockSpiritManager.parseProtocolAll(getActivity(), mListItems);
                } catch (Exception e) {

                }
            } else {
                // An empty or missing response leaves the old groups and items as they were, but
                // hides the list panel and shows the no-match text.
                mHasLv.setVisibility(View.GONE);
                mNo.setVisibility(View.VISIBLE);
                mTvNo.setText("抱歉！没有相匹配的数据");
            }

        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            super.onShowStatus(status, msg);

            String resultMsg = msg.getServerMsg();
            if (StringUtils.isEmpty(resultMsg)) {
                // This fallback text is used when the server sends no message; the alert itself
                // appears only for non-success statuses.
                resultMsg = "查询失败，请重试！";
            }
            hideNetReqDialog();
            if (status != SUCCESS) {
                showAlertDialog(false, resultMsg, null);
            }
        }
    }

}
