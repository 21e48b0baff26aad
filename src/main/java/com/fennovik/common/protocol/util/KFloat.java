/*
 * Wraps one int value, which KFloatUtils.compare reads directly.
 */
package com.fennovik.common.protocol.util;

/**
 * 行情价格数值
 */
public class KFloat {
	final int nValue;

	public KFloat(int nValue) {
		this.nValue = nValue;
	}
}
