package com.fennovik.common.protocol.service;

/**
 * 消息发送入口
 */
public class NetMsgSend {

	/**
	 * Queues the message on the sender that ProtocolServiceInit installed and returns at once;
	 * the listener hears the result later.
	 */
	public static void sendMsg(NetMsg msg) {
		if (ProtocolServiceInit.getSender() == null) {
			throw new IllegalStateException("ProtocolServiceInit.init has not run");
		}
		ProtocolServiceInit.getSender().send(msg);
	}
}
