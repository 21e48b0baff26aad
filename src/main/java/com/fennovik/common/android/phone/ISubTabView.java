package com.fennovik.common.android.phone;

import android.app.Activity;

/**
 * A page shown inside the tab host: its mode and origin ids and the actions the host forwards to
 * it.
 */
public interface ISubTabView {
	public int getModeID();

	public int getFromID();

	/**
	 * Makes this view the current sub view of its host.
	 */
	public void setCurrentSubView();

	public void goBack();

	/**
	 * Adds the current stock to the watch list; true when it was added.
	 */
	public boolean AddZixuan();

	public void showOrHideAddStock(boolean isVisible, boolean back);

	public void refresh();

	/**
	 * Removes the current stock from the watch list; true when it was removed.
	 */
	public boolean delZiXuan();

	public void fastTrade();

	public Activity getCurrentAct();
}
