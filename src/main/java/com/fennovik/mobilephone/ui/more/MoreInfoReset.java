/*
 * Page 1203, titled for resetting the gesture password. It inflates its layout and sets the title
 * bar, and initView binds no views. Only the back control has its own handling here.
 */
package com.fennovik.mobilephone.ui.more;

import android.view.View;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

//		 (1203) 重新设置手势密码
public class MoreInfoReset extends BaseFragment {
	private String title = "重新设置手势密码";
	private List<Integer> titles = null;
	private static MoreInfoReset moreInfo = null;

	public static MoreInfoReset getInstance() {
		if (null == moreInfo) {
			moreInfo = new MoreInfoReset();
		}
		return moreInfo;
	}

	public MoreInfoReset() {
		super(1203);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_more_contact;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	public void initTitle() {

		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(View view) {

	}

	@Override
	public void onClick(View v) {
		// Any view other than the back image falls through to the base fragment's onClick.
		switch (v.getId()) {
		case R.id.kds_main_img_back: {
			goBack();
			break;
		}
		default:
			super.onClick(v);
			break;
		}
	}
}
