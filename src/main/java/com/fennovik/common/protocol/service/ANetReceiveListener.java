package com.fennovik.common.protocol.service;

import com.fennovik.common.net.ANetMsg;
import com.fennovik.common.net.receiver.INetReceiveListener;

/**
 * 网络消息接收监听基类，定义结果状态
 */
public abstract class ANetReceiveListener implements INetReceiveListener {
	/** 成功 */
	public static final int SUCCESS = 0;
	/** 服务器返回错误，信息见NetMsg.getServerMsg() */
	public static final int ERROR_SERVER = 1;
	/** 应答解析错误 */
	public static final int ERROR_PARSE = 2;
	/** 连接错误：无服务器地址或连不上 */
	public static final int ERROR_CONN = 3;
	/** 发送错误 */
	public static final int ERROR_NET = 4;
	/** 发送超时 */
	public static final int ERROR_TIMEOUT = 5;

	/**
	 * Handles the message on whatever thread the subclass chose; does nothing unless overridden.
	 */
	protected void onReceive_sub(ANetMsg msg) {
	}
}
