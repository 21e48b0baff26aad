/*
 * Offers one static method, to, whose empty body performs no navigation.
 */
package com.fennovik.common.android.base;

import android.app.Activity;

public class ActivityGuide {
	
	public static final void to(Activity activity, Class<? extends Activity> to){
	}
}
