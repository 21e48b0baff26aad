/*
 * Stand-in for the ChinaPay plug-in's CPGlobaInfo: a plain stand-in, not the real SDK. init()
 * resets the plug-in state, which here is only the last payment result.
 */
package com.hxcr.chinapay.util;

public class CPGlobaInfo {

	public static void init() {
		Utils.setPayResult(null);
	}
}
