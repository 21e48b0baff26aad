/*
 * Encodes a same-day or historical order query and decodes its rows. encode writes nine strings in
 * a fixed order, from the customer number through the start index. decode reads a short count,
 * then ten fields per row, into QueryTransactionAppListEntity objects appended to items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 查询请求编码器/响应解码器
 * @ClassName: QueryTransactionAppCoder
 *
 */
public class QueryTransactionAppCoder extends AProtocolCoder<QueryTransactionAppEntity> {
	
	/**
	 * 请求编码
	 */
	@Override
	protected byte[] encode(QueryTransactionAppEntity protocol) {
		// The order of the addString calls is the request layout. Paging values travel as strings,
		// not numbers; for example, startindex is "0" for the first record.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false); // 客户号
		requestCoder.addString(protocol.password, false); // 交易密码
		requestCoder.addString(protocol.startdate, false); //开始日期
		requestCoder.addString(protocol.enddate, false); //结束日期
		requestCoder.addString(protocol.fundcode, false); //基金代码，为空时表示全部
		requestCoder.addString(protocol.custCrm, false); //客户类别
		requestCoder.addString(protocol.querytype, false); //查询类别  0-当日查询 1-历史查询 
		requestCoder.addString(protocol.pagesize, false); //每页显示记录数，为-1时表示不获取查询结果的总个数
		requestCoder.addString(protocol.startindex, false); //查询开始的记录数，从0开始
		return requestCoder.getData();
	}
	
	/**
	 * 响应解码
	 */
	@Override
	protected void decode(QueryTransactionAppEntity protocol)
			throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// A count of zero or less leaves items untouched.
		short respCount = rCode.getShort();
		if(respCount > 0){
			for(int i = 0; i <respCount; i++){			
				QueryTransactionAppListEntity returnlist = new QueryTransactionAppListEntity();			
				// Each row is read as a date and a time, then four getUnicodeString texts, then
				// four getString values. Reading out of this order shifts every later field.
				returnlist.setOriapplydate(rCode.getString());
				returnlist.setOriapplyTime(rCode.getString());
				returnlist.setBusinflagStr(rCode.getUnicodeString());
				returnlist.setApplyStatus(rCode.getUnicodeString());
				returnlist.setBankname(rCode.getUnicodeString());
				returnlist.setFundname(rCode.getUnicodeString());
				returnlist.setApplysum(rCode.getString());
				returnlist.setBuyflag(rCode.getString());
				returnlist.setBusintype(rCode.getString());
				returnlist.setApplyShare(rCode.getString());
				
				protocol.items.add(returnlist);
			}
		}
	}
}
