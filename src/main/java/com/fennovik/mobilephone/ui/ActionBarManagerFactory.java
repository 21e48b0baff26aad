/*
 * Creates one ActionBarManager on the first getActionBarManager call and returns that same object
 * on later calls.
 */
package com.fennovik.mobilephone.ui;

public class ActionBarManagerFactory {
	public ActionBarManagerFactory() {
	}

	private static ActionBarManager instance = null;
	
	public static ActionBarManager getActionBarManager() {
		if (instance == null) {
			instance = new ActionBarManager();
		}
		return instance;
	}
}
