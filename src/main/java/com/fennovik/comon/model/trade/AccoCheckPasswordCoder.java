/*
 * Encodes a password check as three strings in fixed order: identitytype, identityno, then
 * tradepassword. Decodes the reply as a single string stored in protocol.code.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class AccoCheckPasswordCoder extends AProtocolCoder<AccoCheckPasswordEntity> {

	@Override
	protected byte[] encode(final AccoCheckPasswordEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.identitytype, false);
		requestCoder.addString(protocol.identityno, false);
		requestCoder.addString(protocol.tradepassword, false);
		return requestCoder.getData();
	};

	@Override
	protected void decode(final AccoCheckPasswordEntity protocol) throws ProtocolParserException {
		final ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// The reply carries only this one value, and nothing else is read.
		protocol.code = rCode.getString();
	};

}
