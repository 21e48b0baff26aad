/*
 * Hosts three child fragments in one container and swaps them when one of three radio tabs is
 * checked. The fragments list starts empty. initData fills it with three children from their
 * getInstance methods. onResume fills the list when it is null or empty, shows the child at
 * position and installs the tab listener. The listener writes position and isCheck. resetForm
 * rewinds to the first tab and drops the list, so the next onResume rebuilds it.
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

public class MoneyDepositFragment extends BaseFragment {
	private static MoneyDepositFragment mMoneyDepositFragment = null;
	/**
	 * Index 0, 1 and 2 here must match the three tab ids that the listener maps to
	 * fragments.get(0), get(1) and get(2).
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	public boolean isCheck = false;
	private RadioGroup rgs;
	private RadioButton mRbTabA;
	public FragmentManager fm;
	public FragmentTransaction ft;
	private int position=0;

	public MoneyDepositFragment() {
		super(702);
		setModuleID(101);
	}
	
	public static MoneyDepositFragment getInstance(){
		if (mMoneyDepositFragment == null) {
			mMoneyDepositFragment =  new MoneyDepositFragment();
		}
		return mMoneyDepositFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.kds_money_deposit;
	}

	@Override
	protected void onCreateKdsContentView(View contentView) {
		rgs = (RadioGroup) findViewById(R.id.kds_deposit_tabs_rg);
		mRbTabA = (RadioButton) contentView.findViewById(R.id.kds_deposit_tab_rb_a);

	}
	@Override
	public void initData() {
		// resetForm sets the list to null, so it is recreated here; clear then removes old entries
		// before the three children are added in tab order.
		if (fragments == null) {
			fragments = new ArrayList<Fragment>();
		}
		fragments.clear();
		fragments.add(MoneyImmediatelyFragment.getInstance());
		fragments.add(MoneyAutomaticFragment.getInstance());
		fragments.add(MoneyBalanceFragment.getInstance());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refilling first keeps fragments.get(position), with position 0 to 2, from indexing an
		// empty or null list.
		if (fragments == null||fragments.size()==0) {
			initData();
		}
		// No tab is re-checked here, so the child shown follows position while the radio group
		// keeps its own checked state.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.kds_money_depisit_tab, fragments.get(position));
		ft.commitAllowingStateLoss();
		rgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Set on every tab change and cleared only by resetForm.
				isCheck = true;
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				// Each case stores the index that onResume shows next time; an unknown id commits
				// an empty transaction.
				switch (checkedId) {
				// 切换立即存入页面
				case R.id.kds_deposit_tab_rb_a:
					position=0;
					ft.replace(R.id.kds_money_depisit_tab, fragments.get(0));
					break;
				// 切换自动存入页面
				case R.id.kds_deposit_tab_rb_b:
					position=1;
					ft.replace(R.id.kds_money_depisit_tab, fragments.get(1));
					break;
				// 切换余额页面
				case R.id.kds_deposit_tab_rb_c:
					position=2;
					ft.replace(R.id.kds_money_depisit_tab, fragments.get(2));
					break;
				}
				ft.commitAllowingStateLoss();
			}
		});
	}

	@Override
	public void resetForm() {
		isCheck = false;
		position=0;
  		// If another tab was checked and onResume has installed the listener, this fires it and
  		// shows the first child while the list is still filled; the list is dropped only after
  		// that.
  		mRbTabA.setChecked(true);
  		if (fragments != null) {
			fragments.clear();
		}
  		fragments=null;
	}

	@Override
	public void onClick(View v) {
		// A view whose id is 1 is ignored; every other id goes to the base handler.
		switch (v.getId()) {
		case 1:
			break;
		default:
			super.onClick(v);
			break;
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Reflection nulls the private child fragment manager after detach; a missing or
			// unwritable field becomes a RuntimeException.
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
		super.onDestroy();
	}
}
