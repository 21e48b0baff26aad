/*
 * Holds the request and reply of the income carry-over record query. The public fields custno,
 * pageno, custCrm and applyrecordno carry the request, and items collects
 * QueryFundIncomeDetailsEntity rows and is never null after construction.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收益结转记录查询Entity类
 * 
 */
public class QueryFundIncomeEntity extends AProtocol implements Serializable {
	private static final long serialVersionUID = -5129118031695576942L;
	/**
	 * 收益结转记录查询SUB_CMD
	 */
	public static final short SUB_CMD = 0x02CE;

	public QueryFundIncomeEntity(int serverVersion) {
		// The key passed to the parent joins the short 6, the decimal value of SUB_CMD and
		// DateUtils.getTime() with hyphens, so two entities built at different times get different
		// keys.
		super(String.format("%s-%s-%s",
				(short) 6,
				QueryFundIncomeEntity.SUB_CMD, DateUtils.getTime()),
				(short) 6,
				QueryFundIncomeEntity.SUB_CMD, serverVersion, false, true);
	}

	/*发送的数据包包括以下数据**/
	public String custno; // 交易账号
	public String pageno; // 请求页号
	public String custCrm; // crm客户号
	public String applyrecordno;//申请单编号

	/*收到数据：**/
	// 收益结转明细items
	public ArrayList<QueryFundIncomeDetailsEntity> items = new ArrayList<QueryFundIncomeDetailsEntity>();


}
