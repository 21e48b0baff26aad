package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.common.protocol.hq.HangqingTrendEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.home.LoginFragment;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.mobilephone.ui.fundnet.FundInformationFragment;
import com.fennovik.mobilephone.ui.fundnet.FundTrendFragment;
import com.fennovik.mobilephone.ui.fundnet.FundnetFragment;
import com.fennovik.mobilephone.userstore.UserStockMgr;
import com.fennovik.mobilephone.widget.PinnedItem;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.fundserver.State;

public class FundnetTest extends AppTestBase {

	/** A fresh process: no watch-list singleton left from an earlier test. */
	@Before
	public void dropWatchList() throws Exception {
		Field f = UserStockMgr.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void netValuesSortByColumnRefreshAndShowNoResult() {
		openNetValues();
		// default: last-day change, largest first; money funds in their own section
		assertEquals(Arrays.asList("660002", "660005", "660003", "660001"), codes());
		View header = list().getAdapter().getView(0, null, list());
		header.findViewById(R.id.kds_fund_net_tv_net).performClick();
		waitFor(() -> codes().equals(Arrays.asList("660003", "660002", "660005", "660001")));
		header.findViewById(R.id.kds_fund_net_tv_net).performClick();
		waitFor(() -> codes().equals(Arrays.asList("660005", "660002", "660003", "660001")));

		State.Fund bond = server.getState().fund("660002");
		bond.navs.add(nav("20250616", "1.5000", "1.7500"));
		pull(view(R.id.pull_refresh_scrollview));
		waitFor(() -> codes().equals(Arrays.asList("660005", "660003", "660002", "660001")));

		click(5); // the QDII tab: no such funds
		waitFor(() -> alertMessage().equals("未查询到任何记录"));
	}

	@Test
	public void searchAddsAndRemovesAWatchedFund() throws Exception {
		File copied = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/databases/KdsStockSpirit");
		copied.delete();
		openNetValues();
		// the splash copied the shipped search database under the name it checks for
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copied.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT stockCode FROM StockSpirit WHERE py LIKE 'SLCZ%'", null)) {
			assertTrue(c.moveToFirst());
			assertEquals("660003", c.getString(0));
		}

		Dialog search = openSearch();
		assertEquals(0, find(search, "999").getCount());
		ListView rows = find(search, "66000");
		assertEquals(4, rows.getCount());
		find(search, "660003").performItemClick(null, 0, 0);
		search.findViewById(R.id.kds_btn_cancel).performClick();
		waitFor(() -> codes().equals(Arrays.asList("660003")));

		search = openSearch();
		rows = find(search, "660003");
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.kds_iv_add_flag).performClick();
		search.findViewById(R.id.kds_btn_cancel).performClick();
		waitFor(() -> view(R.id.kds_fund_net_li_add).getVisibility() == View.VISIBLE);
		assertEquals(0, UserStockMgr.getInstance().getCount());
	}

	@Test
	public void trendOverPeriodsThenInformationPageThenBuyAsksForLogin() throws Exception {
		List<State.Nav> navs = server.getState().fund("660003").navs;
		navs.add(0, nav("20250415", "1.2000", "1.4500"));
		navs.add(0, nav("20240101", "1.1000", "1.3500"));
		openNetValues();
		openTrend("660003");
		assertEquals("示例成长混合", text(R.id.kds_fund_trend_stock));
		assertEquals("1.4103", text(R.id.kds_fund_trend_unit));
		assertEquals("1.6603", text(R.id.kds_fund_trend_total));
		assertEquals("申购", text(R.id.kds_fund_trend_purchase));
		assertEquals(10, points()); // one month back from the last value
		click(R.id.kds_fund_trend_rb_three_month);
		waitFor(() -> points() == 11);
		// the finger box captions its values by the reply's fund type: a mixed fund's 近3月 is no
		// money fund, a money fund's is one (the page keeps 近3月)
		assertFalse(FundUtils.isHuobiFund(trend().res_wType));
		activity.onBackPressed();
		waitFor(() -> page() instanceof FundnetFragment && codes().size() == 4);
		openTrend("660001");
		assertEquals("2", trend().req_wlsjzType);
		assertTrue(FundUtils.isHuobiFund(trend().res_wType));
		// its 七日年化 comes as a fraction, which the finger box formats as a percentage
		assertEquals(0.0384f, trend().res_ljjz[Arrays.asList(trend().res_date).indexOf("20250604")], 1e-6f);
		activity.onBackPressed();
		waitFor(() -> page() instanceof FundnetFragment && codes().size() == 4);
		openTrend("660003");
		click(R.id.kds_fund_trend_rb_all);
		waitFor(() -> points() == 12);
		click(R.id.kds_fund_trend_rb_net_total);
		assertEquals(false, field(view(R.id.kds_fenshi), "mUnitNav"));

		click(R.id.kds_fundtrend_namebar);
		waitFor(() -> page() instanceof FundInformationFragment);
		String url = shadowOf((WebView) view(R.id.kds_fund_net_wv)).getLastLoadedUrl();
		assertEquals("http://127.0.0.1:" + server.getPort() + "/rtzx/homeServlet?fundid=660003", url);
		try (InputStream in = new URL(url).openStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("示例成长混合") && html.contains("1.4103") && html.contains("中高风险"));
		}

		activity.onBackPressed();
		waitFor(() -> page() instanceof FundTrendFragment);
		tap(view(R.id.kds_fund_trend_purchase)); // a finger, so the button must be on screen at the default window
		waitFor(() -> page() instanceof LoginFragment);
	}

	@Test
	public void plusOnARowAddsTheFundToTheWatchList() {
		openNetValues();
		View plus = list().getChildAt(1).findViewById(R.id.kds_li_myfund); // the first fund row, under its header
		tap(plus.findViewById(R.id.kds_img_myfund)); // the icon, inside the view the code listens on
		assertTrue(UserStockMgr.getInstance().isExistCode(codes().get(0), "-1"));
		assertTrue(page() instanceof FundnetFragment);
	}

	private static State.Nav nav(String date, String nav, String total) {
		State.Nav n = new State.Nav();
		n.date = date;
		n.nav = new BigDecimal(nav);
		n.total = new BigDecimal(total);
		return n;
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Number of values the trend chart holds. */
	private int points() {
		HangqingTrendEntity data = trend();
		return data == null ? 0 : data.res_Count;
	}

	/** The trend reply the chart shows; null before the first. */
	private HangqingTrendEntity trend() {
		try {
			return (HangqingTrendEntity) field(view(R.id.kds_fenshi), "mData");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private Dialog openSearch() {
		click(R.id.kds_main_img_search);
		assertTrue(dialog().isShowing());
		return dialog();
	}

	/** Types into the search box; the result list. */
	private ListView find(Dialog search, String text) {
		((TextView) search.findViewById(R.id.kds_et_search)).setText(text);
		settle();
		return (ListView) search.findViewById(R.id.kds_lv_search);
	}

	private void openNetValues() {
		startHome();
		click(R.id.kds_home_fund_net);
		waitFor(() -> page() instanceof FundnetFragment && codes().size() == 4);
	}

	private ListView list() {
		return (ListView) view(R.id.kds_fund_net_lv);
	}

	/** Taps the fund's row (the money funds have a section of their own) and waits for its trend. */
	private void openTrend(String code) {
		ListView lv = list();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			PinnedItem item = (PinnedItem) lv.getAdapter().getItem(i);
			if (item.type == PinnedItem.ITEM && code.equals(item.getEntity().getFundcode())) {
				lv.performItemClick(null, i, 0);
			}
		}
		waitFor(() -> page() instanceof FundTrendFragment && trend() != null && code.equals(trend().res_pszCode));
	}

	/** The fund codes of the list's rows, in order. */
	private List<String> codes() {
		List<String> codes = new ArrayList<>();
		ListView lv = list();
		for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) {
			PinnedItem item = (PinnedItem) lv.getAdapter().getItem(i);
			if (item.type == PinnedItem.ITEM) {
				codes.add(item.getEntity().getFundcode());
			}
		}
		return codes;
	}

}
