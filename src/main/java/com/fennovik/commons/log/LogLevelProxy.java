package com.fennovik.commons.log;

/**
 * 日志等级, numbered as android.util.Log (VERBOSE 2 .. ERROR 6). A message is written when its
 * level is at least this one.
 */
public class LogLevelProxy {
	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;

	private static final LogLevelProxy instance = new LogLevelProxy();
	private int level = VERBOSE;

	private LogLevelProxy(){}

	public static final LogLevelProxy getInstance(){
		return instance;
	}

	public int getLevel() {
		return level;
	}
}
