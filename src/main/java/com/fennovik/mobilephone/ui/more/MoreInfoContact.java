/*
 * Shows the contact page (page id 1201), which has four text rows, each using this fragment as its
 * click handler. One row opens page 1500 with a web address in the bundle, two rows dial fixed
 * numbers, and the last returns to the previous page.
 */
package com.fennovik.mobilephone.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.TelHelper;

import java.util.ArrayList;
import java.util.List;

//		 (1201) 联系我们
public class MoreInfoContact extends BaseFragment {
	private String title = "联系我们";
	private List<Integer> titles = null;
	private static MoreInfoContact moreInfo = null;
	private TextView gw, tel, cz, mail;

	/**
	 * The instance is created lazily and shared by every later getInstance call.
	 */
	public static MoreInfoContact getInstance() {
		if (null == moreInfo) {
			moreInfo = new MoreInfoContact();
		}
		return moreInfo;
	}

	public MoreInfoContact() {
		super(1201);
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
		gw = (TextView) view.findViewById(R.id.kds_more_gw);
		gw.setOnClickListener(this);
		tel = (TextView) view.findViewById(R.id.kds_more_kfTel);
		tel.setOnClickListener(this);
		cz = (TextView) view.findViewById(R.id.kds_more_kfcz);
		cz.setOnClickListener(this);
		mail = (TextView) view.findViewById(R.id.kds_more_mail);
		mail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A fresh bundle is made on every click, but only the website branch fills it and passes
		// it on.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.kds_main_img_back: {
			goBack();
			break;
		}
		case R.id.kds_more_gw:{
			bundle.clear();
			// The page opened next receives the address under the "type" key.
			bundle.putString("type", "http://www.company.example");
			goToPage(mPageId, 1500, bundle, false);
			break;
		}
		case R.id.kds_more_kfTel:{
			TelHelper.tel(getActivity(), "400-000-0000");
			break;
		}
		case R.id.kds_more_kfcz:{
			TelHelper.tel(getActivity(), "0755-00000000");
			break;
		}
		case R.id.kds_more_mail:{
			this.goBack();
			break;
		}
		default:
			super.onClick(v);
			break;
		}
	}
}
