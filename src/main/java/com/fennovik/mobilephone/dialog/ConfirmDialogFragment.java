package com.fennovik.mobilephone.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.fennovik.widget.CustomDialog;

/**
 * Message dialog with a title and an OK button. Pressing OK closes it and then calls the dismiss
 * listener, if one was given.
 */
@SuppressLint("ValidFragment")
public class ConfirmDialogFragment extends DialogFragment {
	private String title;
	private String msg;
	private DialogInterface.OnDismissListener dismissListener;

	public ConfirmDialogFragment(String title, String msg, DialogInterface.OnDismissListener dismissListener) {
		this.title = title;
		this.msg = msg;
		this.dismissListener = dismissListener;
	}

	/**
	 * Same dialog under the default title "温馨提示".
	 */
	public ConfirmDialogFragment(String msg, DialogInterface.OnDismissListener dismissListener) {
		this("温馨提示", msg, dismissListener);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Not cancelable, so the OK button is the only path that calls dismissListener.
		setCancelable(false);
		return new CustomDialog().onCreateDialog(getActivity(), title, msg, new CustomDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				if (dismissListener != null) {
					dismissListener.onDismiss(getDialog());
				}
			}
		}, null);
	}
}
