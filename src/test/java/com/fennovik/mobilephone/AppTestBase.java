package com.fennovik.mobilephone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.MainActivity;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.widget.CustomSpinner;
import com.handmark.pulltorefresh.library.GPullToRefreshListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.fundserver.FundServer;
import stubs.fundserver.State;

/**
 * Runs the app as its launcher does, in Robolectric, against the stand-in fund server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected FundServer server;
	protected MainActivity activity;
	private org.robolectric.android.controller.ActivityController<MainActivity> controller;

	@Before
	public void startServer() throws Exception {
		server = new FundServer();
		server.start();
		// A new process: app statics from an earlier test in this JVM are not carried over.
		com.fennovik.mobilephone.model.FundUserManager.logout();
		com.fennovik.mobilephone.model.FundUserManager.setFundLoginInfo(null);
		dropSingletons(new java.io.File(KDSEngineer.class.getResource("KDSEngineer.class").toURI()).getParentFile().getParentFile().getParentFile().getParentFile(), "");
	}

	/** Clears every single-instance page (a static field of a Fragment's own type, whatever its name). */
	private static void dropSingletons(java.io.File dir, String pkg) throws Exception {
		for (java.io.File f : dir.listFiles()) {
			if (f.isDirectory()) {
				dropSingletons(f, pkg + f.getName() + ".");
			} else if (f.getName().endsWith(".class") && pkg.startsWith("com.fennovik.")) {
				Class<?> c = Class.forName(pkg + f.getName().replace(".class", ""), false, AppTestBase.class.getClassLoader());
				for (java.lang.reflect.Field field : c.getDeclaredFields()) {
					if (field.getType() == c && Fragment.class.isAssignableFrom(c)
							&& java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		}
	}

	@After
	public void stopServer() {
		// The app keeps its pages as single instances: the activity ends with the test, as the process would.
		if (activity != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		com.hxcr.chinapay.util.CPGlobaInfo.init(); // the payment plug-in's last result goes with the process
		server.stop();
	}

	/** Marks the guide as seen for this version, so the splash goes straight home. */
	protected void markGuideSeen() {
		LoginConfigs.initConfig(org.robolectric.RuntimeEnvironment.getApplication());
		LoginConfigs.initIsFristStart(false);
		LoginConfigs.initIsVersion(KDSEngineer.getMainVer());
	}

	/** Starts the launcher activity and waits until the splash has gone on to another page. */
	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitFor(() -> !(page() instanceof com.fennovik.mobilephone.ui.splash.SplashFragment) || ShadowDialog.getLatestDialog() != null);
		return activity;
	}

	/** A later start: straight to home. */
	protected MainActivity startHome() {
		markGuideSeen();
		launch();
		waitFor(() -> page() instanceof HomeFragment);
		return activity;
	}

	/** The seed customer's certificate number and login password (stubs/data/fundserver.json). */
	protected static final String ACCOUNT = "110101199001011234";
	protected static final String PASSWORD = "111111";

	/** From home: opens login (601), logs the seed customer in without auto-login, and waits until the page leaves 601. */
	protected void login() {
		click(R.id.kds_main_img_login);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.home.LoginFragment);
		view(R.id.kds_login_certificates_number).requestFocus();
		type(R.id.kds_login_certificates_number, ACCOUNT);
		view(R.id.kds_login_password).requestFocus();
		type(R.id.kds_login_password, PASSWORD);
		((android.widget.CheckBox) view(R.id.kds_login_chk_autologin)).setChecked(false);
		click(R.id.kds_login_bnt);
		waitFor(() -> !(page() instanceof com.fennovik.mobilephone.ui.home.LoginFragment));
	}

	/** The page shown in the main content area. */
	protected Fragment page() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.kds_main_fragment_content);
	}

	/** Runs the main looper (and its clock) until the condition holds; fails after 20 s of app time. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (System.currentTimeMillis() > end) {
				break;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				break;
			}
		}
		assertTrue("condition not reached; page " + page(), condition.getAsBoolean());
	}

	/** Lets pending work and replies run for a moment. */
	protected void settle() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	protected View view(int id) {
		View v = page() != null && page().getView() != null ? page().getView().findViewById(id) : null;
		return v != null ? v : activity.findViewById(id);
	}

	protected void click(int id) {
		View v = view(id);
		assertTrue("no view " + id, v != null);
		v.performClick();
		settle();
	}

	protected void type(int id, String text) {
		((TextView) view(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the latest AlertDialog, or "" if none is showing. */
	protected String alertMessage() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : "";
	}

	/** Home, login, back on home, then the tile. */
	protected void openTile(int tile) {
		startHome();
		login();
		waitFor(() -> page() instanceof HomeFragment);
		click(tile);
	}

	/** On the login page: fills it in and presses login. */
	protected void fill(String account, String password, boolean autoLogin) {
		view(R.id.kds_login_certificates_number).requestFocus();
		type(R.id.kds_login_certificates_number, account);
		view(R.id.kds_login_password).requestFocus();
		type(R.id.kds_login_password, password);
		((CheckBox) view(R.id.kds_login_chk_autologin)).setChecked(autoLogin);
		click(R.id.kds_login_bnt);
	}

	/** Presses OK on the latest alert. */
	protected void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Opens a CustomSpinner's list: the list in its dialog. */
	protected ListView spinnerList(int spinner) {
		((CustomSpinner) view(spinner)).performClick();
		return (ListView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Opens a CustomSpinner's list and taps its row. */
	protected void pick(int spinner, int row) {
		ListView lv = spinnerList(spinner);
		lv.getAdapter().getView(row, null, lv).performClick();
		settle();
	}

	/** The list, or the list inside a pull list; null while the page has none. */
	protected ListView list(int id) {
		View v = view(id);
		return v == null || v instanceof ListView ? (ListView) v : ((GPullToRefreshListView) v).getRefreshableView();
	}

	/** The list's own adapter, inside the pull lists' header and footer wrapper; null while there is none. */
	protected Adapter adapter(int listId) {
		ListView l = list(listId);
		Adapter a = l == null ? null : l.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	protected int count(int listId) {
		return adapter(listId).getCount();
	}

	/** The text of view id in the list's row. */
	protected String row(int listId, int position, int id) {
		return ((TextView) adapter(listId).getView(position, null, list(listId)).findViewById(id)).getText().toString();
	}

	/** Drags the view down by a screen and lets go. */
	protected void pull(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 800; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
		settle();
	}

	/** A finger's tap at the middle of the view, once laid out, through its window (the activity's or a popup's). */
	protected void tap(View v) {
		settle();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View window = v.getRootView();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** The plan added last. */
	protected State.Plan lastPlan() {
		return server.getState().plans.get(server.getState().plans.size() - 1);
	}
}
