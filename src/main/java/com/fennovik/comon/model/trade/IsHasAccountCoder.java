/*
 * Sends certificate number, certificate type and bank code, in that order, and stores the single
 * string reply in IsHasAccountEntity.result.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 查询资金账号 协议编码
 *
 */
public class IsHasAccountCoder extends AProtocolCoder<IsHasAccountEntity> {

	@Override
	protected byte[] encode(IsHasAccountEntity protocol) {
		
		RequestCoder requestCoder = new RequestCoder();
		
		requestCoder.addString(protocol.certificateNo, false);
		requestCoder.addString(protocol.certificateType, false);
		requestCoder.addString(protocol.bankCode, false);
		
		return requestCoder.getData();
	}

	@Override
	protected void decode(IsHasAccountEntity protocol) throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// Only one value is read. result is set from it verbatim, with no mapping to a boolean, so
		// callers must compare the string themselves.
		protocol.result = rCode.getString();
	}
	
	

}
