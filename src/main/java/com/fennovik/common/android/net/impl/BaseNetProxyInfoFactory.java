/*
 * Chooses the proxy for a URL from the default ProxySelector, taking the first entry of its list.
 */
package com.fennovik.common.android.net.impl;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

/**
 * 代理信息：使用系统代理设置，无设置时直连
 */
public class BaseNetProxyInfoFactory {

	public Proxy getProxy(String url) {
		ProxySelector selector = ProxySelector.getDefault();
		if (selector != null) {
			// URI.create throws IllegalArgumentException for a malformed url.
			List<Proxy> proxies = selector.select(URI.create(url));
			if (proxies != null && !proxies.isEmpty()) {
				return proxies.get(0);
			}
		}
		return Proxy.NO_PROXY;
	}
}
