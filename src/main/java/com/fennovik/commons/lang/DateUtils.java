/*
 * Formats the current time and Date values with fixed patterns. It also rewrites compact server
 * strings into separated forms through the private convert helper. Each call builds its own
 * SimpleDateFormat objects, so no formatter is shared between threads.
 */
package com.fennovik.commons.lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具. The format_X(String) methods take server text (yyyyMMdd, HHmmss, yyyyMM) and return
 * it unchanged when it does not parse.
 */
public class DateUtils {

	/**
	 * 当前时间毫秒数
	 */
	public static long getTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 当前日期按pattern格式化
	 */
	public static String getCurrentDateString(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * yyyyMMdd -> yyyy-MM-dd
	 */
	public static String format_YYYY_MM_DD(String date) {
		return convert(date, "yyyyMMdd", "yyyy-MM-dd");
	}

	/**
	 * yyyyMM -> yyyy-MM
	 */
	public static String format_YYYY_MM(String date) {
		return convert(date, "yyyyMM", "yyyy-MM");
	}

	/**
	 * HHmmss -> HH:mm:ss
	 */
	public static String format_HH_MM_SS(String time) {
		return convert(time, "HHmmss", "HH:mm:ss");
	}

	public static String format_YYYYMMDD(Date date) {
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	public static String format_YYYYMMDDHHMMSS(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}

	private static String convert(String text, String from, String to) {
		// Text whose length differs from the source pattern comes back untouched, for example a
		// 7-character string given to the yyyyMMdd path.
		if (text == null || text.length() != from.length()) {
			return text;
		}
		SimpleDateFormat in = new SimpleDateFormat(from);
		// Strict parsing rejects values such as month 13 instead of rolling them into the next
		// year, so such text is returned as is.
		in.setLenient(false);
		try {
			return new SimpleDateFormat(to).format(in.parse(text));
		} catch (ParseException e) {
			return text;
		}
	}
}
