package com.fennovik.mobilephone.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone helpers.
 */
public class TelHelper {

	/**
	 * Opens the dialer with the number filled in; the user still places the call.
	 */
	public static void tel(Activity activity, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		activity.startActivity(intent);
	}
}
