/*
 * Serializes a single transaction-record lookup and decodes the returned rows. encode sends the
 * customer number, trade password and customer category. decode reads a short count, then
 * seventeen fields per row, into QueryObtainSingleListEntity objects appended to items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 查询请求编码器/响应解码器
 * @ClassName: QueryObtainSingleCoder
 *
 */
public class QueryObtainSingleCoder extends AProtocolCoder<QueryObtainSingleEntity> {
	
	/**
	 * 请求编码
	 */
	@Override
	protected byte[] encode(QueryObtainSingleEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false); // 客户号
		requestCoder.addString(protocol.password, false); // 交易密码
		requestCoder.addString(protocol.custCrm, false);
		return requestCoder.getData();
	}
	
	/**
	 * 响应解码
	 */
	@Override
	protected void decode(QueryObtainSingleEntity protocol)
			throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// A count of zero or less skips the loop and leaves items as it was. A positive count
		// yields exactly that many rows, read back to back.
		short respCount = rCode.getShort();
		if(respCount > 0){
			for(int i = 0; i <respCount; i++){			
				QueryObtainSingleListEntity returnlist = new QueryObtainSingleListEntity();			
				// Seven fields use getUnicodeString and ten use getString. Each row must be read
				// in this exact order with these readers, or every later field and row comes from
				// the wrong position.
				returnlist.setFundname(rCode.getUnicodeString());
				returnlist.setOriapplydate(rCode.getString());
				returnlist.setAccepttime(rCode.getString());
				returnlist.setBusinflagStr(rCode.getUnicodeString());
				returnlist.setApplysum(rCode.getString());
				returnlist.setMoneyType(rCode.getUnicodeString());
				returnlist.setPayStatus(rCode.getUnicodeString());
				returnlist.setApplyserial(rCode.getString());
				returnlist.setApplyshare(rCode.getString());
				returnlist.setFundcode(rCode.getString());
				returnlist.setApplystatus(rCode.getUnicodeString());
				returnlist.setSharetype(rCode.getUnicodeString());
				returnlist.setTradeacco(rCode.getString());
				returnlist.setBankacco(rCode.getUnicodeString());
				returnlist.setBuyflag(rCode.getString());
				returnlist.setBusinflag(rCode.getString());
				returnlist.setTradedate(rCode.getString());
				protocol.items.add(returnlist);
			}
		}
	}
}
