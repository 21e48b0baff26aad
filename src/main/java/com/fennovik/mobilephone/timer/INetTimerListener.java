package com.fennovik.mobilephone.timer;

/**
 * 网络定时器监听接口
 */
public interface INetTimerListener {
	/**
	 * 每到指定的时间间隔时调用一次
	 */
	void onTime();
}
