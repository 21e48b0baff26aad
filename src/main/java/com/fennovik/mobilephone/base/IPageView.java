/*
 * Defines the contract between a page and the main frame. A page reports and accepts a page id and
 * asks for navigation back, home, or to another page or activity. It also exposes its fragment,
 * its activity and views of its host. BaseActivity and BaseFragment implement it, and a fragment
 * forwards most navigation calls to its host activity through this same interface.
 */
package com.fennovik.mobilephone.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 主框架整合的窗体需要实现的接口，主框架调用的方法定义；
 * <p>
 * 子窗体需要实现的方法定义；
 *
 */
public interface IPageView {

    public int getPageId();

    public void setPageId(int pageid);

    public abstract void goBack();

    public abstract void goBack(int pageid);

    /**
     * 清除栈里面相同tag标记的Fragment
     */
    public void goClearByTag(String Tag);

    /**
     * 跳转到下一页面
     */
    public abstract void goNextPage();

    public abstract void goHome();

    public abstract void goBackHome();

    /**
     * In the base classes, the shorter goToPage overloads pass -1 as requestCode. BaseFragment
     * forwards closeCurrentPage and mustLogin unchanged.
     */
    public void goToPage(int currentPageId, int targetPageId, int requestCode, Bundle bundle,
                         boolean closeCurrentPage, boolean mustLogin);

    /**
     * 进入到指定窗体
     */
    public void goToActivity(int currentPageId, int targetPageId, int requestCode, Bundle bundle,
                             boolean closeCurrentPage, boolean mustLogin);

    /**
     * 获取当前的Fragment
     */
    public Fragment getFragment();

    /**
     * 根据ID获取当前界面的View
     */
    public View getActView(int id);

    /**
     * 获取当前的Activity
     */
    public Activity getCurrentActivity();

    /**
     * 获取当前的FragmentActivity
     */
    public FragmentActivity getCurrentFragmentActivity();


    /**
     * 交易在线超时处理
     *
     */
    public void onTradeOnlineTimeOut();

    /**
     * 判断是否为基金模块
     *
     */

    public boolean isFundTradeModule();
}
