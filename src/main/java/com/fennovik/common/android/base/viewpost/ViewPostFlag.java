/*
 * Posts each Runnable in its list to the main thread and removes them again. destory also empties
 * the list, so later calls act on nothing.
 */
package com.fennovik.common.android.base.viewpost;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面投递任务管理: posted on resume, removed on pause, dropped on destroy.
 */
public class ViewPostFlag {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> runnables = new ArrayList<Runnable>();

	public void allPost() {
		for (Runnable r : runnables) {
			handler.post(r);
		}
	}

	public void removeCallbacks() {
		for (Runnable r : runnables) {
			handler.removeCallbacks(r);
		}
	}

	public void destory() {
		removeCallbacks();
		runnables.clear();
	}
}
