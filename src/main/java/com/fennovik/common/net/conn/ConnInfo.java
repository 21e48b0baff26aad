package com.fennovik.common.net.conn;

/**
 * 连接信息：服务器类型。The address is looked up in ServerInfoMgr only when the message is sent.
 */
public class ConnInfo {
	private final int serverType;

	private ConnInfo(int serverType) {
		this.serverType = serverType;
	}

	/**
	 * 按服务器类型以POST方式发送
	 */
	public static ConnInfo newConnectionInfoSockePost(int serverType) {
		return new ConnInfo(serverType);
	}

	public int getServerType() {
		return serverType;
	}
}
