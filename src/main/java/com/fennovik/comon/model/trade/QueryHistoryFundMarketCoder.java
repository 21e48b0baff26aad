/*
 * Turns a QueryHistoryFundMarketEntity into request bytes and fills its items list from the reply.
 * encode writes the customer number, fund code and query type in that order. decode reads a short
 * row count, then three strings per row, into QueryHistoryFundMarketListEntity objects.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 历史市值查询请求编码器/响应解码器
 * @ClassName: QueryHistoryFundMarketCoder
 *
 */
public class QueryHistoryFundMarketCoder extends AProtocolCoder<QueryHistoryFundMarketEntity>{
	
	/**
	 * 请求编码
	 */
	@Override
	protected byte[] encode(QueryHistoryFundMarketEntity protocol) {
		// The order of the addString calls fixes the order of the fields in the returned bytes.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false); // 客户号
		requestCoder.addString(protocol.fundcode, false); //基金代码
		requestCoder.addString(protocol.querytype, false); //查询类别
		return requestCoder.getData();
	}
	
	/**
	 * 响应解码
	 */
	@Override
	protected void decode(QueryHistoryFundMarketEntity protocol)
			throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// A count of zero or less skips the loop and leaves items unchanged. Rows are appended, so
		// decoding twice into one entity keeps both sets.
		short respCount = rCode.getShort();
		if(respCount > 0){
			for(int i = 0; i <respCount; i++){
				QueryHistoryFundMarketListEntity returnlist = new QueryHistoryFundMarketListEntity();			
				returnlist.setNavdate(rCode.getString());
				returnlist.setIncomeratio(rCode.getString());
				returnlist.setHf_incomeratio(rCode.getString());
				
				protocol.items.add(returnlist);
			}
		}
	}
}
