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
	private DialogInterface.OnDismissListener dismissListener;

	/**
	 * For the system, which recreates the dialog with its arguments. The listener held the page
	 * that the recreated activity replaces, so it is not carried over and OK only closes.
	 */
	public ConfirmDialogFragment() {
	}

	public ConfirmDialogFragment(String title, String msg, DialogInterface.OnDismissListener dismissListener) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("msg", msg);
		setArguments(args);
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
		return new CustomDialog().onCreateDialog(getActivity(), getArguments().getString("title"), getArguments().getString("msg"), new CustomDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				if (dismissListener != null) {
					dismissListener.onDismiss(getDialog());
				}
			}
		}, null);
	}
}
