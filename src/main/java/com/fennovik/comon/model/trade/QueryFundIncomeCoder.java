/*
 * Sends the customer number and a second customer identifier, then reads a short record count. It
 * builds one QueryFundIncomeDetailsEntity per record from seven values and appends each one to the
 * entity's items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 查询基金收益 协议编码
 *
 */
public class QueryFundIncomeCoder extends AProtocolCoder<QueryFundIncomeEntity> {

	@Override
	protected byte[] encode(QueryFundIncomeEntity protocol) {
		
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false);
		requestCoder.addString(protocol.custCrm, false);

		return requestCoder.getData();
	}

	@Override
	protected void decode(QueryFundIncomeEntity protocol) throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// A count of zero or below skips the loop. For example, a count of 3 consumes three
		// seven-value blocks in sequence.
		short respCount = rCode.getShort();
		if (respCount > 0) {
			for (int i = 0; i < respCount; i++) {

				QueryFundIncomeDetailsEntity returnlist = new QueryFundIncomeDetailsEntity();
				// profName, fundname, bankname and tradeStatus are read as unicode strings and the
				// rest as plain strings; this sequence must match the reply exactly.
				returnlist.setProfName(rCode.getUnicodeString());
				returnlist.setProfAmount(rCode.getString());
				returnlist.setFundname(rCode.getUnicodeString());
				returnlist.setBankname(rCode.getUnicodeString());
				returnlist.setTradeDate(rCode.getString());
				returnlist.setTradeStatus(rCode.getUnicodeString());
				returnlist.setBuyflag(rCode.getString());
				// Records are appended, not replaced, so decoding twice into one entity doubles
				// the list.
				protocol.items.add(returnlist);
			}
		}
	}


}
