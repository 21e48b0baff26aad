/*
 * Base of every request and reply entity. The command identity and flags are fixed at
 * construction. The network layer fills in the mutable state: the server's version from the reply
 * header, and the raw reply body for the coder to decode.
 */
package com.fennovik.common.protocol;

import java.io.Serializable;

/**
 * 协议基类：命令号、版本与收到的应答数据。The two boolean flags travel unchanged in the request
 * header (bit 0 and bit 1 of its flag byte).
 */
public abstract class AProtocol implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String flag;
	private final short mainCmd;
	private final short subCmd;
	private final int cmdVersion;
	/**
	 * Not final, because BaseNetMsgReceiver overwrites it from each reply header.
	 */
	private int cmdServerVersion;
	private final boolean bFlag1;
	private final boolean bFlag2;
	/**
	 * The constructor does not set it, so it starts false.
	 */
	private boolean autoRefresh;
	/**
	 * Transient, so a serialized protocol drops its reply body and comes back with null here.
	 */
	private transient byte[] receiveData;

	public AProtocol(String flag, short mainCmd, short subCmd, int cmdVersion, boolean bFlag1, boolean bFlag2) {
		this.flag = flag;
		this.mainCmd = mainCmd;
		this.subCmd = subCmd;
		this.cmdVersion = cmdVersion;
		this.cmdServerVersion = cmdVersion;
		this.bFlag1 = bFlag1;
		this.bFlag2 = bFlag2;
	}

	public String getFlag() {
		return flag;
	}

	public short getMainCmd() {
		return mainCmd;
	}

	public short getSubCmd() {
		return subCmd;
	}

	/** 客户端命令版本，决定请求字段 */
	public int getCmdVersion() {
		return cmdVersion;
	}

	/**
	 * 服务器命令版本，决定应答字段。Equals the client version until a reply header sets it.
	 */
	public int getCmdServerVersion() {
		return cmdServerVersion;
	}

	public void setCmdServerVersion(int cmdServerVersion) {
		this.cmdServerVersion = cmdServerVersion;
	}

	public boolean isFlag1() {
		return bFlag1;
	}

	public boolean isFlag2() {
		return bFlag2;
	}

	public boolean isAutoRefresh() {
		return autoRefresh;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/** 应答包体，不含包头 */
	public byte[] getReceiveData() {
		return receiveData;
	}

	public void setReceiveData(byte[] receiveData) {
		this.receiveData = receiveData;
	}
}
