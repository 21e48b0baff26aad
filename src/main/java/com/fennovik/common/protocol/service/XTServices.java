package com.fennovik.common.protocol.service;

import com.fennovik.common.model.xt.UpdateNewVersionEntity;
import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.conn.ConnInfo;
import com.fennovik.common.net.receiver.INetReceiveListener;

public class XTServices {

	/**
	 * 查询新版本
	 * @param listener
	 * @param ptl
	 */
	public static void queryNewVer(INetReceiveListener listener, UpdateNewVersionEntity ptl) {
		// System requests go to server type 16, like DLServices.login.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(16);

		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
}
