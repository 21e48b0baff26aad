package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.fundnet.FundInformationFragment;
import com.fennovik.mobilephone.ui.fundnet.FundTrendFragment;
import com.fennovik.mobilephone.ui.fundnet.FundnetFragment;
import com.fennovik.mobilephone.userstore.UserStockMgr;
import com.fennovik.mobilephone.widget.PinnedItem;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.fundserver.State;

public class FundnetTest extends AppTestBase {

	/** A fresh process: no page or watch-list singletons left from an earlier test. */
	@Before
	public void dropSingletons() throws Exception {
		for (Class<?> c : new Class<?>[] { FundnetFragment.class, FundTrendFragment.class, FundInformationFragment.class, UserStockMgr.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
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
		State.Nav nav = new State.Nav();
		nav.date = "20250616";
		nav.nav = new BigDecimal("1.5000");
		nav.total = new BigDecimal("1.7500");
		bond.navs.add(nav);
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

	/** Drags the view down by a screen and lets go. */
	private void pull(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 800; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
		settle();
	}
}
