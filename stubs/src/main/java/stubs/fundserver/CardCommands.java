// Stand-in for the fund company's trading server: the customer's cards (not app code).
package stubs.fundserver;

import java.math.BigDecimal;

/**
 * 6/701 cards to pay with (TranBuyFundFormCoder): each card and its bank balance; 6/704 cash
 * treasure by card (AccoUserBankCardCoder): each card and the money-fund shares held through it.
 * A card is tradable on the phone when its pay centre says so.
 */
public class CardCommands implements CommandGroup {

	@Override
	public void register(FundServer server) {
		server.register(6, 701, this::buyForm);
		server.register(6, 704, this::cashTreasure);
	}

	/** custno, queryType -&gt; the cards. */
	private void buyForm(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // queryType: the same cards for every business
		out.addCount(c.cards.size());
		for (State.Card card : c.cards) {
			String support = supported(state, card);
			addCard(out, state, card)
					.addString(State.money(card.balance))
					.addString(card.tradeacco)
					.addString("")
					.addString("")
					.addString(support)
					.addString(support);
		}
	}

	/** custNo, fundcode ("1" = the cash treasure), queryType -&gt; the cards and their shares. */
	private void cashTreasure(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // fundcode: always the cash treasure
		req.in.getString(); // queryType
		State.Fund fund = state.moneyFund();
		out.addCount(c.cards.size());
		for (State.Card card : c.cards) {
			addCard(out, state, card)
					.addString(card.tradeacco)
					.addString(State.money(cashShares(state, c, card)))
					.addString("")
					.addString("")
					.addString(fund.taCode)
					.addString(c.custno)
					.addString(fund.code)
					.addString(fund.shareType)
					.addString(State.money(fund.minBuy))
					.addUnicode("最低交易额" + State.money(fund.minBuy) + "元")
					.addString(supported(state, card));
		}
	}

	/** The fields both card lists start with: pay centre, bank, pay centre name, channel, capital mode, bank account. */
	private static Wire.Writer addCard(Wire.Writer out, State state, State.Card card) {
		return out.addString(card.paycenterid)
				.addUnicode(card.bankName)
				.addUnicode(payCentreName(state, card))
				.addString("")
				.addString(card.channelid)
				.addString(card.capitalmode)
				.addString(card.bankacco);
	}

	/** The money-fund shares held through the card's trade account. */
	static BigDecimal cashShares(State state, State.Customer c, State.Card card) {
		BigDecimal sum = BigDecimal.ZERO;
		for (State.Holding h : c.holdings) {
			if (h.fundcode.equals(state.config.moneyFund) && h.tradeacco.equals(card.tradeacco)) {
				sum = sum.add(h.shares);
			}
		}
		return sum;
	}

	static String supported(State state, State.Card card) {
		State.PayCentre p = state.payCentre(card.paycenterid);
		return p != null && "1".equals(p.mobile) ? "1" : "0";
	}

	private static String payCentreName(State state, State.Card card) {
		State.PayCentre p = state.payCentre(card.paycenterid);
		return p == null ? "" : p.name;
	}
}
