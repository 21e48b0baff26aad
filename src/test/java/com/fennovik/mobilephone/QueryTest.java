/*
 * Covers the query pages: the transaction list with its asset total and paged loading, cancelling
 * an order, and the cash-treasure income list. Tests add Application records to the server state
 * with apply, open the transaction page through openTransactions, and switch sub-pages with menu,
 * which clicks an entry in the title bar's popup. pullUp reproduces the finger drag that asks the
 * pull list for its next page, and the base's count, row and list helpers read what loaded.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.fundquery.QueryCancel;
import com.fennovik.mobilephone.ui.fundquery.QueryCancelPreview;
import com.fennovik.mobilephone.ui.fundquery.QueryHome;
import com.fennovik.mobilephone.ui.fundquery.QueryMoney;
import com.fennovik.mobilephone.ui.home.HomeFragment;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.fundserver.State;

/** Transactions (1300), cancel an order (1301, 1302), cash-treasure income list (1303). */
public class QueryTest extends AppTestBase {

	@Test
	public void transactionsShowAssetsAndPageNewestFirstToTheEndOnASecondVisit() {
		// a first visit with less than a page ends pulling on that view
		openTransactions();
		waitFor(() -> count(R.id.kds_query_home_lv) == 1);
		click(R.id.kds_main_img_back);
		waitFor(() -> page() instanceof HomeFragment);
		// 24 May orders plus the one already shown make 25, so the second visit loads a first page
		// of 20 and a pull adds the other 5.
		for (int day = 1; day <= 24; day++) {
			apply(String.format("202505%02d", day), "0");
		}
		// Setting the first holding to 13000.00 shares makes the asset total read 13,000.00.
		server.getState().customers.get(0).holdings.get(0).shares = new BigDecimal("13000.00");
		click(R.id.kds_home_select);
		waitFor(() -> page() instanceof QueryHome && count(R.id.kds_query_home_lv) == 20);
		waitFor(() -> text(R.id.kds_query_home_money).equals("13,000.00"));
		// Newest first: the earlier 2025-06-06 order is on top, and the May orders follow from the
		// 24th down to the 1st in row 24.
		assertTrue(row(R.id.kds_query_home_lv, 0, R.id.kds_column3b).startsWith("2025-06-06"));
		assertTrue(row(R.id.kds_query_home_lv, 1, R.id.kds_column3b).startsWith("2025-05-24"));
		pullUp(R.id.kds_query_home_lv);
		waitFor(() -> count(R.id.kds_query_home_lv) == 25);
		// A pull at the end adds no rows and raises no alert.
		pullUp(R.id.kds_query_home_lv);
		assertEquals(25, count(R.id.kds_query_home_lv));
		assertTrue(row(R.id.kds_query_home_lv, 24, R.id.kds_column3b).startsWith("2025-05-01"));
		assertEquals("", alertMessage());
	}

	@Test
	public void cancelAnOrderRefundsItAndEmptiesTheList() {
		State.Application a = apply(server.getState().today(), "0");
		State.Card card = server.getState().customers.get(0).cards.get(0);
		// The balance is lowered by the order amount here so that the refund can be seen, bringing
		// it back to 50000.00.
		card.balance = card.balance.subtract(a.amount);
		openTransactions();
		menu(1);
		waitFor(() -> page() instanceof QueryCancel && list(R.id.kds_query_lv_cancel).getChildCount() == 1);
		// getChildAt reads a laid-out row, so the cancel button clicked is the one drawn on
		// screen.
		list(R.id.kds_query_lv_cancel).getChildAt(0).findViewById(R.id.kds_cancel).performClick();
		waitFor(() -> page() instanceof QueryCancelPreview && text(R.id.kds_fundname).equals("示例成长混合"));
		assertEquals("1,000.00 元", text(R.id.kds_money));
		click(R.id.kds_ok);
		// An empty password is refused before anything is sent; a wrong one is refused by the
		// server.
		assertEquals("请输入密码", alertMessage());
		ok();
		type(R.id.kds_pwd, "000000");
		click(R.id.kds_ok);
		waitFor(() -> alertMessage().equals("交易密码错误"));
		ok();
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_ok);
		waitFor(() -> alertMessage().startsWith("撤单申请已受理"));
		assertEquals("4", a.status);
		assertEquals(new BigDecimal("50000.00"), card.balance);
		ok();
		// Once the only order is cancelled, the list reloads empty and says no records were found.
		waitFor(() -> page() instanceof QueryCancel && alertMessage().equals("未查询到任何记录!"));
		assertEquals(0, list(R.id.kds_query_lv_cancel).getChildCount());
	}

	@Test
	public void cashTreasureIncomeListNewestFirst() {
		openTransactions();
		menu(2);
		waitFor(() -> page() instanceof QueryMoney && count(R.id.kds_query_lv_money) == 3);
		assertEquals("2025-06-13", row(R.id.kds_query_lv_money, 0, R.id.kds_column3b));
		assertEquals("1.30元", row(R.id.kds_query_lv_money, 0, R.id.kds_column1b));
		assertEquals("示例银行", row(R.id.kds_query_lv_money, 2, R.id.kds_column2b));
	}

	/** Adds a 1 000.00 buy of 660003 paid from the seed customer's first card. */
	private State.Application apply(String date, String status) {
		State.Application a = new State.Application();
		// nextSerial keeps each added order's serial distinct from the seed data.
		a.serial = server.getState().nextSerial();
		a.custno = "C00000001";
		a.fundcode = "660003";
		a.busin = "022";
		a.amount = new BigDecimal("1000.00");
		a.shares = BigDecimal.ZERO;
		a.date = date;
		a.time = "100000";
		a.status = status;
		a.tradeacco = "T00000001";
		a.bankacco = "6222000000000001";
		a.paidWith = "card";
		server.getState().applications.add(a);
		return a;
	}

	private void openTransactions() {
		openTile(R.id.kds_home_select);
		waitFor(() -> page() instanceof QueryHome);
	}

	/** Picks an entry of the title bar's menu. */
	private void menu(int position) {
		click(R.id.kds_main_img_search);
		ListView items = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.kds_lv_more_popmenu);
		items.performItemClick(null, position, position);
		settle();
	}

	/** Scrolls the pull list to its end, drags it up and lets go. */
	private void pullUp(int id) {
		ListView lv = list(id);
		lv.setSelection(lv.getAdapter().getCount() - 2); // the last row above the footer
		settle();
		View v = view(id);
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		// The drag starts 10 px above the bottom and moves up 60 px per step over ten moves, so
		// the finger is lifted 600 px higher than it started.
		float y = v.getHeight() - 10f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
		settle();
	}
}
