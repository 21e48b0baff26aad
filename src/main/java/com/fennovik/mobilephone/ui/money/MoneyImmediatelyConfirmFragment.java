/*
 * Builds a result dialog for one deposit entity. The two-argument constructor puts the entity in
 * the arguments Bundle under ptl and keeps the dismiss listener in a field. onCreateDialog reads
 * the entity back and fills three text views from its paystatusMsg, acceptDate and paystatus
 * fields. Because the entity travels in the arguments, it is still available when the system
 * recreates the dialog through the no-argument constructor. The listener field is then null, and
 * the dialog's own dismiss listener skips the callback.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennovik.comon.model.trade.TranDepositFundEntity;
import com.fennovik.mobilephone.gphone.R;

/**
 * 金如意存入确认界面
 */
public class MoneyImmediatelyConfirmFragment extends DialogFragment {
	/**
	 * Set only by the two-argument constructor; the dialog's dismiss listener checks it for null
	 * before forwarding.
	 */
	private DialogInterface.OnDismissListener mDismissListener;

	/**
	 * For the system, which recreates the dialog with its arguments. The listener is not carried
	 * over.
	 */
	public MoneyImmediatelyConfirmFragment() {
	}

	/**
	 * The entity goes into the arguments rather than a field, so onCreateDialog reads it from
	 * getArguments under the same key, ptl.
	 */
	public MoneyImmediatelyConfirmFragment(TranDepositFundEntity ptl, DialogInterface.OnDismissListener listener) {
		Bundle args = new Bundle();
		args.putSerializable("ptl", ptl);
		setArguments(args);
		this.mDismissListener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// 返回实体对象
		TranDepositFundEntity ptl = (TranDepositFundEntity) getArguments().getSerializable("ptl");
		// The view is built from the activity's inflater and given to the builder, so the three
		// text views below are filled before the dialog exists.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("申请结果");
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// 引入对话框布局
		View view = inflater.inflate(R.layout.kds_money_immediately_confirm, null);
		TextView tvResult=(TextView) view.findViewById(R.id.kds_tv_result);
		tvResult.setText(ptl.paystatusMsg);
		TextView tvCommitTime=(TextView) view.findViewById(R.id.kds_tv_committime);
		tvCommitTime.setText(ptl.acceptDate);
		TextView tvMoneyStatus=(TextView) view.findViewById(R.id.kds_tv_moneystatus);
		tvMoneyStatus.setText(ptl.paystatus);
		builder.setView(view);
		// A null click listener still lets the positive button close the dialog.
		builder.setPositiveButton("确定", null);
		builder.setCancelable(false);
		Dialog dlg = builder.create();
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		// The wrapper reads mDismissListener when the dismiss happens, so it forwards only when a
		// listener was passed in.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mDismissListener != null) {
					mDismissListener.onDismiss(dialog);
				}
			}
		});
		return dlg;
	}
}
