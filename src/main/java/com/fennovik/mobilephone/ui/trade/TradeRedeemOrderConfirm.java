/*
 * Builds a plain alert titled with the application result, its body inflated from the confirm
 * layout and its positive button given no listener, so pressing it only closes the dialog.
 */
package com.fennovik.mobilephone.ui.trade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.fennovik.mobilephone.gphone.R;

public class TradeRedeemOrderConfirm extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("申请结果");

        LayoutInflater inflater= getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.kds_trade_redeem_order_confirm, null);

        builder.setView(view);
        builder.setPositiveButton("确定", null);
        return builder.create();
    }

}
