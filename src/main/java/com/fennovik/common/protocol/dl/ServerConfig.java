package com.fennovik.common.protocol.dl;

import com.fennovik.common.net.serverinfo.ServerInfo;
import com.fennovik.common.net.serverinfo.ServerInfoMgr;
import com.fennovik.commons.lang.StringUtils;

/**
 * 认证应答下发的服务器配置。Each listed server (type sFWLX, address sFWDZ, port sFWDK, name sCSMC)
 * is added to ServerInfoMgr; an item whose type is not a number is skipped.
 */
public class ServerConfig {

	public static void initServerConfig(DLRZProtocol dlrz) {
		for (int i = 0; i < dlrz.resp_wCount; i++) {
			int type;
			try {
				type = Integer.parseInt(dlrz.resp_sFWLX_s[i].trim());
			} catch (RuntimeException e) {
				continue;
			}
			String url = StringUtils.isEmpty(dlrz.resp_sFWDK_s[i]) ? dlrz.resp_sFWDZ_s[i] : dlrz.resp_sFWDZ_s[i] + ":" + dlrz.resp_sFWDK_s[i];
			ServerInfoMgr.getInstance().addServerInfo(new ServerInfo(type, type, "dlrz", dlrz.resp_sCSMC_s[i], url, false));
		}
	}
}
