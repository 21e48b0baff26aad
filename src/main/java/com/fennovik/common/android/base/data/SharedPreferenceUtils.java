/*
 * Reads and writes string values in named private preference files, resolving the file through
 * OriginalContext on each call. The int and list overloads turn their value into text and pass it
 * to the string setter.
 */
package com.fennovik.common.android.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennovik.common.android.base.OriginalContext;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * SharedPreferences读写, fileName为文件名, key为键. Every value is stored as text.
 */
public class SharedPreferenceUtils {

	private static SharedPreferences getPreferences(String fileName) {
		return OriginalContext.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static String getPreference(String fileName, String key, String defaultValue) {
		return getPreferences(fileName).getString(key, defaultValue);
	}

	public static void setPreference(String fileName, String key, String value) {
		// commit writes synchronously, so the calling thread waits until the file is saved.
		getPreferences(fileName).edit().putString(key, value).commit();
	}

	/**
	 * Stored as text, so getPreference reads it back.
	 */
	public static void setPreference(String fileName, String key, int value) {
		setPreference(fileName, key, String.valueOf(value));
	}

	/**
	 * 列表以Gson JSON保存
	 */
	public static void setPreference(String fileName, String key, ArrayList<?> list) {
		// e.g. a list holding 1 and 2 is stored as the text [1,2].
		setPreference(fileName, key, new Gson().toJson(list));
	}
}
