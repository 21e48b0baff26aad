// Stand-in for the fund company's trading server: account commands (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 6/1 login (AccoUserLoginCoder) and 6/705 assets (UsersAssetsInfoCoder).
 */
public class AccountCommands implements CommandGroup {
	private static final Map<String, String> RISK = Map.of("1", "保守型", "2", "稳健型", "3", "平衡型", "4", "成长型", "5", "进取型");
	private static final Map<String, String> CERTIFICATE = Map.of("0", "身份证", "01", "身份证", "02", "军官证", "03", "护照");
	private static final Map<String, String> STATUS = Map.of("0", "基金账户状态正常", "1", "账户冻结", "2", "账户注销");

	@Override
	public void register(FundServer server) {
		server.register(6, 1, this::login);
		server.register(6, 705, this::assets);
	}

	/** certificateType, certificateNo, password, logintype -&gt; the customer's record. */
	private void login(Request req, Wire.Writer out, State state) throws Refusal {
		req.in.getString(); // certificateType: the number alone identifies the customer
		String certificateNo = req.in.getString();
		String password = req.in.getString();
		req.in.getString(); // logintype
		State.Customer c = state.customerByCertificate(certificateNo);
		if (c == null) {
			throw new Refusal("证件号码未开户");
		}
		if (!c.loginPassword.equals(password)) {
			throw new Refusal("登录密码错误");
		}
		BigDecimal money = state.holdingsValue(c, true);
		BigDecimal funds = state.holdingsValue(c, false);
		out.addString(c.custno)
				.addUnicode(c.name)
				.addUnicode(c.nickname)
				.addString(c.riskability)
				.addUnicode(RISK.getOrDefault(c.riskability, ""))
				.addString(c.custtype)
				.addString(c.certificateType)
				.addUnicode(CERTIFICATE.getOrDefault(c.certificateType, "其他证件"))
				.addString(c.certificateNo)
				.addString(c.sex)
				.addString(c.status)
				.addUnicode(STATUS.getOrDefault(c.status, ""))
				.addString(c.tradingmethod)
				.addString(c.passwordType)
				.addString(c.isRegedit)
				.addString(c.custcrm)
				.addString(State.money(money.add(funds)))
				.addString(State.money(money))
				.addString(State.money(funds))
				.addString(c.shareType)
				.addString(c.tano);
	}

	/** custno, custcrm -&gt; total, money-fund total, other-fund market value. */
	private void assets(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // custcrm
		BigDecimal money = state.holdingsValue(c, true);
		BigDecimal funds = state.holdingsValue(c, false);
		out.addString(State.money(money.add(funds)))
				.addString(State.money(money))
				.addString(State.money(funds));
	}
}
