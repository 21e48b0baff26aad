package com.fennovik.common.net;

/**
 * 网络消息基类。Messages are compared by identity, so a pending list can remove exactly the one
 * that was added.
 */
public abstract class ANetMsg {
	/** 等待发送 */
	public static final int SEND_WAIT = 0;
	/** 正在发送 */
	public static final int SENDING = 1;
	/** 已收到应答或已出错 */
	public static final int SEND_DONE = 2;

	private final String msgFlag;
	private volatile int sendStatus = SEND_WAIT;

	protected ANetMsg(String msgFlag) {
		this.msgFlag = msgFlag;
	}

	public String getMsgFlag() {
		return msgFlag;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}
}
