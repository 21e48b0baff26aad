/*
 * Encodes the 705 asset query as two strings and decodes the reply as three strings into the
 * entity's total fields.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class UsersAssetsInfoCoder extends AProtocolCoder<UsersAssetsInfo> {
	
	@Override
	protected byte[] encode(UsersAssetsInfo aProtocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(aProtocol.custno, false);  /* 客户号 */
		requestCoder.addString(aProtocol.custcrm, false);  /* 客户crm */
		
		return (requestCoder.getData());
	}

	@Override
	protected void decode(UsersAssetsInfo aProtocol) throws ProtocolParserException {
		ResponseDecoder decoder = new ResponseDecoder(aProtocol.getReceiveData());
		// The reads are positional: total assets first, then the money-fund total, then fund
		// market value. The totals stay strings, so callers parse them if they need numbers.
		aProtocol.totalvalue = decoder.getString(); 
		aProtocol.moneyfundtotalvalue = decoder.getString(); 
		aProtocol.fundmarketvalue = decoder.getString(); 
	}
}
