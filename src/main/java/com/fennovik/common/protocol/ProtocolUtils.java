package com.fennovik.common.protocol;

/**
 * 协议工具
 */
public class ProtocolUtils {
	/** 行情服务器类型 */
	private static final int SERVER_TYPE_QUOTE = 4;

	/**
	 * Every market is served by the quote server type.
	 */
	public static int getQuoteServerTypeAsMarketId(int marketId) {
		return SERVER_TYPE_QUOTE;
	}
}
