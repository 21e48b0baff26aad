package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.money.MoneyInfoFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hxcr.chinapay.activity.Initialize;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubs.fundserver.State;

public class MoneyTest extends AppTestBase {

	/** Closes the app, so the next test's pages (singletons) start from a destroyed state. */
	@After
	public void closeApp() {
		if (activity != null) {
			android.app.Instrumentation os = new android.app.Instrumentation();
			os.callActivityOnPause(activity);
			os.callActivityOnStop(activity);
			os.callActivityOnDestroy(activity);
		}
	}

	/** Home, login, the cash treasure tile: the overview shows the stand-in's money fund and holding. */
	private void openOverview() {
		startHome();
		login();
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.home.HomeFragment);
		click(R.id.kds_home_center);
		waitFor(() -> page() instanceof MoneyInfoFragment && shown(R.id.kds_money_info_tv_totalCash));
	}

	@Test
	public void overviewShowsYieldTotalsAndIncomes() {
		openOverview();
		assertEquals("12,000.00", text(R.id.kds_money_info_tv_totalCash));
		assertEquals("3.860%", text(R.id.kds_money_info_tv_yieldRate));
		assertEquals("1.30", text(R.id.kds_money_info_tv_yesterdayIncome));
		assertEquals("3.88", text(R.id.kds_money_info_tv_accumulatedIncome));
	}

	/** Opens the spinner's list and clicks its row {@code index}. */
	private void pick(int spinner, int index) {
		click(spinner);
		ListView list = find(dialog().getWindow().getDecorView());
		list.getAdapter().getView(index, null, list).performClick();
		settle();
	}

	private static ListView find(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = find(((ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	private boolean shown(int id) {
		return view(id) != null && !text(id).isEmpty();
	}

	private State.Customer customer() {
		return server.getState().customer("C00000001");
	}

	/** Overview -> deposit: the first tab with the card list loaded. */
	private void openDeposit() {
		openOverview();
		click(R.id.kds_money_info_bnt_deposit);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyDepositFragment && shown(R.id.kds_spinner_bank));
	}

	@Test
	public void depositFromACardTheServerDebits() {
		openDeposit();
		click(R.id.kds_money_immediately_deposit);
		assertEquals("请输入存入资金！", toast());
		type(R.id.kds_kds_money_immediately_capital, "0");
		click(R.id.kds_money_immediately_deposit);
		assertEquals("存入资金不能为0！", toast());
		type(R.id.kds_kds_money_immediately_capital, "1000");
		click(R.id.kds_money_immediately_deposit);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyImmediatelyPreviewFragment);
		assertEquals("1,000.00元", text(R.id.kds_tv_money));
		click(R.id.kds_money_immediately_confirm);
		assertEquals("请输入密码", alertMessage());
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_immediately_confirm);
		waitFor(() -> alertMessage().startsWith("存入申请已受理"));
		assertEquals(new BigDecimal("49000.00"), customer().cards.get(0).balance);
		assertEquals(0, new BigDecimal("13000").compareTo(customer().holdings.get(0).shares));
	}

	@Test
	public void depositFromAUnionPayCardEndsUnpaid() {
		openDeposit();
		pick(R.id.kds_spinner_bank, 2);
		type(R.id.kds_kds_money_immediately_capital, "500");
		click(R.id.kds_money_immediately_deposit);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyImmediatelyPreviewFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_immediately_confirm);
		android.content.Intent pay = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Initialize.class.getName(), pay.getComponent().getClassName());
		android.app.Instrumentation os = new android.app.Instrumentation();
		os.callActivityOnPause(activity);
		Robolectric.buildActivity(Initialize.class, pay).setup();
		os.callActivityOnResume(activity);
		waitFor(() -> alertMessage().startsWith("支付失败"));
		assertEquals(new BigDecimal("20000.00"), customer().cards.get(2).balance);
		assertEquals(1, server.getState().payOrders.size());
	}

	/** Overview -> withdraw: the fast tab with the cards and what each can withdraw. */
	private void openWithdraw() {
		openOverview();
		click(R.id.kds_money_info_bnt_getOut);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyCashFragment && shown(R.id.kds_spinner_bank));
	}

	@Test
	public void fastWithdrawalReachesTheCard() {
		openWithdraw();
		assertEquals("12,000.00 元", text(R.id.kds_money_cash_fast_cashable));
		click(R.id.kds_money_cash_fast_confirm);
		assertEquals("请输入取现金额", alertMessage());
		type(R.id.kds_money_cash_fast_take_case, "12000.01");
		click(R.id.kds_money_cash_fast_confirm);
		assertEquals("取现金额必须小于可取金额", alertMessage());
		type(R.id.kds_money_cash_fast_take_case, "2000");
		click(R.id.kds_money_cash_fast_confirm);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyCashFastPreviewFragment);
		click(R.id.kds_money_case_fase_confirm_preview);
		assertEquals("请输入密码", alertMessage());
		type(R.id.kds_money_case_fase_pwd, "123456");
		click(R.id.kds_money_case_fase_confirm_preview);
		waitFor(() -> alertMessage().startsWith("快速取现申请已受理"));
		assertEquals(0, new BigDecimal("10000").compareTo(customer().holdings.get(0).shares));
		assertEquals(new BigDecimal("52000.00"), customer().cards.get(0).balance);
	}

	@Test
	public void ordinaryWithdrawalArrivesTheNextWorkDay() {
		server.getState().config.today = "20250613";
		openWithdraw();
		click(R.id.kds_money_cash_tab_rb_b);
		waitFor(() -> text(R.id.kds_today).contains("2025-06-16"));
		type(R.id.kds_money_amount, "3000");
		click(R.id.kds_money_ordinary_cash_confirm);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyOrdinaryCashPreviewFragment);
		type(R.id.kds_money_case_fase_pwd, "123456");
		click(R.id.kds_money_case_fase_confirm_preview);
		waitFor(() -> alertMessage().startsWith("普通取现申请已受理"));
		assertEquals(0, new BigDecimal("9000").compareTo(customer().holdings.get(0).shares));
		assertEquals(new BigDecimal("50000.00"), customer().cards.get(0).balance);
	}

	/** The rows of the page's pull-to-refresh list. */
	private android.widget.ListAdapter rows() {
		ListView list = ((com.handmark.pulltorefresh.library.GPullToRefreshListView) view(R.id.kds_lv_money_info_income)).getRefreshableView();
		android.widget.ListAdapter a = list.getAdapter();
		return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private String cell(int row, int id) {
		return ((android.widget.TextView) rows().getView(row, null, null).findViewById(id)).getText().toString();
	}

	@Test
	public void incomeReportAndIncomeDetail() {
		openOverview();
		click(R.id.kds_money_info_tv_yearIncome);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyInfoIncomeFragment && view(R.id.kds_lv_money_info_income) != null && rows().getCount() > 0);
		assertEquals(10, rows().getCount());
		assertEquals("2025-06-13", cell(0, R.id.kds_column1a));
		assertEquals("3.860%", cell(0, R.id.kds_column2a));
		assertEquals("1.0800", cell(0, R.id.kds_column3a));
		click(R.id.kds_main_img_back);
		waitFor(() -> page() instanceof MoneyInfoFragment);
		click(R.id.kds_main_img_menu);
		android.widget.PopupWindow menu = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView().findViewById(R.id.kds_lv_more_popmenu);
		items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyInfoIncomeDetailFragment && view(R.id.kds_lv_money_info_income) != null && rows().getCount() > 0);
		assertEquals(3, rows().getCount());
	}

	/** Presses OK on the latest alert (its dismiss listener leads on). */
	private void ok() {
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	private State.Plan lastPlan() {
		return server.getState().plans.get(server.getState().plans.size() - 1);
	}

	@Test
	public void automaticDepositPlanNewThenPaused() {
		openDeposit();
		click(R.id.kds_deposit_tab_rb_b);
		waitFor(() -> view(R.id.kds_money_automatic_no_program) != null && view(R.id.kds_money_automatic_no_program).isShown());
		click(R.id.kds_money_automatic_bnt_new_program);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyAutomaticProgramFragment && shown(R.id.kds_spinner_bank) && shown(R.id.kds_nextdate));
		click(R.id.kds_money_automatic_program_confirm);
		assertEquals("请输入每期存入金额！", alertMessage());
		type(R.id.kds_kds_money_immediately_capital, "300");
		click(R.id.kds_money_automatic_program_confirm);
		assertEquals("请阅读相关协议！", alertMessage());
		click(R.id.kds_login_chk_remember);
		click(R.id.kds_money_automatic_program_confirm);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyAutomaticProgramPreviewFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_automatic_preview_confirm);
		waitFor(() -> alertMessage().startsWith("自动存入已受理"));
		State.Plan plan = lastPlan();
		assertEquals("2", plan.searchtype);
		assertEquals(0, new BigDecimal("300").compareTo(plan.amount));
		ok();
		waitFor(() -> view(R.id.kds_money_automatic_has_program) != null && view(R.id.kds_money_automatic_has_program).isShown());
		ListView plans = (ListView) view(R.id.kds_money_automatic_lv_program);
		plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
		settle();
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyAutomaticDetailFragment);
		click(R.id.kds_money_automatic_detail_pause);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyAutomaticPauseFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_automatic_pause_confirm);
		waitFor(() -> alertMessage().startsWith("自动存入计划暂停已受理"));
		assertEquals("P", plan.status);
	}

	private void openBalance() {
		openDeposit();
		click(R.id.kds_deposit_tab_rb_c);
		waitFor(() -> view(R.id.kds_money_balance_no) != null && view(R.id.kds_money_balance_no).isShown());
	}

	@Test
	public void balanceProgramNewPausedStopped() {
		openBalance();
		click(R.id.kds_money_balance_bnt_new_program);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyBalanceProgramFragment && shown(R.id.kds_spinner_bank));
		assertTrue(text(R.id.kds_spinner_bank).startsWith("工商银行"));
		String[][] checks = {{"", "", "银行留存余额不能为空"}, {"0", "", "银行留存余额不能低于0.01元"}, {"1000", "", "最高扣款金额不能为空"}, {"1000", "0", "最高扣款金额不能低于0.01元"}};
		for (String[] c : checks) {
			type(R.id.kds_keepmoney, c[0]);
			type(R.id.kds_maxmoney, c[1]);
			click(R.id.kds_money_balance_program_confirm);
			assertEquals(c[2], alertMessage());
		}
		type(R.id.kds_maxmoney, "5000");
		click(R.id.kds_money_balance_program_confirm);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyBalanceProgramPreviewFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_balance_preview_confirm);
		waitFor(() -> alertMessage().startsWith("余额理财计划申请已受理"));
		State.Plan plan = lastPlan();
		assertEquals("3", plan.searchtype);
		assertEquals("6222020000000005", plan.bankacco);
		ok();
		waitFor(() -> view(R.id.kds_money_balance_has) != null && view(R.id.kds_money_balance_has).isShown());
		click(R.id.kds_money_balance_bnt_pause);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyBalancePauseFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_balance_pause_confirm);
		waitFor(() -> alertMessage().startsWith("余额理财计划暂停已受理"));
		assertEquals("P", plan.status);
		ok();
		waitFor(() -> view(R.id.kds_money_balance_has) != null && view(R.id.kds_money_balance_has).isShown());
		click(R.id.kds_money_balance_bnt_stop);
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyBalancePauseFragment);
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_money_balance_pause_confirm);
		waitFor(() -> alertMessage().startsWith("余额理财计划终止已受理"));
		assertEquals("H", plan.status);
	}

	@Test
	public void balanceProgramRefused() {
		customer().cards.remove(3);
		openBalance();
		click(R.id.kds_money_balance_bnt_new_program);
		waitFor(() -> alertMessage().equals("此业务暂仅支持工行直联卡"));
		ok();
		waitFor(() -> page() instanceof com.fennovik.mobilephone.ui.money.MoneyDepositFragment);
		// the login reply carries no such flag; an account without the service has it set to 0
		com.fennovik.mobilephone.model.FundUserManager.getTradeAccountInfo().ifsupyelc = "0";
		com.fennovik.mobilephone.model.FundUserManager.getTradeAccountInfo().remark = "您的账户暂不支持余额理财";
		click(R.id.kds_money_balance_bnt_new_program);
		assertEquals("您的账户暂不支持余额理财", alertMessage());
	}
}
