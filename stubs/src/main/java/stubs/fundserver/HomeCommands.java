// Stand-in for the fund company's trading server: home page commands (not app code).
package stubs.fundserver;

import java.math.BigDecimal;

/**
 * 6/550 home totals (QueryHomeTotalCoder): custNo, possibly empty -&gt; the money fund's latest
 * yield and, for a customer, the asset totals ("0.00" without one).
 */
public class HomeCommands implements CommandGroup {

	@Override
	public void register(FundServer server) {
		server.register(6, 550, this::homeTotal);
	}

	private void homeTotal(Request req, Wire.Writer out, State state) throws Refusal {
		String custno = req.in.getString();
		BigDecimal money = BigDecimal.ZERO;
		BigDecimal funds = BigDecimal.ZERO;
		if (!custno.isEmpty()) {
			State.Customer c = state.requireCustomer(custno);
			money = state.holdingsValue(c, true);
			funds = state.holdingsValue(c, false);
		}
		State.Fund fund = state.moneyFund();
		State.Nav nav = fund == null ? null : state.latestNav(fund);
		out.addString(fund == null ? "" : fund.code)
				.addString(nav == null ? "" : nav.tenThousandIncome.toPlainString())
				.addString(nav == null ? "" : nav.yield7.toPlainString())
				.addString(nav == null ? "" : nav.date)
				.addString(State.money(money.add(funds)))
				.addString(State.money(funds))
				.addString(State.money(money));
	}
}
