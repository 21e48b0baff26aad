/*
 * Checks mobile, bank card and identity numbers by shape only. Each uses a precompiled pattern
 * matched against the whole string, and null fails every check.
 */
package com.fennovik.commons.lang;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {

	private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
	private static final Pattern ACCOUNT = Pattern.compile("\\d{12,19}");
	/**
	 * Only the digit counts are checked, with no check-digit arithmetic, so 17 digits followed by
	 * a lowercase x also pass.
	 */
	private static final Pattern IDENTITY = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

	/**
	 * 手机号码: 1开头的11位数字
	 */
	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	/**
	 * 银行卡号: 12至19位数字
	 */
	public static boolean isAccountNumber(String str) {
		return str != null && ACCOUNT.matcher(str).matches();
	}

	/**
	 * 身份证号码: 15位数字, 或17位数字加数字/X
	 */
	public static boolean isIdentityCard(String str) {
		return str != null && IDENTITY.matcher(str).matches();
	}
}
