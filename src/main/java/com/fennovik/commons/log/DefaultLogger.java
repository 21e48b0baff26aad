/*
 * Prints log lines to the console as letter/tag: message, followed by the stack trace when a
 * Throwable is given. Every public method only passes its level and letter to print.
 */
package com.fennovik.commons.log;

import java.io.PrintStream;

/**
 * 默认日志实现, 输出到控制台. Debug and verbose lines only in debug mode.
 */
public class DefaultLogger extends Logger {

	private void print(int lv, String name, String tag, String msg, Throwable e) {
		// Drops lines below level, and drops DEBUG or VERBOSE lines unless DEBUG is true. For
		// example, with level INFO (4) every d() and v() call prints nothing.
		if (lv < level || (lv <= LogLevelProxy.DEBUG && !DEBUG)) {
			return;
		}
		// WARN and ERROR go to standard error, and lower levels go to standard output.
		PrintStream out = lv >= LogLevelProxy.WARN ? System.err : System.out;
		out.println(name + "/" + tag + ": " + msg);
		if (e != null) {
			e.printStackTrace(out);
		}
	}

	public void i(String tag, String msg) { print(LogLevelProxy.INFO, "I", tag, msg, null); }
	public void i(String tag, String msg, Throwable e) { print(LogLevelProxy.INFO, "I", tag, msg, e); }
	public void e(String tag, String msg) { print(LogLevelProxy.ERROR, "E", tag, msg, null); }
	public void e(String tag, String msg, Throwable e) { print(LogLevelProxy.ERROR, "E", tag, msg, e); }
	public void w(String tag, String msg) { print(LogLevelProxy.WARN, "W", tag, msg, null); }
	public void w(String tag, String msg, Throwable e) { print(LogLevelProxy.WARN, "W", tag, msg, e); }
	public void d(String tag, String msg) { print(LogLevelProxy.DEBUG, "D", tag, msg, null); }
	public void d(String tag, String msg, Throwable e) { print(LogLevelProxy.DEBUG, "D", tag, msg, e); }
	public void v(String tag, String msg) { print(LogLevelProxy.VERBOSE, "V", tag, msg, null); }
	public void v(String tag, String msg, Throwable e) { print(LogLevelProxy.VERBOSE, "V", tag, msg, e); }
}
