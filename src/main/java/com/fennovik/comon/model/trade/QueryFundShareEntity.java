/*
 * Holds the request and reply of the fund holdings query handled by QueryFundShareCoder. custno
 * and custCrm are sent, and items starts empty to receive the decoded holdings.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryFundShareEntity extends AProtocol implements Serializable {
	private static final long serialVersionUID = -270036194196264542L;
	/**
	 * 持仓查询sub_cmd
	 */
	public static final short SUB_CMD = 0x01F6;

	/*发送的数据包包括以下数据**/
	public String custno; // 交易账号
	public String custCrm; // crm客户号

	/*收到数据：持仓查询列表**/
	public ArrayList<QueryFundShareListEntity> items = new ArrayList<QueryFundShareListEntity>();

	public QueryFundShareEntity(int serverVersion) {
		// The key joins the short 6, the decimal value of SUB_CMD and DateUtils.getTime() with
		// hyphens.
		super(String.format("%s-%s-%s",
				(short) 6,
				QueryFundShareEntity.SUB_CMD, DateUtils.getTime()),
				(short) 6,
				QueryFundShareEntity.SUB_CMD, serverVersion, false, true);
	}

}
