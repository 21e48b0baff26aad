/*
 * Subclasses supply the request body from onEncode and read the reply body through getReceiveData
 * inside onDecode, which the receiver calls after storing it.
 */
package com.fennovik.common.protocol;

/**
 * 自编码协议：请求与应答由协议本身编解码，不查找Coder
 */
public abstract class JsonAProtocol extends AProtocol {
	private static final long serialVersionUID = 1L;

	public JsonAProtocol(String flag, short mainCmd, short subCmd, int cmdVersion, boolean bFlag1, boolean bFlag2) {
		super(flag, mainCmd, subCmd, cmdVersion, bFlag1, bFlag2);
	}

	protected abstract byte[] onEncode();

	protected abstract void onDecode() throws ProtocolParserException;
}
