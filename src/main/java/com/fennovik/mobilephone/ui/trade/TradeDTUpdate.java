/*
 * Hosts the two agreement-editing pages, regular and intelligent, and shows just one of them,
 * chosen by the agreement's business type. initData takes both shared child instances, gives each
 * the same bundle as arguments and records their page ids. onResume picks an index, hides the tab
 * group and commits a replace into the child container. onDestroy empties the lists, so initData
 * must run again before the next onResume.
 */
package com.fennovik.mobilephone.ui.trade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.FundUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TradeDTUpdate extends BaseFragment {

	private static final String TAG = "TradeDetial";
	private static TradeDTUpdate instantce = null;
	private RadioGroup rgs;
	/**
	 * Index 0 holds the regular page and index 1 the intelligent page. mSubPageIds holds their
	 * page ids in the same order.
	 */
	public List<Fragment> fragments;
	public List<String> mSubPageIds;
	public FragmentManager fm;
	public FragmentTransaction ft;
	private RadioButton mRbDingeDt, mRbZhinengDt;
	public boolean isCheck = false;
	/**
	 * Index into fragments and mSubPageIds. It stays at its last value when onResume finds no
	 * agreement.
	 */
	private int position = 0;

	public TradeDTUpdate() {
		super(909);
		setModuleID(101);
	}

	public static TradeDTUpdate getInstance() {
		if (instantce == null) {
			instantce = new TradeDTUpdate();
		}
		return instantce;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_new;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		initView(contentView);
	}

	@Override
	protected void initData() {
		super.initData();
		Bundle bundle = getBundle();
		Fragment dedt = TradeDTUpdateRegularly.getInstance();
		dedt.setArguments(bundle);
		Fragment zndt = TradeDTUpdateIntelligence.getInstance();
		zndt.setArguments(bundle);
		fragments = new ArrayList<Fragment>();
		mSubPageIds = new ArrayList<String>();
		fragments.add(dedt);
		fragments.add(zndt);
		// The page ids are stored as strings and used as back-stack entry names in onResume.
		mSubPageIds.add(String.valueOf(TradeDTUpdateRegularly.getInstance().mPageId));
		mSubPageIds.add(String.valueOf(TradeDTUpdateIntelligence.getInstance().mPageId));
	}

	public void initView(View contentView) {
		rgs = (RadioGroup) findViewById(R.id.kds_trade_dt_news_rg);
		mRbDingeDt = (RadioButton) findViewById(R.id.kds_trade_dt_news_tab_rb_a);
		mRbZhinengDt = (RadioButton) findViewById(R.id.kds_trade_dt_news_tab_rb_b);
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getBundle();
		if (bundle != null) {
			FixedProtocolListEntity tmpData = (FixedProtocolListEntity) bundle.getSerializable("key_obj");
			if (tmpData != null) {
				// A non-regular agreement selects index 1 and enables only the intelligent button,
				// and the reverse otherwise. The whole group is then hidden, so the user cannot
				// switch pages.
				if (!FundUtils.isRegularly(tmpData.getBusintype())) {
					position = 1;
					mRbZhinengDt.setChecked(true);
					mRbZhinengDt.setEnabled(true);
					mRbDingeDt.setChecked(false);
					mRbDingeDt.setEnabled(false);
				} else {
					position = 0;
					mRbZhinengDt.setChecked(false);
					mRbZhinengDt.setEnabled(false);
					mRbDingeDt.setChecked(true);
					mRbDingeDt.setEnabled(true);
				}
				rgs.setVisibility(View.GONE);
			}
		}
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.kds_trade_dt_news_tab, fragments.get(position));
		ft.addToBackStack(mSubPageIds.get(position));
		// Allows the commit even if the fragment's state has already been saved, instead of
		// throwing.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Reflection sets the support Fragment's private child manager field to null, so the
			// next attach of this shared instance starts with a fresh child manager. If the field
			// is missing, a RuntimeException is thrown.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onDestroy() {
		isCheck = false;
		// Resets the index to 0 and drops both lists. Calling onResume before initData has rebuilt
		// them would fail on fragments.get.
		position = 0;
		fragments.clear();
		fragments = null;
		mSubPageIds.clear();
		mSubPageIds = null;
		super.onDestroy();
	}
}
