/*
 * Base activity that builds its own title and content frame instead of hosting fragments. onCreate
 * picks a content view, then runs three init hooks in order: title widgets, the content frame, and
 * the content, which starts the trade-timer hook. By default the kds_main_frame layout is set, and
 * the subclass layout from getLayoutId is inflated into its kds_contentframe. Back navigation and
 * goToPage go through the pager manager from PagerManagerFactory, while several other IPageView
 * methods are empty or return null.
 */
package com.fennovik.mobilephone.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.PagerManagerFactory;

/**
 * 无框架的窗体基类
 *
 */
public abstract class BaseActivity extends Activity implements IPageView, View.OnClickListener {
    /**
     * Set only by the one-argument constructor; stays 0 with the no-argument one.
     */
    private int mPageId = 0;

    public BaseActivity() {
    }

    public BaseActivity(int pageId) {
        mPageId = pageId;
    }

    //子类可以重写该方法来定制特殊布局
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public int getPageId() {
        return mPageId;
    }

    /**
     * Leaves mPageId unchanged, so getPageId keeps returning the value given to the constructor.
     */
    @Override
    public void setPageId(int pageid) {

    }

    /**
     * 返回当前的Activity
     *
     */
    @Override
    public void goBack() {
        PagerManagerFactory.getPagerManager().goBackActivity(this);
    }

    /**
     * 子类可覆盖该方法以定制返回的逻辑
     *
     */
    @Override
    public void goBack(int pageid) {
        // The page id is not used; unless overridden, this behaves exactly like goBack().
        PagerManagerFactory.getPagerManager().goBackActivity(this);

    }

    /**
     * 清除栈里面相同tag标记的Fragment
     */
    @Override
    public void goClearByTag(String Tag) {

    }

    /**
     * 跳转到下一页面
     */
    @Override
    public void goNextPage() {

    }

    //子类可以重写该方法以定制返回首页
    @Override
    public void goHome() {

    }

    //返回首页
    @Override
    public void goBackHome() {
        // goHome is empty here, so this does nothing unless a subclass overrides goHome.
        goHome();
    }

    @Override
    public void goToPage(int currentPageId, int targetPageId, int requestCode, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {
        // Routes to the manager's goToActivity with this activity as the caller; currentPageId is
        // not forwarded.
        PagerManagerFactory.getPagerManager().goToActivity(this, targetPageId, requestCode, bundle, closeCurrentPage, mustLogin);
    }

    public void goToPage(int currentPageId, int targetPageId, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {
        // Shorthand that passes -1 as the request code.
        goToPage(currentPageId, targetPageId, -1, bundle, closeCurrentPage, mustLogin);
    }

    /**
     * 进入到指定窗体
     */
    @Override
    public void goToActivity(int currentPageId, int targetPageId, int requestCode, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {


    }

    /**
     * 获取当前的Fragment
     */
    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public View getActView(int id) {
        return null;
    }


    /**
     * 获取当前的Activity
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }


    /**
     * 获取当前的FragmentActivity
     */
    @Override
    public FragmentActivity getCurrentFragmentActivity() {
        // Null because this class extends Activity, not FragmentActivity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout sources are tried in order: main frame id, own layout id, then a view from
        // getView. With the default getMainLayoutId, a non-zero resource id, the first branch is
        // taken.
        View view = getView();
        if (getMainLayoutId() != 0) {
            setContentView(getMainLayoutId());

        } else if (getLayoutId() != 0) {//子类提供了layout布局
            setContentView(getLayoutId());
        } else if (view != null) {
            setContentView(view);
        }
        // The init hooks run after setContentView because each one looks up views in the content
        // just set.
        onInitTitleView();
        onInitFrameView();
        onInitContentView();
    }

    protected void openUmeng() {
    }

    protected void onInitTitleView() {
        // The layout must contain kds_back: the listener is set without a null check, and onClick
        // reads this view's id.
        mImgBack = (ImageView) findViewById(R.id.kds_back);
        mTitle = (TextView) findViewById(R.id.kds_title);
        mImgBack.setOnClickListener(this);
    }

    protected ViewGroup mContentFrame;
    ImageView mImgBack;
    TextView mTitle;

    protected int mScreenHeight;
    protected int mScreenWidth;

    /**
     * 初始化内容区，将子类布局加载到主框架的内容区
     */
    protected void onInitFrameView() {
        if (getMainLayoutId() != 0) {
            mContentFrame = (ViewGroup) findViewById(R.id.kds_contentframe);
            // Passing mContentFrame as root attaches the subclass layout inside the frame. This
            // branch needs getLayoutId to return a real layout id.
            getLayoutInflater().inflate(getLayoutId(), mContentFrame);
        }
    }

    /**
     * 窗口内容初始化
     */
    protected void onInitContentView() {
        // Calls the trade-timer hook, which is empty here.
        setFundTradeTimer();
    }

    //子类可以重写
    protected int getMainLayoutId() {
        return R.layout.kds_main_frame;
    }

    protected Bundle getBundle() {
        // Returns the launching intent's extras, or null when there is no intent or it carries no
        // extras.
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getExtras();
        }

        return null;
    }

    protected View getView() {
        return null;
    }

    /**
     * 设置交易在线定时器
     */
    protected void setFundTradeTimer() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back image is handled; it calls goBack, which returns through the pager
        // manager.
        if (id == mImgBack.getId()) {
            goBack();
        }
    }

    protected void showStockSpiritSearchDiolog() {

    }

    //交易在线超时
    @Override
    public void onTradeOnlineTimeOut() {
    }

    @Override
    public boolean isFundTradeModule() {
        return false;
    }

}
