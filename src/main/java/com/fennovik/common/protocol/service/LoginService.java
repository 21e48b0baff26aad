/*
 * Builds a JSON login request with logintype, account and password, sends it at normal priority
 * with connection argument 6, and returns the sent NetMsg.
 */
package com.fennovik.common.protocol.service;

import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.conn.ConnInfo;
import com.fennovik.common.net.receiver.INetReceiveListener;
import com.fennovik.common.protocol.appjson.AppJSONProtocol;
import com.fennovik.commons.json.BaseJSONObject;
import com.fennovik.commons.lang.DateUtils;

public class LoginService {
	public static NetMsg TradeLogin(String loginType,String userNumber,String password, int iMiniCmdVersion,
			INetReceiveListener netListener) {		
		BaseJSONObject requestData = new BaseJSONObject();
		requestData.put("logintype", loginType);
		requestData.put("account", userNumber);
		requestData.put("password", password);
		
		// The flag is "2-1001-" followed by DateUtils.getTime(), echoing the short codes 2 and
		// 1001 given to the protocol.
		AppJSONProtocol ptl = new AppJSONProtocol("2-1001-" + DateUtils.getTime(), iMiniCmdVersion, (short)2, (short)1001);
		
		// The request JSON is attached after construction and before the message is built.
		ptl.request = requestData;
		
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg("2-1001-" + DateUtils.getTime(), EMsgLevel.normal, ptl, connInfo, false, netListener);
		NetMsgSend.sendMsg(msg);
		return msg;
	}
}
