// Stand-in for the fund company's trading server: query and cancel commands (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 6/406 applications (QueryTransactionAppCoder), 6/411 cancellable applications
 * (QueryObtainSingleCoder), 6/6 cancel (TranCancellationFundCoder) and 6/718 income records
 * (QueryFundIncomeCoder).
 */
public class QueryCommands implements CommandGroup {
	private static final Map<String, String> BUSIN = Map.of("020", "认购", "022", "申购", "024", "赎回", "036", "转换", "039", "定投");
	private static final Map<String, String> STATUS = Map.of("0", "已受理", "1", "已确认", "4", "已撤单");
	/** Business codes that take money from the card; the others give back shares. */
	private static final List<String> BUYS = List.of("020", "022", "039");

	@Override
	public void register(FundServer server) {
		server.register(6, 406, this::applications);
		server.register(6, 411, this::cancellable);
		server.register(6, 6, this::cancel);
		server.register(6, 718, this::incomes);
	}

	/**
	 * custno, password, startdate, enddate, fundcode, custCrm, querytype, pagesize, startindex -&gt;
	 * one page of the customer's applications, newest first. Empty dates and fund code match all;
	 * querytype does not narrow the records.
	 */
	private void applications(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // password
		String start = req.in.getString();
		String end = req.in.getString();
		String fundcode = req.in.getString();
		req.in.getString(); // custCrm
		req.in.getString(); // querytype
		int size = Integer.parseInt(req.in.getString());
		int from = Integer.parseInt(req.in.getString());
		List<State.Application> rows = new ArrayList<>();
		for (State.Application a : newestFirst(state, c)) {
			if ((start.isEmpty() || a.date.compareTo(start) >= 0) && (end.isEmpty() || a.date.compareTo(end) <= 0)
					&& (fundcode.isEmpty() || a.fundcode.equals(fundcode))) {
				rows.add(a);
			}
		}
		rows = rows.subList(Math.min(from, rows.size()), size < 0 ? rows.size() : Math.min(from + size, rows.size()));
		out.addCount(rows.size());
		for (State.Application a : rows) {
			out.addString(a.date)
					.addString(a.time)
					.addUnicode(BUSIN.getOrDefault(a.busin, a.busin))
					.addUnicode(STATUS.getOrDefault(a.status, a.status))
					.addUnicode(bankName(c, a.bankacco))
					.addUnicode(fundName(state, a.fundcode))
					.addString(State.money(a.amount))
					.addString(buyflag(a))
					.addString(businflag(a))
					.addString(State.money(a.shares));
		}
	}

	/** custno, password, custCrm -&gt; the customer's applications still accepted (status 0), newest first. */
	private void cancellable(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // password
		req.in.getString(); // custCrm
		List<State.Application> rows = new ArrayList<>();
		for (State.Application a : newestFirst(state, c)) {
			if ("0".equals(a.status)) {
				rows.add(a);
			}
		}
		out.addCount(rows.size());
		for (State.Application a : rows) {
			State.Fund f = state.fund(a.fundcode);
			out.addUnicode(fundName(state, a.fundcode))
					.addString(a.date)
					.addString(a.time)
					.addUnicode(BUSIN.getOrDefault(a.busin, a.busin))
					.addString(State.money(a.amount))
					.addUnicode("人民币")
					.addUnicode(BUYS.contains(a.busin) ? "已扣款" : "")
					.addString(a.serial)
					.addString(State.money(a.shares))
					.addString(a.fundcode)
					.addUnicode(STATUS.getOrDefault(a.status, a.status))
					.addUnicode(f != null && "B".equals(f.shareType) ? "后端收费" : "前端收费")
					.addString(a.tradeacco)
					.addUnicode(a.bankacco)
					.addString(buyflag(a))
					.addString(businflag(a))
					.addString(a.date);
		}
	}

	/**
	 * custno, tradepassword, applyserial -&gt; the cancelled serial, apply date, accept date and time.
	 * Undoes what the application moved: a buy's shares leave the holding and its money goes back
	 * where it was paid from (paidWith); a redemption's or conversion's shares come back, the money
	 * it paid out leaves the card and the shares it bought leave the target fund.
	 */
	private void cancel(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		String password = req.in.getString();
		String serial = req.in.getString();
		State.checkPassword(c, password);
		State.Application a = null;
		for (State.Application x : state.applications) {
			if (x.serial.equals(serial) && x.custno.equals(c.custno)) {
				a = x;
			}
		}
		if (a == null) {
			throw new Refusal("申请不存在：" + serial);
		}
		if (!"0".equals(a.status)) {
			throw new Refusal("该笔申请已" + STATUS.getOrDefault(a.status, "处理") + "，不能撤单");
		}
		boolean buy = BUYS.contains(a.busin);
		move(state, c, a, a.fundcode, buy ? a.shares.negate() : a.shares, buy && a.shares.signum() > 0 ? a.amount.negate() : BigDecimal.ZERO);
		BigDecimal money = buy ? a.amount : a.amount.negate();
		if ("card".equals(a.paidWith)) {
			for (State.Card card : c.cards) {
				if (card.bankacco.equals(a.bankacco)) {
					card.balance = card.balance.add(money);
				}
			}
		} else if ("cash".equals(a.paidWith)) {
			State.Fund cash = state.moneyFund();
			move(state, c, a, cash.code, money.divide(state.latestNav(cash).nav, 2, RoundingMode.HALF_UP), money);
		}
		if (a.targetFund != null) {
			State.Fund into = state.fund(a.targetFund);
			move(state, c, a, into.code, a.amount.divide(state.latestNav(into).nav, 2, RoundingMode.HALF_UP).negate(), a.amount.negate());
		}
		a.status = "4";
		out.addString(a.serial)
				.addString(a.date)
				.addString(state.today())
				.addString(state.now());
	}

	/** custno, custCrm -&gt; the customer's income records, newest first. */
	private void incomes(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // custCrm
		List<State.Income> rows = new ArrayList<>();
		for (State.Income i : state.incomes) {
			if (i.custno.equals(c.custno)) {
				rows.add(i);
			}
		}
		rows.sort(Comparator.comparing((State.Income i) -> i.date).reversed());
		out.addCount(rows.size());
		for (State.Income i : rows) {
			out.addUnicode("收益结转")
					.addString(State.money(i.amount))
					.addUnicode(fundName(state, i.fundcode))
					.addUnicode(bankName(c, i.bankacco))
					.addString(i.date)
					.addUnicode("已确认")
					.addString("B");
		}
	}

	private static List<State.Application> newestFirst(State state, State.Customer c) {
		List<State.Application> rows = new ArrayList<>();
		for (State.Application a : state.applications) {
			if (a.custno.equals(c.custno)) {
				rows.add(a);
			}
		}
		rows.sort(Comparator.comparing((State.Application a) -> a.date + a.time + a.serial).reversed());
		return rows;
	}

	/** Adds shares and cost to the holding of fundcode on the application's trade account. */
	private static void move(State state, State.Customer c, State.Application a, String fundcode, BigDecimal shares, BigDecimal cost) {
		State.Holding h = State.holdingOrNew(c, fundcode, a.tradeacco, a.bankacco);
		h.shares = h.shares.add(shares);
		h.cost = h.cost.add(cost);
		if (h.shares.signum() == 0) {
			c.holdings.remove(h);
		}
	}

	/** "B" for a buy, "S" for the rest. */
	private static String buyflag(State.Application a) {
		return BUYS.contains(a.busin) ? "B" : "S";
	}

	/** The business code as the app compares it: "024" -&gt; "24". */
	private static String businflag(State.Application a) {
		return a.busin.replaceFirst("^0+", "");
	}

	private static String fundName(State state, String code) {
		State.Fund f = state.fund(code);
		return f == null ? code : f.name;
	}

	private static String bankName(State.Customer c, String bankacco) {
		State.Card card = State.cardByBankacco(c, bankacco);
		return card == null ? "" : card.bankName;
	}
}
