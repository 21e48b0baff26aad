/*
 * Drives the More page from the home screen and checks what it shows in dialogs, in dial intents
 * and in the server state. Each test clicks by view id and uses waitFor before it asserts, because
 * pages and dialogs appear asynchronously. The two private helpers read the newest alert dialog's
 * title and take the next started activity, so each dial is checked in the order the dials were
 * started.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.home.LoginFragment;
import com.fennovik.mobilephone.ui.more.MoreInfo;
import com.fennovik.mobilephone.ui.more.MoreInfoContact;
import com.fennovik.mobilephone.ui.more.MoreInfoOpinion;
import com.fennovik.mobilephone.ui.system.WebViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoreTest extends AppTestBase {

	@Test
	public void updateCheckSaysNewestOrOffersTheServersVersion() {
		startHome();
		click(R.id.kds_home_more);
		waitFor(() -> page() instanceof MoreInfo);
		click(R.id.kds_more_re_update);
		// Before lastVersion is changed, the check reports that the app is already current, and
		// the message must name the app's main version.
		waitFor(() -> "当前已是最新版本".equals(title()));
		assertTrue(alertMessage().contains(KDSEngineer.getMainVer()));
		ok();
		// Setting lastVersion to 9.0.0 makes the same click show the upgrade prompt instead, and
		// its message must be the server's updateInfo text exactly.
		server.getState().config.lastVersion = "9.0.0";
		click(R.id.kds_more_re_update);
		waitFor(() -> "升级提示".equals(title()));
		assertEquals(server.getState().config.updateInfo, alertMessage());
	}

	@Test
	public void contactOpensTheSiteAndDialsTheNumbers() {
		startHome();
		click(R.id.kds_home_more);
		click(R.id.kds_more_info_tel);
		// This first number is dialled straight from the More page, without opening another page.
		assertEquals("tel:400-000-0000", dialed());
		click(R.id.kds_more_re_contact);
		waitFor(() -> page() instanceof MoreInfoContact);
		click(R.id.kds_more_kfcz);
		assertEquals("tel:0755-00000000", dialed());
		click(R.id.kds_more_gw);
		waitFor(() -> page() instanceof WebViewFragment);
		// The site link passes its URL to WebViewFragment in the "type" argument.
		assertEquals("http://www.company.example", page().getArguments().getString("type"));
	}

	@Test
	public void feedbackIsCheckedThenKeptByTheServer() {
		startHome();
		click(R.id.kds_home_more);
		click(R.id.kds_more_re_opinion);
		waitFor(() -> page() instanceof MoreInfoOpinion);
		click(R.id.kds_more_opinion_ok);
		assertEquals("请输入100字以内的反馈意见", alertMessage());
		// 101 characters is one over the limit and gets the same prompt as the empty field, so
		// both ends of the range are covered.
		type(R.id.kds_suggest_content, "字".repeat(101));
		click(R.id.kds_more_opinion_ok);
		assertEquals("请输入100字以内的反馈意见", alertMessage());
		type(R.id.kds_suggest_content, "希望增加夜间模式");
		type(R.id.kds_more_opinion_mobile, "12345");
		click(R.id.kds_more_opinion_ok);
		assertEquals("请输入正确的手机号码", alertMessage());
		type(R.id.kds_more_opinion_mobile, "13800138000");
		click(R.id.kds_more_opinion_ok);
		// Only this valid message and mobile pair is sent, so the server must hold exactly one
		// feedback.
		waitFor(() -> "提交成功！非常感谢您的反馈!".equals(alertMessage()));
		assertEquals(1, server.getState().feedbacks.size());
		assertEquals("希望增加夜间模式", server.getState().feedbacks.get(0).message);
		assertEquals("13800138000", server.getState().feedbacks.get(0).mobile);
		ok();
		waitFor(() -> page() instanceof MoreInfo);
	}

	@Test
	public void exitAsksThenLogsOutAndGestureResetThenNeedsLogin() {
		openTile(R.id.kds_home_more);
		waitFor(() -> page() instanceof MoreInfo);
		// The exit entry is only expected to be visible here because openTile has logged the user
		// in.
		assertEquals(View.VISIBLE, view(R.id.kds_main_tv_exit).getVisibility());
		click(R.id.kds_main_tv_exit);
		assertEquals("你确定要退出吗?", alertMessage());
		ok();
		waitFor(() -> page() instanceof HomeFragment);
		assertFalse(FundUserManager.isLogined());
		click(R.id.kds_home_more);
		click(R.id.kds_more_re_reset);
		assertEquals("登录后才能修改手势密码哦~", alertMessage());
		ok();
		waitFor(() -> page() instanceof LoginFragment);
	}

	private String title() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A closed or missing dialog gives an empty string, so a waitFor on a title keeps polling
		// until the dialog actually shows.
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getTitle()) : "";
	}

	/** The number the dialer was last opened with. */
	private String dialed() {
		// getNextStartedActivity consumes the intent, so each call checks the next dial rather
		// than the same one again.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, i.getAction());
		return i.getDataString();
	}
}
