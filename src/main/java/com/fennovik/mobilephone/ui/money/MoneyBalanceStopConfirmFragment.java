/*
 * Builds a termination result dialog with a fixed title and a body inflated from a layout
 * resource. The OK button has a null listener, so pressing it only closes the dialog. The body
 * shows only what the layout holds.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.fennovik.mobilephone.gphone.R;

public class MoneyBalanceStopConfirmFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("申请结果");
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.kds_money_balance_stop_confirm, null);
        builder.setView(view);
        builder.setPositiveButton("确定", null);
        return builder.create();
    }
}
