/*
 * Shuts the app down in a fixed order: it stops networking, runs the subclass cleanup, and then
 * exits the process.
 */
package com.fennovik.common.android.base.destroy;

import com.fennovik.common.net.NetDestroy;

public abstract class AFormworkDestroy {
	public final void destroy(){
		NetDestroy.destroy();
		destroy_sub();
		System.gc();
        System.exit(0);
	}
	
	protected abstract void destroy_sub();
}
