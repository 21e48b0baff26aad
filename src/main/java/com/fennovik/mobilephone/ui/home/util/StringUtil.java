/*
 * Thin static wrappers, so isNotEmpty is exactly the negation of StringUtils.isEmpty for every
 * input.
 */
package com.fennovik.mobilephone.ui.home.util;

import com.fennovik.commons.lang.StringUtils;

/**
 * 字符串判断, delegating to StringUtils.
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isNotEmpty(String str) {
		return !StringUtils.isEmpty(str);
	}
}
