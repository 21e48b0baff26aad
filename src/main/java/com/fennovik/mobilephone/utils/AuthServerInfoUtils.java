/*
 * Fills the shared ServerInfoMgr with authentication servers and stores them in preferences. A
 * non-empty test URL resource overrides everything: it is installed alone as the type-1 server,
 * and saving is skipped. Otherwise the default name and address arrays are registered under
 * several server types, with the first entry becoming the type-1 default. SaveAuthServers later
 * writes the current type-1 list back as comma-joined strings.
 */
package com.fennovik.mobilephone.utils;

import com.fennovik.common.android.base.Res;
import com.fennovik.common.android.base.data.SharedPreferenceUtils;
import com.fennovik.common.net.serverinfo.ServerInfo;
import com.fennovik.common.net.serverinfo.ServerInfoMgr;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.mobilephone.gphone.R;

import java.util.List;

public class AuthServerInfoUtils {

	/**
	 * 
	 * 从配置中获取认证服务信息
	 */
	public final static void getServerInfoFromConfig(){ 
		//测试认证
		String tmpUrl = Res.getString(R.string.renzheng_test_serverurl);
		if (!StringUtils.isEmpty(tmpUrl)){
			ServerInfoMgr.getInstance().setIP(1, 
					  new ServerInfo(1, 1, "renzheng_test", "测试认证", tmpUrl, false));
		}else{	
			String loginServerNames = null;
			String logingServerUrls = null;
			// Type-1 defaults are cleared before the default arrays are registered, with index 0
			// selected as the default.
			clear();
			if (StringUtils.isEmpty(logingServerUrls)) {
				addToServerInfos(Res.getStringArray(R.array.defaulservernames), Res.getStringArray(R.array.defaultserveraddress), 0);
			} else {
				addToServerInfos(loginServerNames.split(","), logingServerUrls.split(","), 0);
			}				
		}	
	}	
	
	/**
	 * 保存认证地址 
	 */
	public static final void SaveAuthServers(){
		String tmpUrl = Res.getString(R.string.renzheng_test_serverurl);
		if (StringUtils.isEmpty(tmpUrl)){
	  		List<ServerInfo> loginServers = ServerInfoMgr.getInstance().getServerInfos(1);
			StringBuilder serverNames = new StringBuilder();
			StringBuilder serverUrls = new StringBuilder();
			// Nothing is written when the list is null or empty, so any values saved earlier stay.
			if (loginServers != null && loginServers.size() != 0) {
				int i = 0;
				int size = loginServers.size() - 1;
				Logger.getLogger().d(
						"Login.First",
						String.format("保存下发的认证地址,数量：%s", size));
				for (ServerInfo serverInfo : loginServers) {
					serverNames.append(serverInfo.getServerName());
					serverUrls.append(serverInfo.getUrl());
					// Commas go only between entries: for servers A, B and C, size is 2, so the
					// names become "A,B,C".
					if (i < size) {
						serverNames.append(",");
						serverUrls.append(",");
					}
					i++;
				}
				Logger.getLogger().d(
						"Login.First",
						String.format("保存下发的认证地址,名字：%s,地址：%s",serverNames.toString(), serverUrls.toString()));
				// Names and URLs are saved as parallel lists, so the n-th name matches the n-th
				// URL.
				SharedPreferenceUtils.setPreference("KDS_SERVERS_F","key_auth_server_name", serverNames.toString());
				SharedPreferenceUtils.setPreference("KDS_SERVERS_F","key_auth_server_url", serverUrls.toString());
			}
		}
	}	
	  
	/**
	 * 清除默认的服务地址
	 */
	public final static void clear() {
		ServerInfoMgr.getInstance().clearDefaultServerInfo(1);
	}

	/**
	 * 将传入的服务地址详细信息添加到服务列表，以及指定其中一个地址为默认地址
	 */
	private final static void addToServerInfos(String[] loginServerNams, String[] loginServerUrls, int selectedUrlIndex) {
		// The loop length comes from the URL array, so a shorter names array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < loginServerUrls.length; i++) {
			ServerInfo info = new ServerInfo(1, 1, loginServerNams[i], loginServerNams[i], loginServerUrls[i], false);
			// 添加认证信息 
			ServerInfoMgr.getInstance().addServerInfo(info);
			// The same name and URL are also registered under types 16, 4, 22, 6 and 256, but only
			// the type-1 entry can become the default.
			ServerInfo otherInfo = new ServerInfo(16, 16, loginServerNams[i], loginServerNams[i], loginServerUrls[i], false);
			ServerInfoMgr.getInstance().addServerInfo(otherInfo);
			otherInfo = new ServerInfo(4, 4, loginServerNams[i], loginServerNams[i], loginServerUrls[i], false);
			ServerInfoMgr.getInstance().addServerInfo(otherInfo);
			otherInfo = new ServerInfo(22, 22, loginServerNams[i], loginServerNams[i], loginServerUrls[i], false);
			ServerInfoMgr.getInstance().addServerInfo(otherInfo);
			otherInfo = new ServerInfo(6, 6, loginServerNams[i], loginServerNams[i], loginServerUrls[i], false);
			ServerInfoMgr.getInstance().addServerInfo(otherInfo);
			otherInfo = new ServerInfo(256, 256, loginServerNams[i], loginServerNams[i], loginServerUrls[i], false);
			ServerInfoMgr.getInstance().addServerInfo(otherInfo);
			
			if (i == selectedUrlIndex) {
				ServerInfoMgr.getInstance().setDefaultServerInfo(info);
			}
		}
	}
}
