/*
 * Holds the ids and titles for the fund revoke query table in static fields. fundQueryRevokeTitle
 * reloads the titles from FundQueryConfig on every call.
 */
package com.fennovik.mobilephone.viewControl;

import com.fennovik.mobilephone.config.FundQueryConfig;

public class FundViewControl {
	/* id 标识 */
	public static String[] fund_trade_revoke_ids;
	/* 标题 */
	public static String[] fund_trade_revoke_titles;

	/**
	 * 交易查询-撤单查询
	 * 
	 * @return 撤单查询标题栏数据
	 */
	public static String[] fundQueryRevokeTitle() {

		fund_trade_revoke_titles = FundQueryConfig.init_fund_query_revoke();
		return fund_trade_revoke_titles;
	}
}
