/*
 * Request and reply fields of the first-trade-date query, sub-command 707, written and filled by
 * FixedFirstTranDateCoder.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：首次交易日期查询
 */
public class FixedFirstTranDateEntity extends AProtocol implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable; changing it breaks reading earlier
	 * serialized forms.
	 */
	private static final long serialVersionUID = 1323207382416143541L;

	public static final short SUB_CMD = (short) 707;
	/**
	 * 周期单位
	 */
	public String cycleunit;
	/**
	 * 交易日期
	 */
	public String jyrq;
	/**
	 * 基金代码
	 */
	public String fundcode;
	/**
	 * TA代码
	 */
	public String taCode;
	
	/**
	 * 首次交易日期
	 */
	public String scjyrq;

	public FixedFirstTranDateEntity(int cmdVersion) {
		// Example flag: "6-707-" followed by the result of DateUtils.getTime().
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
	}

}
