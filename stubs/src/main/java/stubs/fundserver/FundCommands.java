// Stand-in for the fund company's market server: fund list and net-value trend (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 1/303 fund information (QueryFundInformationCoder) and 1/715 net-value trend
 * (HangqingTrendCoder), both computed from the funds and their net-value history.
 */
public class FundCommands implements CommandGroup {
	static final Map<String, String> TYPE = Map.of("0", "股票型", "1", "债券型", "2", "货币型", "3", "混合型",
			"5", "指数型", "6", "QDII", "7", "保本型", "8", "理财型");
	static final Map<String, String> RISK = Map.of("1", "低风险", "2", "中低风险", "3", "中风险", "4", "中高风险", "5", "高风险");
	static final Map<String, String> STATUS = Map.ofEntries(Map.entry("0", "正常"), Map.entry("1", "发行"),
			Map.entry("2", "发行成功"), Map.entry("3", "发行失败"), Map.entry("4", "停止交易"), Map.entry("5", "停止申购"),
			Map.entry("6", "停止赎回"), Map.entry("7", "权益登记"), Map.entry("8", "红利发放"), Map.entry("9", "基金封闭"),
			Map.entry("a", "基金终止"));
	private static final DateTimeFormatter DATE = DateTimeFormatter.BASIC_ISO_DATE;

	@Override
	public void register(FundServer server) {
		server.register(1, 303, this::fundList);
		server.register(1, 715, this::trend);
	}

	/**
	 * fundcode (comma-separated codes, empty for any), fundtype ("ALL" or empty for any),
	 * querytype ("5" plan-open funds, "6" funds open for buying, else all), custno -&gt; the rows.
	 */
	private void fundList(Request req, Wire.Writer out, State state) throws Refusal {
		String codes = req.in.getString();
		String type = req.in.getString();
		String querytype = req.in.getString();
		req.in.getString(); // custno: the list is the same for everyone
		List<String> wanted = codes.isEmpty() ? null : Arrays.asList(codes.split(","));
		List<State.Fund> rows = new ArrayList<>();
		for (State.Fund f : state.funds) {
			if (wanted != null && !wanted.contains(f.code)
					|| !type.isEmpty() && !"ALL".equals(type) && !type.equals(f.type)
					|| "5".equals(querytype) && !canBuy(f)
					|| "6".equals(querytype) && !canBuy(f) && !"1".equals(f.status)) {
				continue;
			}
			rows.add(f);
		}
		out.addCount(rows.size());
		for (State.Fund f : rows) {
			State.Nav nav = state.latestNav(f);
			State.Nav prev = f.navs.size() > 1 ? f.navs.get(f.navs.size() - 2) : null;
			boolean money = State.isMoneyFund(f);
			String day = nav == null || prev == null ? "" : change(nav.nav, prev.nav);
			out.addString(f.taCode)
					.addString(f.code)
					.addUnicode(f.name)
					.addString(f.type)
					.addUnicode(TYPE.getOrDefault(f.type, ""))
					.addString(f.risk)
					.addUnicode(RISK.getOrDefault(f.risk, ""))
					.addString(nav == null ? "" : nav.nav.toPlainString())
					.addString(money && nav != null ? nav.yield7.toPlainString() : "")
					.addString(periodReturn(f, 0, 1))
					.addString(periodReturn(f, 0, 3))
					.addString(periodReturn(f, 0, 6))
					.addString(yearReturn(f))
					.addString(periodReturn(f, 1, 0))
					.addString(nav == null ? "" : percent(nav.total, f.navs.get(0).total))
					.addString(money && nav != null ? nav.tenThousandIncome.toPlainString() : "")
					.addString(f.status)
					.addUnicode(STATUS.getOrDefault(f.status, ""))
					.addString(nav == null ? "" : nav.date)
					.addString(f.shareType)
					.addString(day.isEmpty() ? "" : day + "%")
					.addString(nav == null ? "" : nav.date)
					.addString(nav == null ? "" : nav.total.toPlainString())
					.addString(nav == null || prev == null ? "" : nav.nav.subtract(prev.nav).toPlainString())
					.addString(day)
					.addString(flag(canBuy(f)))
					.addString(flag("0".equals(f.status) || "5".equals(f.status) || "7".equals(f.status) || "8".equals(f.status)))
					.addString(flag(canBuy(f)))
					.addString(flag("1".equals(f.status)))
					.addString("")
					.addString(flag(!money));
		}
	}

	/** Open for purchases (and plans): normal, redemption stopped, registration or dividend days. */
	private static boolean canBuy(State.Fund f) {
		return "0".equals(f.status) || "6".equals(f.status) || "7".equals(f.status) || "8".equals(f.status);
	}

	private static String flag(boolean b) {
		return b ? "1" : "0";
	}

	/** Percent change of a over b, two decimals, e.g. "1.31". */
	private static String change(BigDecimal a, BigDecimal b) {
		return a.subtract(b).multiply(BigDecimal.valueOf(100)).divide(b, 2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String percent(BigDecimal a, BigDecimal b) {
		return change(a, b) + "%";
	}

	/**
	 * Return of the accumulated value since the last value dated on or before the latest date less
	 * the period; "" when the history is shorter than the period.
	 */
	private static String periodReturn(State.Fund f, int years, int months) {
		if (f.navs.isEmpty()) {
			return "";
		}
		State.Nav last = f.navs.get(f.navs.size() - 1);
		String from = LocalDate.parse(last.date, DATE).minusYears(years).minusMonths(months).format(DATE);
		State.Nav base = before(f, from, true);
		return base == null ? "" : percent(last.total, base.total);
	}

	/** Return since the last value of the previous year, or since the first value of this year. */
	private static String yearReturn(State.Fund f) {
		if (f.navs.isEmpty()) {
			return "";
		}
		State.Nav last = f.navs.get(f.navs.size() - 1);
		State.Nav base = before(f, last.date.substring(0, 4) + "0101", false);
		return percent(last.total, (base == null ? f.navs.get(0) : base).total);
	}

	/** The last value dated before date (or on it, if inclusive). */
	private static State.Nav before(State.Fund f, String date, boolean inclusive) {
		State.Nav found = null;
		for (State.Nav n : f.navs) {
			int c = n.date.compareTo(date);
			if (c < 0 || inclusive && c == 0) {
				found = n;
			}
		}
		return found;
	}

	/**
	 * wlsjzType (1 one month, 2 three months, 4 one year, else all), codes, begindate -&gt; the
	 * fund's type (the app's finger box tells money funds by it), then the values from begindate
	 * on and after the latest date less the period. Money funds give
	 * income per 10 000 shares and the 7-day yield as a fraction (as the 1000 list, home and 701
	 * give it) in place of unit and accumulated value.
	 */
	private void trend(Request req, Wire.Writer out, State state) throws Refusal {
		String type = req.in.getString();
		String code = req.in.getString();
		String begin = req.in.getString();
		State.Fund f = state.requireFund(code);
		boolean money = State.isMoneyFund(f);
		String start = "";
		if (!f.navs.isEmpty()) {
			LocalDate last = LocalDate.parse(state.latestNav(f).date, DATE);
			LocalDate d = "1".equals(type) ? last.minusMonths(1) : "2".equals(type) ? last.minusMonths(3)
					: "4".equals(type) ? last.minusYears(1) : null;
			start = d == null ? "" : d.format(DATE);
		}
		List<BigDecimal[]> values = new ArrayList<>();
		List<String> dates = new ArrayList<>();
		for (State.Nav n : f.navs) {
			if (n.date.compareTo(begin) >= 0 && n.date.compareTo(start) > 0) {
				dates.add(n.date);
				values.add(money ? new BigDecimal[] { n.tenThousandIncome, n.yield7 }
						: new BigDecimal[] { n.nav, n.total });
			}
		}
		out.addString(f.type).addString(f.code).addUnicode(f.name)
				.addString(extreme(values, 0, 1)).addString(extreme(values, 0, -1))
				.addString(extreme(values, 1, 1)).addString(extreme(values, 1, -1))
				.addUnicode("").addUnicode(STATUS.getOrDefault(f.status, "")).addUnicode("").addString("");
		out.addCount(values.size());
		for (int i = 0; i < values.size(); i++) {
			BigDecimal v = values.get(i)[0];
			BigDecimal p = i == 0 ? null : values.get(i - 1)[0];
			out.addString(dates.get(i)).addString(v.toPlainString()).addString(values.get(i)[1].toPlainString())
					.addString(p == null ? "" : v.subtract(p).toPlainString())
					.addString(p == null || p.signum() == 0 ? "" : change(v, p));
		}
		out.addString(money ? "1" : "0")
				.addString(!canBuy(f) ? "3" : "6".equals(f.status) ? "4" : "1");
	}

	/** Largest (sign 1) or smallest (sign -1) of column i; "" when there are none. */
	private static String extreme(List<BigDecimal[]> values, int i, int sign) {
		BigDecimal m = null;
		for (BigDecimal[] v : values) {
			if (m == null || v[i].compareTo(m) * sign > 0) {
				m = v[i];
			}
		}
		return m == null ? "" : m.toPlainString();
	}
}
