/*
 * Activity built on BaseActivity that overrides two hooks: goToActivity ignores all its arguments
 * and does nothing, and getCurrentFragmentActivity always returns null rather than a
 * FragmentActivity.
 */
package com.fennovik.mobilephone.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fennovik.mobilephone.base.ui.BaseActivity;

public class SplashActivity extends BaseActivity{

	
	@SuppressWarnings("deprecation")
	@Override
	public void goToActivity(int currentPageId, int targetPageId,
			int requestCode, Bundle bundle, boolean closeCurrentPage,
			boolean mustLogin) {
		
	}
	
	@Override
	public FragmentActivity getCurrentFragmentActivity() {
		return null;
	}
}
