/*
 * Asks the user, through an alert dialog, whether to open the system wireless settings because the
 * network is unavailable. The positive button opens those settings for a result, and the neutral
 * button runs a caller-supplied action. The one-argument overload supplies default labels and an
 * action that shuts the whole app down.
 */
package com.fennovik.common.android.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fennovik.common.android.base.destroy.FormworkDestroyProxy;

public class WirelessSettingActivityGuide {

	/**
	 * The calling activity gets this code back in onActivityResult after the user returns from the
	 * settings screen.
	 */
	public static final int REQUESTCODE_WIRELESS_SETTINGS = 20000;

	public static void toActivity(final Activity activity) {
		String yesButton = "设置";
		String noButton = "退出";
		toActivity(activity, yesButton, noButton,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// This needs FormworkDestroyProxy.setFormworkDestroy to have been called
						// earlier; the shutdown it runs ends in System.exit.
						FormworkDestroyProxy.getInstance().destroy();
						activity.finish();
					}
				});

	}

	public static void toActivity(final Activity activity, String yes, String no,
			DialogInterface.OnClickListener onClickListener) {
		String showMsg = "当前网络不可用，是否重新设置网络";

		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("提示").setMessage(showMsg);

		builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent mIntent = new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				// The result comes back to the same activity that showed the dialog.
				activity.startActivityForResult(mIntent,
						REQUESTCODE_WIRELESS_SETTINGS);
			}
		})
				.setNeutralButton(no, onClickListener).show();
	}
}
