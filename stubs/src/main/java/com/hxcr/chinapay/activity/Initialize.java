/*
 * Stand-in for the ChinaPay plug-in's entry activity: a plain stand-in, not the real SDK. Payment
 * is not rebuilt: it never pays. Started with the order XML in the "xml" extra, it records the
 * unpaid result (as a user leaving the plug-in would) and finishes at once.
 */
package com.hxcr.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.hxcr.chinapay.util.Utils;

public class Initialize extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setPayResult(Utils.UNPAID_RESULT);
		finish();
	}
}
