/*
 * Logger subclass that passes each level's messages to android.util.Log after a level check. The
 * check uses the inherited level and DEBUG fields.
 */
package com.fennovik.common.android.base.log;

import android.util.Log;

import com.fennovik.commons.log.Logger;

/**
 * 基于android.util.Log的日志实现. Debug and verbose lines only in debug mode.
 */
public class BaseLogger extends Logger {

	public BaseLogger(boolean debug) {
		setDebugMode(debug);
	}

	private boolean enabled(int lv) {
		// Passes when lv is at or above the inherited level and, for DEBUG or VERBOSE, only when
		// DEBUG is also set. e.g. with level at Log.INFO a d() call is dropped; with level at
		// Log.VERBOSE a d() call still needs DEBUG.
		return lv >= level && (lv > Log.DEBUG || DEBUG);
	}

	/**
	 * String.valueOf makes a null msg log as the text null.
	 */
	public void i(String tag, String msg) { if (enabled(Log.INFO)) Log.i(tag, String.valueOf(msg)); }
	public void i(String tag, String msg, Throwable e) { if (enabled(Log.INFO)) Log.i(tag, String.valueOf(msg), e); }
	public void e(String tag, String msg) { if (enabled(Log.ERROR)) Log.e(tag, String.valueOf(msg)); }
	public void e(String tag, String msg, Throwable e) { if (enabled(Log.ERROR)) Log.e(tag, String.valueOf(msg), e); }
	public void w(String tag, String msg) { if (enabled(Log.WARN)) Log.w(tag, String.valueOf(msg)); }
	public void w(String tag, String msg, Throwable e) { if (enabled(Log.WARN)) Log.w(tag, String.valueOf(msg), e); }
	public void d(String tag, String msg) { if (enabled(Log.DEBUG)) Log.d(tag, String.valueOf(msg)); }
	public void d(String tag, String msg, Throwable e) { if (enabled(Log.DEBUG)) Log.d(tag, String.valueOf(msg), e); }
	public void v(String tag, String msg) { if (enabled(Log.VERBOSE)) Log.v(tag, String.valueOf(msg)); }
	public void v(String tag, String msg, Throwable e) { if (enabled(Log.VERBOSE)) Log.v(tag, String.valueOf(msg), e); }
}
