/*
 * Hosts two child fragments in one container and swaps them when one of two radio tabs is checked.
 * initData fills the fragments list from each child's getInstance. onCreateKdsContentView looks up
 * the tab group and the first tab. Each onResume refills the list if it is empty or null, shows
 * the child at position and installs the tab listener. The listener writes position, so the last
 * chosen tab is shown again on the next resume. resetForm and onDestroy empty the list, which
 * makes the next onResume call initData again.
 */
package com.fennovik.mobilephone.ui.money;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MoneyCashFragment extends BaseFragment {
	private static MoneyCashFragment instance = null;
	private boolean isCheck = false;
	private RadioGroup rgs;
	private RadioButton mRbTabA;
	private List<Fragment> fragments;
	public FragmentManager fm;
	public FragmentTransaction ft;
	private int position = 0;

	public MoneyCashFragment() {
		super(760);
		setModuleID(101);
	}
	
	/**
	 * Returns one shared instance, created on the first call and reused after that; the null check
	 * is not synchronized.
	 */
	public static MoneyCashFragment getInstance(){
		if (instance == null) {
			instance = new MoneyCashFragment();
		}
		return instance;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.kds_money_cash;
	}
	@Override
	protected void initData() {
		// The add order fixes the indexes, 0 then 1, that the tab listener in onResume uses with
		// fragments.get.
		fragments = new ArrayList<Fragment>();
		fragments.clear();
		fragments.add(MoneyCashFastFragment.getInstance());
		fragments.add(MoneyOrdinaryCashFragment.getInstance());
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		rgs = (RadioGroup) contentView.findViewById(R.id.kds_money_cash_tabs_rg);
		mRbTabA = (RadioButton) contentView.findViewById(R.id.kds_money_cash_tab_rb_a);
	}

	@Override
	public void onResume() {
		super.onResume();
		// After resetForm the list is null and after onDestroy it is empty, so it is refilled here
		// before fragments.get(position) indexes it.
		if (fragments == null || fragments.size() == 0) {
			initData();
		}
		// Only the first tab is re-checked; when position is 1 the group keeps the tab it already
		// shows.
		if (position == 0) {
			mRbTabA.setChecked(true);
		}
		// 有缓存从缓存里取
		FragmentTransaction ft = getChildFragmentManager()
				.beginTransaction();
		ft.replace(R.id.kds_money_cash_tab, fragments.get(position));
		// commitAllowingStateLoss lets the commit run even after the state has been saved, and
		// then this transaction is not kept if the fragment is restored.
		ft.commitAllowingStateLoss();
		// A new listener is set on every resume and replaces the previous one; it stores the
		// chosen index in position for the next onResume.
		rgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				FragmentTransaction ft = getChildFragmentManager()
						.beginTransaction();
				// An id other than the two tabs leaves the transaction empty, so the commit below
				// changes nothing.
				switch (checkedId) {
				// 切换快速取现页面
				case R.id.kds_money_cash_tab_rb_a:
					position = 0;
					ft.replace(R.id.kds_money_cash_tab, fragments.get(0));
					break;
				// 切换普通取现页面
				case R.id.kds_money_cash_tab_rb_b:
					position = 1;
					ft.replace(R.id.kds_money_cash_tab, fragments.get(1));
					break;
				}
				ft.commitAllowingStateLoss();
			}
		});

	}

	@Override
	public void resetForm() {
		// With fragments null and position 0, the next onResume rebuilds the list and shows the
		// first child.
		isCheck = false;
		position = 0;
		if (fragments != null) {
			fragments.clear();
		}
		fragments = null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets the support Fragment's private mChildFragmentManager field to null through
			// reflection after detach; if the field is absent or cannot be written, the checked
			// exception is rethrown as a RuntimeException.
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
		isCheck=false;
		// The list stays non-null but empty, which still makes the next onResume call initData.
		if (fragments != null) {
			fragments.clear();
		}
		super.onDestroy();
	}
}
