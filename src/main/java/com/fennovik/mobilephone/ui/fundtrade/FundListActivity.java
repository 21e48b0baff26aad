/*
 * Screen with page id 867 that shows the kds_fundlist layout; its title and content hooks add
 * nothing beyond what BaseActivity already does.
 */
package com.fennovik.mobilephone.ui.fundtrade;

import com.fennovik.mobilephone.base.ui.BaseActivity;
import com.fennovik.mobilephone.gphone.R;

public class FundListActivity extends BaseActivity {

    public FundListActivity() {
        super(867);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_fundlist;
    }

    @Override
    protected void onInitTitleView() {
        super.onInitTitleView();
    }

    @Override
    protected void onInitContentView() {
        super.onInitContentView();
    }

}
