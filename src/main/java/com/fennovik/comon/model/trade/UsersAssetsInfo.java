/*
 * Carries the 705 asset query: the customer number and CRM code go out, and
 * UsersAssetsInfoCoder.decode writes back three totals as strings.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

public class UsersAssetsInfo extends AProtocol implements Serializable {
	private static final long serialVersionUID = -8031247025198840236L;
	public static final short SUB_CMD = 705;
	
	// 请求
	public String custno;       // 客户号
	public String custcrm;   //客户crm
	
	// 响应 
	public String totalvalue; // 总资产
	public String moneyfundtotalvalue; // 货币型总资产
	public String fundmarketvalue; // 基金资产
	
	public UsersAssetsInfo(int cmdVersion) {
		// The id is "6-705-" followed by the DateUtils.getTime() value.
		super(String.format("%s-%s-%s", Short.valueOf((short) 6), Short.valueOf(SUB_CMD), Long.valueOf(DateUtils.getTime())), (short) 6, SUB_CMD, cmdVersion, false, true);
	}
}
