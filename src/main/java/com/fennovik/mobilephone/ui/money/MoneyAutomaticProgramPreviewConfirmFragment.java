/*
 * Shows a "result" alert with a fixed content layout and a single OK button.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.fennovik.mobilephone.gphone.R;

public class MoneyAutomaticProgramPreviewConfirmFragment extends DialogFragment{
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("申请结果");
		View layout = getActivity().getLayoutInflater().inflate(R.layout.kds_money_automatic_program_confirm, null);
		builder.setView(layout);
		// A null listener means OK only closes the dialog.
		builder.setPositiveButton("确定", null);
		return builder.create();
	}
}
