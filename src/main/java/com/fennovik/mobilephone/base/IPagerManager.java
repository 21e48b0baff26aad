/*
 * Declares the navigation service that pages reach through PagerManagerFactory. Every method takes
 * the calling IPageView as its first argument, which identifies the page making the request.
 * BaseActivity uses goBackActivity for both goBack forms and goToActivity for goToPage.
 */
package com.fennovik.mobilephone.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IPagerManager {

    public void goBack(IPageView pageView);

    public void goBack(IPageView pageView, int toPageId);

    /**
     * 返回当前的Activity
     *
     */
    public void goBackActivity(IPageView pageView);

    public void goToPage(IPageView pageView, int targetPageId, int requestCode, Bundle bundle, boolean pushIntoStack, boolean mustLogin);

    public void goToActivity(IPageView pageView, int targetPageId, int requestCode, Bundle bundle, boolean pushIntoStack, boolean mustLogin);

    /**
     * 通过pageid构造一个需要人窗体的实例
     *
     */
    public Fragment getFragment(IPageView pageView, int pageId);

    /**
     * 进入到主窗体
     *
     */
    public void goHome(IPageView pageView);

    //清除相同tag标检的Fragment
    public void goClearByTag(IPageView pageView, String fragmentTag);
}
