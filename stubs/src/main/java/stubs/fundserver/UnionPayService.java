// Stand-in for the UnionPay web service the app reaches at kds_unionpay_url (not app code).
package stubs.fundserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * GET /unionpay/...?num=N&amp;in_...: answers JSON {code, msg, ...}, code "0000" when accepted.
 * <ul>
 * <li>2001 (identifySendServlet, identifyMPSendServlet) card check: records an order; the MP
 * servlet's answer carries an order key for the ChinaPay plug-in.</li>
 * <li>2006 payment of a buy or deposit recorded by the fund server (appsheetserialno, paid from
 * in_depositacct): records an unpaid order and answers its order key for the plug-in.</li>
 * <li>2007 order state by in_bankserialno: "0000" paid, "-1003" not paid yet.</li>
 * </ul>
 * Nothing here pays: an order stays unpaid, as the ChinaPay stand-in never pays.
 */
public class UnionPayService {
	static final String MERCHANT = "808080000000001";

	private final State state;

	public UnionPayService(State state) {
		this.state = state;
	}

	public void serve(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			JsonObject reply;
			synchronized (state) {
				String num = q.getOrDefault("num", "");
				if ("2001".equals(num) && (path.endsWith("/identifySendServlet") || path.endsWith("/identifyMPSendServlet"))) {
					reply = identify(q, path.endsWith("/identifyMPSendServlet"));
				} else if ("2006".equals(num) && path.endsWith("/init")) {
					reply = pay(q);
				} else if ("2007".equals(num) && path.endsWith("/init")) {
					reply = payState(q);
				} else {
					reply = answer("9001", "不支持的交易：" + path + " " + num);
				}
			}
			byte[] data = reply.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, data.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		} finally {
			ex.close();
		}
	}

	private JsonObject identify(Map<String, String> q, boolean plugin) {
		String acct = q.getOrDefault("in_depositacct", "");
		if (!acct.matches("\\d{12,19}")) {
			return answer("1001", "银行卡号有误");
		}
		if (q.getOrDefault("in_certificateno", "").isEmpty() || q.getOrDefault("in_depositacctname", "").isEmpty()) {
			return answer("1002", "证件号码和户名不能为空");
		}
		State.PayOrder o = order("2001", "", acct, BigDecimal.ZERO);
		return plugin ? withOrderKey(o) : answer("0000", "鉴权成功");
	}

	private JsonObject pay(Map<String, String> q) {
		State.Application a = null;
		for (State.Application x : state.applications) {
			if (x.serial.equals(q.getOrDefault("appsheetserialno", ""))) {
				a = x;
			}
		}
		if (a == null) {
			return answer("2001", "申请单不存在");
		}
		if (!q.getOrDefault("in_depositacct", "").equals(a.bankacco)) {
			return answer("2002", "扣款账号与申请单不符");
		}
		for (State.PayOrder o : state.payOrders) {
			if (a.serial.equals(o.appsheetserialno)) {
				return answer("2003", "申请单已发起支付");
			}
		}
		State.PayOrder o = order("2006", a.serial, a.bankacco, a.amount);
		return withOrderKey(o);
	}

	private JsonObject payState(Map<String, String> q) {
		for (State.PayOrder o : state.payOrders) {
			if (o.bankserialno.equals(q.getOrDefault("in_bankserialno", ""))) {
				return "1".equals(o.paid) ? answer("0000", "支付成功") : answer("-1003", "未支付");
			}
		}
		return answer("2004", "订单不存在");
	}

	private State.PayOrder order(String num, String appsheetserialno, String acct, BigDecimal amount) {
		State.PayOrder o = new State.PayOrder();
		o.bankserialno = "U" + state.nextSerial();
		o.num = num;
		o.appsheetserialno = appsheetserialno;
		o.bankacco = acct;
		o.amount = amount;
		o.time = state.today() + state.now();
		o.paid = "0";
		state.payOrders.add(o);
		return o;
	}

	/** The fields the app hands to the ChinaPay plug-in. */
	private static JsonObject withOrderKey(State.PayOrder o) {
		JsonObject r = answer("0000", "下单成功");
		String key = digest(MERCHANT + o.bankserialno + o.time).substring(0, 32);
		r.addProperty("merchantid", MERCHANT);
		r.addProperty("bankserialno", o.bankserialno);
		r.addProperty("merchantordertime", o.time);
		r.addProperty("orderkey", key);
		r.addProperty("sign", digest(MERCHANT + o.bankserialno + o.time + key));
		return r;
	}

	private static JsonObject answer(String code, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("msg", msg);
		return r;
	}

	private static String digest(String s) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				String k = i < 0 ? pair : pair.substring(0, i);
				String v = i < 0 ? "" : pair.substring(i + 1);
				q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return q;
	}
}
