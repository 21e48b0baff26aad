/*
 * Serializable row for one historical value entry, holding three strings that
 * QueryHistoryFundMarketCoder fills in the order navdate, incomeratio, hf_incomeratio.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * 功能：历史市值查询结果列表
 * @ClassName: QueryHistoryFundMarketListEntity
 *
 */
public class QueryHistoryFundMarketListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Values stay as raw response strings with no parsing or checks, so callers convert numbers
	 * and dates themselves.
	 */
	private String incomeratio; //累计收益
	private String hf_incomeratio; //当期收益
	private String navdate; // 确认日期
	public String getIncomeratio() {
		return incomeratio;
	}
	public void setIncomeratio(String incomeratio) {
		this.incomeratio = incomeratio;
	}
	public String getHf_incomeratio() {
		return hf_incomeratio;
	}
	public void setHf_incomeratio(String hf_incomeratio) {
		this.hf_incomeratio = hf_incomeratio;
	}
	public String getNavdate() {
		return navdate;
	}
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
	
}
