/*
 * Exercises fixed-investment plans from the trade home: new regular, monthly and smart plans,
 * modifying a plan, and pausing, resuming and stopping one. Each test checks alerts on screen and
 * the Plan records in the server state. Every test starts with openPlans, which fixes the business
 * date so the expected next-debit dates do not move. newPlanFor, openPlan, confirmPlanAction and
 * confirm are chained: each expects the page the previous step left behind and waits for its own
 * page before it returns.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.system.WebViewFragment;
import com.fennovik.mobilephone.ui.trade.TradeDT;
import com.fennovik.mobilephone.ui.trade.TradeDTDetial;
import com.fennovik.mobilephone.ui.trade.TradeDTNews;
import com.fennovik.mobilephone.ui.trade.TradeDTNewsPreview;
import com.fennovik.mobilephone.ui.trade.TradeDTPauseStop;
import com.fennovik.mobilephone.ui.trade.TradeDTUpdatePreview;
import com.fennovik.mobilephone.ui.trade.TradeDTUpdateRegularly;
import com.fennovik.mobilephone.ui.trade.TradeHomeInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.fundserver.State;

/** Fixed-investment plans through the screens: new, modify, pause/resume/stop. */
public class PlanTest extends AppTestBase {

	/** Home, login, the fixed-investment tile: the trade home on its plan tab. Business date is a Friday. */
	private void openPlans() {
		// 20250613 is a Friday, so the next debit date the screens compute is Monday, 2025-06-16,
		// as the tests assert.
		server.getState().config.today = "20250613";
		openTile(R.id.kds_home_fixed_funds);
		waitFor(() -> page() instanceof TradeHomeInfo);
	}

	/** From 883: searches the code and taps the row's button. */
	private void newPlanFor(String code) {
		click(R.id.kds_trade_home_dt);
		waitFor(() -> page() instanceof TradeDT && list(R.id.kds_trade_dt_lv).getAdapter().getCount() > 0);
		type(R.id.kds_trade_dt_edit_query, code);
		settle();
		ListView lv = list(R.id.kds_trade_dt_lv);
		// After filtering by code the adapter must hold two entries, and the test acts on the one
		// at position 1.
		assertEquals(2, lv.getAdapter().getCount());
		// The button clicked belongs to a row view built by the adapter, not to one drawn in the
		// list.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.kds_trade_purchase_item_bnt_operation).performClick();
		waitFor(() -> page() instanceof TradeDTNews && view(R.id.kds_btn_ok) != null);
		// settle lets the new page finish loading before the caller reads its fields.
		settle();
	}

	@Test
	public void newRegularPlan() {
		openPlans();
		newPlanFor("660003");
		assertEquals("示例成长混合", text(R.id.kds_fundname));
		waitFor(() -> "2025-06-16".equals(text(R.id.kds_nextdate)));
		click(R.id.kds_btn_ok);
		assertEquals("请输入定投金额", alertMessage());
		dialog().dismiss();
		// 0.5 passes the empty check but is below the 1.00 minimum. The agreement box is still
		// unticked, so the amount checks run before the agreement check.
		type(R.id.kds_money_amount, "0.5");
		click(R.id.kds_btn_ok);
		assertEquals("最低交易额1.00元", alertMessage());
		dialog().dismiss();
		type(R.id.kds_money_amount, "300");
		click(R.id.kds_btn_ok);
		assertEquals("请先阅读并接受《网上直销定期投资业务规则》", alertMessage());
		dialog().dismiss();
		((CheckBox) view(R.id.kds_chk_read)).setChecked(true);
		click(R.id.kds_btn_ok);
		waitFor(() -> page() instanceof TradeDTNewsPreview);
		confirm("新增定投申请已受理");
		State.Plan p = lastPlan();
		assertEquals("660003", p.fundcode);
		assertEquals("20250616", p.nextdate);
		assertEquals("1", p.cycleunit);
		// compareTo is used so that 300 matches whatever scale the stored amount has.
		assertEquals(0, new java.math.BigDecimal("300").compareTo(p.amount));
	}

	/** 每月 opens the day picker (kds_date); a finger on 28 makes a plan on the 28th of each month. Real text widths. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void monthlyPlanOnADayTappedInThePicker() {
		openPlans();
		newPlanFor("660003");
		tap(view(R.id.kds_trade_dt_new_intelligence_rb_monthly));
		// The day picker is a popup window, so it is found through the application's latest popup
		// rather than among the activity's views.
		PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(days.getContentView().findViewById(R.id.kds_date_rb_28));
		waitFor(() -> "28 号".equals(text(R.id.kds_monthday)) && !days.isShowing());
		// opened again, the picker shows the day and stays open
		tap(view(R.id.kds_trade_dt_new_intelligence_rb_monthly));
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Reopening builds a new PopupWindow, which must already show day 28 as checked.
		assertTrue(again != days && again.isShowing() && ((RadioButton) again.getContentView().findViewById(R.id.kds_date_rb_28)).isChecked());
		again.dismiss();
		type(R.id.kds_money_amount, "300");
		((CheckBox) view(R.id.kds_chk_read)).setChecked(true);
		click(R.id.kds_btn_ok);
		waitFor(() -> page() instanceof TradeDTNewsPreview);
		confirm("新增定投申请已受理");
		// The day tapped in the picker must reach the server as jyrq.
		assertEquals("0/28", lastPlan().cycleunit + "/" + lastPlan().jyrq);
	}

	@Test
	public void newSmartPlan() {
		openPlans();
		newPlanFor("660005");
		click(R.id.kds_trade_dt_news_tab_rb_b);
		// The smart tab loads its spinners asynchronously, so the test waits until the index-type
		// spinner exists and the date is filled.
		waitFor(() -> view(R.id.kds_spinner_indextype) != null && "2025-06-16".equals(text(R.id.kds_nextdate)));
		type(R.id.kds_money_amount, "200");
		((CheckBox) view(R.id.kds_chk_read)).setChecked(true);
		click(R.id.kds_btn_ok);
		// With amount and agreement set, the missing index type is refused first. After two
		// spinners are picked, the missing amount step is the next refusal.
		assertEquals("请选择指数类型", alertMessage());
		dialog().dismiss();
		pick(R.id.kds_spinner_indextype, 1);
		pick(R.id.kds_spinner_jxtype, 0);
		click(R.id.kds_btn_ok);
		assertEquals("请选择金额级差", alertMessage());
		dialog().dismiss();
		pick(R.id.kds_spinner_jejc, 2);
		click(R.id.kds_btn_ok);
		waitFor(() -> page() instanceof TradeDTNewsPreview);
		assertEquals("沪深300", text(R.id.kds_trade_dt_news_tv_index));
		confirm("新增定投申请已受理");
		State.Plan p = lastPlan();
		assertEquals("660005", p.fundcode);
		assertEquals("2", p.busintype);
		assertEquals("1", p.searchtype);
		assertEquals("2/1/3", p.exptype + "/" + p.avgexptype + "/" + p.diffscale);
	}

	@Test
	public void modifyPlan() {
		openPlans();
		openPlan();
		click(R.id.kds_trade_dt_detail_monify);
		// The modify form sits as a child fragment in the tab container, and it is ready once the
		// plan's stored 500.00 has been filled in.
		waitFor(() -> page().getChildFragmentManager().findFragmentById(R.id.kds_trade_dt_news_tab) instanceof TradeDTUpdateRegularly
				&& "500.00".equals(text(R.id.kds_money_amount)));
		// below the fund's minimum: the server refuses the modify as it refuses a new plan
		type(R.id.kds_money_amount, "50");
		((CheckBox) view(R.id.kds_chk_read)).setChecked(true);
		click(R.id.kds_btn_ok);
		waitFor(() -> page() instanceof TradeDTUpdatePreview);
		// The refusal arrives only after the preview's confirm, so the form itself lets 50
		// through.
		confirm("定投金额不能低于最低限额100.00元");
		ok();
		// Back from the preview returns to the same modify form.
		click(R.id.kds_main_img_back);
		waitFor(() -> page().getChildFragmentManager().findFragmentById(R.id.kds_trade_dt_news_tab) instanceof TradeDTUpdateRegularly);
		type(R.id.kds_money_amount, "800");
		// Switching to weekly recomputes the next date from the Friday business date, giving the
		// Monday.
		click(R.id.kds_trade_dt_new_intelligence_rb_weeks);
		waitFor(() -> "2025-06-16".equals(text(R.id.kds_nextdate)));
		click(R.id.kds_money_automatic_rule); // the rule page and back keep the new date
		waitFor(() -> page() instanceof WebViewFragment);
		click(R.id.kds_main_img_back);
		waitFor(() -> page().getChildFragmentManager().findFragmentById(R.id.kds_trade_dt_news_tab) instanceof TradeDTUpdateRegularly
				&& "2025-06-16".equals(text(R.id.kds_nextdate)));
		((CheckBox) view(R.id.kds_chk_read)).setChecked(true);
		click(R.id.kds_btn_ok);
		waitFor(() -> page() instanceof TradeDTUpdatePreview);
		confirm("变更定投申请已受理");
		assertTrue(alertMessage().endsWith("下一扣款日期：2025-06-16"));
		State.Plan p = server.getState().plans.get(0);
		// State.money formats the amount to two decimals, so 800 is stored and shown as 800.00.
		assertEquals("800.00 1/1 20250616", State.money(p.amount) + " " + p.cycleunit + "/" + p.jyrq + " " + p.nextdate);
	}

	/** Pause (N to P), a paused plan can't be modified, resume (P to active), stop: the plan leaves the list. */
	@Test
	public void pauseResumeStop() {
		openPlans();
		// p is the server's own Plan object, so its status can be read after each action without
		// fetching it again.
		State.Plan p = server.getState().plans.get(0);
		confirmPlanAction(R.id.kds_trade_dt_detail_pause, "定投暂停已受理");
		assertEquals("P", p.status);
		openPlan();
		assertEquals("启用", text(R.id.kds_trade_dt_detail_pause));
		// Modify on a paused plan leaves the detail page shown instead of opening the form.
		click(R.id.kds_trade_dt_detail_monify);
		assertTrue(page() instanceof TradeDTDetial);
		goBackToList();
		confirmPlanAction(R.id.kds_trade_dt_detail_pause, "定投启用已受理");
		assertEquals("A", p.status);
		confirmPlanAction(R.id.kds_trade_dt_detail_stop, "定投终止已受理");
		assertEquals("H", p.status);
		// After the stop, the empty-text view shows and the list itself is gone.
		waitFor(() -> view(R.id.kds_trade_lv_DT_tv).getVisibility() == View.VISIBLE
				&& view(R.id.kds_trade_lv_DT).getVisibility() == View.GONE);
	}

	/** From the trade home's plan list: opens the first plan's detail (852). */
	private void openPlan() {
		waitFor(() -> list(R.id.kds_trade_lv_DT).getVisibility() == View.VISIBLE && list(R.id.kds_trade_lv_DT).getAdapter().getCount() > 0);
		// The item click is dispatched with a null view, which is enough for the list's click
		// listener to open position 0.
		list(R.id.kds_trade_lv_DT).performItemClick(null, 0, 0);
		waitFor(() -> page() instanceof TradeDTDetial);
		settle();
	}

	private void goBackToList() {
		activity.onBackPressed();
		waitFor(() -> page() instanceof TradeHomeInfo);
		settle();
	}

	/** 852 button -&gt; 905, the trade password, the accepted message; dismissing it goes back to the list. */
	private void confirmPlanAction(int button, String accepted) {
		openPlan();
		click(button);
		waitFor(() -> page() instanceof TradeDTPauseStop);
		type(R.id.kds_trade_dt_puase_ev_pwd, "123456");
		click(R.id.kds_trade_dt_puase_bnt_confirm);
		// The accepted message is matched by prefix because the alert can carry more text after
		// it.
		waitFor(() -> alertMessage().startsWith(accepted));
		ok();
		waitFor(() -> page() instanceof TradeHomeInfo);
		settle();
	}

	/** On a preview: the trade password, confirm, the accepted message. */
	private void confirm(String accepted) {
		type(R.id.kds_trade_dt_news_ev_pwd, "123456");
		click(R.id.kds_trade_dt_news_bnt_confirm);
		waitFor(() -> alertMessage().startsWith(accepted));
	}
}
