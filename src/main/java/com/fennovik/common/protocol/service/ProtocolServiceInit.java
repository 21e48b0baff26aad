/*
 * Holds the single message sender that NetMsgSend uses. init wires the receiver, the connection
 * manager and the proxy into the sender before publishing it, and getSender returns null until
 * then.
 */
package com.fennovik.common.protocol.service;

import com.fennovik.common.android.net.impl.BaseNetMsgReceiver;
import com.fennovik.common.android.net.impl.BaseNetMsgSender;
import com.fennovik.common.android.net.impl.BaseNetProxyInfoFactory;
import com.fennovik.common.net.conn.httpclient.HttpClientConnectionMgr;

/**
 * 协议服务初始化：装配发送器、接收器、连接管理与代理
 */
public class ProtocolServiceInit {
	private static volatile BaseNetMsgSender sender;

	public static void init(BaseNetMsgSender msgSender, BaseNetMsgReceiver receiver,
			HttpClientConnectionMgr connMgr, BaseNetProxyInfoFactory proxyFactory) {
		msgSender.setUp(receiver, connMgr, proxyFactory);
		// The sender is published only after setUp returns, so callers see a sender that is
		// already set up.
		sender = msgSender;
	}

	public static BaseNetMsgSender getSender() {
		return sender;
	}
}
