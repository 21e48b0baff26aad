// Stand-in for the fund company's trading server: fund trading (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 6/502 holdings (QueryFundShareCoder), 6/3 buy (TranBuyFundCoder), 6/4 redeem to the card
 * (TranSellFundCoder), 6/5 convert, or redeem into the cash treasure when no target is given
 * (FixedNewConvertCoder), 6/304 convert targets (TranGetIntoTargetFundCoder).
 * <p>Each trade is recorded as an application and takes effect at once: a buy paid from the cash
 * treasure or a card without plug-in is debited here and adds shares at the latest net value; a
 * buy paid by UnionPay (pay centre 0010) waits for its payment; a redemption lowers the holding
 * and credits the card or the cash treasure; a conversion moves the value into the target fund.
 */
public class TradeCommands implements CommandGroup {
	@Override
	public void register(FundServer server) {
		server.register(6, 502, this::holdings);
		server.register(6, 3, this::buy);
		server.register(6, 4, this::redeem);
		server.register(6, 5, this::convert);
		server.register(6, 304, this::targets);
	}

	/** custno, custCrm -&gt; the fund holdings, the cash treasure left out. */
	private void holdings(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // custCrm
		int n = 0;
		for (State.Holding h : c.holdings) {
			if (!h.fundcode.equals(state.config.moneyFund)) {
				n++;
			}
		}
		out.addCount(n);
		for (State.Holding h : c.holdings) {
			if (h.fundcode.equals(state.config.moneyFund)) {
				continue;
			}
			State.Fund f = state.requireFund(h.fundcode);
			State.Nav nav = state.latestNav(f);
			State.Card card = State.card(c, h.tradeacco);
			boolean money = State.isMoneyFund(f);
			boolean open = redeemOpen(f);
			out.addString(f.code)
					.addUnicode(f.name)
					.addString(f.shareType)
					.addUnicode(state.config.clientName)
					.addString("1") // cash dividends
					.addString(State.money(h.shares))
					.addString(nav.nav.toPlainString())
					.addString(State.money(state.value(h)))
					.addString(State.money(h.unpaidIncome))
					.addString(State.money(state.value(h).subtract(h.cost)))
					.addString(f.type)
					.addString(h.tradeacco)
					.addString(nav.total.toPlainString())
					.addString(c.tano + c.custno)
					.addString(nav.date)
					.addString(open && !targets(state, f).isEmpty() ? "1" : "0")
					.addString(f.taCode)
					.addString(h.bankacco)
					.addUnicode(card == null ? "" : card.bankName)
					.addString(card == null ? "" : card.channelid)
					.addString(f.status)
					.addString(State.money(h.shares))
					.addString("")
					.addString(open && !money && state.moneyFund() != null ? "1" : "0")
					.addString(open ? "1" : "0");
		}
	}

	/** The buy form (TranBuyFundCoder's 19 fields) -&gt; the application and its pay state. */
	private void buy(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		String tradeacco = req.in.getString();
		req.in.getString(); // branchcode
		req.in.getString(); // tano
		State.Fund f = state.requireFund(req.in.getString());
		req.in.getString(); // sharetype: fees are not charged here
		BigDecimal amount = amount(req.in.getString(), "申请金额");
		req.in.getString(); // moneyaccount
		req.in.getUnicodeString(); // tradecontact
		req.in.getString(); // certificate type
		req.in.getString(); // certificate number
		req.in.getString(); // channelid
		req.in.getString(); // buyflag
		String password = req.in.getString();
		String capitalmode = req.in.getString();
		State.checkPassword(c, password);
		State.Card card = State.card(c, tradeacco);
		if (card == null) {
			throw new Refusal("交易账号不存在：" + tradeacco);
		}
		if (!buyOpen(f)) {
			throw new Refusal("该基金暂停申购");
		}
		if (amount.compareTo(f.minBuy) < 0) {
			throw new Refusal("申请金额不能低于最低申购金额" + State.money(f.minBuy) + "元");
		}
		String payMsg;
		if ("3".equals(capitalmode)) {
			State.Holding cash = State.holding(c, state.config.moneyFund, tradeacco);
			if (cash == null || cash.shares.compareTo(amount) < 0) {
				reply(out, null, "0001", "现金宝可用余额不足");
				return;
			}
			takeShares(c, cash, amount, amount);
			payMsg = "现金宝支付成功";
		} else if (State.UNIONPAY.equals(card.paycenterid)) {
			payMsg = "待银联支付";
		} else {
			if (card.balance.compareTo(amount) < 0) {
				reply(out, null, "0001", "银行卡余额不足");
				return;
			}
			card.balance = card.balance.subtract(amount);
			payMsg = "银行卡扣款成功";
		}
		BigDecimal shares = BigDecimal.ZERO;
		if (!State.UNIONPAY.equals(card.paycenterid) || "3".equals(capitalmode)) {
			shares = addValue(state, c, f, card, amount);
		}
		State.Application a = state.record(c, f, "1".equals(f.status) ? "020" : "022", amount, shares, card);
		a.paidWith = "3".equals(capitalmode) ? "cash" : State.UNIONPAY.equals(card.paycenterid) ? null : "card";
		reply(out, a, "0000", payMsg);
	}

	/** The redemption form (TranSellFundCoder's 18 fields) -&gt; the application. */
	private void redeem(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		String tradeacco = req.in.getString();
		req.in.getString(); // branchcode
		req.in.getString(); // taCode
		State.Fund f = state.requireFund(req.in.getString());
		req.in.getString(); // sharetype
		BigDecimal shares = amount(req.in.getString(), "赎回份额");
		req.in.getString(); // mintredeem
		req.in.getString(); // chinapayserialno
		req.in.getUnicodeString(); // transactorname
		req.in.getString(); // certificate type
		req.in.getString(); // certificate number
		State.checkPassword(c, req.in.getString());
		State.Holding h = usable(c, f, tradeacco, shares, "赎回");
		State.Card card = State.card(c, tradeacco);
		BigDecimal value = shares.multiply(state.latestNav(f).nav).setScale(2, RoundingMode.HALF_UP);
		takeShares(c, h, shares, value);
		card.balance = card.balance.add(value);
		State.Application a = state.record(c, f, "024", value, shares, card);
		a.paidWith = "card";
		out.addString(a.serial)
				.addString(a.date)
				.addString(a.date)
				.addString(a.time)
				.addString(workday(state, 3))
				.addString(State.money(h.shares));
	}

	/** The conversion form (FixedNewConvertCoder's 23 fields) -&gt; the application. */
	private void convert(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		String tradeacco = req.in.getString();
		req.in.getString(); // branchcode
		req.in.getString(); // taCode
		State.Fund f = state.requireFund(req.in.getString());
		req.in.getString(); // sharetype
		BigDecimal shares = amount(req.in.getString(), "转换份额");
		String target = req.in.getString();
		req.in.getString(); // targetSharetype
		req.in.getUnicodeString(); // transactorname
		req.in.getString(); // certificate type
		req.in.getString(); // certificate number
		req.in.getString(); // mintredeem
		State.checkPassword(c, req.in.getString());
		boolean toCash = target.isEmpty();
		State.Fund into = toCash ? state.moneyFund() : state.requireFund(target);
		if (into == null || !targets(state, f).contains(into)) {
			throw new Refusal("不能转入该基金");
		}
		State.Holding h = usable(c, f, tradeacco, shares, toCash ? "赎回" : "转换");
		State.Card card = State.card(c, tradeacco);
		BigDecimal value = shares.multiply(state.latestNav(f).nav).setScale(2, RoundingMode.HALF_UP);
		takeShares(c, h, shares, value);
		addValue(state, c, into, card, value);
		State.Application a = state.record(c, f, toCash ? "024" : "036", value, shares, card);
		a.targetFund = into.code;
		out.addString(a.serial)
				.addString(a.date)
				.addString(workday(state, 1))
				.addString(a.time);
	}

	/** custNo, password, sharetype, taCode, fundcode, isMerge -&gt; the funds it converts into. */
	private void targets(Request req, Wire.Writer out, State state) throws Refusal {
		state.requireCustomer(req.in.getString());
		req.in.getString(); // password: the session's, not checked again
		req.in.getString(); // sharetype
		req.in.getString(); // taCode
		State.Fund f = state.requireFund(req.in.getString());
		List<State.Fund> list = targets(state, f);
		out.addCount(list.size());
		for (State.Fund t : list) {
			out.addString(t.taCode).addString(t.code).addUnicode(t.name);
			if (req.replyVersion >= 1) {
				out.addString("1");
			}
			if (req.replyVersion >= 2) {
				out.addString(t.shareType);
			}
			if (req.replyVersion >= 3) {
				out.addString("");
			}
		}
	}

	/** Open funds of the same TA, other than f. */
	private static List<State.Fund> targets(State state, State.Fund f) {
		List<State.Fund> list = new ArrayList<>();
		for (State.Fund t : state.funds) {
			if (t != f && t.taCode.equals(f.taCode) && buyOpen(t)) {
				list.add(t);
			}
		}
		return list;
	}

	/** Normal, issuing (subscription), or closed for redemption only. */
	private static boolean buyOpen(State.Fund f) {
		return "0".equals(f.status) || "1".equals(f.status) || "6".equals(f.status) || "7".equals(f.status) || "8".equals(f.status);
	}

	/** Normal, or closed for buying only. */
	private static boolean redeemOpen(State.Fund f) {
		return "0".equals(f.status) || "5".equals(f.status);
	}

	private static void reply(Wire.Writer out, State.Application a, String paystatus, String msg) {
		out.addString(a == null ? "" : a.serial)
				.addString(a == null ? "" : a.date)
				.addString(a == null ? "" : a.time)
				.addUnicode(msg)
				.addString(a == null ? "" : "B" + a.serial)
				.addString(a == null ? "" : a.date)
				.addString(paystatus)
				.addString(a == null ? "" : a.date)
				.addString(a == null ? "" : a.time);
	}

	private static BigDecimal amount(String s, String what) throws Refusal {
		try {
			BigDecimal v = new BigDecimal(s);
			if (v.signum() > 0) {
				return v;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refusal(what + "有误：" + s);
	}

	/** The holding of f on tradeacco, if it has the shares. */
	private static State.Holding usable(State.Customer c, State.Fund f, String tradeacco, BigDecimal shares, String what) throws Refusal {
		State.Holding h = State.holding(c, f.code, tradeacco);
		if (h == null) {
			throw new Refusal("未持有该基金");
		}
		if (!redeemOpen(f)) {
			throw new Refusal("该基金暂停" + what);
		}
		if (h.shares.compareTo(shares) < 0) {
			throw new Refusal(what + "份额不能大于可用份额" + State.money(h.shares));
		}
		return h;
	}

	/** Lowers a holding by shares worth value, its cost in proportion; an emptied one goes. */
	private static void takeShares(State.Customer c, State.Holding h, BigDecimal shares, BigDecimal value) {
		if (h.shares.signum() > 0) {
			h.cost = h.cost.subtract(h.cost.multiply(shares).divide(h.shares, 2, RoundingMode.HALF_UP));
		}
		h.shares = h.shares.subtract(shares);
		if (h.shares.signum() == 0) {
			c.holdings.remove(h);
		}
	}

	/** Buys f for amount at its latest net value on the card's account; returns the shares. */
	private static BigDecimal addValue(State state, State.Customer c, State.Fund f, State.Card card, BigDecimal amount) {
		BigDecimal shares = amount.divide(state.latestNav(f).nav, 2, RoundingMode.HALF_UP);
		State.Holding h = State.holdingOrNew(c, f.code, card.tradeacco, card.bankacco);
		h.shares = h.shares.add(shares);
		h.cost = h.cost.add(amount);
		return shares;
	}

	/** The n-th working day after today. */
	private static String workday(State state, int n) {
		LocalDate d = LocalDate.parse(state.today(), DateTimeFormatter.BASIC_ISO_DATE);
		for (; n > 0; n--) {
			d = State.nextWorkday(d);
		}
		return d.format(DateTimeFormatter.BASIC_ISO_DATE);
	}
}
