/*
 * Lists the current trade account's income detail records in a pull-to-refresh list. Each onResume
 * sends one page request with the stored page number and page size and opens a progress dialog.
 * FundListListener swaps the response items into mItems and the adapter. For any status other than
 * success it shows the server message, or a fallback text, in an alert. resetForm goes back to
 * page 1 of 20 and empties the list, and onDestroy drops the shared instance so the next
 * getInstance builds a new fragment.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.view.View;

import com.handmark.pulltorefresh.library.GPullToRefreshListView;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryFundIncomeDetailsEntity;
import com.fennovik.comon.model.trade.QueryFundIncomeEntity;
import com.fennovik.mobilephone.adapter.query.QueryIncomeDetailAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;

import java.util.ArrayList;
import java.util.List;

public class MoneyInfoIncomeDetailFragment extends BaseFragment
{
    /**
     * Single shared instance until it is destroyed. mItems and the paging fields carry over between
     * visits while it lives.
     */
    private static MoneyInfoIncomeDetailFragment instance = null;
    // 标题上展示的字符串
    private String title = "收益明细";

    // 标题栏上展示的内容
    private List<Integer> titles = null;
    /**
     * Page number and records per page, sent as strings with each request. Only resetForm assigns
     * them in this class, so every request asks for page 1 of 20.
     */
    private int mPageNo = 1;
    private int mApplyrecordno = 20;
    private GPullToRefreshListView mLvItems;
    /**
     * Starts as an empty list shared with the adapter; after a successful response it refers to
     * the response's own list.
     */
    private ArrayList<QueryFundIncomeDetailsEntity> mItems;
    private QueryIncomeDetailAdapter mAdapter;

    public MoneyInfoIncomeDetailFragment()
    {
        super( 732 );
        setModuleID( 101 );
        // Created in the constructor so initView can give the adapter a non-null list before any
        // data arrives.
        mItems = new ArrayList<QueryFundIncomeDetailsEntity>();
    }

    public static MoneyInfoIncomeDetailFragment getInstance()
    {
        if (instance == null)
        {
            instance = new MoneyInfoIncomeDetailFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.kds_money_info_income_detail;
    }

    @Override
    protected void onCreateKdsContentView(View view)
    {
        initTitle();
        initView( view );
    }

    @Override
    protected void initData()
    {

        super.initData();
    }

    public void initTitle()
    {
        titles = new ArrayList<Integer>();
        titles.add( Integer.valueOf( 1 ));
        titles.add( Integer.valueOf( 5 ));
        titles.add( Integer.valueOf( 3 ));
        initTitleView( title, titles );
    }

    public void initView(View view)
    {
        mBack.setOnClickListener( this );
        mLvItems = (GPullToRefreshListView) view.findViewById( R.id.kds_lv_money_info_income );
        mAdapter = new QueryIncomeDetailAdapter( getActivity(), mItems );
        mLvItems.setAdapter( mAdapter );
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.kds_main_img_back:
            goBack();
            break;
        default:
            super.onClick( v );
            break;
        }
    }

    public class FundListListener extends UINetReceiveListener
    {

        public FundListListener(Activity activity)
        {
            super( activity );
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl)
        {
            QueryFundIncomeEntity myPtl = (QueryFundIncomeEntity) ptl;
            // A null result or null items keeps the previous list, which is still passed to the
            // adapter and redrawn.
            if (myPtl != null && myPtl.items != null)
            {
                mItems = myPtl.items;
            }
            mAdapter.setData( mItems );
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg)
        {
            super.onShowStatus( status, msg );
            // The fallback text means "query failed, please retry" and is used only when the
            // server sends no message.
            String resultMsg = msg.getServerMsg();
            if (StringUtils.isEmpty( resultMsg ))
            {
                resultMsg = "查询失败，请重试！";
            }
            hideNetReqDialog();
            // Only a status other than success raises the alert; the dialog has already been
            // closed in either case.
            if (status != SUCCESS)
            {
                showAlertDialog( false, resultMsg, null );
                return;
            }
        }
    }

    @Override
    public void resetForm()
    {
        // Resets to the first page of 20 and empties the list. clear acts on whichever list mItems
        // currently refers to, which the adapter may also hold.
        mPageNo = 1;
        mApplyrecordno = 20;
        if (mItems != null)
        {
            mItems.clear();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A request goes out on every resume, so coming back to this page reloads it with the
        // current paging values.
        req();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The shared reference is cleared only if it still points to this object, so any newer
        // instance stays in place.
        if (instance == this)
        {
            instance = null;
        }
    }

    private void req()
    {
        showNetReqDialog( getActivity() );
        // The query carries the kds_ptl_718 protocol number, the account's custno and custcrm, and
        // the paging values as strings, e.g. pageno "1" and applyrecordno "20".
        QueryFundIncomeEntity ptl = new QueryFundIncomeEntity( Res.getInteger( R.integer.kds_ptl_718 ) );
        AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
        ptl.custno = user.custno;
        ptl.custCrm = user.custcrm;
        ptl.pageno = String.valueOf( mPageNo );
        ptl.applyrecordno = String.valueOf( mApplyrecordno );
        FundService.QueryFundIncomeDetails( getActivity(), ptl, new FundListListener( getActivity() ) );
    }
}
