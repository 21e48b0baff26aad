package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.splash.GuideFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartGoesThroughTheGuideToHome() {
		launch();
		waitFor(() -> page() instanceof GuideFragment);
		ViewPager pages = (ViewPager) view(R.id.kds_guide_Pages);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		settle();
		click(R.id.kds_to_login);
		waitFor(() -> page() instanceof HomeFragment);
	}

	@Test
	public void laterStartGoesStraightHomeWithTheServersYield() {
		server.getState().moneyFund().navs.get(server.getState().moneyFund().navs.size() - 1).yield7 = new java.math.BigDecimal("0.04125");
		startHome();
		waitFor(() -> text(R.id.kds_home_tv_money).contains("4.125"));
	}

	@Test
	public void declinedUpdateStillReachesHome() {
		server.getState().config.lastVersion = "9.0.0";
		markGuideSeen();
		launch();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提示", String.valueOf(shadowOf(offer).getTitle()));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(download != offer);
		download.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> page() instanceof HomeFragment);
	}

	private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog d) {
		return org.robolectric.Shadows.shadowOf(d);
	}
}
