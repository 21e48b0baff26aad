/*
 * Process-wide singleton that holds the ABaseNetProgressBarShower; getShower returns null until
 * setShower is called, and each later setShower replaces the earlier shower.
 */
package com.fennovik.common.android.base.pgsbar;

public class NetProgressBarShowerProxy {
	private static final NetProgressBarShowerProxy instance = new NetProgressBarShowerProxy();
	private ABaseNetProgressBarShower shower;
	
	private NetProgressBarShowerProxy(){}
	
	public static NetProgressBarShowerProxy getInstance(){
		return instance;
	}
	
	public void setShower(ABaseNetProgressBarShower shower) {
		this.shower = shower;
	}
	
	public ABaseNetProgressBarShower getShower() {
		return shower;
	}
}
