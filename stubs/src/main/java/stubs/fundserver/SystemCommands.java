// Stand-in for the fund company's trading server: system commands (not app code).
package stubs.fundserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

/**
 * 3/1 init (InitEntity) and 3/2 update check (UpdateNewVersionEntity). Both take one plain string
 * holding JSON {clienttype, clientversion} and answer one plain string {"results": {...}}.
 */
public class SystemCommands implements CommandGroup {

	@Override
	public void register(FundServer server) {
		server.register(3, 1, this::init);
		server.register(3, 2, this::updateCheck);
	}

	private void init(Request req, Wire.Writer out, State state) throws Refusal {
		JsonObject client = clientOf(req);
		JsonObject r = new JsonObject();
		r.addProperty("clienttype", client.get("clienttype").getAsString());
		r.addProperty("clientname", state.config.clientName);
		addUpdateOffer(r, req, client, state);
		r.addProperty("notice", state.config.notice);
		State.Fund money = state.moneyFund();
		State.Nav nav = money == null ? null : state.latestNav(money);
		r.addProperty("moneyfundincomeratio", nav == null ? "" : plain(nav.yield7));
		r.addProperty("hf_incomeratio", nav == null ? "" : plain(nav.tenThousandIncome));
		r.addProperty("navdate", nav == null ? "" : nav.date);
		r.add("serveritems", new JsonArray());
		JsonArray marquee = new JsonArray();
		for (String text : state.config.marquee) {
			JsonObject item = new JsonObject();
			item.addProperty("content", text);
			marquee.add(item);
		}
		r.add("marqueeitems", marquee);
		JsonArray pics = new JsonArray();
		for (State.Picture p : state.config.pictures) {
			JsonObject item = new JsonObject();
			// picname: the picture the app loads; url: the page a tap opens
			item.addProperty("picname", req.baseUrl() + "/pics/" + p.name);
			item.addProperty("url", req.baseUrl() + "/pics/" + FundServer.pageOf(p));
			pics.add(item);
		}
		r.add("homepagepicitems", pics);
		answer(out, r);
	}

	private void updateCheck(Request req, Wire.Writer out, State state) throws Refusal {
		JsonObject client = clientOf(req);
		JsonObject r = new JsonObject();
		boolean latest = addUpdateOffer(r, req, client, state);
		r.addProperty("code", "0000");
		r.addProperty("message", latest ? "当前已是最新版本" : "发现新版本" + state.config.lastVersion);
		r.addProperty("clienttype", client.get("clienttype").getAsString());
		r.addProperty("clientname", state.config.clientName);
		answer(out, r);
	}

	/** Adds the update fields; returns whether the client is up to date. */
	private static boolean addUpdateOffer(JsonObject r, Request req, JsonObject client, State state) {
		boolean latest = compareVersions(state.config.lastVersion, client.get("clientversion").getAsString()) <= 0;
		r.addProperty("ifthelatestversion", latest ? "1" : "0");
		r.addProperty("autoupdate", latest ? "0" : "1");
		r.addProperty("updatemode", state.config.updateMode);
		r.addProperty("updateinfo", state.config.updateInfo);
		r.addProperty("updateURL", req.baseUrl() + state.config.updatePath);
		r.addProperty("lastversion", state.config.lastVersion);
		return latest;
	}

	private static JsonObject clientOf(Request req) throws Refusal {
		String text = req.in.getString();
		try {
			JsonObject client = JsonParser.parseString(text).getAsJsonObject();
			if (client.has("clienttype") && client.has("clientversion")) {
				return client;
			}
		} catch (RuntimeException e) {
			// falls through to the refusal
		}
		throw new Refusal("请求参数错误：需要clienttype和clientversion");
	}

	private static void answer(Wire.Writer out, JsonObject results) {
		JsonObject reply = new JsonObject();
		reply.add("results", results);
		out.addString(reply.toString());
	}

	/** Dotted versions compared number by number ("1.10" &gt; "1.9"); a missing part is 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		if (i >= parts.length) {
			return 0;
		}
		String digits = parts[i].replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	private static String plain(BigDecimal v) {
		return v == null ? "" : v.toPlainString();
	}
}
