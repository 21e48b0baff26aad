package com.fennovik.common.protocol.service;

import com.fennovik.common.model.xt.ServerInfoListEntity;
import com.fennovik.common.net.serverinfo.ServerInfo;
import com.fennovik.common.net.serverinfo.ServerInfoMgr;
import com.fennovik.commons.lang.StringUtils;

import java.util.List;

public class ServerInfoUtil {

	/**
	 * 将初始化应答下发的服务器加入ServerInfoMgr。The url is serverURL, followed by ":" and the
	 * port when a port is given; an item whose type is not a number is skipped.
	 */
	public static void addServerInfoFromProtocol(List<ServerInfoListEntity> items) {
		if (items == null) {
			return;
		}
		for (ServerInfoListEntity item : items) {
			int type;
			try {
				type = Integer.parseInt(item.serverType.trim());
			} catch (RuntimeException e) {
				continue;
			}
			String url = StringUtils.isEmpty(item.serverPort) ? item.serverURL : item.serverURL + ":" + item.serverPort;
			ServerInfoMgr.getInstance().addServerInfo(new ServerInfo(type, type, "protocol", url, url, false));
		}
	}
}
