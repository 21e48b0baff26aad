/*
 * Shows a dialog titled "申请结果" with the result message given to the constructor and a single "确定"
 * button; the message is kept in the arguments under "resultMsg" and read back in onCreateDialog.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;

/**
 * 现金宝自动存入申请结果对话框
 */
public class MoneyAutomaticPauseConfirmFragment extends DialogFragment{

	/** For the system, which recreates the dialog with its arguments. */
	public MoneyAutomaticPauseConfirmFragment() {
	}

	/**
	 * The message goes into the arguments rather than a field, so a copy the system rebuilds with
	 * the no-argument constructor still shows it.
	 */
	public MoneyAutomaticPauseConfirmFragment(String resutMsg) {
		Bundle args = new Bundle();
		args.putString("resultMsg", resutMsg);
		setArguments(args);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// 创建alertDialog的创建器
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// 设置标题
		builder.setTitle("申请结果");
		View view = getActivity().getLayoutInflater().inflate(R.layout.kds_money_immediately_confirm, null);
		((TextView) view.findViewById(R.id.kds_tv_result)).setText(getArguments().getString("resultMsg"));
		// 设置界面
		builder.setView(view);
		// 设置确定按钮
		builder.setPositiveButton("确定", null);
		// The positive button has a null listener, so clicking it only dismisses the dialog.
		return builder.create();
	}

	
}
