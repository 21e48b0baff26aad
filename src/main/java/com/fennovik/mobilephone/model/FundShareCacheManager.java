/*
 * Lazily created singleton holding one fund-share entity and a selected index. Each setData resets
 * the index to 0, so an old selection never carries over to a new entity.
 */
package com.fennovik.mobilephone.model;

import com.fennovik.comon.model.trade.QueryFundShareEntity;

public class FundShareCacheManager {
	private static FundShareCacheManager instance = null;
	private QueryFundShareEntity mCacheObj;
	private int selectIdx = 0;
	public static FundShareCacheManager getInstance()
	{
		if(instance == null)
		{
			instance = new FundShareCacheManager();
		}
		return instance;
	}
	public void setData(QueryFundShareEntity obj)
	{
		mCacheObj = obj;
		selectIdx = 0;
	}
	public QueryFundShareEntity getData()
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
