/*
 * Holds the request fields and the decoded rows for the historical value query, sub-command 714,
 * which QueryHistoryFundMarketCoder encodes and fills.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：历史市值查询
 * @ClassName: QueryHistoryFundMarketEntity
 *
 */
public class QueryHistoryFundMarketEntity extends AProtocol implements Serializable {
	public static final short SUB_CMD = 714;
	public static final long serialVersionUID = 1L;
	
	public String custno;// 客户号
	public String fundcode;// 基金代码
	public String querytype; // 查询类型
	public String pageno;//请求页面 1.初次请求时pagino=1；2.每次递加1，第一页时 pageno=1，第二页时pageno=2。
	public String applyrecordno;//排序号  成功返回信息中含此字段，请求时该字段须赋值为返回值中的值
	/**
	 * Starts empty; the coder's decode appends one element per response row and does not clear it
	 * first.
	 */
	public ArrayList<QueryHistoryFundMarketListEntity> items = new ArrayList<QueryHistoryFundMarketListEntity>(); //集合；
	
	public QueryHistoryFundMarketEntity(int cmdVersion) {
		// The id is built as "6-714-" followed by DateUtils.getTime(), and 6 and SUB_CMD are also
		// passed as separate arguments.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, cmdVersion,
				false, true);
	}
}
