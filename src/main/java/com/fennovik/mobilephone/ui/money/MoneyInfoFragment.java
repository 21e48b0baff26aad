/*
 * Shows the cash-treasure account summary. Once the content view is built, it fills the title bar,
 * binds the text fields and buttons, and at once requests the account figures for the logged-in
 * trade account's customer number. The request opens a progress dialog, which MoneyInfoListener
 * closes when a status is reported. On success the listener writes each figure into its view and
 * updates the cached account totals. One onClick switch sends clicks to the deposit, withdrawal
 * and income pages, and the menu popup's choices are mapped to further pages by OnPopClick.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.CashTreasureInfo;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.widget.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金宝账户
 */
public class MoneyInfoFragment extends BaseFragment
{

    /**
     * Created lazily by getInstance and never reset in this class, so the same fragment object,
     * with its field values, is reused on every visit.
     */
    private static MoneyInfoFragment mMoneyInfoFragment = null;
    // 标题上展示的字符串
    private String title = "现金宝";

    // 标题栏上展示的内容
    private List<Integer> titles = null;
    /**
     * Bound in initView and written only by MoneyInfoListener.onSuccess. They are always bound
     * before a response can arrive, because reqData runs at the end of initView.
     */
    private TextView currentTime;
    private TextView yesterdayIncome;
    private TextView yieldRate;
    private TextView totalCash;
    private TextView availableBalance;
    private TextView uncollectedInterest;
    private TextView accumulatedIncome;
    private TextView weekIncome;
    private TextView monthIncome;
    /**
     * A clickable row rather than a text view. Tapping it opens page 731, the number
     * MoneyInfoIncomeFragment passes to its constructor.
     */
    private LinearLayout yearIncome;
    private Button deposit;
    private Button getOut;

    public MoneyInfoFragment()
    {
        super( 701 );
        setModuleID( 101 );
    }

    public static MoneyInfoFragment getInstance()
    {
        if (mMoneyInfoFragment == null)
        {
            mMoneyInfoFragment = new MoneyInfoFragment();
        }
        return mMoneyInfoFragment;
    }

    @Override
    protected void initData()
    {
        super.initData();
    }

    // 该Fragment对应到的布局文件
    @Override
    protected int getLayoutId()
    {
        return R.layout.kds_money_info;
    }

    @Override
    protected void onCreateKdsContentView(View view)
    {
        // Title first, then views. initView ends by sending the query, so every view field is
        // assigned before any response is handled.
        initTitle();
        initView( view );
    }

    public void initTitle()
    {
        // A new list on each call, so rebuilding the view never appends duplicate entries to the
        // title configuration.
        titles = new ArrayList<Integer>();
        titles.add( Integer.valueOf( 1 ));
        titles.add( Integer.valueOf( 5 ));
        titles.add( Integer.valueOf( 3 ));
        titles.add( Integer.valueOf( 16 ));
        initTitleView( title, titles );
    }

    public void initView(View view)
    {
        // Clicks from these inherited header views are handled by this class's onClick switch.
        mBack.setOnClickListener( this );
        mSearch.setOnClickListener( this );
        // These views are looked up through the inherited findViewById, while the two buttons
        // below use view.findViewById on the inflated layout.
        currentTime = (TextView) findViewById( R.id.kds_money_info_tv_currentTime );
        yesterdayIncome = (TextView) findViewById( R.id.kds_money_info_tv_yesterdayIncome );
        yieldRate = (TextView) findViewById( R.id.kds_money_info_tv_yieldRate );
        totalCash = (TextView) findViewById( R.id.kds_money_info_tv_totalCash );
        availableBalance = (TextView) findViewById( R.id.kds_money_info_tv_availableBalance );
        uncollectedInterest = (TextView) findViewById( R.id.kds_money_info_tv_uncollectedInterest );
        accumulatedIncome = (TextView) findViewById( R.id.kds_money_info_tv_accumulatedIncome );
        weekIncome = (TextView) findViewById( R.id.kds_money_info_tv_weekIncome );
        monthIncome = (TextView) findViewById( R.id.kds_money_info_tv_monthIncome );
        yearIncome = (LinearLayout) findViewById( R.id.kds_money_info_tv_yearIncome );
        yearIncome.setOnClickListener( this );
        deposit = (Button) view.findViewById( R.id.kds_money_info_bnt_deposit );
        deposit.setOnClickListener( this );
        getOut = (Button) view.findViewById( R.id.kds_money_info_bnt_getOut );
        getOut.setOnClickListener( this );

        // Sent each time the content view is created; onResume here adds no request of its own, so
        // the figures refresh only when the view is rebuilt.
        reqData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * 拉取现金宝基本信息
     */
    public void reqData()
    {
        // The request carries the kds_ptl_706 protocol number and only the customer number of the
        // current trade account.
        CashTreasureInfo ptl = new CashTreasureInfo( Res.getInteger( R.integer.kds_ptl_706 ) );

        // The dialog opened here is closed by MoneyInfoListener.onShowStatus, not by onSuccess.
        showNetReqDialog( getActivity() );
        AccoUserLoginEntity accoUser = FundUserManager.getTradeAccountInfo();
        ptl.custno = accoUser.custno;
        FundService.QueryCashTreasure( new MoneyInfoListener( getActivity() ), ptl );
    }

    @Override
    public void onClick(View v)
    {
        // Ids that match no case fall through to BaseFragment.onClick. Page 702 is opened for
        // deposit and page 760 for withdrawal, the same page MoneyOrdinaryCashDetailFragment
        // returns to.
        switch (v.getId())
        {
        case R.id.kds_main_img_back:
            goBack();
            break;
        case R.id.kds_main_img_menu:
            // The labels read buy fund, regular-investment fund and income details. OnPopClick
            // switches on their positions 0 to 2, so reordering this list changes which page each
            // label opens.
            List<String> tag = new ArrayList<>();
            tag.add( "买基金" );
            tag.add( "定投基金" );
            tag.add( "收益明细" );
            PopupWindowUtil mPopupWindowUtil = new PopupWindowUtil( new OnPopClick() );
            mPopupWindowUtil.showActionWindow( v, getActivity(), tag );
            break;
        case R.id.kds_money_info_bnt_deposit:
            goToPage( mPageId, 702, null, false );
            break;
        case R.id.kds_money_info_bnt_getOut:
            goToPage( mPageId, 760, null, false );
            break;
        case R.id.kds_money_info_tv_yearIncome:
            goToPage( mPageId, 731, null, false );
            break;
        default:
            super.onClick( v );
            break;
        }
    }

    /**
     * Handles the account query response for the enclosing fragment, writing into its views and
     * closing its progress dialog.
     */
    public class MoneyInfoListener extends UINetReceiveListener
    {

        public MoneyInfoListener(Activity activity)
        {
            super( activity );
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl)
        {
            // The cast expects the response to be the same CashTreasureInfo type that was sent. A
            // null result leaves every view and the cached account unchanged.
            CashTreasureInfo myPtl = (CashTreasureInfo) ptl;
            if (myPtl != null)
            {
                currentTime.setText( DateUtils.format_YYYY_MM_DD( myPtl.navdate ) );
                // Yesterday's income is shown as received, without the two-decimal formatting
                // applied to the amounts below.
                yesterdayIncome.setText( myPtl.newIncome );
                // The seven-day rate is formatted as a percentage, with 3 passed as the precision.
                yieldRate.setText( StringUtils.formatPrecent( myPtl.days7Rate, 3 ) );
                totalCash.setText( StringUtils.intMoneyFormat( myPtl.totalvalue, 2 ) );
                availableBalance.setText( StringUtils.intMoneyFormat( myPtl.allMoneyCount, 2 ) );
                uncollectedInterest.setText( StringUtils.intMoneyFormat( myPtl.unPaidIncome, 2 ) );
                // An empty income string shows "0.00" instead of being passed to intMoneyFormat.
                // The same pattern is used for the total, last-week and last-month income.
                if (StringUtils.isEmpty( myPtl.totalIncome ))
                {
                    accumulatedIncome.setText( "0.00" );
                }
                else
                {
                    accumulatedIncome.setText( StringUtils.intMoneyFormat( myPtl.totalIncome, 2 ) );
                }
                if (StringUtils.isEmpty( myPtl.lastWeekIncome ))
                {
                    weekIncome.setText( "0.00" );
                }
                else
                {
                    weekIncome.setText( StringUtils.intMoneyFormat( myPtl.lastWeekIncome, 2 ) );
                }
                if (StringUtils.isEmpty( myPtl.lastMonthIncome ))
                {
                    monthIncome.setText( "0.00" );
                }
                else
                {
                    monthIncome.setText( StringUtils.intMoneyFormat( myPtl.lastMonthIncome, 2 ) );
                }

                // 本地同步
                AccoUserLoginEntity accoUser = FundUserManager.getTradeAccountInfo();
                // The cached account changes only when its money-fund value differs from the one
                // received. Its total is then recomputed with saddString from the new value and
                // fundmarketvalue, so it matches the figure just shown.
                if (!accoUser.moneyfundtotalvalue.equals( myPtl.totalvalue ))
                {
                    accoUser.moneyfundtotalvalue = myPtl.totalvalue;
                    accoUser.totalvalue = StringUtils.saddString( accoUser.moneyfundtotalvalue,
                            accoUser.fundmarketvalue );
                }
            }
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg)
        {
            // Hiding the dialog where statuses are reported, not in onSuccess, closes it whatever
            // the outcome of the query.
            super.onShowStatus( status, msg );
            hideNetReqDialog();
        }

    }

    /**
     * Maps popup positions to pages: 0 opens 853, 1 opens 883, and 2 opens 732, the number
     * MoneyInfoIncomeDetailFragment passes to its constructor. Any other position does nothing.
     */
    public class OnPopClick implements PopupWindowUtil.OnPopItemClick
    {
        @Override
        public void onPopClick(int position)
        {
            switch (position)
            {
            case 0:
                goToPage( mPageId, 853, null, false );
                break;
            case 1:
                goToPage( mPageId, 883, null, false );
                break;
            case 2:
                goToPage( mPageId, 732, null, false );
                break;
            }
        }

    }

}
