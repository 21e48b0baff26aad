/*
 * Base class for pages shown as fragments inside a host activity that implements IPageView.
 * onAttach casts the host, pushes this page's id to it, and fetches the shared title-bar widgets
 * from it. onActivityCreated then hands the inflated layout to onCreateKdsContentView. Navigation
 * calls are forwarded to the host, and goBack and goBackHome post a message that runs resetForm
 * through the handler. onResume registers the page with TradeOnlineTimer and, for fund-trade pages
 * (module id 101), sends the user home when not logged in. A static progress dialog and alert
 * helpers support network requests.
 */
package com.fennovik.mobilephone.base.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fennovik.commons.log.Logger;
import com.fennovik.comon.model.trade.ExitSystemEntity;
import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.timer.TradeOnlineTimer;
import com.fennovik.mobilephone.widget.pop.PopMoreMenu;
import com.umeng.analytics.MobclickAgent;

import custom.android.utils.SysInfo;
import custom.android.widget.CustomProgressDialog;

import java.util.List;

/**
 * 主框架各个子窗体继承的基类
 * 显示抬头文件由基类实现
 */
public abstract class BaseFragment extends Fragment implements IPageView, View.OnClickListener {

    /**
     * Private preferences file "aas", opened in onAttach whether or not the host cast succeeds.
     */
    protected SharedPreferences preferences;

    /**
     * The host activity must implement IPageView: onActivityCreated calls it without a null check,
     * while the navigation methods skip the call when it is null.
     */
    public IPageView mPageView;
    /**
     * 是否已初始化
     */
    protected boolean mHasInited;

    /**
     * 模块ID
     */
    public int mModuleId = 0;

    /**
     * Read from the host's head view layout params in onAttach; stays 0 when the head view or its
     * params are missing.
     */
    protected int titleHeight = 0;//标题高度
    /**
     * These title widgets belong to the host activity and are fetched through its getActView in
     * onAttach. They are null if the host returns null, and hideTitleView and initTitleView use
     * them without null checks.
     */
    protected RelativeLayout mHead;
    protected ImageView mLogo;
    protected LinearLayout mBack;
    protected TextView mTitie;
    protected LinearLayout mLiUser;
    protected TextView mUsername;
    protected TextView mTotalAssets;
    protected LinearLayout mLogin;
    protected LinearLayout mSearch;
    protected LinearLayout mMenu;
    protected ImageView mMoreMenu;
    protected LinearLayout mExit;// 系统退出
    protected LinearLayout mFund;// 账户服务

    protected boolean mIsStoped;

    private String TAG = "BaseFragment";

    /**
     * 页面ID
     */
    public int mPageId = 0;

    @Override
    public int getPageId() {
        return mPageId;
    }

    @Override
    public void setPageId(int pageId) {
        mPageId = pageId;
    }

    public BaseFragment(int pageId) {
        // Runs the no-argument constructor first, so the module id is reset before the page id is
        // stored.
        this();
        mPageId = pageId;
    }

    public BaseFragment() {
        mModuleId = 0;
    }

    public void setModuleID(int id) {
        mModuleId = id;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pushes the page id to the host again before content setup. It then passes the root view
        // from onCreateView, which is null when getLayoutId is not positive.
        mPageView.setPageId(mPageId);
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onActivityCreated() begin"));
        onCreateKdsContentView(getView());
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onCreateKdsContentView end"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onActivityResult()"));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onAttach(activity)"));

        try {
            // Throws ClassCastException for a host that is not an IPageView; the catch below only
            // logs it, leaving the title widgets unset.
            mPageView = (IPageView) activity;
            mPageView.setPageId(mPageId);

            mHead = (RelativeLayout) mPageView.getActView(R.id.kds_main_head);
            try {
                // Kept in its own try so that a missing head view or missing layout params leaves
                // titleHeight at 0 without skipping the lookups that follow.
                titleHeight = mHead.getLayoutParams().height;
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLogo = (ImageView) mPageView.getActView(R.id.kds_main_img_logo);

            mBack = (LinearLayout) mPageView.getActView(R.id.kds_main_img_back);
            mTitie = (TextView) mPageView.getActView(R.id.kds_main_tv_title);
            mLiUser = (LinearLayout) mPageView.getActView(R.id.kds_main_li_user);
            mUsername = (TextView) mPageView.getActView(R.id.kds_main_tv_username);
            mTotalAssets = (TextView) mPageView.getActView(R.id.kds_main_tv_total_assets);
            mLogin = (LinearLayout) mPageView.getActView(R.id.kds_main_img_login);
            mSearch = (LinearLayout) mPageView.getActView(R.id.kds_main_img_search);
            mMenu = (LinearLayout) mPageView.getActView(R.id.kds_main_img_menu);
            mFund = (LinearLayout) mPageView.getActView(R.id.kds_main_img_fund);
            mExit = (LinearLayout) mPageView.getActView(R.id.kds_main_tv_exit);
        } catch (ClassCastException e) {
            Logger.getLogger().e("KDS_Fragment", String.format("%s,onAttach(Activity),转换Activity到IPageView失败", getClass().getName()));
        }

        // Outside the try, so preferences are set even when the cast fails.
        preferences = activity.getSharedPreferences("aas", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mHasInited is cleared here and in onDestroy and set in onResume. As a result, resetForm
        // runs from onResume only on the first resume after creation.
        mHasInited = false;
        // initData runs before any view exists, so overrides cannot use views here.
        initData();
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onCreate(bundle)"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), "onCreateView()"));

        int vId = getLayoutId();
        // A positive id is inflated without attaching, because the fragment manager adds the
        // returned view to the container itself; otherwise the default view from Fragment is used.
        return vId > 0 ? inflater.inflate(getLayoutId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mHasInited = false;
        // The static dialog is dismissed only when the host activity is finishing; destroying a
        // fragment while its activity lives on leaves the dialog showing.
        if (getActivity() != null && getActivity().isFinishing())
            hideNetReqDialog();
        super.onDestroy();
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onDestroy()"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onDestroyView()"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onDetach()"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.getLogger().d("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), "onHiddenChanged(" + hidden + ")"));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onLowMemory()"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume; every fragment reports under the same page
        // name.
        MobclickAgent.onPageEnd("MainScreen");
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onPause()"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fund-trade page without a login goes straight home and skips timer registration, the
        // reset and analytics. Example: with mModuleId 101 after logout, this calls goBackHome,
        // which ends in goBack(600).
        if (isFundTradeModule() && !FundUserManager.isLogined()) {
            goBackHome();
        } else {
            // 处理交易在线定时器
            TradeOnlineTimer.getInstance().setCurrentSubTabView(this);
            // Only fund-trade pages refresh the last trade time on resume.
            if (isFundTradeModule())
                TradeOnlineTimer.updateLastTradeTime();

            // Later resumes, such as returning from another page, keep the form as it is unless a
            // goBack posted a reset.
            if (!mHasInited)
                resetForm();
            mHasInited = true;
            MobclickAgent.onPageStart("MainScreen");
            Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onResume()"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onStart()"));
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".onStop()"));
    }

    /**
     * 弹出式菜单
     */
    protected void showMorePopWindow() {
        // Placeholder entries. The menu is passed to the hook setMorePopWindowItemListener, empty
        // here, only after show.
        String[] texts = new String[]{"菜单1", "菜单2"};
        int[] images = new int[]{1, 2};
        //构造弹出菜单
        PopMoreMenu morePopWindow = new PopMoreMenu(this, texts, images);
        //显示弹出菜单
        morePopWindow.show();
        setMorePopWindowItemListener(morePopWindow);

    }

    /**
     * 处理弹出菜单的点击事件
     */
    protected void setMorePopWindowItemListener(PopMoreMenu popWindow) {

    }

    /**
     * Layout inflated by onCreateView; 0 or less means no layout is inflated.
     */
    protected abstract int getLayoutId();

    /**
     * Called from onActivityCreated with the root view from onCreateView, after onAttach has set
     * the host and the title widgets.
     */
    protected abstract void onCreateKdsContentView(View view);


    /**
     * 获取登录配置
     */
    public LoginConfigs getLoginConfig() {
        // Returns a new default config on every call; nothing passed to saveLoginConfig is read
        // back here.
        return new LoginConfigs();
    }

    /**
     * 保存登录配置，子类可覆盖
     */
    public void saveLoginConfig(LoginConfigs loginConfigs) {
    }

    /**
     * Hook run from onCreate, before the view exists.
     */
    protected void initData() {

    }

    /**
     * 设置主框架的标题
     */
    public void setTitle(String title) {
        // Null or empty titles are ignored. The title is set on the host activity, so the fragment
        // must be attached.
        if (!StringUtils.isEmpty(title)) {
            this.getActivity().setTitle(title);
        }
    }

    /**
     * 子类可覆盖该方法以定制返回的逻辑
     */
    @Override
    public void goBack() {
        // Posting defers resetForm to a later turn of the handler's looper, so it runs after the
        // host's goBack has already been called.
        if (mHandler != null)
            mHandler.sendEmptyMessage(MESSAGE_GOBACK);
        else
            resetForm();

        if (mPageView != null)
            mPageView.goBack();
    }

    /**
     * 子类可覆盖该方法以定制返回的逻辑
     */
    @Override
    public void goBack(int pageid) {
        // Same deferred reset as goBack(); the page id goes to the host unchanged.
        if (mHandler != null)
            mHandler.sendEmptyMessage(MESSAGE_GOBACK);
        else
            resetForm();

        if (mPageView != null)
            mPageView.goBack(pageid);
    }

    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private static final int MESSAGE_GOBACK = 1;

    /**
     * Bound to the looper of the thread that constructs the fragment, so resetForm runs on that
     * thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_GOBACK: {
                    resetForm();
                }
                break;
            }
        }
    };

    /**
     * 跳转到下一页面
     */
    @Override
    public void goNextPage() {

    }

    /**
     * 清除栈里面相同tag标记的Fragment
     */
    @Override
    public void goClearByTag(String Tag) {
        // Does nothing when no host is attached.
        if (mPageView != null)
            mPageView.goClearByTag(Tag);
    }

    /**
     * 子类可以重写该方法以定制返回首页逻辑
     */
    @Override
    public void goHome() {
        Logger.getLogger().d("KDS_Fragment", "goHome()");
        if (mPageView != null)
            mPageView.goHome();
    }

    @Override
    public void goBackHome() {
        Logger.getLogger().d("KDS_Fragment", "goBackHome()");
        // One reset is posted here and goBack(600) posts another, so an override of resetForm is
        // called twice for each goBackHome.
        if (mHandler != null)
            mHandler.sendEmptyMessage(MESSAGE_GOBACK);
        else
            resetForm();

        // The fixed page id 600 is handed on to the host's goBack(int).
        goBack(600);
    }

    @Override
    public void goToPage(int currentPageId, int targetPageId, int requestCode, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {
        if (mPageView != null)
            mPageView.goToPage(currentPageId, targetPageId, requestCode, bundle, closeCurrentPage, mustLogin);

    }

    /**
     * Short form that passes request code -1 and mustLogin false.
     */
    public void goToPage(int currentPageId, int targetPageId, Bundle bundle, boolean closeCurrentPage) {
        if (mPageView != null)
            mPageView.goToPage(currentPageId, targetPageId, -1, bundle, closeCurrentPage, false);

    }

    /**
     * 进入到指定窗体
     */
    @Override
    public void goToActivity(int currentPageId, int targetPageId, int requestCode, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {


        if (mPageView != null)
            mPageView.goToActivity(currentPageId, targetPageId, requestCode, bundle, closeCurrentPage, mustLogin);
    }

    /**
     * 获取当前的FragmentActivity
     */
    @Override
    public FragmentActivity getCurrentFragmentActivity() {
        // getActivity is null while the fragment is detached, so callers receive null then.
        return this.getActivity();
    }

    /**
     * 获取当前的Activity
     */
    @Override
    public Activity getCurrentActivity() {
        return this.getActivity();
    }

    /**
     * 获取当前的Fragment
     */
    @Override
    public Fragment getFragment() {
        return this;
    }


    @Override
    public View getActView(int id) {
        // The fragment exposes no views of its own here; the title widgets come from the host's
        // getActView.
        return null;
    }

    /**
     * Searches the whole host activity hierarchy, not just this fragment's view; returns null when
     * detached.
     */
    protected View findViewById(int id) {
        Activity activity = getActivity();
        return activity == null ? null : activity.findViewById(id);
    }

    /**
     * 隐藏全部标题栏控件
     */
    public void hideTitleView(String title) {
        //隐藏
        mHead.setVisibility(View.GONE);
        // Every widget is hidden, and this fragment becomes the click listener for back, login,
        // search, menu, fund and exit. The title text is set even though it stays hidden until
        // initTitleView shows code 5.
        mLogo.setVisibility(View.GONE);
        mBack.setVisibility(View.GONE);
        mBack.setOnClickListener(this);
        mTitie.setVisibility(View.GONE);
        mTitie.setText(title);
        mLiUser.setVisibility(View.GONE);
        mLogin.setVisibility(View.GONE);
        mLogin.setOnClickListener(this);
        mSearch.setVisibility(View.GONE);
        mSearch.setOnClickListener(this);
        mMenu.setVisibility(View.GONE);
        mMenu.setOnClickListener(this);
        mFund.setVisibility(View.GONE);
        mFund.setOnClickListener(this);
        mExit.setVisibility(View.GONE);
        mExit.setOnClickListener(this);
    }

    public void initTitleView(String title, List<Integer> showTitleView) {
        // Everything is hidden first, so only codes in the list end up visible. Example: [1, 5, 3]
        // shows the head, the title and back, while an unlisted code such as 4 falls to default
        // and changes nothing. Order and duplicates do not matter, and a null list throws.
        hideTitleView(title);
        for (int i = 0; i < showTitleView.size(); i++) {
            switch (showTitleView.get(i)) {
                case 1:
                    mHead.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mLogo.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mBack.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mTitie.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mLiUser.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mLogin.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    mSearch.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    mMenu.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    mExit.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    mFund.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // 处理交易状态
        if (isFundTradeModule())
            TradeOnlineTimer.updateLastTradeTime();

        // Only back and search act here; clicks on the other title widgets registered by
        // hideTitleView get only the trade-time refresh.
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_main_img_search:
                goTitleSearch();
                break;
            default:
                break;

        }
    }

    /**
     * These title hooks only log here.
     */
    public void goTitleBack() {
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".goTitleBack()"));
    }

    public void goTitleLeft() {
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".goTitleLeft()"));
    }

    public void goTitleRight() {
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".goTitleRight()"));
    }

    public void goTitleSearch() {
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".goTitleSearch()"));
    }

    public void saveCache() {
        Logger.getLogger().e("KDS_Fragment", String.format("%s,%s,%s", getTag(), getClass().getName(), ".saveCache()"));
    }

    public void readCache() {
    }

    public Bundle getBundle() {
        // Arguments set on the fragment, or null when none were set.
        return this.getArguments();
    }

    public void reqLogout() {
        // The protocol id comes from an integer resource and the session key from FundUserManager.
        // LogoutListener's onSuccess does nothing.
        ExitSystemEntity ptl = new ExitSystemEntity(Res.getInteger(R.integer.kds_ptl_1012));

        ptl.sessionkey = FundUserManager.getSessionKey();
        FundService.accoExitSystem(new LogoutListener(this.getActivity()), ptl);
    }

    /**
     * Static, so one progress dialog is shared by all fragments and built with the activity of
     * the fragment that shows it when none is showing.
     */
    protected static CustomProgressDialog pd = null;
    /**
     * 系统提示
     */
    private static DialogFragment alertDialogFragment;


    protected void showSysErrMessage(String msg) {
        // Uses the failure title and no callback.
        showAlertDialog(false, msg, null);
    }

    protected void showNoResultMessage() {
        SysInfo.showMessage(getActivity(), "未查询到任何记录");
    }

    public void showNetReqDialog(Context context) {
        // Any exception from building or showing the dialog is printed and swallowed, so the
        // caller continues.
        try {
            showNetReqDialog("正在请求数据....", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度
     */
    public void showNetReqDialog(String msg, Context context) {
        // Builds a dialog when none is showing, otherwise keeps the current one.
        // hideNetReqDialog drops it, so the next call builds a new one for the current activity.
        if (pd == null) {
            pd = CustomProgressDialog.createDialog(getActivity());
            pd.show();
        } else if (!pd.isShowing()) {
            pd = CustomProgressDialog.createDialog(getActivity());
            pd.show();
        }
    }

    /**
     * 隐藏进度
     */
    public void hideNetReqDialog() {
        // The dialog is static, so a hide from any fragment closes a dialog another fragment
        // showed; repeated calls do nothing.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * 显示提示消息
     *
     * @param msg
     * @param dismissListener 点击确定按钮后的回调
     */
    protected void showAlertDialog(boolean isSuccess, String msg, final DialogInterface.OnDismissListener dismissListener) {
        String title;
        if (isSuccess)
            title = "申请结果";
        else
            title = "温馨提示";

        // Nothing is shown when the fragment is detached.
        if (getActivity() != null) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(title);
            b.setMessage(msg);
            b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The callback runs from the OK button instead of being registered as a
                    // dismiss listener, so only this button triggers it.
                    dialog.dismiss();
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });
            AlertDialog d = b.create();
            // Neither the back key nor an outside touch closes the dialog, so the OK button is the
            // way to close it.
            d.setCancelable(false);
            d.setCanceledOnTouchOutside(false);

            d.show();
        }
    }

    /**
     * An inner class, so it holds a reference to the enclosing fragment; the activity is passed to
     * UINetReceiveListener.
     */
    public class LogoutListener extends UINetReceiveListener {

        public LogoutListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
        }

    }

    @Override
    public boolean isFundTradeModule() {
        // Module id 101, set through setModuleID, marks a fund-trade page. It drives the login
        // check in onResume and the trade-time refreshes.
        return mModuleId == 101;
    }

    /**
     * Hook run on the first resume after creation and posted by goBack and goBackHome; empty here.
     */
    public void resetForm() {

    }

    @Override
    public void onTradeOnlineTimeOut() {
        // A logged-in user is logged out, and only a resumed page navigates home. A paused
        // fund-trade page instead goes home on its next onResume, because the login check there
        // now fails. Without a login, logout still runs.
        if (FundUserManager.isLogined()) {
            FundUserManager.logout();
            if (isResumed())
                goBackHome();
        } else {
            FundUserManager.logout();
        }
    }


}
