/*
 * Drives the login flows end to end through AppTestBase: password login with its input checks and
 * the server's refusal, login before a protected page, setting and changing the gesture after
 * auto-login, logging in by a stored gesture, the five-failure limit and idle logout. Each test
 * starts on home with startHome, fills the login page with fill and waits on page changes, so
 * assertions read the screen only after the looper has run the server's reply.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.fennovik.common.android.base.data.SharedPreferenceUtils;
import com.fennovik.mobilephone.constant.Configs;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundLoginInfo;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.ui.fundquery.QueryHome;
import com.fennovik.mobilephone.ui.home.GesturePasswordLoginFragment;
import com.fennovik.mobilephone.ui.home.GesturePasswordSetPasswordFragment;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.home.LoginFragment;
import com.fennovik.mobilephone.widget.LocusPassWordView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LoginTest extends AppTestBase {

	@Test
	public void loginChecksItsInputsShowsTheServersRefusalThenLogsIn() {
		startHome();
		click(R.id.kds_main_img_login);
		waitFor(() -> page() instanceof LoginFragment);
		// The checks go in order (account present, password present, password 6-8 characters), so
		// each later fill fixes only the fault reported before it.
		click(R.id.kds_login_bnt);
		assertEquals("登录账号不能为空", alertMessage());
		fill(ACCOUNT, "", false);
		assertEquals("请输入密码", alertMessage());
		fill(ACCOUNT, "123", false);
		assertEquals("请输入6-8位密码", alertMessage());
		fill(ACCOUNT, "222222", false);
		// A well-formed but wrong password passes the page's own checks, so the refusal arrives
		// with the server reply and must be waited for rather than asserted at once.
		waitFor(() -> "登录密码错误".equals(alertMessage()));
		assertFalse(FundUserManager.isLogined());
		fill(ACCOUNT, PASSWORD, false);
		waitFor(() -> page() instanceof HomeFragment);
		assertTrue(FundUserManager.isLogined());
		assertEquals(ACCOUNT, FundUserManager.getTradeAccountInfo().certificateNo);
		// The account is kept in the trade preference file, while with auto-login off no password
		// key is written to the login config.
		assertTrue(SharedPreferenceUtils.getPreference("key_trade_filedb_name", "key_trade_login", "").contains(ACCOUNT));
		assertFalse(LoginConfigs.SHARED_PREFERENCES.contains(Configs.PASSWORD));
	}

	@Test
	public void aPageThatNeedsLoginOpensLoginFirstThenItself() {
		startHome();
		click(R.id.kds_home_select);
		waitFor(() -> page() instanceof LoginFragment);
		fill(ACCOUNT, PASSWORD, false);
		waitFor(() -> page() instanceof QueryHome);
		assertTrue(FundUserManager.isLogined());
	}

	@Test
	public void autoLoginSetsAGestureDrawnTwiceAndChangingItAsksTheOldOne() {
		startHome();
		click(R.id.kds_main_img_login);
		waitFor(() -> page() instanceof LoginFragment);
		fill(ACCOUNT, PASSWORD, true);
		waitFor(() -> page() instanceof GesturePasswordSetPasswordFragment);
		// The first drawing only asks for a confirmation; a different second drawing is refused
		// and the pad starts over, so the third drawing must match the first to be saved.
		draw(0, 1, 2, 5);
		assertEquals("请再输入一次确认", text(R.id.kds_tip1));
		draw(0, 4, 8);
		assertEquals("两次输入密码不一致，请重新输入", text(R.id.kds_tip2));
		draw(0, 1, 2, 5);
		assertEquals("手势密码设置成功！", alertMessage());
		ok();
		waitFor(() -> page() instanceof HomeFragment);
		// The stored gesture is the cell indices in drawing order, joined by commas.
		assertEquals("0,1,2,5", FundUserManager.getFundLoginInfo().getPwd2());

		click(R.id.kds_home_more);
		click(R.id.kds_more_re_reset);
		waitFor(() -> page() instanceof GesturePasswordSetPasswordFragment);
		assertEquals("请输入原密码", text(R.id.kds_tip1));
		// Each wrong old gesture, from the first to the fourth, raises the count in the tip; the
		// fifth one afterwards sends the user to password login and clears the stored gesture.
		for (int i = 1; i < 5; i++) {
			draw(6, 7, 8);
			assertEquals("密码错误" + i + "次(连续错误5次需要重新登录)", text(R.id.kds_tip2));
		}
		draw(6, 7, 8);
		waitFor(() -> page() instanceof LoginFragment);
		assertEquals("", FundUserManager.getFundLoginInfo().getPwd2());
	}

	@Test
	public void theStoredGestureLogsInWithTheStoredPassword() {
		storedGestureLogin();
		startHome();
		click(R.id.kds_main_img_login);
		waitFor(() -> page() instanceof GesturePasswordLoginFragment);
		draw(0, 4, 8);
		assertEquals("密码错误1次(连续错误5次需要重新登录)", text(R.id.kds_tip3));
		assertFalse(FundUserManager.isLogined());
		draw(0, 1, 2, 5);
		waitFor(() -> page() instanceof HomeFragment && FundUserManager.isLogined());
	}

	@Test
	public void fiveWrongGesturesGoBackToThePasswordLogin() {
		storedGestureLogin();
		startHome();
		click(R.id.kds_main_img_login);
		waitFor(() -> page() instanceof GesturePasswordLoginFragment);
		// Four failures leave one try; after leaving and coming back, one more wrong drawing is
		// the fifth and ends in password login with auto-login switched off.
		for (int i = 0; i < 4; i++) {
			draw(6, 7, 8);
		}
		click(R.id.kds_main_img_back); // leaving and coming back keeps the count
		waitFor(() -> page() instanceof HomeFragment);
		click(R.id.kds_main_img_login);
		waitFor(() -> page() instanceof GesturePasswordLoginFragment);
		draw(6, 7, 8);
		waitFor(() -> page() instanceof LoginFragment);
		assertFalse(FundUserManager.getFundLoginInfo().isAutologin());
	}

	/** The timer reads System.currentTimeMillis(): instrumented, it follows the looper's clock. */
	@Test
	@Config(instrumentedPackages = "com.fennovik.mobilephone.timer")
	public void idleTimeLogsOutAndLeavesTheTradePage() {
		startHome();
		click(R.id.kds_home_center);
		waitFor(() -> page() instanceof LoginFragment);
		fill(ACCOUNT, PASSWORD, false);
		waitFor(() -> FundUserManager.isLogined() && !(page() instanceof LoginFragment));
		// A touch followed by 60 s of app time, twelve times, keeps the session alive; the 12
		// minutes with no touch afterwards must end it.
		for (int minute = 0; minute < 12; minute++) { // a person still touching the trade page
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			idle(60);
		}
		assertTrue(FundUserManager.isLogined());
		idle(12 * 60);
		waitFor(() -> !FundUserManager.isLogined() && page() instanceof HomeFragment);
		assertEquals("交易超时，请重新登录", toast());
	}

	/** A device that logged in before with auto-login and gesture 0,1,2,5. */
	private void storedGestureLogin() {
		// Seeds the login info the app would have saved: type "0", the seed account and password,
		// gesture 0,1,2,5, auto-login and remembered account, so pressing login opens the gesture
		// page instead of the password form.
		FundLoginInfo info = new FundLoginInfo();
		info.setType("0");
		info.setCode(ACCOUNT);
		info.setPwd(PASSWORD);
		info.setPwd2("0,1,2,5");
		info.setAutologin(true);
		info.setRememberaccount(true);
		FundUserManager.setFundLoginInfo(info);
	}

	/** Draws through the pad's cells (0-8 row by row) with one finger. */
	private void draw(int... cells) {
		LocusPassWordView pad = (LocusPassWordView) view(R.id.kds_mLocusPassWordView);
		waitFor(() -> pad.getWidth() > 0 && pad.getHeight() > 0);
		// The pad is taken as a square 3x3 grid centred in the view, and left and top are the
		// centre of cell 0; a 300x450 pad gives cell 100, left 50, top 125, so cell 5 (row 1,
		// column 2) is hit at (250, 225).
		float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
		float left = (pad.getWidth() - cell * 3) / 2 + cell / 2;
		float top = (pad.getHeight() - cell * 3) / 2 + cell / 2;
		for (int i = 0; i < cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + cell * (cells[i] % 3), top + cell * (cells[i] / 3), 0));
		}
		// The finger is lifted over the last cell so the stroke ends there; settle then lets the
		// pad's result run.
		int last = cells[cells.length - 1];
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + cell * (last % 3), top + cell * (last / 3), 0));
		settle();
	}

	/** Lets app time pass in one-second steps. */
	private void idle(int seconds) {
		// The seconds are app time on the looper clock, not wall time; settle afterwards adds one
		// more second of app time and lets replies land.
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		settle();
	}
}
