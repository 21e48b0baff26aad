/*
 * Parses strings to int and float, returning 0 or a caller's default instead of throwing. isDigits
 * checks whether a string is made up entirely of digits.
 */
package com.fennovik.commons.lang;

/**
 * 数字转换, failing input gives the default.
 */
public class NumberUtils {

	/**
	 * @return 若失败默认为0
	 */
	public static int toInt(String str) {
		return StringUtils.stringToInt(str);
	}

	/**
	 * @return 若失败默认为0
	 */
	public static float toFloat(String str) {
		return toFloat(str, 0f);
	}

	/**
	 * @return 若失败(含null)返回默认值
	 */
	public static float toFloat(String str, float defaultValue) {
		if (str == null) {
			return defaultValue;
		}
		try {
			// parseFloat trims surrounding whitespace and also accepts forms such as 1e3 or NaN.
			return Float.parseFloat(str);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * 是否全为数字(非空)
	 */
	public static boolean isDigits(String str) {
		if (StringUtils.isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
