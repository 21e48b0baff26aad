/*
 * Empty implementation of IActionBarManager with only a no-argument constructor.
 */
package com.fennovik.mobilephone.ui;

import com.fennovik.mobilephone.base.IActionBarManager;

public class ActionBarManager implements IActionBarManager {

	public ActionBarManager() {
	}
}
