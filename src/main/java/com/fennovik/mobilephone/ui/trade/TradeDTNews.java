/*
 * Hosts a two-tab screen that swaps a fixed-amount plan form and a smart plan form in one
 * container. initData builds both children from their own singletons, gives each the same bundle,
 * and records their page ids as back-stack names. onResume picks the tab from the bundle's
 * "key_action" flag, shows that child and attaches the RadioGroup listener for later clicks.
 * initView must have run before onResume, which uses its buttons and group.
 */
package com.fennovik.mobilephone.ui.trade;

import android.os.Bundle;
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

/**
 * 定投板块
 */
public class TradeDTNews extends BaseFragment{
	
	private static final String TAG = "TradeDetial";

	private static TradeDTNews tradeDTDetial = null;

	public boolean isCheck = false;// 判断RadioGroup是否点击
	/**
	 * Index into fragments and mSubPageIds: 0 is the fixed-amount form, 1 the smart form.
	 */
	private int position = 0;
	private boolean isZhinengDingtou = false;// 标识是否是智能定投

	public FragmentTransaction ft;
	public FragmentManager fm;
	/**
	 * Filled by the first onResume after creation or resetForm; while non-null, later resumes keep
	 * the current isZhinengDingtou instead of rereading the bundle.
	 */
	public Bundle bundle;
	public List<Fragment> fragments;
	public List<String> mSubPageIds;

	private RadioGroup rgs;
	private RadioButton mRbDinge, mRbZhineng;

	// 获取定投新增单例
	public static TradeDTNews getInstance() {
		// Created on first call and reused afterwards, so field values survive between visits
		// until resetForm.
		if (tradeDTDetial == null) {
			tradeDTDetial = new TradeDTNews() ;
		}
		return tradeDTDetial;
	}

	public TradeDTNews() {
		super(900);
		setModuleID(101);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_trade_dt_new;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initView(view);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		super.initData();
		Bundle bundle = getBundle();

		// Both children are shared singletons, so each visit reuses the same fragment objects and
		// replaces their arguments with this bundle.
		Fragment dedt = TradeDTNewsRegularly.getInstance();
		dedt.setArguments(bundle);
		Fragment zndt = TradeDTNewsIntelligence.getInstance();
		zndt.setArguments(bundle);

		fragments = new ArrayList<Fragment>();
		mSubPageIds = new ArrayList<String>();

		fragments.add(dedt);
		fragments.add(zndt);

		mSubPageIds.add(String.valueOf(TradeDTNewsRegularly.getInstance().mPageId));
		mSubPageIds.add(String.valueOf(TradeDTNewsIntelligence.getInstance().mPageId));
	}


	public void initView(View view) {
		rgs = (RadioGroup) view.findViewById(R.id.kds_trade_dt_news_rg);
		mRbDinge = (RadioButton) view.findViewById(R.id.kds_trade_dt_news_tab_rb_a);
		mRbZhineng = (RadioButton) view.findViewById(R.id.kds_trade_dt_news_tab_rb_b);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(bundle == null){
			bundle = getBundle();
			if(bundle != null){
				isZhinengDingtou = bundle.getBoolean("key_action");
			}
		}

		// Example: a bundle with key_action true gives position 1, checks the smart button and
		// shows fragments.get(1).
		if(isZhinengDingtou){
			position = 1;
			// On the first resume the listener is not attached yet, so this check starts no
			// transaction of its own; the swap happens below.
			mRbZhineng.setChecked(true);
		}else{
			position = 0;
			mRbDinge.setChecked(true);
		}

		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.kds_trade_dt_news_tab, fragments.get(position));
		ft.addToBackStack(mSubPageIds.get(position));
		// Allows the commit even after state is saved, at the cost of the transaction being lost
		// on restore.
		ft.commitAllowingStateLoss();

		// A new listener replaces the previous one on every resume.
		rgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				isCheck = true;
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();

				switch (checkedId) {
				case R.id.kds_trade_dt_news_tab_rb_a:// 定期定额
					// Tracking the choice here makes the next resume, while bundle is still
					// cached, reopen the last tab picked.
					isZhinengDingtou = false;
					ft.replace(R.id.kds_trade_dt_news_tab, fragments.get(0));
					ft.addToBackStack(mSubPageIds.get(0));

					break;
				case R.id.kds_trade_dt_news_tab_rb_b:// 智能定投
					isZhinengDingtou = true;
					ft.replace(R.id.kds_trade_dt_news_tab, fragments.get(1));
					ft.addToBackStack(mSubPageIds.get(1));

					break;

				default:
					break;
				}
				ft.commitAllowingStateLoss();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void resetForm() {
		isCheck = false;// 判断RadioGroup是否点击
		position = 0;
		isZhinengDingtou = false;// 标识是否是智能定投
		bundle = null;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		try {
	        // Clears the support Fragment's private child manager field by reflection; if the
	        // field is absent or inaccessible, detach throws a RuntimeException.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
}
