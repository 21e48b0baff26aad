/*
 * Key names for SharedPreferences entries; KEYBOARDELF_UPDATE_TIME is a String.format pattern
 * whose %s gives one key per value.
 */
package com.fennovik.mobilephone;

public interface SharedPreferenceConstants {

	public static final String USER_HOME_FUNS = "USER_HOME_FUNS";

	public static final String KEYBOARDELF_UPDATE_TIME = "KEYBOARDELF_UPDATE_TIME_%s";

}
