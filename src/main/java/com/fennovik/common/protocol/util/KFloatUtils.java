package com.fennovik.common.protocol.util;

/**
 * KFloat工具
 */
public class KFloatUtils {
	/**
	 * -1, 0 or 1 as a is less than, equal to or greater than b.
	 */
	public static int compare(KFloat a, KFloat b) {
		return Integer.signum(Integer.compare(a.nValue, b.nValue));
	}
}
