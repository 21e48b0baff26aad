package com.fennovik.common.net.receiver;

import com.fennovik.common.net.ANetMsg;

/**
 * 网络消息接收接口。Called on the network thread once per message, after the reply was decoded
 * or the send failed.
 */
public interface INetReceiveListener {
	void onReceive(ANetMsg msg);
}
