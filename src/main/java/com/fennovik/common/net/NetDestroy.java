/*
 * Shuts down the sender held by ProtocolServiceInit; when there is no sender the call does
 * nothing.
 */
package com.fennovik.common.net;

import com.fennovik.common.android.net.impl.BaseNetMsgSender;
import com.fennovik.common.protocol.service.ProtocolServiceInit;

/**
 * 网络销毁：停止发送线程并丢弃未发出的消息
 */
public class NetDestroy {

	public static void destroy() {
		BaseNetMsgSender sender = ProtocolServiceInit.getSender();
		if (sender != null) {
			sender.destroy();
		}
	}
}
