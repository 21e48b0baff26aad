// Stand-in for the fund company's trading server: opening an account and binding a card (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 6/653 bank list (AccoAccessToBankInterfaceListCoder), 6/721 has-account check (IsHasAccountCoder),
 * 10/709 SMS code (SerSendVerificationCoder), 6/1013 bank quick authentication
 * (BankQuickAuthenticationCoder), 6/651 open an account or bind a card (AccoMerchantOpenAccountCoder).
 * <p>No SMS can be sent from here: a code handed out is kept in State.smsCodes and logged.
 */
public class OpenAccountCommands implements CommandGroup {
	private final SecureRandom random = new SecureRandom();

	@Override
	public void register(FundServer server) {
		server.register(6, 653, this::bankList);
		server.register(6, 721, this::hasAccount);
		server.register(10, 709, this::smsCode);
		server.register(6, 1013, this::bankAuthentication);
		server.register(6, 651, this::openAccount);
	}

	/** busitype -&gt; the bank channels. */
	private void bankList(Request req, Wire.Writer out, State state) throws Refusal {
		req.in.getString(); // busitype: every channel serves opening and binding
		out.addCount(state.banks.size());
		for (State.Bank b : state.banks) {
			State.PayCentre p = state.payCentre(b.paycenterid);
			out.addString(b.bankserial)
					.addUnicode(b.channelname)
					.addUnicode(p == null ? "" : p.name)
					.addString(b.banktype)
					.addString(b.channelid)
					.addString(b.capitalmode);
		}
	}

	/** certificateNo, certificateType, bankCode -&gt; "0000" when no customer holds the number, else "1". */
	private void hasAccount(Request req, Wire.Writer out, State state) throws Refusal {
		String certificateNo = req.in.getString();
		req.in.getString(); // certificateType: the number alone identifies the customer
		req.in.getString(); // bankCode
		out.addString(state.customerByCertificate(certificateNo) == null ? "0000" : "1");
	}

	/** mobile, bustype ("1" send, "2" verify), content (the code to verify) -&gt; "0000" or "0001". */
	private void smsCode(Request req, Wire.Writer out, State state) throws Refusal {
		String mobile = req.in.getString();
		String bustype = req.in.getString();
		String content = req.in.getString();
		if (!mobile.matches("1\\d{10}")) {
			throw new Refusal("手机号码格式错误");
		}
		if ("1".equals(bustype)) {
			String code = String.format("%06d", random.nextInt(1000000));
			state.smsCodes.put(mobile, code);
			System.out.println("fund server stand-in: SMS code for " + mobile + " is " + code);
			out.addUnicode("0000");
		} else if ("2".equals(bustype)) {
			out.addUnicode(content.equals(state.smsCodes.get(mobile)) ? "0000" : "0001");
		} else {
			throw new Refusal("不支持的验证码业务类型：" + bustype);
		}
	}

	/**
	 * identitytype, identityno, custname, bankacco, bankserial, mobile, capitalmode, authcode (the
	 * SMS code), custno -&gt; the bank's capital mode, branch and the account holder's name.
	 */
	private void bankAuthentication(Request req, Wire.Writer out, State state) throws Refusal {
		req.in.getString(); // identitytype
		req.in.getString(); // identityno
		String custname = req.in.getString();
		String bankacco = req.in.getString();
		String bankserial = req.in.getString();
		String mobile = req.in.getString();
		req.in.getString(); // capitalmode: the bank's own is answered
		String authcode = req.in.getString();
		req.in.getString(); // custno
		State.Bank bank = null;
		for (State.Bank b : state.banks) {
			if (b.bankserial.equals(bankserial)) {
				bank = b;
			}
		}
		if (bank == null) {
			throw new Refusal("不支持的银行：" + bankserial);
		}
		checkCard(state, bankacco);
		if (!authcode.equals(state.smsCodes.get(mobile))) {
			throw new Refusal("验证码错误");
		}
		out.addString(bank.capitalmode)
				.addString(bank.channelname)
				.addString(custname);
	}

	/**
	 * customerappellation, telephone, channelid, bankacco, authenticateflag, channelname, birthday,
	 * identitytype, identityno, tradeMethod, tradeOutlets, tradepassword, loginpassword, tradeSource,
	 * referral -&gt; custno, requestno, bankacco, tradeacco, fundacco. A new certificate number opens
	 * an account (one password for login and trade); a known one binds the card to that customer,
	 * whose trade password must match.
	 */
	private void openAccount(Request req, Wire.Writer out, State state) throws Refusal {
		String name = req.in.getUnicodeString();
		String telephone = req.in.getString();
		String channelid = req.in.getString();
		String bankacco = req.in.getString();
		req.in.getString(); // authenticateflag
		req.in.getUnicodeString(); // channelname: the bank's own is kept
		String birthday = req.in.getString();
		String identitytype = req.in.getString();
		String identityno = req.in.getString();
		String tradeMethod = req.in.getString();
		req.in.getString(); // tradeOutlets
		String tradepassword = req.in.getString();
		String loginpassword = req.in.getString();
		req.in.getString(); // tradeSource
		req.in.getUnicodeString(); // referral
		State.Bank bank = null;
		for (State.Bank b : state.banks) {
			if (b.channelid.equals(channelid)) {
				bank = b;
			}
		}
		if (bank == null) {
			throw new Refusal("不支持的银行渠道：" + channelid);
		}
		checkCard(state, bankacco);
		if ("0".equals(identitytype) && !birthday.equals(birthday(identityno))) {
			throw new Refusal("出生日期与身份证号码不符");
		}
		State.Customer c = state.customerByCertificate(identityno);
		if (c == null) {
			if (name.isEmpty() || tradepassword.isEmpty()) {
				throw new Refusal("客户姓名和密码不能为空");
			}
			c = new State.Customer();
			c.custno = next("C", custnos(state));
			c.certificateType = identitytype;
			c.certificateNo = identityno;
			c.loginPassword = loginpassword;
			c.tradePassword = tradepassword;
			c.name = name;
			c.nickname = name;
			c.riskability = "";
			c.custtype = "1";
			c.sex = sex(identitytype, identityno);
			c.status = "0";
			c.mobile = telephone;
			c.custcrm = "";
			c.tradingmethod = tradeMethod;
			c.passwordType = "01";
			c.isRegedit = "1";
			State.Fund money = state.moneyFund();
			c.shareType = money == null ? "" : money.shareType;
			c.tano = money == null ? "" : money.taCode;
			state.customers.add(c);
		} else {
			State.checkPassword(c, tradepassword);
		}
		State.Card card = new State.Card();
		card.bankacco = bankacco;
		card.bankName = bank.channelname;
		card.paycenterid = bank.paycenterid;
		card.channelid = bank.channelid;
		card.capitalmode = bank.capitalmode;
		card.tradeacco = next("T", tradeaccos(state));
		card.balance = BigDecimal.ZERO;
		c.cards.add(card);
		out.addString(c.custno)
				.addString(state.nextSerial())
				.addString(card.bankacco)
				.addString(card.tradeacco)
				.addString("");
	}

	/** A card number must be 12 to 19 digits and not yet bound to anyone. */
	private static void checkCard(State state, String bankacco) throws Refusal {
		if (!bankacco.matches("\\d{12,19}")) {
			throw new Refusal("银行卡号格式错误");
		}
		for (State.Customer c : state.customers) {
			for (State.Card card : c.cards) {
				if (card.bankacco.equals(bankacco)) {
					throw new Refusal("该银行卡已绑定");
				}
			}
		}
	}

	/** The birth date in an identity card number: yyyyMMdd (18 digits), yyMMdd (15), else "". */
	private static String birthday(String id) {
		if (id.length() == 18) {
			return id.substring(6, 14);
		}
		return id.length() == 15 ? id.substring(6, 12) : "";
	}

	/** "1" male (odd sequence digit), "2" female; "" when not an identity card. */
	private static String sex(String type, String id) {
		if (!"0".equals(type) || (id.length() != 18 && id.length() != 15)) {
			return "";
		}
		return (id.charAt(id.length() == 18 ? 16 : 14) - '0') % 2 == 1 ? "1" : "2";
	}

	private static List<String> custnos(State state) {
		List<String> l = new ArrayList<>();
		for (State.Customer c : state.customers) {
			l.add(c.custno);
		}
		return l;
	}

	private static List<String> tradeaccos(State state) {
		List<String> l = new ArrayList<>();
		for (State.Customer c : state.customers) {
			for (State.Card card : c.cards) {
				l.add(card.tradeacco);
			}
		}
		return l;
	}

	/** prefix + 8 digits, one past the highest number in use. */
	private static String next(String prefix, List<String> used) {
		long max = 0;
		for (String s : used) {
			if (s.startsWith(prefix) && s.substring(prefix.length()).matches("\\d+")) {
				max = Math.max(max, Long.parseLong(s.substring(prefix.length())));
			}
		}
		return String.format("%s%08d", prefix, max + 1);
	}
}
