/*
 * Runs a repeating task on its own background thread, calling the current INetTimerListener once
 * per interval. initTimerRunner creates the thread and handler once, then start and stop send
 * messages to that handler. The handler posts the self-rescheduling Runnable or removes it.
 * Nothing ticks until initTimerRunner has been called.
 */
package com.fennovik.mobilephone.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 定时器
 */
public class TimerRunner {
	
	private static TimerRunner instance = new TimerRunner();
	
	/**
	 * 停止
	 */
	protected static int toStop = 1;
	/**
	 * 继续
	 */
	protected static int toRun = 0;
	/**
	 * 每次执行的间隔
	 */
	private static long delay = 3000;
	// 以下为相关变量，主要是一个Handler和一个Runnable
	private Runnable run;
	/**
	 * Stays null until the first initTimerRunner call, so start and stop do nothing before then.
	 */
	private Handler handler;
	// 监听器事件
	private INetTimerListener listener;
	
	/**
	 * 获取TimerRunner单例对象
	 * @return
	 */
	public static TimerRunner getInstance() {
		return instance;
	}

	public TimerRunner(){
		run = new Runnable() {

			@Override
			public void run() {
				// Runs on the HandlerThread and reads the listener field at each tick, so a
				// listener set by a later init takes effect on the next tick.
				listener.onTime();
				// Rescheduling happens after onTime returns, so the gap is measured from the end
				// of each callback.
				handler.postDelayed(run, delay);
			}
		};
	}
	
	/**
	 * 初始化定时器，需要指定INetTimerListener对象
	 * @param listener
	 */
	public void initTimerRunner(INetTimerListener listener) {
		// 初始化listener
		this.listener = listener;
		// The thread and handler are built only once; later calls just swap the listener and post
		// another start.
		if (handler == null) {
			// 初始化一个handlerThread
			HandlerThread handlerThread = new HandlerThread("TimerRunner");
			handlerThread.start();
			// 以下的handler内容全部处理在另一个线程里
			handler = new TimerHandler(handlerThread.getLooper());
		}
		// 启动定时器
		start();
	}
	
	/**
	 * 设置延时，间隔为传入值的六分之一
	 * @param time
	 */
	public void setDelayTime(int time) {
		// Uses integer division and writes a static value shared by all instances: 3000 gives 500
		// ms, and any value below 6 gives 0.
		delay = time / 6;
	}

	/**
	 * 停止定时器
	 */
	public void stop() {
		if (handler != null) {
			handler.sendEmptyMessage(toStop);
		}
	}

	/**
	 * 启动定时器
	 */
	public void start() {
		if (handler != null) {
			handler.sendEmptyMessage(toRun);
		}
	}

	private class TimerHandler extends Handler {
		public TimerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			// toRun posts the Runnable at once, starting the chain; toStop removes every pending
			// post of it, ending the chain.
			if (what == toRun) {
				handler.post(run);
			} else if (what == toStop) {
				handler.removeCallbacks(run);
			}
		}
	}

}
