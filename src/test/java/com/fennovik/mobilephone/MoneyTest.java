package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.ui.money.*;
import com.hxcr.chinapay.activity.Initialize;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.fundserver.State;

/** Cash treasure: overview, deposit, automatic deposit plans, balance program, withdraw, incomes. */
public class MoneyTest extends AppTestBase {
	/** The pull list of the income pages. */
	private static final int INCOMES = R.id.kds_lv_money_info_income;

	@Test
	public void overviewShowsYieldTotalsAndIncomes() {
		openOverview();
		// Amounts show thousands separators and two decimals; the yield shows three decimals and a
		// percent sign.
		assertEquals("12,000.00", text(R.id.kds_money_info_tv_totalCash));
		assertEquals("3.860%", text(R.id.kds_money_info_tv_yieldRate));
		assertEquals("1.30", text(R.id.kds_money_info_tv_yesterdayIncome));
		assertEquals("3.88", text(R.id.kds_money_info_tv_accumulatedIncome));
	}

	@Test
	public void depositFromACardTheServerDebits() {
		openDeposit();
		click(R.id.kds_money_immediately_deposit);
		// Empty and zero amounts are caught on the page itself and reported as toasts, before any
		// request is sent.
		assertEquals("请输入存入资金！", toast());
		type(R.id.kds_kds_money_immediately_capital, "0");
		click(R.id.kds_money_immediately_deposit);
		assertEquals("存入资金不能为0！", toast());
		type(R.id.kds_kds_money_immediately_capital, "1000");
		click(R.id.kds_money_immediately_deposit);
		waitFor(() -> page() instanceof MoneyImmediatelyPreviewFragment);
		assertEquals("1,000.00元", text(R.id.kds_tv_money));
		click(R.id.kds_money_immediately_confirm);
		// The preview will not confirm without a password, and reports this as an alert rather
		// than a toast.
		assertEquals("请输入密码", alertMessage());
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_immediately_confirm);
		waitFor(() -> alertMessage().startsWith("存入申请已受理"));
		// A 1000 deposit takes the first card from 50000.00 to 49000.00 and the first holding from
		// 12000 to 13000 shares; compareTo ignores the scale of the shares value.
		assertEquals(new BigDecimal("49000.00"), customer().cards.get(0).balance);
		assertEquals(0, new BigDecimal("13000").compareTo(customer().holdings.get(0).shares));
	}

	@Test
	public void depositFromAUnionPayCardEndsUnpaid() {
		openDeposit();
		// Row 2 of the bank spinner is the third card, which is paid through the payment plug-in
		// instead of being debited by the server.
		pick(R.id.kds_spinner_bank, 2);
		type(R.id.kds_kds_money_immediately_capital, "500");
		click(R.id.kds_money_immediately_deposit);
		waitFor(() -> page() instanceof MoneyImmediatelyPreviewFragment);
		type(R.id.kds_pwd, "123456");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.out is captured during the confirmation so the log can be searched for the card
		// number, and it is restored in finally so a failure does not leave the output redirected.
		System.setOut(new PrintStream(log, true));
		try {
			click(R.id.kds_money_immediately_confirm);
			waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		} finally {
			System.setOut(out);
		}
		// the card number is not written to the log
		assertFalse(log.toString().contains(customer().cards.get(2).bankacco));
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(Initialize.class.getName(), pay.getComponent().getClassName());
		// the plug-in runs over the app and returns to it
		Instrumentation os = new Instrumentation();
		os.callActivityOnPause(activity);
		Robolectric.buildActivity(Initialize.class, pay).setup();
		os.callActivityOnResume(activity);
		waitFor(() -> alertMessage().startsWith("支付失败"));
		// The third card keeps its 20000.00, and the server still holds the one pay order the
		// attempt created.
		assertEquals(new BigDecimal("20000.00"), customer().cards.get(2).balance);
		assertEquals(1, server.getState().payOrders.size());
	}

	@Test
	public void automaticDepositPlanNewThenPaused() {
		openDeposit();
		click(R.id.kds_deposit_tab_rb_b);
		// The second tab shows its no-plan view while the customer has no automatic plan.
		waitFor(() -> visible(R.id.kds_money_automatic_no_program));
		click(R.id.kds_money_automatic_bnt_new_program);
		waitFor(() -> page() instanceof MoneyAutomaticProgramFragment && shown(R.id.kds_spinner_bank) && shown(R.id.kds_nextdate));
		click(R.id.kds_money_automatic_program_confirm);
		assertEquals("请输入每期存入金额！", alertMessage());
		type(R.id.kds_kds_money_immediately_capital, "300");
		click(R.id.kds_money_automatic_program_confirm);
		assertEquals("请阅读相关协议！", alertMessage());
		// The second try fails on the agreement box and not on the amount; ticking it lets the
		// form go on to the preview.
		click(R.id.kds_login_chk_remember);
		click(R.id.kds_money_automatic_program_confirm);
		waitFor(() -> page() instanceof MoneyAutomaticProgramPreviewFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_automatic_preview_confirm);
		waitFor(() -> alertMessage().startsWith("自动存入已受理"));
		// lastPlan reads the last entry of the server's plan list, which this request appended; an
		// automatic deposit plan is stored with searchtype 2, and the balance plan below with 3.
		State.Plan plan = lastPlan();
		assertEquals("2", plan.searchtype);
		assertEquals(0, new BigDecimal("300").compareTo(plan.amount));
		ok();
		waitFor(() -> visible(R.id.kds_money_automatic_has_program));
		ListView plans = list(R.id.kds_money_automatic_lv_program);
		plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
		waitFor(() -> page() instanceof MoneyAutomaticDetailFragment);
		// The detail shows the plan's yyyymmdd start date as yyyy-mm.
		assertEquals(plan.startdate.substring(0, 4) + "-" + plan.startdate.substring(4, 6), text(R.id.kds_money_automatic_detail_begin));
		click(R.id.kds_money_automatic_detail_pause);
		waitFor(() -> page() instanceof MoneyAutomaticPauseFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_automatic_pause_confirm);
		waitFor(() -> alertMessage().startsWith("自动存入计划暂停已受理"));
		// This is the same plan object the server holds, so its status reads P once the pause is
		// accepted.
		assertEquals("P", plan.status);
	}

	@Test
	public void balanceProgramNewPausedStopped() {
		openBalance();
		click(R.id.kds_money_balance_bnt_new_program);
		waitFor(() -> page() instanceof MoneyBalanceProgramFragment && shown(R.id.kds_spinner_bank));
		assertTrue(text(R.id.kds_spinner_bank).startsWith("工商银行"));
		// Each row holds the keep amount, the maximum amount and the expected alert; the rows go
		// empty keep, zero keep, empty maximum, zero maximum, so each one fixes the fault reported
		// before it.
		String[][] checks = {{"", "", "银行留存余额不能为空"}, {"0", "", "银行留存余额不能低于0.01元"},
				{"1000", "", "最高扣款金额不能为空"}, {"1000", "0", "最高扣款金额不能低于0.01元"}};
		for (String[] c : checks) {
			type(R.id.kds_keepmoney, c[0]);
			type(R.id.kds_maxmoney, c[1]);
			click(R.id.kds_money_balance_program_confirm);
			assertEquals(c[2], alertMessage());
		}
		// The keep amount is still 1000 from the last row, so only the maximum needs filling in.
		type(R.id.kds_maxmoney, "5000");
		click(R.id.kds_money_balance_program_confirm);
		waitFor(() -> page() instanceof MoneyBalanceProgramPreviewFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_balance_preview_confirm);
		waitFor(() -> alertMessage().startsWith("余额理财计划申请已受理"));
		State.Plan plan = lastPlan();
		assertEquals("3", plan.searchtype);
		assertEquals("6222020000000005", plan.bankacco);
		ok();
		// Pause and stop go through the same confirm page, so balanceAction serves both; the
		// status moves from P to H.
		balanceAction(R.id.kds_money_balance_bnt_pause, "余额理财计划暂停已受理");
		assertEquals("P", plan.status);
		ok();
		balanceAction(R.id.kds_money_balance_bnt_stop, "余额理财计划终止已受理");
		assertEquals("H", plan.status);
	}

	@Test
	public void balanceProgramRefused() {
		// Removing the fourth card leaves no card of the kind this service needs, so the new-plan
		// button is refused.
		customer().cards.remove(3); // no ICBC direct card left
		openBalance();
		click(R.id.kds_money_balance_bnt_new_program);
		waitFor(() -> alertMessage().equals("此业务暂仅支持工行直联卡"));
		ok();
		waitFor(() -> page() instanceof MoneyDepositFragment);
		// the login reply carries no such flag; an account without the service has it at 0
		FundUserManager.getTradeAccountInfo().ifsupyelc = "0";
		FundUserManager.getTradeAccountInfo().remark = "您的账户暂不支持余额理财";
		// This second refusal comes from the account flags and uses the account's remark as its
		// message.
		click(R.id.kds_money_balance_bnt_new_program);
		assertEquals("您的账户暂不支持余额理财", alertMessage());
	}

	@Test
	public void fastWithdrawalReachesTheCard() {
		openWithdraw();
		// The cashable amount equals the 12000 holding; 12000.01 exceeds it, and 0 is reported the
		// same way as an empty amount.
		assertEquals("12,000.00 元", text(R.id.kds_money_cash_fast_cashable));
		click(R.id.kds_money_cash_fast_confirm);
		assertEquals("请输入取现金额", alertMessage());
		type(R.id.kds_money_cash_fast_take_case, "12000.01");
		click(R.id.kds_money_cash_fast_confirm);
		assertEquals("取现金额必须小于可取金额", alertMessage());
		type(R.id.kds_money_cash_fast_take_case, "0");
		click(R.id.kds_money_cash_fast_confirm);
		assertEquals("请输入取现金额", alertMessage());
		type(R.id.kds_money_cash_fast_take_case, "2000");
		click(R.id.kds_money_cash_fast_confirm);
		waitFor(() -> page() instanceof MoneyCashFastPreviewFragment);
		click(R.id.kds_money_case_fase_confirm_preview);
		assertEquals("请输入密码", alertMessage());
		type(R.id.kds_money_case_fase_pwd, "123456");
		click(R.id.kds_money_case_fase_confirm_preview);
		waitFor(() -> alertMessage().startsWith("快速取现申请已受理"));
		// A fast withdrawal pays out at once: 2000 moves from the shares (12000 to 10000) to the
		// first card (50000.00 to 52000.00).
		assertEquals(0, new BigDecimal("10000").compareTo(customer().holdings.get(0).shares));
		assertEquals(new BigDecimal("52000.00"), customer().cards.get(0).balance);
	}

	@Test
	public void ordinaryWithdrawalArrivesTheNextWorkDay() {
		server.getState().config.today = "20250613"; // a Friday
		openWithdraw();
		click(R.id.kds_money_cash_tab_rb_b);
		// With today on a Friday, the arrival date shown skips the weekend to the following
		// Monday.
		waitFor(() -> view(R.id.kds_today) != null && text(R.id.kds_today).contains("2025-06-16"));
		type(R.id.kds_money_amount, "3000");
		click(R.id.kds_money_ordinary_cash_confirm);
		waitFor(() -> page() instanceof MoneyOrdinaryCashPreviewFragment);
		type(R.id.kds_money_case_fase_pwd, "123456");
		click(R.id.kds_money_case_fase_confirm_preview);
		waitFor(() -> alertMessage().startsWith("普通取现申请已受理"));
		// The shares drop at once, from 12000 to 9000, but the card stays at 50000.00 because the
		// money arrives on the next work day.
		assertEquals(0, new BigDecimal("9000").compareTo(customer().holdings.get(0).shares));
		assertEquals(new BigDecimal("50000.00"), customer().cards.get(0).balance);
	}

	@Test
	public void incomeReportAndIncomeDetail() {
		openOverview();
		click(R.id.kds_money_info_tv_yearIncome);
		waitFor(() -> page() instanceof MoneyInfoIncomeFragment && adapter(INCOMES) != null && count(INCOMES) > 0);
		assertEquals(10, count(INCOMES));
		assertEquals("2025-06-13", row(INCOMES, 0, R.id.kds_column1a));
		assertEquals("3.860%", row(INCOMES, 0, R.id.kds_column2a));
		assertEquals("1.0800", row(INCOMES, 0, R.id.kds_column3a));
		click(R.id.kds_main_img_back);
		waitFor(() -> page() instanceof MoneyInfoFragment);
		click(R.id.kds_main_img_menu);
		// The menu is a popup window, reached through the application's shadow rather than through
		// the page; its third item opens the income detail.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.kds_lv_more_popmenu);
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		waitFor(() -> page() instanceof MoneyInfoIncomeDetailFragment && adapter(INCOMES) != null && count(INCOMES) > 0);
		assertEquals(3, count(INCOMES));
	}

	/** Home, login, the cash treasure tile, its figures loaded. */
	private void openOverview() {
		openTile(R.id.kds_home_center);
		waitFor(() -> page() instanceof MoneyInfoFragment && shown(R.id.kds_money_info_tv_totalCash));
	}

	/** Overview -> deposit, its first tab with the cards loaded. */
	private void openDeposit() {
		openOverview();
		click(R.id.kds_money_info_bnt_deposit);
		waitFor(() -> page() instanceof MoneyDepositFragment && shown(R.id.kds_spinner_bank));
	}

	private void openBalance() {
		openDeposit();
		click(R.id.kds_deposit_tab_rb_c);
		// The third tab shows its no-plan view while the customer has no balance plan.
		waitFor(() -> visible(R.id.kds_money_balance_no));
	}

	/** Overview -> withdraw, the fast tab with the cards loaded. */
	private void openWithdraw() {
		openOverview();
		click(R.id.kds_money_info_bnt_getOut);
		waitFor(() -> page() instanceof MoneyCashFragment && shown(R.id.kds_spinner_bank));
	}

	/** From the balance program tab (with a plan): button -> 741, password, confirm, the answer. */
	private void balanceAction(int button, String answer) {
		// Pause and stop both lead to MoneyBalancePauseFragment and confirm with the same button;
		// only the expected answer differs.
		waitFor(() -> visible(R.id.kds_money_balance_has));
		click(button);
		waitFor(() -> page() instanceof MoneyBalancePauseFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_balance_pause_confirm);
		waitFor(() -> alertMessage().startsWith(answer));
	}

	/**
	 * True when the view exists and has non-empty text, which tells that a reply has filled it,
	 * for example the bank spinner once the cards are loaded.
	 */
	private boolean shown(int id) {
		return view(id) != null && !text(id).isEmpty();
	}

	/**
	 * isShown needs the view and every one of its ancestors to be visible, so a view that exists
	 * but sits in a hidden section counts as not visible.
	 */
	private boolean visible(int id) {
		return view(id) != null && view(id).isShown();
	}

	/**
	 * The seed customer's live object in the server state, read again after each reply.
	 */
	private State.Customer customer() {
		return server.getState().customer("C00000001");
	}
}
