/*
 * Walks the trade pages end to end against the server's State: the holdings and plans on trade
 * home, buying by card, by cash treasure and through the payment plug-in, redeeming to a card or
 * to the cash treasure, and converting one fund into another. Each test checks both what the pages
 * show or refuse and what State holds afterwards, read through holding(). The private helpers
 * chain: openBuyOrder and openRedeem both begin with openTrade, and toPreviewAndPay or
 * confirmShares finish an order by typing the trade password on the preview page and confirming.
 */
package com.fennovik.mobilephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.comon.model.trade.QueryFundShareListEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.ui.trade.TradeConversionOrder;
import com.fennovik.mobilephone.ui.trade.TradeConversionOrderPreview;
import com.fennovik.mobilephone.ui.trade.TradeDTDetial;
import com.fennovik.mobilephone.ui.trade.TradeFundDetial;
import com.fennovik.mobilephone.ui.trade.TradeHomeInfo;
import com.fennovik.mobilephone.ui.trade.TradePurchase;
import com.fennovik.mobilephone.ui.trade.TradePurchaseOrder;
import com.fennovik.mobilephone.ui.trade.TradePurchaseOrderPreview;
import com.fennovik.mobilephone.ui.trade.TradeRedeemOrder;
import com.fennovik.mobilephone.ui.trade.TradeRedeemOrderPreview;
import com.fennovik.mobilephone.widget.PinnedTradeItem;
import com.hxcr.chinapay.activity.Initialize;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.fundserver.State;

public class TradeTest extends AppTestBase {

	@Test
	public void tradeHomeShowsHoldingsAndPlansAndOpensAFund() {
		openTrade();
		// The total is compared with its thousands separators removed, so "21,519.40" matches.
		assertEquals("21519.40", text(R.id.kds_total_moneyamount).replace(",", ""));
		assertEquals(2, list(R.id.kds_trade_lv_fund).getCount());
		openHolding("示例成长混合");
		assertEquals("3,000.00", text(R.id.kds_fundamount));
		// With 3,000.00 shares held, both redeem and convert must be enabled.
		assertTrue(view(R.id.kds_trade_redeem).isEnabled() && view(R.id.kds_trade_conversion).isEnabled());
		click(R.id.kds_main_img_back);
		waitFor(() -> page() instanceof TradeHomeInfo);
		click(R.id.kds_trade_home_rb_dt);
		ListView plans = list(R.id.kds_trade_lv_DT);
		waitFor(() -> plans.getCount() == 1);
		// performItemClick with a null view is enough to reach the list's item click handling.
		plans.performItemClick(null, 0, 0);
		waitFor(() -> page() instanceof TradeDTDetial);
	}

	@Test
	public void buyByCardIsDebitedAndChecked() {
		openBuyOrder("示例成长混合");
		// 20000 is refused on the order page before any preview, because it exceeds the usable
		// balance of the default pay source.
		type(R.id.kds_moneyamount, "20000");
		click(R.id.kds_trade_purchase_order_confirm);
		assertEquals("申购金额不能大于可用余额", alertMessage());
		ok();
		// Card pay shows the first card's balance as usable, expected to start with 50000; paying
		// 1000 from it later leaves 49000.00.
		click(R.id.kds_paytype_bank);
		waitFor(() -> text(R.id.kds_moneyamount_canuse).replace(",", "").startsWith("50000"));
		type(R.id.kds_moneyamount, "1000");
		toPreviewAndPay("123456");
		waitFor(() -> alertMessage().startsWith("申购下单已受理"));
		State.Customer c = server.getState().customers.get(0);
		// Card balances are compared with equals and so must carry two decimals, while holdings
		// use compareTo so that a different scale, such as 709.070, still matches.
		assertEquals(new BigDecimal("49000.00"), c.cards.get(0).balance);
		assertEquals(0, new BigDecimal("709.07").compareTo(holding(c, "660003", "T00000001")));
		ok();
		waitFor(() -> page() instanceof TradePurchase);
		// After a pause and resume the buy page's radio group must still hold eight children.
		leaveAndReturn();
		assertEquals(8, ((ViewGroup) view(R.id.kds_trade_purchase_mRadioGroup_content)).getChildCount());
	}

	@Test
	public void buyByCashTreasureRefusesEmptyAndWrongPasswords() {
		openBuyOrder("示例稳健债券");
		type(R.id.kds_moneyamount, "1057.70");
		// An empty password is refused on the preview page itself, so the message is checked at
		// once; the wrong password below needs waitFor because its refusal comes after a reply.
		toPreviewAndPay("");
		assertEquals("请输入交易密码", alertMessage());
		ok();
		type(R.id.kds_pwd, "654321");
		click(R.id.kds_trade_purchase_order_preview_confirm);
		waitFor(() -> alertMessage().equals("交易密码错误"));
		ok();
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_trade_purchase_order_preview_confirm);
		waitFor(() -> alertMessage().startsWith("申购下单已受理"));
		State.Customer c = server.getState().customers.get(0);
		// 1057.70 comes out of the cash treasure, 10942.30 + 1057.70 = 12000.00 held before, and
		// 660002 under the same account ends at 6000 shares.
		assertEquals(0, new BigDecimal("10942.30").compareTo(holding(c, "660001", "T00000001")));
		assertEquals(0, new BigDecimal("6000").compareTo(holding(c, "660002", "T00000001")));
	}

	@Test
	public void buyByUnionPayEndsUnpaid() {
		openBuyOrder("示例成长混合");
		click(R.id.kds_paytype_bank);
		waitFor(() -> text(R.id.kds_moneyamount_canuse).replace(",", "").startsWith("50000"));
		// Picks the third card (index 2), which is paid through the plug-in; its balance must stay
		// at 20000.00.
		pick(R.id.kds_bank, 2);
		type(R.id.kds_moneyamount, "500");
		toPreviewAndPay("123456");
		Intent plugin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		waitFor(() -> plugin != null);
		assertEquals(Initialize.class.getName(), plugin.getComponent().getClassName());
		// Setting up the plug-in activity records an unpaid result in its onCreate and finishes;
		// the pause and resume below let the order page read that result and report the failure.
		Robolectric.buildActivity(Initialize.class, plugin).setup();
		leaveAndReturn();
		waitFor(() -> alertMessage().equals("支付失败，原因：未支付"));
		State.Customer c = server.getState().customers.get(0);
		assertEquals(new BigDecimal("20000.00"), c.cards.get(2).balance);
		// The pay order stays recorded with paid "0".
		assertEquals("0", server.getState().payOrders.get(0).paid);
	}

	@Test
	public void redeemToCardLowersTheHoldingAndChecksShares() {
		openRedeem("示例成长混合");
		click(R.id.kds_rb_bank);
		// 3000.01 is one hundredth over the 3,000.00 shares held, and 0 counts as no amount; both
		// are refused on the page.
		type(R.id.kds_fundamount, "3000.01");
		click(R.id.kds_btn_ok);
		assertEquals("赎回份额不能大于可用份额", alertMessage());
		ok();
		type(R.id.kds_fundamount, "0");
		click(R.id.kds_btn_ok);
		assertEquals("请输入赎回份额", alertMessage());
		ok();
		confirmShares("1000", TradeRedeemOrderPreview.class);
		waitFor(() -> alertMessage().startsWith("赎回申请已受理"));
		State.Customer c = server.getState().customers.get(0);
		assertEquals(0, new BigDecimal("2000").compareTo(holding(c, "660003", "T00000002")));
		// Redeeming 1000 of 3000 shares leaves 2000 under T00000002, and the money goes to the
		// second card, whose balance becomes 9410.30.
		assertEquals(new BigDecimal("9410.30"), c.cards.get(1).balance);
	}

	@Test
	public void redeemToCashTreasureAndConvert() {
		openRedeem("示例稳健债券");
		confirmShares("1000", TradeRedeemOrderPreview.class);
		waitFor(() -> alertMessage().startsWith("赎回申请已受理"));
		State.Customer c = server.getState().customers.get(0);
		// The cash treasure rises by 1057.70 to 13057.70, the same amount that buys 1000 shares in
		// the cash-treasure buy test.
		assertEquals(0, new BigDecimal("13057.70").compareTo(holding(c, "660001", "T00000001")));
		ok();
		waitFor(() -> page() instanceof TradeHomeInfo);
		openHolding("示例稳健债券");
		click(R.id.kds_trade_conversion);
		// The target fund field is filled only once its choices have loaded, so the wait also
		// needs it to be non-empty.
		waitFor(() -> page() instanceof TradeConversionOrder && !text(R.id.kds_targetfund).isEmpty());
		pick(R.id.kds_targetfund, 1);
		// 5000 exceeds the 4000 shares left after the redeem above, so the page refuses it.
		type(R.id.kds_fundamount, "5000");
		click(R.id.kds_btn_ok);
		assertEquals("转换份额不能大于可用份额", alertMessage());
		ok();
		type(R.id.kds_fundamount, "0");
		click(R.id.kds_btn_ok);
		assertEquals("请输入转换份额", alertMessage());
		ok();
		confirmShares("1000", TradeConversionOrderPreview.class);
		waitFor(() -> alertMessage().startsWith("转换申请已受理"));
		// Converting 1000 of those 4000 shares leaves 3000 of 660002, and 660003 under the same
		// account becomes 749.98.
		assertEquals(0, new BigDecimal("3000").compareTo(holding(c, "660002", "T00000001")));
		assertEquals(0, new BigDecimal("749.98").compareTo(holding(c, "660003", "T00000001")));
		ok();
		waitFor(() -> page() instanceof TradeHomeInfo);
	}

	/** The app goes to the background (e.g. the payment plug-in) and comes back. */
	private void leaveAndReturn() {
		// Pause must come before resume so the page goes through the same steps as on returning
		// from another activity; the plug-in test relies on this to see the unpaid result.
		new Instrumentation().callActivityOnPause(activity);
		new Instrumentation().callActivityOnResume(activity);
		settle();
	}

	private void openTrade() {
		openTile(R.id.kds_home_fund_trade);
		// The list must already have rows, not just the page, because openHolding and openBuyOrder
		// read it straight away.
		waitFor(() -> page() instanceof TradeHomeInfo && list(R.id.kds_trade_lv_fund).getCount() > 0);
	}

	private void openHolding(String name) {
		ListView list = list(R.id.kds_trade_lv_fund);
		waitFor(() -> list.getCount() > 0);
		for (int i = 0; i < list.getCount(); i++) {
			// Every row whose fund name matches is clicked; with no match nothing is clicked and
			// the page never reaches the fund's detail.
			if (name.equals(((QueryFundShareListEntity) list.getItemAtPosition(i)).getFundname())) {
				list.performItemClick(null, i, i);
			}
		}
		waitFor(() -> page() instanceof TradeFundDetial && name.equals(text(R.id.kds_fundname)));
	}

	/** Trade home, buy, the fund's row button, the order page with its cards loaded. */
	private void openBuyOrder(String name) {
		openTrade();
		click(R.id.kds_trade_home_buy);
		waitFor(() -> page() instanceof TradePurchase && view(R.id.kds_trade_purchase_lv) != null
				&& list(R.id.kds_trade_purchase_lv).getCount() > 1);
		ListView list = list(R.id.kds_trade_purchase_lv);
		Adapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			PinnedTradeItem item = (PinnedTradeItem) rows.getItem(i);
			QueryFundInformationListEntity fund = item.getTradeEntity();
			// Items whose getTradeEntity() is null are skipped; the matching row's operation
			// button is clicked on a view built by getView, not on an on-screen child.
			if (fund != null && name.equals(fund.getFundname())) {
				rows.getView(i, null, list).findViewById(R.id.kds_trade_purchase_item_bnt_operation).performClick();
			}
		}
		// A non-empty bank field shows the cards have loaded, which the card-pay steps need.
		waitFor(() -> page() instanceof TradePurchaseOrder && !text(R.id.kds_bank).isEmpty());
	}

	private void toPreviewAndPay(String password) {
		click(R.id.kds_trade_purchase_order_confirm);
		waitFor(() -> page() instanceof TradePurchaseOrderPreview);
		// The password is typed as given, so an empty string reaches the preview's own check.
		type(R.id.kds_pwd, password);
		click(R.id.kds_trade_purchase_order_preview_confirm);
	}

	/** Trade home, the holding's detail, redeem: the order page. */
	private void openRedeem(String name) {
		openTrade();
		openHolding(name);
		click(R.id.kds_trade_redeem);
		waitFor(() -> page() instanceof TradeRedeemOrder);
	}

	/** On a redeem or convert order: the shares, on to the preview, the trade password, confirm. */
	private void confirmShares(String shares, Class<?> preview) {
		type(R.id.kds_fundamount, shares);
		click(R.id.kds_btn_ok);
		// The preview page differs between redeem and convert, so the caller passes its class.
		waitFor(() -> preview.isInstance(page()));
		type(R.id.kds_pwd, "123456");
		click(R.id.kds_btn_ok);
	}

	/**
	 * Returns ZERO when no holding matches the fund code and trade account, so a missing holding
	 * compares equal to 0; with several matches only the first counts.
	 */
	private static BigDecimal holding(State.Customer c, String fund, String tradeacco) {
		for (State.Holding h : c.holdings) {
			if (h.fundcode.equals(fund) && h.tradeacco.equals(tradeacco)) {
				return h.shares;
			}
		}
		return BigDecimal.ZERO;
	}
}
