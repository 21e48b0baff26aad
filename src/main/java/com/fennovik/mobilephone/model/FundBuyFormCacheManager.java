/*
 * Lazily created singleton holding one buy-fund form entity and a selected index in memory.
 * setData stores the reference as given, and nothing is persisted.
 */
package com.fennovik.mobilephone.model;

import com.fennovik.comon.model.trade.TranBuyFundFormEntity;

public class FundBuyFormCacheManager {

	private static FundBuyFormCacheManager instance = null;
	private TranBuyFundFormEntity mCacheObj;
	/**
	 * Unlike FundShareCacheManager, setting new data does not reset this index.
	 */
	private int selectIdx = 0;
	public static FundBuyFormCacheManager getInstance()
	{
		if(instance == null)
		{
			instance = new FundBuyFormCacheManager();
		}
		return instance;
	}
	public void setData(TranBuyFundFormEntity obj)
	{
		mCacheObj = obj;
	}
	public TranBuyFundFormEntity getData()
	{
		return mCacheObj;
	}
	public void setSelectIdx(int value)
	{
		selectIdx = value;
	}
	public int getSelectIdx()
	{
		return selectIdx;
	}
	
}
