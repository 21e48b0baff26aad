/*
 * Drives the app from launch through its start flow: the guide pager on a first start, home on
 * later starts, home's yield and banners, and the update offer. Each test sets up the state behind
 * the server field before launching, then follows the screens with waitFor and settle until it
 * reaches the page under test. acceptUpdate is shared by the update tests: it sets the offered
 * version, launches, presses the offer's positive button and returns the second dialog that opens,
 * which the callers then decline or let download.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.splash.GuideFragment;
import com.fennovik.mobilephone.ui.system.WebViewFragment;
import com.fennovik.widget.update.UpdateManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartGoesThroughTheGuideToHome() {
		launch();
		waitFor(() -> page() instanceof GuideFragment);
		ViewPager pages = (ViewPager) view(R.id.kds_guide_Pages);
		// Moves the pager to its last page (count - 1) before tapping kds_to_login; the test
		// expects that tap to lead home.
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		settle();
		click(R.id.kds_to_login);
		waitFor(() -> page() instanceof HomeFragment);
	}

	@Test
	public void laterStartGoesStraightHomeWithTheServersYield() {
		// Sets yield7 on the last entry of the money fund's navs list to 0.04125, which home is
		// expected to show as a percentage containing 4.125.
		server.getState().moneyFund().navs.get(server.getState().moneyFund().navs.size() - 1).yield7 = new java.math.BigDecimal("0.04125");
		startHome();
		// home shows the yield known when it opened (the splash's 550 reply may land later); a pull asks again
		pull(view(R.id.pull_refresh_scrollview));
		waitFor(() -> text(R.id.kds_home_tv_money).contains("4.125"));
	}

	@Test
	public void homeShowsTheServersBannersAndATapOpensItsPage() {
		startHome();
		ViewPager banners = (ViewPager) view(R.id.kds_home_vp);
		// The server's state is expected to offer exactly two banners.
		assertEquals(2, banners.getAdapter().getCount());
		View banner = banners.getChildAt(0);
		// Waits until the first banner's background is a BitmapDrawable, meaning its picture is in
		// place, before tapping it.
		waitFor(() -> banner.getBackground() instanceof BitmapDrawable);
		banner.performClick();
		settle();
		waitFor(() -> page() instanceof WebViewFragment);
		// The web page receives its address in the "type" argument; it must end with the first
		// banner's page and equal the URL the WebView last loaded.
		String link = page().getArguments().getString("type");
		assertTrue(link.endsWith("/pics/home1.html"));
		assertEquals(link, shadowOf((WebView) view(R.id.kds_wv)).getLastLoadedUrl());
	}

	/** A start offered version 9.0.0: presses "立即升级" on the offer and gives the download dialog. */
	private AlertDialog acceptUpdate() {
		// Setting 9.0.0 as the server's last version makes the start offer an update;
		// markGuideSeen runs before launch so the start does not stop at the guide.
		server.getState().config.lastVersion = "9.0.0";
		markGuideSeen();
		launch();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提示", String.valueOf(shadowOf(offer).getTitle()));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog must be a different one, which shows the positive button opened the
		// download dialog instead of leaving the offer up.
		assertTrue(download != offer);
		return download;
	}

	@Test
	public void declinedUpdateStillReachesHome() {
		// Declining the download dialog must still let the start continue to home.
		acceptUpdate().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> page() instanceof HomeFragment);
	}

	@Test
	public void anUpdateAddressWithoutSchemeOpensOverHttps() {
		startHome();
		new UpdateManager(activity).checkUpdate("localhost/update.html", 0.0);
		assertEquals("https://localhost/update.html", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void acceptedUpdateDownloadsThePackageAndAsksToInstall() {
		// Marks external storage as mounted before the download starts, since the package is
		// expected to be written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		acceptUpdate();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file path; a non-empty file shows the package bytes were
		// written.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}
}
