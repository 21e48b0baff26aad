/*
 * Walks the account-opening pages and the bind-card pages, filling fields by view id and checking
 * both the screen text and the customers, cards and SMS codes in the server state. The helpers
 * build on one another: openFirstPage waits until the bank spinner has a selection, pick chooses a
 * bank, smsCode requests a code and types the one the server recorded for MOBILE, and
 * fillFirstPage combines these and presses next. bindCard runs the three bind pages and can be
 * called again after going back.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.ui.home.LoginFragment;
import com.fennovik.mobilephone.ui.oppenaccount.BindCartConfirmFragment;
import com.fennovik.mobilephone.ui.oppenaccount.BindCartFragment;
import com.fennovik.mobilephone.ui.oppenaccount.BindCartSecondFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountFirstFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountSecondFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountThirdFragment;
import com.fennovik.widget.CustomSpinner;
import com.hxcr.chinapay.activity.Initialize;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubs.fundserver.State;

/** Opening an account (651-653) and binding another card (680-682) against the stand-in server. */
public class OpenAccountTest extends AppTestBase {
	private static final String ID = "440301198807150021";
	private static final String MOBILE = "13912345678";
	private static final String CARD = "6225000011112222";

	/** From home while logged out: the first page with its banks loaded. */
	private void openFirstPage() {
		startHome();
		click(R.id.kds_home_account);
		// A selected position of at least 0 means the bank list has loaded, so pick can find its
		// rows.
		waitFor(() -> page() instanceof OpenAccountFirstFragment && ((CustomSpinner) view(R.id.kds_bank)).getSelectedItemPosition() >= 0);
	}

	/** Opens a CustomSpinner's list and clicks the row that shows the text. */
	private void pick(int spinner, String text) {
		ListView list = spinnerList(spinner);
		// Rows are built through the adapter rather than read from the laid-out list, and every
		// row whose text matches is clicked. If none matches, the assertion below fails.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) row.findViewById(custom.android.widget.R.id.kds_spinner_txt)).getText().toString())) {
				row.performClick();
			}
		}
		settle();
		assertEquals(text, text(spinner));
	}

	/** Asks for an SMS code to MOBILE and enters it in the field. */
	private void smsCode(int field) {
		click(R.id.kds_btn_yanzhengma);
		// Waiting on the server's smsCodes map guarantees the code has been issued before it is
		// read and typed.
		waitFor(() -> server.getState().smsCodes.containsKey(MOBILE));
		type(field, server.getState().smsCodes.get(MOBILE));
	}

	/** Fills the first page, asks for an SMS code, enters it and goes on. */
	private void fillFirstPage(String id) {
		type(R.id.kds_bank_account, CARD);
		type(R.id.kds_realname, "张新");
		type(R.id.kds_zhengjian_code, id);
		type(R.id.kds_mobile, MOBILE);
		smsCode(R.id.kds_edt_yanzhengma);
		click(R.id.kds_chk_read);
		click(R.id.kds_open_account_frist_next);
	}

	@Test
	public void opensAnAccountAndTheNewCustomerLogsIn() {
		openFirstPage();
		pick(R.id.kds_bank, "直通银行");
		fillFirstPage(ID);
		waitFor(() -> page() instanceof OpenAccountSecondFragment);
		type(R.id.kds_pwd, "abc123");
		// The two passwords differ in the last character, and the page refuses them with an alert
		// without moving on.
		type(R.id.kds_pwd2, "abc124");
		click(R.id.kds_open_account_second_next);
		assertEquals("两次输入的密码不一致", alertMessage());
		type(R.id.kds_pwd2, "abc123");
		click(R.id.kds_open_account_second_next);
		waitFor(() -> page() instanceof OpenAccountThirdFragment);
		assertEquals("恭喜张新,您已开户成功！", text(R.id.kds_resultinfo));
		assertEquals(ID, text(R.id.kds_account));
		assertEquals(CARD, text(R.id.kds_bank));
		State.Customer c = server.getState().customerByCertificate(ID);
		assertEquals("abc123", c.loginPassword);
		assertEquals("4001", c.cards.get(0).channelid);

		click(R.id.kds_open_accound_third_login);
		waitFor(() -> page() instanceof LoginFragment);
		fill(ID, "abc123", false);
		waitFor(() -> FundUserManager.isLogined());
		// The login uses the ID as the account name, and the logged-in customer number must match
		// the customer the server just created.
		assertEquals(c.custno, FundUserManager.getTradeAccountInfo().custno);
	}

	@Test
	public void aCardThroughThePaymentPlugInOpensNoAccountWhileUnpaid() {
		openFirstPage();
		pick(R.id.kds_bank, "示例银行");
		fillFirstPage(ID);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Choosing this bank starts the payment plug-in activity instead of opening the account
		// directly, so the test waits for that start.
		waitFor(() -> app.peekNextStartedActivity() != null);
		Intent plugin = app.getNextStartedActivity();
		assertEquals(Initialize.class.getName(), plugin.getComponent().getClassName());
		// Setting up the plug-in and then pausing and resuming the app's activity brings the app
		// back without a payment having been made.
		Robolectric.buildActivity(Initialize.class, plugin).setup();
		new Instrumentation().callActivityOnPause(activity);
		new Instrumentation().callActivityOnResume(activity);
		waitFor(() -> page() instanceof OpenAccountFirstFragment && text(R.id.kds_open_account_error).startsWith("开户失败"));
		// No customer exists for the ID, so an unpaid card must leave no account behind.
		assertNull(server.getState().customerByCertificate(ID));
	}

	@Test
	public void firstPageRefusesBadIdWrongCodeAndAnExistingAccount() {
		openFirstPage();
		pick(R.id.kds_bank, "直通银行");
		// One digit shorter than ID, this number fails the first page's own check, and the SMS
		// code it requested stays in the server map for the next two attempts.
		fillFirstPage("44030119880715002");
		assertEquals("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801\uff01", text(R.id.kds_open_account_error));

		type(R.id.kds_zhengjian_code, ID);
		// The leading x makes the code wrong while every other field stays valid, so only the code
		// check can fail.
		type(R.id.kds_edt_yanzhengma, "x" + server.getState().smsCodes.get(MOBILE));
		click(R.id.kds_open_account_frist_next);
		waitFor(() -> alertMessage().equals("\u9a8c\u8bc1\u7801\u9519\u8bef"));

		// ACCOUNT already has an account, so the server refuses it and the customer count stays at
		// 2.
		type(R.id.kds_zhengjian_code, ACCOUNT);
		type(R.id.kds_edt_yanzhengma, server.getState().smsCodes.get(MOBILE));
		click(R.id.kds_open_account_frist_next);
		waitFor(() -> alertMessage().startsWith("\u6b64\u8bc1\u4ef6\u53f7\u7801\u5df2\u5f00\u6237"));
		assertTrue(page() instanceof OpenAccountFirstFragment);
		assertEquals(2, server.getState().customers.size());
	}

	/** On 680 with its bank picked: binds the card through 681 to 682. */
	private void bindCard(String card) {
		waitFor(() -> page() instanceof BindCartFragment && "直通银行".equals(text(R.id.kds_bank)));
		type(R.id.kds_bank_account, card);
		type(R.id.kds_mobile, MOBILE);
		// Removing the earlier code makes smsCode wait for a fresh one. Without this, a second
		// bindCard would type the code from the first request at once.
		server.getState().smsCodes.remove(MOBILE);
		smsCode(R.id.kds_yanzhengma);
		click(R.id.kds_bind_card_next);
		waitFor(() -> page() instanceof BindCartSecondFragment);
		assertEquals(card, text(R.id.kds_bank_account));
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_bind_card_next);
		// The bound card is listed with its bank and only its last three digits.
		waitFor(() -> page() instanceof BindCartConfirmFragment && text(R.id.kds_banklist).contains("直通银行 ***" + card.substring(card.length() - 3)));
		assertEquals("恭喜测试客户一,您的直通银行卡已经绑定成功！", text(R.id.kds_resultinfo));
		// The expected count is read from the server, so the check holds however many cards the
		// seed customer has.
		int cards = server.getState().customer("C00000001").cards.size();
		assertEquals("已关联银行卡( " + cards + " 张)", text(R.id.kds_banknums));
	}

	@Test
	public void withNoBankLeftToBindItAsksForABank() {
		// With no banks at all, the bind page shows its empty-list text and refuses next with an
		// error line.
		server.getState().banks.clear();
		openTile(R.id.kds_home_account);
		waitFor(() -> page() instanceof BindCartFragment && "暂无银行可选".equals(text(R.id.kds_bank)));
		type(R.id.kds_bank_account, CARD);
		type(R.id.kds_mobile, MOBILE);
		smsCode(R.id.kds_yanzhengma);
		click(R.id.kds_bind_card_next);
		assertEquals("请选择银行！", text(R.id.kds_bind_cart_error));
	}

	@Test
	public void bindsAnotherCardComesBackAndBindsAThird() {
		openTile(R.id.kds_home_account);
		bindCard(CARD);
		int cards = server.getState().customer("C00000001").cards.size();
		// 返回 on 682 goes back to 680, whose spinner takes the bank picked before its new adapter
		click(R.id.kds_main_img_back);
		bindCard("6225000011113333");
		// Going back and binding a second time must add exactly one more card.
		assertEquals(cards + 1, server.getState().customer("C00000001").cards.size());
	}
}
