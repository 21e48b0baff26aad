/*
 * Builds a result dialog titled "申请结果" that shows the kds_money_balance_pause_confirm layout. Its
 * "确定" button has a null listener, so a press only closes the dialog.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.fennovik.mobilephone.gphone.R;

public class MoneyBalancePauseConfirmFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("申请结果");
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.kds_money_balance_pause_confirm, null);
		builder.setView(view);
		builder.setPositiveButton("确定", null);
		return builder.create();
	}

}
