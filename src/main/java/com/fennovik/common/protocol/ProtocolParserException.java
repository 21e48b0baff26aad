/*
 * Checked exception for a short or inconsistent reply, a command mismatch or a missing coder.
 */
package com.fennovik.common.protocol;

/**
 * 协议解析异常
 */
public class ProtocolParserException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProtocolParserException(String message) {
		super(message);
	}

	public ProtocolParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
