/*
 * Sends a login request by wrapping the caller's prepared InitEntity in a normal-priority NetMsg
 * with connection argument 16 and no wait view, then handing it to NetMsgSend.
 */
package com.fennovik.common.protocol.service;

import android.app.Activity;

import com.fennovik.common.model.xt.InitEntity;
import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.conn.ConnInfo;
import com.fennovik.common.net.receiver.INetReceiveListener;

public class DLServices {
	
	/**
	 * 登录
	 * @param activity
	 * @param listener
	 * @param ptl
	 */
	public static void login(Activity activity,
			INetReceiveListener listener,
			InitEntity ptl) {
		
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(16);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
}
