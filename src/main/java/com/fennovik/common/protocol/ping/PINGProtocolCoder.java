/*
 * Standalone coder for PINGProtocol that mirrors its onEncode by returning a fresh RequestCoder's
 * data with no fields written, and leaves decoding empty.
 */
package com.fennovik.common.protocol.ping;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;

public class PINGProtocolCoder extends AProtocolCoder<PINGProtocol>{

	@Override
	protected byte[] encode(PINGProtocol protocol) {
		RequestCoder reqCoder = new RequestCoder();
		
		return reqCoder.getData();
	}

	@Override
	protected void decode(PINGProtocol protocol) throws ProtocolParserException {
		
		
	}

}
