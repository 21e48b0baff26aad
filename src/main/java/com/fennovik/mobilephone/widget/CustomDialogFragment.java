/*
 * Supplies one shared dialog fragment that, when shown, builds an AlertDialog with a fixed title
 * and the fragment's view field as its content. getInstance hands out the same static instance on
 * every call and keeps its activity field current. The attach and detach callbacks set and clear
 * that field around each showing.
 */
package com.fennovik.mobilephone.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint({ "NewApi", "ValidFragment" })
public class CustomDialogFragment extends DialogFragment {
    // Static, so the single instance and the activity it refers to outlive any one screen until
    // onDetach clears the field.
    private static CustomDialogFragment customProgressDialog = null;

    public static CustomDialogFragment getInstance(Activity activity, String defaultDate,
            String kcxBjrq, String kcxJsrq, String selDateFormat,
            String onDateSetDateFormat ,String dateFlag) {
        
        // Only the first call creates the fragment; every call stores the activity passed in.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomDialogFragment(activity);
        } 
        customProgressDialog.activity = activity;

        // Each call replaces the arguments with a new empty bundle, so onCreateDialog finds no
        // value set by getInstance under any key.
        Bundle bundle = new Bundle();
        customProgressDialog.setArguments(bundle);
        
        return customProgressDialog;
    }
    public CustomDialogFragment() {
    }
    private CustomDialogFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
    private View view;
    public Activity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        String msg = mBundle.getString("msg");

        AlertDialog.Builder builder = null;


        builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("加载数据");

        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(view);


        AlertDialog dialog = builder.create();


        return dialog;
    }


}
