/*
 * Runs app startup from the splash screen. It checks that the local KdsStockSpirit database exists
 * and copies it in if it is missing. After a delay of one or three seconds it sends two requests:
 * an init request and a home-total fund query. Both replies reach InitListener, which tells them
 * apart by protocol type. The init reply stores notices, server lists and banner data, then either
 * shows an upgrade dialog or moves on. Moving on opens the guide page 501 when the first-start or
 * version flag read at creation is set; otherwise it calls goHome.
 */
package com.fennovik.mobilephone.ui.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.model.xt.InitEntity;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.hq.HQNewCodeListProtocol;
import com.fennovik.common.protocol.service.DLServices;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.common.protocol.service.ServerInfoUtil;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryHomeTotal;
import com.fennovik.mobilephone.KDSEngineer;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.dialog.DialogMgr;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.stockspirit.StockSpiritManager;
import com.fennovik.mobilephone.utils.AuthServerInfoUtils;
import com.fennovik.widget.update.UpdateManager;

public class SplashFragment extends BaseFragment {

    /**
     * Shared instance handed out by getInstance. It is created on first request and kept for
     * reuse.
     */
    private static SplashFragment instance = null;
    private String TAG = "splash.SplashFragment";

    /**
     * Both flags are read once from LoginConfigs in onCreateKdsContentView. Every path that
     * continues past the splash uses isFrist or isVersion to choose page 501 over goHome.
     */
    private boolean isFrist = false;
    private boolean isVersion = false;

    public SplashFragment ()
    {
        super(500);
    }

    public static SplashFragment getInstance ()
    {
        if (instance == null)
        {
            instance = new SplashFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId ()
    {
        return R.layout.kds_splash_fragment;

    }

    @Override
    protected void onCreateKdsContentView (View view)
    {
        // The flags are read after checkStockSpiritDb returns but before its delayed runnable can
        // fire. They are therefore set before any reply uses them.
        checkStockSpiritDb();
        isFrist = LoginConfigs.getIsFristStart();
        isVersion = LoginConfigs.getIsVersion();
    }

    @Override
    public Fragment getFragment ()
    {
        return this;
    }

    public void initTitleView ()
    {
    }

    @Override
    public void onClick (View v)
    {
        super.onClick(v);
    }

    /**
     * True only when the database was missing and the copy succeeded. It selects the shorter delay
     * below.
     */
    boolean hasCreateStockSpirit = false;

    /** 检查是否有记录键盘精灵DB是否存在 */
    private void checkStockSpiritDb ()
    {
        if (StockSpiritManager.checkDbExist("KdsStockSpirit", getActivity().getPackageName()))
        {// 如果存在，则不用进行DB文件的copy
            Logger.getLogger().d("Login.First", "已存在键盘精灵DB,请求新数据");
        }
        else// 如果不存在，则需要进行DB文件的copy
        {
            Logger.getLogger().d("Login.First", "不存在键盘精灵DB,copy");
            boolean isSucCopy = StockSpiritManager.copyDbFile(getActivity(), "KdsStockSpirit", getActivity().getPackageName());
            if (isSucCopy)
            {
                hasCreateStockSpirit = true;
            }
            else
                Logger.getLogger().d("Login.First", "copy键盘精灵DB失败");
        }

        // A fresh, successful copy gives 1000 ms before initServerInfo. An existing database or a
        // failed copy gives 3000 ms. new Handler() binds to the Looper of the thread running
        // onCreateKdsContentView, so the runnable runs on that thread.
        new Handler().postDelayed(new Runnable()
        {
            public void run ()
            {
                initServerInfo();
            }
        }, hasCreateStockSpirit ? 1000 : 3000);
    }

    /** 重要参数接口 */
    private void initServerInfo ()
    {
        // The two requests go out back to back without waiting for each other. Their replies may
        // arrive in either order, and each request gets its own InitListener.
        reqInit();
        reqInitFundYields();
    }

    private void reqInit ()
    {
        InitEntity ptl = new InitEntity (Res.getInteger(R.integer.kds_xt_ptl_1));
        ptl.clientType = KDSEngineer.getClientType();
        ptl.clientVersion = KDSEngineer.getMainVer();
        DLServices.login(getActivity(), new InitListener(getActivity()), ptl);
    }

    private void reqInitFundYields ()
    {
        QueryHomeTotal ptl = new QueryHomeTotal (Res.getInteger(R.integer.kds_ptl_550));
        // With no trade account the query is still sent, with custNo left at its default value.
        AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
        if (user != null)
            ptl.custNo = user.custno;
        FundService.QueryHomeTotal(new InitListener(getActivity()), ptl);
    }

    /**
     * One listener class serves both startup requests. onSuccess branches on the concrete protocol
     * type and ignores any other type.
     */
    private class InitListener extends UINetReceiveListener
    {
        public InitListener (final Activity activity)
        {
            super(activity);
        }

        @Override
        protected void onSuccess (NetMsg msg, final AProtocol ptl)
        {
            if (ptl instanceof InitEntity)
            {
                // mHasInited is set before onLoginSuccess, so it is already true when the upgrade
                // dialog or page change happens.
                SplashFragment.this.mHasInited = true;
                final InitEntity dlrz = (InitEntity) ptl;
                SplashFragment.this.onLoginSuccess (dlrz);
            }
            else if (ptl instanceof QueryHomeTotal)
            {
                QueryHomeTotal home = (QueryHomeTotal) ptl;
                // Only stores the income ratios and date. Navigation depends solely on the
                // InitEntity reply.
                FundUserManager.setFunMoneyIncomeratio(home.incomeratio, home.hf_incomeratio, home.navdate);
            }
        }

        @Override
        protected void onServerError (NetMsg msg)
        {
            super.onServerError(msg);
        }

        @Override
        protected void onConnError (NetMsg msg)
        {
            super.onConnError(msg);
        }

        @Override
        protected void onNetError (NetMsg msg)
        {
            // Only a network error shows a dialog here, and its single button finishes the
            // activity. Server, connection, parse and timeout errors go only to the base class
            // handling.
            super.onNetError(msg);

            DialogMgr.showDialog(SplashFragment.this.getActivity(), "温馨提示",
                       "没有网络，请检查网络连接。",
                       "确定", null, new DialogInterface.OnClickListener ()
                       {
                           @Override
                           public void onClick (DialogInterface dialog, int which)
                           {
                               SplashFragment.this.getActivity().finish();
                           }
                       }, null);
        }

        @Override
        protected void onParseError (NetMsg msg)
        {
            super.onParseError(msg);
        }

        @Override
        protected void onSentTimeout (NetMsg msg)
        {
            super.onSentTimeout(msg);
        }

        @Override
        protected void onShowStatus (int status, NetMsg msg)
        {
            super.onShowStatus(status, msg);
        }

    }

    protected void onLoginSuccess (final InitEntity dlrz)
    {
        // 保存其它重要信息
        FundUserManager.setNotice(dlrz.notice);
        // The server items are both stored in FundUserManager and registered through
        // ServerInfoUtil before the auth servers are saved.
        FundUserManager.setServeritems(dlrz.serverItems);
        FundUserManager.setMarqueeitems(dlrz.marqueeItems);
        FundUserManager.setHomepagepicitems(dlrz.picItems);
        ServerInfoUtil.addServerInfoFromProtocol(dlrz.serverItems);
        AuthServerInfoUtils.SaveAuthServers();
        // 升级处理
        if (!StringUtils.isEmpty(dlrz.ifLatestVersion) && "0".equals(dlrz.ifLatestVersion) && !StringUtils.isEmpty(dlrz.autoUpdate)
                && dlrz.autoUpdate.equals("1"))
        {
            try
            {
                // Reached only when ifLatestVersion is "0" and autoUpdate is "1". For example, "0"
                // with "1" shows the dialog, while "1" with "1", or an empty autoUpdate, goes to
                // the plain flow in the else branch.
                DialogInterface.OnClickListener noListener = null;
                // When updateMode is "2", noListener stays null and the dialog below gets null for
                // the second button text, so the user can only choose to upgrade.
                if (!dlrz.updateMode.equals("2"))
                {// 建议友好升级才有这个按钮
                    noListener = new DialogInterface.OnClickListener ()
                    {
                        @Override
                        public void onClick (DialogInterface dialog, int which)
                        {
                            if (dlrz.updateMode.equals("2"))
                            {// 强制升级则关闭程序
                                dialog.dismiss();
                                SplashFragment.this.getActivity().finish();
                            }
                            else
                            {
                                // Declining runs the same steps as the no-upgrade branch: request
                                // data, pause 1700 ms, then open page 501 or call goHome.
                                reqStockSpirit();
                                try
                                {
                                    Thread.sleep(1700);
                                }
                                catch (InterruptedException e1)
                                {
                                }
                                if (isFrist||isVersion){
                                    goToPage(mPageId,501,null,false);
                                }else {
                                    // 跳转到行情首页
                                    goHome();
                                }
                            }
                        }
                    };

                }
                // The upgrade button dismisses the dialog. It calls onUpdate, with the flag true
                // for mode "2", only when updateURL is non-empty. With an empty URL nothing
                // further happens after the dialog closes.
                DialogMgr.showDialog(getActivity(),
                        "升级提示",
                        dlrz.updateInfo,
                        "立即升级",
                        dlrz.updateMode.equals("2") ? null : "下次再说",
                        new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick (DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                if (!StringUtils.isEmpty(dlrz.updateURL))
                                    onUpdate(dlrz.updateURL,dlrz.updateMode.equals("2"));
                            }
                        },
                        noListener);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
        {// 未升级请求键盘精灵数据
            // Plain path: reqStockSpirit, a fixed 1700 ms pause, then page 501 when either startup
            // flag is set, otherwise goHome.
            reqStockSpirit();
            try
            {
                Thread.sleep(1700);
            }
            catch (InterruptedException e)
            {
            }
            if (isFrist||isVersion){
                goToPage(mPageId,501,null,false);
            }else {
                // 跳转到行情首页
                goHome();
            }
        }
    }

    public boolean loadImg ()
    {
        return true;
    }

    private void onUpdate (String url, final boolean mustUpdate)
    {
        if (mustUpdate)
        {// 强制升级
            String lowerUrl = url.trim().toLowerCase(java.util.Locale.US);
            if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://"))
                url = "https://" + url;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent (Intent.ACTION_VIEW, uri);
            startActivity(intent);
            getActivity().finish();
        }
        else
        { // 友好升级
            // An optional upgrade hands the URL to UpdateManager with 0.0 as the second argument.
            // Cancelling continues to page 501 or goHome without the 1700 ms pause used on the
            // other paths.
            UpdateManager up = new UpdateManager (getActivity());
            up.checkUpdate(url, 0.0);
            // 取消之后，进行键盘精灵的请求
            up.setOnCancelUpdateListener(new UpdateManager.OnUpdateCancelListener ()
            {
                @Override
                public void onUpdateCancel ()
                {
                    if (mustUpdate)// 强制升级，关闭程序
                        getActivity().finish();
                    else// 友好升级，去请求键盘精灵的请求，然后继续进入
                    {
                        reqStockSpirit();
                        if (isFrist||isVersion)
                            goToPage(mPageId,501,null,false);
                        else
                            goHome();
                    }
                }
            });
        }

    }

    /**
     * Casts the reply to HQNewCodeListProtocol and passes it to StockSpiritManager.parseProtocol.
     * onShowStatus is overridden without calling super, so no status handling from the base class
     * runs.
     */
    private class StockSpiritListener extends UINetReceiveListener
    {
        public StockSpiritListener (Activity activity)
        {
            super(activity);
        }

        @Override
        protected void onSuccess (NetMsg msg, AProtocol ptl)
        {
            HQNewCodeListProtocol nclp = (HQNewCodeListProtocol) ptl;
            StockSpiritManager.parseProtocol(SplashFragment.this.getActivity(), nclp);
        }

        @Override
        protected void onShowStatus (int status, NetMsg msg)
        {
            switch (status)
            {
                case SUCCESS:
                    break;
            }
        }
    }

    private void reqStockSpirit ()
    {
    }

}
