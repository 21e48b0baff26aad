package com.fennovik.mobilephone.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fennovik.commons.lang.StringUtils;

/**
 * Shows alert dialogs that are not tied to one activity class.
 */
public class DialogMgr {

	/**
	 * Shows a dialog with an OK button and, when cancelText is not empty, a cancel button. A button
	 * with no listener only closes the dialog. The dialog is not cancelable, so without a cancel
	 * button the user can only confirm.
	 */
	public static void showDialog(Context context, String title, String msg, String okText, String cancelText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setTitle(title);
		b.setMessage(msg);
		b.setPositiveButton(okText, okListener);
		if (!StringUtils.isEmpty(cancelText)) {
			b.setNegativeButton(cancelText, cancelListener);
		}
		AlertDialog dialog = b.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
