/*
 * Holds the 701 buy-form query: the customer number and query type to send, and the bank-card
 * entries the reply fills in. The constructor registers the command with AProtocol and builds its
 * id from 6, the sub-command and a time value.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <pre>
 *---701--买入表格查询-----------------------------------------------------
 * </pre>
 */
public class TranBuyFundFormEntity extends AProtocol implements Serializable {

	public static final long	  serialVersionUID	= 2543796500214334172L;
	public static final short	  SUB_CMD	        = 701;

	// 请求
	public String	              custno;
	public String	              queryType;

	// 响应
	public ArrayList<AccoUseBankCardListEntity> items	          = new ArrayList<AccoUseBankCardListEntity>();
	public String	                              minvalue;
	public String	                              minvalueremark;
	public String	                              capsource;

	public TranBuyFundFormEntity(int cmdVersion) {
		// The id has the form "6-701-" followed by whatever DateUtils.getTime() returns. The same
		// 6 and SUB_CMD are passed as the second and third arguments.
		super(String.format("%s-%s-%s", Short.valueOf((short) 6), Short.valueOf(SUB_CMD), Long.valueOf(DateUtils.getTime())), (short) 6, SUB_CMD, cmdVersion, false, true);
	}
}
