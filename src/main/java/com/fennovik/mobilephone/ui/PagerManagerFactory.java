/*
 * Lazily creates one PagerManager and returns it as an IPagerManager, cached in a static field
 * separate from PagerManager.getInstance().
 */
package com.fennovik.mobilephone.ui;

import com.fennovik.mobilephone.base.IPagerManager;

/**
 * 页面跳转管理工厂，创建单列，如果操作页面跳转，调用这个类管理操作。
 */
public class PagerManagerFactory {
	
	private static IPagerManager instance = null;
	
	public static IPagerManager getPagerManager() {
		if(instance == null) {
			instance = new PagerManager();
		}
		return instance;
	}
}
