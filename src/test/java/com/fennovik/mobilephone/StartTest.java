package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.splash.GuideFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void laterStartGoesStraightHomeWithTheServersYield() {
		startHome();
		assertTrue(page() instanceof HomeFragment);
		System.out.println("yield: " + text(R.id.kds_home_tv_money));
		login();
		System.out.println("after login: " + page() + " " + toast());
	}
}
