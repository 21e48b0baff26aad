package com.fennovik.common.android.base;

import android.content.Context;

/**
 * 保存应用上下文, 供无法取得Context的地方使用
 */
public class OriginalContext {

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * null until setContext has run (KdsApplication.onCreate).
	 */
	public static Context getContext() {
		return context;
	}
}
