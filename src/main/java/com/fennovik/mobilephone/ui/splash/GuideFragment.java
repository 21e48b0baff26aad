/*
 * Shows a four-page swipeable introduction with a row of indicator dots under it.
 * onCreateKdsContentView inflates the four page layouts, gives each its drawable background and
 * stores them in pageViews. That list is the one source that both the adapter and the page
 * listener read from. It then creates one dot per page, with the first dot focused. Swiping
 * updates the dots through GuidePageChangeListener. Reaching the last page wires that page's
 * button to go home, clear the first-start flag and store the current main version in
 * LoginConfigs.
 */
package com.fennovik.mobilephone.ui.splash;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennovik.mobilephone.KDSEngineer;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.AsyncImageLoader;

import java.util.ArrayList;

public class GuideFragment extends BaseFragment {

    private static final String TAG = "GuideFragment";

    private ViewPager viewPager; // 引导页切换器
    private int pageSize = 0; // 引导页总的页数
    private ArrayList<View> pageViews; // 引导页面列表
    private ImageView imageView;
    private ViewGroup group;
    private ImageView[] imageViews; // 引导页指示点

    private Button kdsToLogin;// 进入主页的按钮

    /**
     * Shared instance handed out by getInstance. It is created on first request and kept, so later
     * calls reuse the same fragment and its fields.
     */
    private static GuideFragment instance = null;

    public GuideFragment() {
        super(501);
    }

    public static GuideFragment getInstance() {
        if (instance == null) {
            instance = new GuideFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_guide_view;
    }

    @Override
    protected void onCreateKdsContentView(View view) {
        this.hideTitleView(null);
        viewPager = (ViewPager) view.findViewById(R.id.kds_guide_Pages);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        RelativeLayout guideitem01 = (RelativeLayout) inflater.inflate(R.layout.kds_guide_item01, null);
        guideitem01.setBackgroundDrawable(asyncImageLoader.loadDrawable(R.drawable.kds_item1, null));
        RelativeLayout guideitem02 = (RelativeLayout) inflater.inflate(R.layout.kds_guide_item02, null);
        guideitem02.setBackgroundDrawable(asyncImageLoader.loadDrawable(R.drawable.kds_item2, null));
        RelativeLayout guideitem03 = (RelativeLayout) inflater.inflate(R.layout.kds_guide_item03, null);
        guideitem03.setBackgroundDrawable(asyncImageLoader.loadDrawable(R.drawable.kds_item3, null));
        RelativeLayout guideitem04 = (RelativeLayout) inflater.inflate(R.layout.kds_guide_item04, null);
        guideitem04.setBackgroundDrawable(asyncImageLoader.loadDrawable(R.drawable.kds_item4, null));
        pageViews = new ArrayList<View>();
        pageViews.add(guideitem01);
        pageViews.add(guideitem02);
        pageViews.add(guideitem03);
        pageViews.add(guideitem04);

        // pageSize is taken from the list, so the number of dots always matches the number of
        // pages. Adding a fifth page view adds a fifth dot with no other change. The last page in
        // the list must contain the kds_to_login button, because onPageSelected looks it up there.
        pageSize = pageViews.size();
        imageViews = new ImageView[pageSize];
        group = (ViewGroup) findViewById(R.id.kds_guide_dot);
        for (int i = 0; i < pageSize; i++) {
            imageView = new ImageView(getActivity());
            // LayoutParams(int, int) takes raw pixels, not dp. Each dot is therefore 13 by 13
            // pixels with 5-pixel side margins, so its size on screen changes with display
            // density.
            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(13, 13);
            sp_params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(sp_params);
            imageView.setPadding(20, 0, 20, 0);
            imageViews[i] = imageView;
            // The pager starts on page 0, so that dot begins focused and every other dot begins
            // plain.
            if (i == 0) {
                imageViews[i].setBackgroundResource(custom.android.widget.R.drawable.page_indicator_focused);
            } else {
                imageViews[i].setBackgroundResource(custom.android.widget.R.drawable.page_indicator);
            }
            group.addView(imageViews[i]);
        }

        // The adapter and listener are attached only after pageViews and imageViews are filled,
        // because both inner classes index into those arrays as soon as the pager asks for pages.
        viewPager.setAdapter(new GuidePageAdapter());
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public void initTitleView() {

    }

    /**
     * Serves the views already built in pageViews instead of inflating one per position.
     * instantiateItem adds the stored view to the pager and returns that same view as the page
     * key, which is why isViewFromObject can compare by identity.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The PagerAdapter default returns POSITION_UNCHANGED, so the pager keeps its existing
            // pages after notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        /**
         * 当显示一个页面时调用该方法
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // destroyItem only detaches the view from the pager and leaves it in pageViews.
            // Swiping back therefore re-adds the same view object rather than a new one.
            return pageViews.get(position);
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions beyond the list skip the dot update. For a valid position the loop ends
            // with the selected dot focused and all others plain. For example, selecting page 2 of
            // 4 focuses dot 2 and resets dots 0, 1 and 3.
            if (position < pageViews.size()) {
                for (int i = 0; i < imageViews.length; i++) {

                    imageViews[position].setBackgroundResource(custom.android.widget.R.drawable.page_indicator_focused);
                    if (position != i) {

                        imageViews[i].setBackgroundResource(custom.android.widget.R.drawable.page_indicator);
                    }
                }
            }

            // 判断是否是最后一页，若是则为进入主页的按钮设置点击事件
            if (position == pageViews.size() - 1) {
                // The click listener is attached here, not when the view is created, and a new one
                // replaces the old one each time the last page is selected again.
                kdsToLogin = (Button) pageViews.get(pageViews.size() - 1).findViewById(R.id.kds_to_login);
                kdsToLogin.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // goHome runs before the two writes. The flags written here are the ones
                        // SplashFragment reads through LoginConfigs when it chooses between this
                        // guide page (501) and goHome.
                        goHome();
                        LoginConfigs.initIsFristStart(false);
                        LoginConfigs.initIsVersion(KDSEngineer.getMainVer());
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
