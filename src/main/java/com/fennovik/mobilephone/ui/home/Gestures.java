/*
 * Callback that lets a host fragment handle a gesture password reset.
 */
package com.fennovik.mobilephone.ui.home;

public interface Gestures {
	/** 手势密码重置回调 */
	public void onReset();
}
