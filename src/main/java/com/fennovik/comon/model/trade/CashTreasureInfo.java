/*
 * Carries a customer number out and, after the reply, the figures of the detail query for
 * sub-command 706, such as the seven-day rate, total assets and income totals, all held as
 * strings.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 友户通详情查询
 */
public class CashTreasureInfo extends AProtocol implements Serializable{
	private static final long serialVersionUID = -8031247025198840236L;
	/**
	 * 706 selects this query and also forms the middle part of the flag built in the constructor.
	 */
	public static final short SUB_CMD = 706;
	/**
	 * 客户号
	 */
	public String custno;
	/**
	 * 最新日历天
	 */
	public String navdate;
	/**
	 * 7日收益率
	 */
	public String days7Rate;
	/**
	 * 万份收益
	 */
	public String newIncome;
	/**
	 * 总资产
	 */
	public String totalvalue;
	/**
	 * 总份额
	 */
	public String allMoneyCount;
	/**
	 * 昨日收益
	 */
	public String unPaidIncome;
	/**
	 * 累计收益
	 */
	public String totalIncome;
	
	/**
	 * 上周收益
	 */
	public String lastWeekIncome;
	/**
	 * 上月收益
	 */
	public String lastMonthIncome;
	/**
	 * 货基收益率
	 */
	public String hf_incomeratio ;
	/**
	 * 货基总资产
	 */
	public String moneyfundtotalvalue;
	
	/**
	 * 收益率
	 */
	public String incomeratio;
	
	public CashTreasureInfo(int cmdVersion) {
		// Example flag: "6-706-" followed by the result of DateUtils.getTime().
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
	}

}
