package com.fennovik.common.net.serverinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器地址管理：按服务器类型保存地址列表与默认地址
 */
public class ServerInfoMgr {
	private static final ServerInfoMgr instance = new ServerInfoMgr();

	private final List<ServerInfo> servers = new ArrayList<ServerInfo>();
	private final Map<Integer, ServerInfo> defaults = new HashMap<Integer, ServerInfo>();

	private ServerInfoMgr() {
	}

	public static ServerInfoMgr getInstance() {
		return instance;
	}

	/**
	 * Replaces every entry of the type with info and makes it the type's default.
	 */
	public synchronized void setIP(int serverType, ServerInfo info) {
		for (int i = servers.size() - 1; i >= 0; i--) {
			if (servers.get(i).getServerType() == serverType) {
				servers.remove(i);
			}
		}
		servers.add(info);
		defaults.put(serverType, info);
	}

	/**
	 * Returns a copy of the entries of the type, in the order they were added.
	 */
	public synchronized List<ServerInfo> getServerInfos(int serverType) {
		List<ServerInfo> list = new ArrayList<ServerInfo>();
		for (ServerInfo info : servers) {
			if (info.getServerType() == serverType) {
				list.add(info);
			}
		}
		return list;
	}

	public synchronized void clearDefaultServerInfo(int serverType) {
		defaults.remove(serverType);
	}

	/**
	 * An entry equal to one already held (same type and url) is not added twice.
	 */
	public synchronized void addServerInfo(ServerInfo info) {
		if (!servers.contains(info)) {
			servers.add(info);
		}
	}

	public synchronized void setDefaultServerInfo(ServerInfo info) {
		addServerInfo(info);
		defaults.put(info.getServerType(), info);
	}

	/**
	 * The type's default, else its first entry, else null.
	 */
	public synchronized ServerInfo getDefaultServerInfo(int serverType) {
		ServerInfo info = defaults.get(serverType);
		if (info == null) {
			for (ServerInfo s : servers) {
				if (s.getServerType() == serverType) {
					return s;
				}
			}
		}
		return info;
	}
}
