/*
 * Process-wide singleton that holds the AFormworkDestroy used at shutdown; setFormworkDestroy must
 * run before destroy, or destroy throws NullPointerException.
 */
package com.fennovik.common.android.base.destroy;

public class FormworkDestroyProxy {
	private static final FormworkDestroyProxy instance = new FormworkDestroyProxy();
	private AFormworkDestroy destroy;
	
	private FormworkDestroyProxy(){}
	
	public static final FormworkDestroyProxy getInstance(){
		return instance;
	}

	public void setFormworkDestroy(AFormworkDestroy destroy) {
		this.destroy = destroy;
	}
	
	public void destroy(){
		destroy.destroy();
	}
}
