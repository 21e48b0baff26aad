// Stand-in for the fund company's trading server: cash treasure commands (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The cash treasure is the customer's holding of the configured money fund (net value 1, so one
 * share is one yuan). 6/706 overview (CashTreasureInfoCoder), 6/700 deposit (TranDepositFundCoder),
 * 6/702 withdraw (FundsWithdrawalCoder), 6/703 next work day (NextWorkdayCoder), 6/714 the money
 * fund's yield history (QueryHistoryFundMarketCoder).
 */
public class MoneyCommands implements CommandGroup {
	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

	@Override
	public void register(FundServer server) {
		server.register(6, 706, this::overview);
		server.register(6, 700, this::deposit);
		server.register(6, 702, this::withdraw);
		server.register(6, 703, this::nextWorkday);
		server.register(6, 714, this::history);
	}

	/**
	 * custno -&gt; navdate, 7-day yield, the income of that day, total, available, unpaid income,
	 * incomes in all, in the week and in the month up to the latest net value (the customer's
	 * income records of the money fund).
	 */
	private void overview(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		State.Fund fund = requireMoneyFund(state);
		State.Nav nav = state.latestNav(fund);
		BigDecimal shares = BigDecimal.ZERO;
		BigDecimal unpaid = BigDecimal.ZERO;
		for (State.Holding h : c.holdings) {
			if (h.fundcode.equals(fund.code)) {
				shares = shares.add(h.shares);
				unpaid = unpaid.add(h.unpaidIncome);
			}
		}
		BigDecimal value = shares.multiply(navOf(state, fund));
		String last = nav == null ? state.today() : nav.date;
		LocalDate lastDay = LocalDate.parse(last, DAY);
		out.addString(nav == null ? "" : nav.date)
				.addString(nav == null ? "" : nav.yield7.toPlainString())
				.addString(State.money(income(state, c, fund, lastDay.minusDays(1).format(DAY), last)))
				.addString(State.money(value))
				.addString(State.money(value))
				.addString(State.money(unpaid))
				.addString(State.money(income(state, c, fund, "", last)))
				.addString(State.money(income(state, c, fund, lastDay.minusWeeks(1).format(DAY), last)))
				.addString(State.money(income(state, c, fund, lastDay.minusMonths(1).format(DAY), last)));
	}

	/** The customer's income from the fund on the days after {@code after} up to {@code last} (yyyyMMdd). */
	private static BigDecimal income(State state, State.Customer c, State.Fund fund, String after, String last) {
		BigDecimal sum = BigDecimal.ZERO;
		for (State.Income i : state.incomes) {
			if (i.custno.equals(c.custno) && i.fundcode.equals(fund.code) && i.date.compareTo(after) > 0 && i.date.compareTo(last) <= 0) {
				sum = sum.add(i.amount);
			}
		}
		return sum;
	}

	/**
	 * custno, tradepassword, tradeacco, branchcode, tano, sharetype, applysum, moneyaccount,
	 * tradecontact, cert type/no., channelid, buyflag, detailcapitalmode, fund status/type/name,
	 * tradeSource -&gt; the application. A card of a pay centre the server debits itself pays at
	 * once: the card's balance falls, the cash treasure grows, paystatus 0000 (or a failed
	 * paystatus when the card's balance is short). A UnionPay card's application waits unpaid
	 * for the client's payment: paystatus 0000, nothing moves.
	 */
	private void deposit(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		String password = req.in.getString();
		String tradeacco = req.in.getString();
		req.in.getString(); // branchcode
		req.in.getString(); // tano
		req.in.getString(); // sharetype
		BigDecimal amount = amount(req.in.getString());
		State.checkPassword(c, password);
		State.Card card = card(c, tradeacco);
		State.Fund fund = requireMoneyFund(state);
		State.Application a = state.record(c, fund, "022", amount, BigDecimal.ZERO, card);
		String payStatus = "0000";
		String payMessage;
		if (State.UNIONPAY.equals(card.paycenterid)) {
			a.status = "0";
			payMessage = "等待支付";
		} else if (card.balance.compareTo(amount) < 0) {
			a.status = "4";
			payStatus = "1001";
			payMessage = "银行卡余额不足";
		} else {
			card.balance = card.balance.subtract(amount);
			State.Holding h = State.holdingOrNew(c, fund.code, card.tradeacco, card.bankacco);
			h.shares = h.shares.add(amount.divide(navOf(state, fund), 2, RoundingMode.DOWN));
			h.cost = h.cost.add(amount);
			a.status = "1";
			payMessage = "支付成功";
		}
		out.addString(a.serial)
				.addString(a.date)
				.addString(a.time)
				.addUnicode(payMessage)
				.addString(a.serial)
				.addString(a.date)
				.addString(payStatus)
				.addString(a.time);
	}

	/**
	 * custno, tradepassword, tradeacco, branchcode, tacode, sharetype, applysum, mintredeem,
	 * outsideorderno, tradecontact, cert type/no., tradesource, realtimeflag, bankcard,
	 * paycenterid, moneyaccount -&gt; applyserial, applydate, acceptdate, accepttime. The cash
	 * treasure held through the card's trade account falls by the amount; a fast withdrawal
	 * (realtimeflag 1) reaches the card at once, an ordinary one on the next work day.
	 */
	private void withdraw(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		String password = req.in.getString();
		String tradeacco = req.in.getString();
		req.in.getString(); // branchcode
		req.in.getString(); // tacode
		req.in.getString(); // sharetype
		BigDecimal amount = amount(req.in.getString());
		req.in.getString(); // mintredeem
		req.in.getString(); // outsideorderno
		req.in.getUnicodeString(); // tradecontact
		req.in.getString(); // transactorcerttype
		req.in.getString(); // transactorcertno
		req.in.getString(); // tradesource
		boolean fast = "1".equals(req.in.getString());
		State.checkPassword(c, password);
		State.Card card = card(c, tradeacco);
		State.Fund fund = requireMoneyFund(state);
		State.Holding h = State.holdingOrNew(c, fund.code, card.tradeacco, card.bankacco);
		BigDecimal nav = navOf(state, fund);
		if (h.shares.multiply(nav).compareTo(amount) < 0) {
			throw new Refusal("取现金额超过可取金额");
		}
		BigDecimal shares = amount.divide(nav, 2, RoundingMode.UP);
		h.cost = h.shares.signum() == 0 ? BigDecimal.ZERO : h.cost.multiply(h.shares.subtract(shares)).divide(h.shares, 2, RoundingMode.HALF_UP);
		h.shares = h.shares.subtract(shares);
		State.Application a = state.record(c, fund, fast ? "098" : "024", amount, shares, card);
		String accept = a.date;
		if (fast) {
			card.balance = card.balance.add(amount);
			a.status = "1";
		} else {
			a.status = "0";
			accept = State.nextWorkday(LocalDate.parse(a.date, DAY)).format(DAY);
		}
		out.addString(a.serial)
				.addString(a.date)
				.addString(accept)
				.addString(a.time);
	}

	/**
	 * fundcode, businessCode, custno, taCode -&gt; the trade date (today, or the next work day on
	 * a weekend), its confirm date and the work day after today.
	 */
	private void nextWorkday(Request req, Wire.Writer out, State state) throws Refusal {
		LocalDate today = LocalDate.parse(state.today(), DAY);
		LocalDate trade = State.isWorkday(today) ? today : State.nextWorkday(today);
		out.addString(trade.format(DAY))
				.addString(State.nextWorkday(trade).format(DAY))
				.addString(State.nextWorkday(today).format(DAY));
	}

	/** custno, fundcode (empty: the money fund), querytype -&gt; its net values, newest first. */
	private void history(Request req, Wire.Writer out, State state) throws Refusal {
		req.in.getString(); // custno
		String code = req.in.getString();
		State.Fund fund = code.isEmpty() ? requireMoneyFund(state) : state.requireFund(code);
		out.addCount(fund.navs.size());
		for (int i = fund.navs.size() - 1; i >= 0; i--) {
			State.Nav n = fund.navs.get(i);
			out.addString(n.date)
					.addString(n.yield7 == null ? "" : n.yield7.toPlainString())
					.addString(n.tenThousandIncome == null ? n.nav.toPlainString() : n.tenThousandIncome.toPlainString());
		}
	}

	private static State.Fund requireMoneyFund(State state) throws Refusal {
		State.Fund f = state.moneyFund();
		if (f == null) {
			throw new Refusal("现金宝暂未开通");
		}
		return f;
	}

	private static BigDecimal navOf(State state, State.Fund fund) {
		State.Nav nav = state.latestNav(fund);
		return nav == null ? BigDecimal.ONE : nav.nav;
	}

	private static BigDecimal amount(String s) throws Refusal {
		BigDecimal v;
		try {
			v = new BigDecimal(s);
		} catch (NumberFormatException e) {
			throw new Refusal("金额格式错误");
		}
		if (v.signum() <= 0) {
			throw new Refusal("金额必须大于0");
		}
		return v;
	}

	private static State.Card card(State.Customer c, String tradeacco) throws Refusal {
		State.Card card = State.card(c, tradeacco);
		if (card == null) {
			throw new Refusal("交易账号不存在");
		}
		return card;
	}
}
