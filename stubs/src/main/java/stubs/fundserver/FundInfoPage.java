// Stand-in for the fund company's information web site: one fund's page (not app code).
package stubs.fundserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * GET /rtzx/homeServlet?fundid=CODE: an HTML page with the fund's particulars and latest value,
 * drawn from the state; 404 for an unknown fund.
 */
public class FundInfoPage {
	private final State state;

	public FundInfoPage(State state) {
		this.state = state;
	}

	public void serve(HttpExchange ex) throws IOException {
		try {
			String code = "";
			String query = ex.getRequestURI().getRawQuery();
			for (String p : query == null ? new String[0] : query.split("&")) {
				if (p.startsWith("fundid=")) {
					code = URLDecoder.decode(p.substring(7), StandardCharsets.UTF_8);
				}
			}
			String html;
			int status = 200;
			synchronized (state) {
				State.Fund f = state.fund(code);
				if (f == null) {
					status = 404;
					html = page("基金信息", "<p>基金不存在：" + escape(code) + "</p>");
				} else {
					State.Nav nav = state.latestNav(f);
					StringBuilder b = new StringBuilder("<table>");
					row(b, "基金代码", f.code);
					row(b, "基金类型", FundCommands.TYPE.getOrDefault(f.type, ""));
					row(b, "风险等级", FundCommands.RISK.getOrDefault(f.risk, ""));
					row(b, "基金状态", FundCommands.STATUS.getOrDefault(f.status, ""));
					row(b, "最低申购金额(元)", State.money(f.minBuy));
					if (nav != null) {
						row(b, "净值日期", nav.date);
						if (State.isMoneyFund(f)) {
							row(b, "万份收益", nav.tenThousandIncome.toPlainString());
							row(b, "七日年化", nav.yield7.movePointRight(2).stripTrailingZeros().toPlainString() + "%");
						} else {
							row(b, "单位净值", nav.nav.toPlainString());
							row(b, "累计净值", nav.total.toPlainString());
						}
					}
					html = page(f.name, b.append("</table>").toString());
				}
			}
			byte[] data = html.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(status, data.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		} finally {
			ex.close();
		}
	}

	private static void row(StringBuilder b, String label, String value) {
		b.append("<tr><th>").append(label).append("</th><td>").append(escape(value)).append("</td></tr>");
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
				+ escape(title) + "</h1>" + body + "</body></html>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
