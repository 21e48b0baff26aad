/*
 * Shows the ordinary withdrawal order page. After its layout is inflated, it sets up the title bar
 * and wires the back image and the confirm button to onClick. Back returns to page 760 with a
 * Bundle holding the tab id under "tabs", while confirm moves on to page 765 without one.
 */
package com.fennovik.mobilephone.ui.money;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyOrdinaryCashDetailFragment extends BaseFragment
{

	// 标签
	private static final String TAG = "MoneyOrdinaryCashFragment";
	private static MoneyOrdinaryCashDetailFragment moneyOrdinaryCashDetailFragment = null;
	private Button cashDetailConfirm;
	// 标题上展示的字符串
	private String title = "普通取现下单";

	// 标题栏上展示的内容
	private List<Integer> titles = null;
	/**
	 * Always 1 in this class. It is sent as the "tabs" value when going back to page 760, which
	 * MoneyInfoFragment's withdraw button also opens.
	 */
	private int currentTabId = 1;

	public static MoneyOrdinaryCashDetailFragment getInstance()
	{
		if (moneyOrdinaryCashDetailFragment == null)
		{
			moneyOrdinaryCashDetailFragment = new MoneyOrdinaryCashDetailFragment();
		}
		return moneyOrdinaryCashDetailFragment;
	}

	public MoneyOrdinaryCashDetailFragment()
	{
		super(764);
		setModuleID(101);
	}

	/**
	 * 返回Fragment对应到的布局资源ID
	 */
	@Override
	protected int getLayoutId()
	{
		return R.layout.kds_money_ordinary_cash_detail;
	}

	@Override
	protected void onCreateKdsContentView(View view)
	{
		initTitle();
		initView(view);
	}

	/**
	 * 初始化头部栏
	 */
	public void initTitle()
	{
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(5));
		titles.add(Integer.valueOf(3));
		initTitleView(title, titles);
	}

	public void initView(View view)
	{
		mBack.setOnClickListener(this);
		cashDetailConfirm = (Button) view.findViewById(R.id.kds_money_ordinary_cash_detail_confirm);
		cashDetailConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// BaseFragment.onClick runs for every click, before the switch below, whereas the other
		// pages in this package call it only for ids that match no case.
		super.onClick(v);
		Bundle tabBundle = new Bundle();
		tabBundle.putInt("tabs", currentTabId);
		switch (v.getId())
		{
		case R.id.kds_main_img_back:
			// The tab bundle is used only for going back, and this call passes true as the last
			// argument where the confirm call passes false.
			goToPage(mPageId, 760, tabBundle, true);
			break;
		case R.id.kds_money_ordinary_cash_detail_confirm:
			goToPage(mPageId, 765, null, false);
			break;
		default:
			break;
		}
	}
}
