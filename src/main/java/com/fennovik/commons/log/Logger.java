package com.fennovik.commons.log;

/**
 * 日志记录接口
 * 
 */
public abstract class Logger {

	// 日志等级
	protected int level;
	
	/**
	 * Static, so setDebugMode changes the flag for every Logger at once.
	 */
	protected static boolean DEBUG = false;
	
	/**
	 * Null until setLogger is called; getLogger falls back to DefaultLogger while it stays null.
	 */
	private static Logger logger = null;
	
	public Logger(){
		// The level is copied once at construction, so later changes in LogLevelProxy do not reach
		// loggers already created.
		this.level = LogLevelProxy.getInstance().getLevel();
	}
	
	/**
	 * 设置具体日志实现器
	 * @param llogger
	 */
	public static void setLogger(Logger llogger){
		logger = llogger;
	}
	
	/**
	 * 设置是否打印调试日志
	 * @param debug
	 */
	public static void setDebugMode(boolean debug){
		DEBUG = debug;
	}
	
	/**
	 * 获取日志实现器
	 * @return
	 */
	public static Logger getLogger(){
		// While no logger is set, each call returns a fresh DefaultLogger instead of a shared one.
		return logger == null ? new DefaultLogger() : logger;
	}
	
	/**
	 * info级别日志
	 * @param tag
	 * @param msg
	 */
	public abstract void i(String tag, String msg);
	/**
	 * info级别日志
	 * @param tag
	 * @param msg
	 * @param e
	 */
	public abstract void i(String tag, String msg, Throwable e);
	/**
	 * error级别日志
	 * @param tag
	 * @param msg
	 */
	public abstract void e(String tag, String msg) ;
	/**
	 * error级别日志
	 * @param tag
	 * @param msg
	 * @param e
	 */
	public abstract void e(String tag, String msg, Throwable e);
	/**
	 * warn级别日志
	 * @param tag
	 * @param msg
	 */
	public abstract void w(String tag, String msg);
	/**
	 * warn级别日志
	 * @param tag
	 * @param msg
	 * @param e
	 */
	public abstract void w(String tag, String msg, Throwable e);
	/**
	 * debug级别日志
	 * @param tag
	 * @param msg
	 */
	public abstract void d(String tag, String msg);
	/**
	 * debug级别日志
	 * @param tag
	 * @param msg
	 * @param e
	 */
	public abstract void d(String tag, String msg, Throwable e);
	/**
	 * verbose级别日志
	 * @param tag
	 * @param msg
	 */
	public abstract void v(String tag, String msg);
	/**
	 * verbose级别日志
	 * @param tag
	 * @param msg
	 * @param e
	 */
	public abstract void v(String tag, String msg, Throwable e);
	
}
