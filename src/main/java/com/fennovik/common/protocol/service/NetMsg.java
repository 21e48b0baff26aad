/*
 * Carries one request through the network layer: the protocol, where to send it, whether to show
 * the wait view and whom to tell. The worker thread also writes the result status and the server
 * message into it.
 */
package com.fennovik.common.protocol.service;

import com.fennovik.common.net.ANetMsg;
import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.conn.ConnInfo;
import com.fennovik.common.net.receiver.INetReceiveListener;
import com.fennovik.common.protocol.AProtocol;

/**
 * 网络消息：协议、连接信息、监听器与应答结果
 */
public class NetMsg extends ANetMsg {
	private final EMsgLevel msgLevel;
	private final AProtocol protocol;
	private final ConnInfo connInfo;
	private final boolean showWaitView;
	private final INetReceiveListener listener;

	/**
	 * Volatile because the sender's worker thread writes these and a listener may read them on
	 * another thread. The status reads SUCCESS until a result is set.
	 */
	private volatile int receiveStatus = ANetReceiveListener.SUCCESS;
	private volatile String serverMsg;

	public NetMsg(String msgFlag, EMsgLevel msgLevel, AProtocol protocol, ConnInfo connInfo,
			boolean showWaitView, INetReceiveListener listener) {
		super(msgFlag);
		this.msgLevel = msgLevel;
		this.protocol = protocol;
		this.connInfo = connInfo;
		this.showWaitView = showWaitView;
		this.listener = listener;
	}

	public EMsgLevel getMsgLevel() {
		return msgLevel;
	}

	public AProtocol getProtocol() {
		return protocol;
	}

	public ConnInfo getConnInfo() {
		return connInfo;
	}

	public boolean isShowWaitView() {
		return showWaitView;
	}

	public INetReceiveListener getListener() {
		return listener;
	}

	/** 结果状态，ANetReceiveListener.SUCCESS 或 ERROR_* */
	public int getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(int receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	/** 服务器返回的信息；网络错误时为null */
	public String getServerMsg() {
		return serverMsg;
	}

	public void setServerMsg(String serverMsg) {
		this.serverMsg = serverMsg;
	}

	public boolean isAutoRefresh() {
		// Reads the protocol's flag on each call, so a later setAutoRefresh shows here.
		return protocol.isAutoRefresh();
	}

	/**
	 * The server's message when there is one (it is shown to users), else the flag.
	 */
	@Override
	public String toString() {
		return serverMsg != null ? serverMsg : getMsgFlag();
	}
}
