/*
 * Static facade over the Resources of one stored Context: each getter forwards its id to that
 * Context on every call, with no caching, so a later setContext changes what all later calls read.
 */
package com.fennovik.common.android.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 静态资源读取. setContext must run before any getter, static initialisers included.
 */
public class Res {

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static String getString(int id) {
		return context.getResources().getString(id);
	}

	public static String[] getStringArray(int id) {
		return context.getResources().getStringArray(id);
	}

	public static int getInteger(int id) {
		return context.getResources().getInteger(id);
	}

	public static int getColor(int id) {
		return context.getResources().getColor(id);
	}

	/**
	 * 尺寸, 换算为像素
	 */
	public static int getDimen(int id) {
		// Converts the dimension to whole pixels, e.g. 10dp on a density-1.5 screen gives 15.
		return context.getResources().getDimensionPixelSize(id);
	}

	public static Drawable getDrawable(int id) {
		return context.getResources().getDrawable(id);
	}

	/**
	 * 整型数组(integer-array)
	 */
	public static int[] getIngegerArray(int id) {
		return context.getResources().getIntArray(id);
	}
}
