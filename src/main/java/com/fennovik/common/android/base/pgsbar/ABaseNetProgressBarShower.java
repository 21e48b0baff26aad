/*
 * Tracks in-flight network messages and switches a progress bar on and off. An add while the bar
 * is hidden shows it, and the remove that empties the list hides it. Subclasses draw the bar in
 * showProgressBar.
 */
package com.fennovik.common.android.base.pgsbar;

import com.fennovik.common.net.ANetMsg;
import com.fennovik.commons.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ABaseNetProgressBarShower {
	/**
	 * Copy-on-write, so the logging loop in removeNetMsg iterates a snapshot even if the list
	 * changes.
	 */
	private volatile List<ANetMsg> lstMsg = new CopyOnWriteArrayList<ANetMsg>();
	// 进度条状态
	private boolean visibly = false;

	public synchronized void addNetMsg(ANetMsg netMsg) {
		lstMsg.add(netMsg);

		Logger.getLogger().d("ABaseNetProgressBarShower",String.format("Progress:Add:%s:%s", netMsg.getMsgFlag(), Integer.toHexString(netMsg.hashCode())));
		System.out.println();
		
		// Example: with the list empty and the bar hidden, adding A gives size 1, so visibly
		// becomes true and showProgressBar(true) is called. A second add of B skips this block.
		if (!visibly) {
			if (lstMsg.size() > 0) {
				visibly = true;
			}
			showProgressBar(visibly);
		}
	}

	public synchronized void removeNetMsg(ANetMsg netMsg) {
		boolean removed = lstMsg.remove(netMsg);
		Logger.getLogger().w("Shower", 
				String.format("%s:%s[%s]-%s", "BarShower:Remove", netMsg.getMsgFlag(), Integer.toHexString(netMsg.hashCode()), removed));
		
		// Example: removing A while B is pending leaves size 1, so the bar stays shown; removing B
		// then hides it.
		if (visibly) {
			if (lstMsg.size() <= 0) {
				visibly = false;
			}
			Logger.getLogger().w("Shower", 
					String.format("%s:%s", "BarShower", lstMsg.size()));
			try
			{
				for (ANetMsg msg : lstMsg) {
					Logger.getLogger().w("Shower", 
							String.format("%s:%s[%s][ss:%s]", "BarShower", msg.getMsgFlag(), Integer.toHexString(msg.hashCode()), msg.getSendStatus()));
				}
			} catch (Exception e)
			{
			}
				
			showProgressBar(visibly);
		}
	}
	
	/**
	 * Lets subclasses change the flag without touching the list.
	 */
	protected void setVisibly(boolean visibly){
		this.visibly = visibly;
	}
	
	/**
	 * Empties the list without changing visibly or calling showProgressBar.
	 */
	public void clearNetMsg(ANetMsg netMsg){
		lstMsg.clear();
	}

	public abstract void showProgressBar(boolean visible);

}
