/*
 * Stand-in for the ChinaPay plug-in's Utils: a plain stand-in, not the real SDK. It keeps the last
 * payment result XML. No payment is made here, so the only result it ever records itself is the
 * unpaid one (respCode not 0000), set when the Initialize stand-in closes; before any payment, and
 * after CPGlobaInfo.init(), there is none (null). setPayResult exists for tests only.
 */
package com.hxcr.chinapay.util;

public class Utils {

	/** Result of a payment left unpaid, in the shape the app's callers parse. */
	public static final String UNPAID_RESULT = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
			+ "<CpPay application=\"LunchPay.Rsp\">"
			+ "<respCode>9999</respCode>"
			+ "<respDesc>未支付</respDesc>"
			+ "</CpPay>";

	private static String payResult;

	/** The plug-in's host package; the stand-in has no use for it. */
	public static void setPackageName(String name) {
	}

	/**
	 * The result XML of the last payment, or null when there was none since the last
	 * CPGlobaInfo.init().
	 */
	public static String getPayResult() {
		return payResult;
	}

	/** For tests, and for the Initialize stand-in. */
	public static void setPayResult(String result) {
		payResult = result;
	}
}
