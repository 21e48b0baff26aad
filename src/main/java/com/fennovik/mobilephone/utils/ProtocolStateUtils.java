/*
 * Maps a protocol state code to its Chinese display label. Codes other than the three constants
 * come back unchanged, and empty input becomes an empty string.
 */
package com.fennovik.mobilephone.utils;

import com.fennovik.commons.lang.StringUtils;

public class ProtocolStateUtils {
	public static final String START_STATE = "A";
	public static final String PAUSE_STATE = "P";
	public static final String STOP_STATE = "H";

	public static String getStateName(String stateCode) {
		if (StringUtils.isEmpty(stateCode)) {
			stateCode = "";
		} else if (stateCode.equals(START_STATE)) {
			stateCode = "启用";
		} else if (stateCode.equals(PAUSE_STATE)) {
			stateCode = "暂停";
		} else if (stateCode.equals(STOP_STATE)) {
			stateCode = "终止";
		}
		return stateCode;
	}

}
