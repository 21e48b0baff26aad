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
}
