/*
 * The next-working-day query under sub-command 703, with four string inputs and three string dates
 * that NextWorkdayCoder fills.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 获取下一工作日
 *
 */
public class NextWorkdayEntity extends AProtocol implements Serializable{
	
	public static final short  SUB_CMD = 703;
	private static final long serialVersionUID = -262924249984909322L;
	
	public NextWorkdayEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD , DateUtils.getTime()), (short) 6, 
				SUB_CMD, version, false, true);
	}
	
	//基金代码
	public String fundcode;
	//业务代码
	public String businessCode;
	//资金账号
	public String custno;
	//基金账号
	public String taCode;
	/**
	 *1-申请日期(YYYYMMDD)
	 *2-确认日期(YYYYMMDD)
	 *3-下一工作日(YYYYMMDD)
	 */
	public String transactionDate;
	/**
	 * confirmDate and nextworkdate follow transactionDate as the second and third reply values and
	 * stay unparsed strings.
	 */
	public String confirmDate;
	public String nextworkdate;
	
	
}
