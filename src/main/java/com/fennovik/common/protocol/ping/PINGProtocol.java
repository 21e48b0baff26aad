/*
 * Ping request protocol, built with the fixed codes 101 and ping. It encodes an empty RequestCoder
 * payload and reads nothing from the response.
 */
package com.fennovik.common.protocol.ping;

import com.fennovik.common.protocol.JsonAProtocol;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;

/**
 * ping请求协议
 */
public class PINGProtocol extends JsonAProtocol{
	/**fid*/
	public static final short ping = 1;
	public PINGProtocol(String flag, int cmdVersion) {
		super(flag, (short)101, ping, cmdVersion, true, false);
	}

	@Override
	protected byte[] onEncode() {
		// A new RequestCoder with no fields written, so the request body is just its default data.
		RequestCoder reqCoder = new RequestCoder();
		return reqCoder.getData();
	}

	@Override
	protected void onDecode() throws ProtocolParserException {
		
	}

}
