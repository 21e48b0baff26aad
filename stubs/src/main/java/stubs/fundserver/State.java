// Stand-in for the fund company's trading server: its in-memory data (not app code).
package stubs.fundserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state, seeded from a JSON file of the same shape (field names below) and
 * changed only by commands, under this object's lock. Dates are yyyyMMdd, times HHmmss, amounts
 * decimals.
 */
public class State {
	/** Pay centre whose payment the client makes through UnionPay; the server debits no card. */
	public static final String UNIONPAY = "0010";

	public Config config = new Config();
	public List<Fund> funds = new ArrayList<>();
	public List<Customer> customers = new ArrayList<>();
	public List<Application> applications = new ArrayList<>();
	public List<Plan> plans = new ArrayList<>();
	public List<PayCentre> payCentres = new ArrayList<>();
	/** Orders sent to the UnionPay web service stand-in (card checks and payments). */
	public List<PayOrder> payOrders = new ArrayList<>();
	public List<Income> incomes = new ArrayList<>();
	/** Bank channels a card can be opened or bound with. */
	public List<Bank> banks = new ArrayList<>();
	/** SMS codes handed out, by mobile number. */
	public Map<String, String> smsCodes = new HashMap<>();
	/** Feedback sent from the app's More pages, oldest first. */
	public List<Feedback> feedbacks = new ArrayList<>();
	/** Last serial number handed out (applications, plans). */
	public long serial;

	public static class Config {
		public String clientName;
		/** Newest client version; an older client is offered an update. */
		public String lastVersion;
		/** "1" optional, "2" forced. */
		public String updateMode;
		public String updateInfo;
		/** Path on this server of the update package. */
		public String updatePath;
		public String notice;
		public List<String> marquee = new ArrayList<>();
		public List<Picture> pictures = new ArrayList<>();
		/** Code of the money fund whose yield the home page shows. */
		public String moneyFund;
		/** Fixed business date; empty means the real date. */
		public String today;
	}

	/** A home-page picture, drawn by the server and served at /pics/{name}. */
	public static class Picture {
		public String name;
		public String title;
		/** "#RRGGBB" */
		public String color;
	}

	public static class Fund {
		public String code;
		public String name;
		/** 0 stock, 1 bond, 2 money, 3 mixed, 5 index, 8 wealth product. */
		public String type;
		public String taCode;
		public String shareType;
		public String risk;
		/** 0 open for trading. */
		public String status;
		public BigDecimal minBuy;
		/** Oldest first. */
		public List<Nav> navs = new ArrayList<>();
	}

	public static class Nav {
		public String date;
		public BigDecimal nav;
		public BigDecimal total;
		/** Money funds: income per 10 000 shares. */
		public BigDecimal tenThousandIncome;
		/** Money funds: 7-day annualised yield as a fraction. */
		public BigDecimal yield7;
	}

	public static class Customer {
		public String custno;
		public String certificateType;
		public String certificateNo;
		public String loginPassword;
		public String tradePassword;
		public String name;
		public String nickname;
		public String riskability;
		public String custtype;
		public String sex;
		/** 0 normal, 1 frozen, 2 closed. */
		public String status;
		public String mobile;
		public String custcrm;
		public String tradingmethod;
		public String passwordType;
		public String isRegedit;
		public String shareType;
		public String tano;
		public List<Card> cards = new ArrayList<>();
		public List<Holding> holdings = new ArrayList<>();
	}

	public static class Feedback {
		public String message;
		public String mobile;
		public String certificateType;
		public String certificateNo;
		public String date;
		public String time;
	}

	public static class Card {
		public String bankacco;
		public String bankName;
		public String paycenterid;
		public String channelid;
		public String capitalmode;
		public String tradeacco;
		public BigDecimal balance;
	}

	/** A bank channel; channel "4001" checks cards without the ChinaPay plug-in. */
	public static class Bank {
		public String bankserial;
		public String channelname;
		public String paycenterid;
		public String banktype;
		public String channelid;
		public String capitalmode;
	}

	/** A card's pay centre; "0010" is UnionPay, paid through its web service and plug-in. */
	public static class PayCentre {
		public String id;
		public String name;
		/** "1" when the phone client may trade with its cards. */
		public String mobile;
	}

	/** An order of the UnionPay web service: num 2001 card check or 2006 payment. */
	public static class PayOrder {
		public String bankserialno;
		public String num;
		/** The application a payment is for. */
		public String appsheetserialno;
		public String bankacco;
		public BigDecimal amount;
		public String time;
		/** "1" once the plug-in reports it paid. */
		public String paid;
	}

	public static class Holding {
		public String fundcode;
		public String tradeacco;
		public String bankacco;
		public BigDecimal shares;
		public BigDecimal cost;
		public BigDecimal unpaidIncome;
	}

	public static class Application {
		public String serial;
		public String custno;
		public String fundcode;
		/** Business code, e.g. 022 buy, 024 redeem. */
		public String busin;
		public BigDecimal amount;
		public BigDecimal shares;
		public String date;
		public String time;
		/** 0 accepted, 1 confirmed, 4 cancelled. */
		public String status;
		public String tradeacco;
		public String bankacco;
		/** Conversions: the fund converted into. */
		public String targetFund;
		/** Money moved at once, undone by a cancellation: "card" its balance, "cash" the cash treasure; null none. */
		public String paidWith;
	}

	public static class Plan {
		public String xyh;
		public String custno;
		public String fundcode;
		public String tradeacco;
		public String bankacco;
		public BigDecimal amount;
		/** 0 monthly (jyrq = day), 1 weekly, 2 every two weeks (jyrq = weekday 1-5). */
		public String cycleunit;
		public String jyrq;
		/** A active, P paused, H ended. */
		public String status;
		public String nextdate;
		public String startdate;
		/** 1 fund plan, 2 cash-treasure automatic deposit, 3 balance program (the 6/400 searchtype). */
		public String searchtype;
		/** 1 regular amount, 2 smart. */
		public String busintype;
		/** A front-end fee, B back-end fee. */
		public String sharetype;
		/** 1 card, 2 cash treasure. */
		public String payType;
		public String channelid;
		/** Smart plans: index, moving average, amount step (dictionaries 14, 15, 16). */
		public String exptype;
		public String avgexptype;
		public String diffscale;
		public String mincharge;
		/** Balance program: money kept on the card, most taken per debit. */
		public String minbalance;
		public String maxcharge;
		public String operdate;
		public String opertime;
		public String restoredate;
		public String stopdate;
	}

	/** Money-fund income carried forward into shares. */
	public static class Income {
		public String custno;
		public String fundcode;
		public String bankacco;
		public String date;
		public BigDecimal amount;
	}

	public static State load(Path seed) throws IOException {
		try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
			return new Gson().fromJson(r, State.class);
		}
	}

	public Fund fund(String code) {
		for (Fund f : funds) {
			if (f.code.equals(code)) {
				return f;
			}
		}
		return null;
	}

	public Fund requireFund(String code) throws Refusal {
		Fund f = fund(code);
		if (f == null) {
			throw new Refusal("基金不存在：" + code);
		}
		return f;
	}

	public Customer customer(String custno) {
		for (Customer c : customers) {
			if (c.custno.equals(custno)) {
				return c;
			}
		}
		return null;
	}

	public Customer requireCustomer(String custno) throws Refusal {
		Customer c = customer(custno);
		if (c == null) {
			throw new Refusal("客户不存在");
		}
		return c;
	}

	public Customer customerByCertificate(String certificateNo) {
		for (Customer c : customers) {
			if (c.certificateNo.equals(certificateNo)) {
				return c;
			}
		}
		return null;
	}

	public PayCentre payCentre(String id) {
		for (PayCentre p : payCentres) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}

	public Nav latestNav(Fund f) {
		return f.navs.isEmpty() ? null : f.navs.get(f.navs.size() - 1);
	}

	public Fund moneyFund() {
		return fund(config.moneyFund);
	}

	public static boolean isMoneyFund(Fund f) {
		return "2".equals(f.type) || "8".equals(f.type);
	}

	/** Shares times the latest net value. */
	public BigDecimal value(Holding h) {
		Fund f = fund(h.fundcode);
		Nav nav = f == null ? null : latestNav(f);
		return nav == null ? BigDecimal.ZERO : h.shares.multiply(nav.nav);
	}

	/** Market value of the customer's money-fund holdings (money = true) or other holdings. */
	public BigDecimal holdingsValue(Customer c, boolean money) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Holding h : c.holdings) {
			Fund f = fund(h.fundcode);
			if (f != null && isMoneyFund(f) == money) {
				sum = sum.add(value(h));
			}
		}
		return sum;
	}

	/** Two decimals, plain notation. */
	public static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public String today() {
		if (config.today != null && !config.today.isEmpty()) {
			return config.today;
		}
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	public String now() {
		return LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
	}

	public String nextSerial() {
		return String.format("%s%06d", today(), ++serial);
	}

	public static void checkPassword(Customer c, String password) throws Refusal {
		if (!c.tradePassword.equals(password)) {
			throw new Refusal("交易密码错误");
		}
	}

	/** The customer's card of that trade account, or null. */
	public static Card card(Customer c, String tradeacco) {
		for (Card card : c.cards) {
			if (card.tradeacco.equals(tradeacco)) {
				return card;
			}
		}
		return null;
	}

	/** The customer's card of that bank account, or null. */
	public static Card cardByBankacco(Customer c, String bankacco) {
		for (Card card : c.cards) {
			if (card.bankacco.equals(bankacco)) {
				return card;
			}
		}
		return null;
	}

	/** The customer's holding of the fund on the trade account, or null. */
	public static Holding holding(Customer c, String fundcode, String tradeacco) {
		for (Holding h : c.holdings) {
			if (h.fundcode.equals(fundcode) && h.tradeacco.equals(tradeacco)) {
				return h;
			}
		}
		return null;
	}

	/** The customer's holding of the fund on the trade account, added empty if none. */
	public static Holding holdingOrNew(Customer c, String fundcode, String tradeacco, String bankacco) {
		Holding h = holding(c, fundcode, tradeacco);
		if (h == null) {
			h = new Holding();
			h.fundcode = fundcode;
			h.tradeacco = tradeacco;
			h.bankacco = bankacco;
			h.shares = BigDecimal.ZERO;
			h.cost = BigDecimal.ZERO;
			h.unpaidIncome = BigDecimal.ZERO;
			c.holdings.add(h);
		}
		return h;
	}

	/** Records an accepted (status 0) application of today, paid with the card. */
	public Application record(Customer c, Fund f, String busin, BigDecimal amount, BigDecimal shares, Card card) {
		Application a = new Application();
		a.serial = nextSerial();
		a.custno = c.custno;
		a.fundcode = f.code;
		a.busin = busin;
		a.amount = amount;
		a.shares = shares;
		a.date = today();
		a.time = now();
		a.status = "0";
		a.tradeacco = card.tradeacco;
		a.bankacco = card.bankacco;
		applications.add(a);
		return a;
	}

	public static boolean isWorkday(LocalDate d) {
		return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
	}

	/** The first work day after d. */
	public static LocalDate nextWorkday(LocalDate d) {
		LocalDate n = d.plusDays(1);
		while (!isWorkday(n)) {
			n = n.plusDays(1);
		}
		return n;
	}
}
