package com.fennovik.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a confirm dialog with a title, a message and an OK button. A cancel button is added only
 * when a cancel listener is given. Each button closes the dialog before its listener runs.
 */
public class CustomDialog {

	public interface OnConfirmListener {
		public void onConfirm();
	}

	public interface OnCancelListener {
		public void onCancel();
	}

	/**
	 * The dialog is returned unshown. It is not cancelable, so a button is the only way out.
	 */
	public Dialog onCreateDialog(Context context, String title, String msg,
			final OnConfirmListener confirmListener, final OnCancelListener cancelListener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setTitle(title);
		b.setMessage(msg);
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				confirmListener.onConfirm();
			}
		});
		if (cancelListener != null) {
			b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					cancelListener.onCancel();
				}
			});
		}
		AlertDialog dialog = b.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
