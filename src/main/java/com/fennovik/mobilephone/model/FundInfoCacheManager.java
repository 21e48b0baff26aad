/*
 * Lazily created singleton keeping one fund-share entity for other screens to read. getData
 * returns null until setData is called.
 */
package com.fennovik.mobilephone.model;

import com.fennovik.comon.model.trade.QueryFundShareEntity;

/**
 * 基金详情缓存类, 只负责缓存
 */
public final class FundInfoCacheManager {
	private static FundInfoCacheManager instance = null;
	private QueryFundShareEntity mFundInfo;

	public static FundInfoCacheManager getInstance() {
		if (instance == null) {
			instance = new FundInfoCacheManager();
		}
		return instance;
	}
	
	public void setData(QueryFundShareEntity obj)
	{
		mFundInfo = obj;
	}
	public QueryFundShareEntity getData()
	{
		return mFundInfo;
	}
}
