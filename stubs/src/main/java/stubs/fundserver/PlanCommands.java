// Stand-in for the fund company's trading server: fixed-investment plans (not app code).
package stubs.fundserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Plans of every kind (searchtype 1 fund plans, 2 cash-treasure automatic deposits, 3 balance
 * program): 6/400 list (FixedProtocolCoder), 6/401 pause/resume (FixedPauseResumeCoder), 6/402 new
 * (FixedNewApplyCoder), 6/707 first deduction date (FixedFirstTranDateCoder), 6/711 modify
 * (FixedModifyApplyCoder), 6/712 stop (FixedTerminationCoder).
 * <p>States: A active (shown to the app as N), P paused, H ended (no longer listed). Only an
 * active plan can be modified or paused, only a paused one resumed, an active or paused one
 * stopped.
 */
public class PlanCommands implements CommandGroup {

	@Override
	public void register(FundServer server) {
		server.register(6, 400, this::list);
		server.register(6, 401, this::pauseResume);
		server.register(6, 402, this::create);
		server.register(6, 707, this::firstDate);
		server.register(6, 711, this::modify);
		server.register(6, 712, this::stop);
	}

	/** custno, password, tacode, fundCode, searchtype -&gt; the customer's plans of that kind that have not ended. */
	private void list(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // password
		req.in.getString(); // tacode
		req.in.getString(); // fundCode
		String searchtype = req.in.getString();
		List<State.Plan> found = new ArrayList<>();
		for (State.Plan p : state.plans) {
			if (p.custno.equals(c.custno) && searchtype.equals(p.searchtype) && !"H".equals(p.status)) {
				found.add(p);
			}
		}
		out.addCount(found.size());
		for (State.Plan p : found) {
			State.Fund f = state.fund(p.fundcode);
			State.Card card = State.cardByBankacco(c, p.bankacco);
			out.addString(p.xyh)
					.addString(p.tradeacco)
					.addString(f == null ? "" : f.taCode)
					.addString(p.fundcode)
					.addUnicode(f == null ? "" : f.name)
					.addString(p.sharetype)
					.addUnicode("B".equals(p.sharetype) ? "后收费" : "前收费")
					.addString(p.busintype)
					.addUnicode("2".equals(p.busintype) ? "智能定投" : "定期定额")
					.addString(State.money(p.amount))
					.addString(p.cycleunit)
					.addString(p.jyrq)
					.addUnicode(card == null ? "" : card.bankName)
					.addString(p.startdate.substring(0, 6)) // scjyy: the first trade month, yyyyMM
					.addString(p.nextdate)
					.addString(p.operdate)
					.addString(p.opertime)
					.addString(p.exptype)
					.addString(p.avgexptype)
					.addUnicode("P".equals(p.status) ? "暂停" : "正常")
					.addUnicode("")
					.addString(p.restoredate)
					.addString(p.stopdate)
					.addString(p.bankacco)
					.addString("")
					.addString(p.channelid)
					.addString("P".equals(p.status) ? "P" : "N")
					.addUnicode("0".equals(p.cycleunit) ? "每月" : "2".equals(p.cycleunit) ? "每两周" : "3".equals(p.cycleunit) ? "每日" : "每周")
					.addString("0")
					.addString(p.diffscale)
					.addString("")
					.addString(p.mincharge)
					.addString(p.minbalance)
					.addString(p.maxcharge)
					.addString("")
					.addString(p.payType);
		}
	}

	/** taCode, custno, password, card and plan fields (FixedNewApplyCoder order) -&gt; the new plan's number and first date. */
	private void create(Request req, Wire.Writer out, State state) throws Refusal {
		req.in.getString(); // taCode: the fund's own
		State.Customer c = state.requireCustomer(req.in.getString());
		State.checkPassword(c, req.in.getString());
		String tradeacco = req.in.getString();
		req.in.getString(); // moneyaccount
		String channelid = req.in.getString();
		req.in.getString(); // branchcode
		req.in.getString(); // paycenterid
		State.Card card = requireCard(c, req.in.getString());
		String sharetype = req.in.getString();
		String buyflag = req.in.getString();
		String cycleunit = req.in.getString();
		String jyrq = req.in.getString();
		String fundcode = req.in.getString();
		String applysum = req.in.getString();
		String requestType = req.in.getString();
		String exptype = req.in.getString();
		String avgexptype = req.in.getString();
		String diffscale = req.in.getString();
		String payType = req.in.getString();
		String operateWay = req.in.getString();
		req.in.getString(); // totalsuccsum
		req.in.getString(); // exponentcode
		String mincharge = req.in.getString();
		String minbalance = req.in.getString();
		String maxcharge = req.in.getString();
		State.Fund f = fundcode.isEmpty() ? state.moneyFund() : state.requireFund(fundcode);
		String searchtype = "7".equals(requestType) ? "3"
				: f == state.moneyFund() && buyflag.isEmpty() && "1".equals(requestType) ? "2" : "1";
		// the balance program takes at most maxcharge per debit and sends no amount of its own
		BigDecimal amount = amount("3".equals(searchtype) && applysum.isEmpty() ? maxcharge : applysum);
		checkMinimum(searchtype, f, amount);
		if ("6".equals(requestType) && (exptype.isEmpty() || avgexptype.isEmpty() || diffscale.isEmpty())) {
			throw new Refusal("请选择指数类型、均线类型和金额级差");
		}
		State.Plan p = new State.Plan();
		p.xyh = "P" + state.nextSerial();
		p.custno = c.custno;
		p.fundcode = f.code;
		p.tradeacco = tradeacco.isEmpty() ? card.tradeacco : tradeacco;
		p.bankacco = card.bankacco;
		p.amount = amount;
		p.cycleunit = cycleunit;
		p.jyrq = jyrq;
		p.status = "A";
		p.startdate = nextDate(state, cycleunit, jyrq);
		p.nextdate = p.startdate;
		p.searchtype = searchtype;
		p.busintype = "2".equals(operateWay) ? "2" : "1";
		p.sharetype = sharetype;
		p.payType = payType;
		p.channelid = channelid;
		p.exptype = exptype;
		p.avgexptype = avgexptype;
		p.diffscale = diffscale;
		p.mincharge = mincharge;
		p.minbalance = minbalance;
		p.maxcharge = maxcharge;
		p.operdate = state.today();
		p.opertime = state.now();
		state.plans.add(p);
		out.addString(p.xyh)
				.addUnicode("")
				.addUnicode("")
				.addString(p.operdate)
				.addString(p.opertime)
				.addString(p.startdate)
				.addUnicode("")
				.addString(p.bankacco)
				.addUnicode("新增定投申请已受理")
				.addString(p.operdate);
	}

	/** cycleunit, jyrq, fundcode, taCode -&gt; the first deduction date of that cycle. */
	private void firstDate(Request req, Wire.Writer out, State state) throws Refusal {
		String cycleunit = req.in.getString();
		String jyrq = req.in.getString();
		out.addString(nextDate(state, cycleunit, jyrq));
	}

	/** custno ... xyh, requestType ... (FixedModifyApplyCoder order) -&gt; serial, plan number, date, next date. */
	private void modify(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		req.in.getString(); // moneyaccount
		req.in.getString(); // tradeacco
		State.checkPassword(c, req.in.getString());
		req.in.getString(); // branchcode
		req.in.getString(); // fundcode
		req.in.getString(); // firstapplysum
		BigDecimal amount = amount(req.in.getString());
		req.in.getString(); // firstapplydate
		req.in.getString(); // saveplanflag
		String cycleunit = req.in.getString();
		String jyrq = req.in.getString();
		req.in.getString(); // investmode
		State.Plan p = requirePlan(state, c, req.in.getString());
		req.in.getString(); // requestType
		String exptype = req.in.getString();
		String avgexptype = req.in.getString();
		String diffscale = req.in.getString();
		req.in.getString(); // totalsuccsum
		req.in.getString(); // exponentcode
		String mincharge = req.in.getString();
		String minbalance = req.in.getString();
		String maxcharge = req.in.getString();
		if (!"A".equals(p.status)) {
			throw new Refusal("只有正常状态的计划才能变更");
		}
		checkMinimum(p.searchtype, state.requireFund(p.fundcode), amount);
		String next = nextDate(state, cycleunit, jyrq);
		p.amount = amount;
		p.cycleunit = cycleunit;
		p.jyrq = jyrq;
		p.exptype = exptype;
		p.avgexptype = avgexptype;
		p.diffscale = diffscale;
		p.mincharge = mincharge;
		p.minbalance = minbalance;
		p.maxcharge = maxcharge;
		p.nextdate = next;
		out.addString(state.nextSerial())
				.addString(p.xyh)
				.addString(state.today())
				.addString(p.nextdate);
	}

	/** custno, password, tradeacco, xyh, ..., requestType (1 pause, 2 resume) ... -&gt; serial, date, next date, accept date and time. */
	private void pauseResume(Request req, Wire.Writer out, State state) throws Refusal {
		State.Customer c = state.requireCustomer(req.in.getString());
		State.checkPassword(c, req.in.getString());
		req.in.getString(); // tradeacco
		State.Plan p = requirePlan(state, c, req.in.getString());
		req.in.getString(); // channelid
		req.in.getString(); // depositacct
		req.in.getString(); // branchcode
		req.in.getString(); // resumeDate: the server's own date counts
		req.in.getString(); // pauseDate
		req.in.getString(); // applysum
		String requestType = req.in.getString();
		if ("1".equals(requestType)) {
			if (!"A".equals(p.status)) {
				throw new Refusal("只有正常状态的计划才能暂停");
			}
			p.status = "P";
			p.stopdate = state.today();
		} else if ("2".equals(requestType)) {
			if (!"P".equals(p.status)) {
				throw new Refusal("只有暂停的计划才能启用");
			}
			p.status = "A";
			p.restoredate = state.today();
			p.nextdate = nextDate(state, p.cycleunit, p.jyrq);
		} else {
			throw new Refusal("申请类别有误：" + requestType);
		}
		out.addString(state.nextSerial())
				.addString(state.today())
				.addString(p.nextdate)
				.addString(state.today())
				.addString(state.now());
	}

	/** tradeacco, depositacct, direction, password, custno, branchcode, xyh, ... -&gt; serial, date, flag, accept date and time. */
	private void stop(Request req, Wire.Writer out, State state) throws Refusal {
		req.in.getString(); // tradeacco
		req.in.getString(); // depositacct
		req.in.getString(); // direction
		String password = req.in.getString();
		State.Customer c = state.requireCustomer(req.in.getString());
		State.checkPassword(c, password);
		req.in.getString(); // branchcode
		State.Plan p = requirePlan(state, c, req.in.getString());
		if (!"A".equals(p.status) && !"P".equals(p.status)) {
			throw new Refusal("该计划已终止");
		}
		p.status = "H";
		p.stopdate = state.today();
		out.addString(state.nextSerial())
				.addString(state.today())
				.addString("1")
				.addString(state.today())
				.addString(state.now());
	}

	/**
	 * The first deduction date after today: monthly on day jyrq (the month's last day when it is
	 * shorter), weekly and every two weeks on weekday jyrq (1 Monday .. 7 Sunday), daily (3) the
	 * next day.
	 */
	static String nextDate(State state, String cycleunit, String jyrq) throws Refusal {
		LocalDate today = LocalDate.parse(state.today(), DateTimeFormatter.BASIC_ISO_DATE);
		int n;
		try {
			n = Integer.parseInt(jyrq.trim());
		} catch (NumberFormatException e) {
			throw new Refusal("扣款日期有误：" + jyrq);
		}
		LocalDate d;
		if ("0".equals(cycleunit)) {
			if (n < 1 || n > 31) {
				throw new Refusal("扣款日期有误：" + jyrq);
			}
			d = today.withDayOfMonth(Math.min(n, today.lengthOfMonth()));
			if (!d.isAfter(today)) {
				LocalDate m = today.plusMonths(1);
				d = m.withDayOfMonth(Math.min(n, m.lengthOfMonth()));
			}
		} else if ("1".equals(cycleunit) || "2".equals(cycleunit)) {
			if (n < 1 || n > 7) {
				throw new Refusal("扣款日期有误：" + jyrq);
			}
			d = today.plusDays(1);
			while (d.getDayOfWeek().getValue() != n) {
				d = d.plusDays(1);
			}
		} else if ("3".equals(cycleunit)) {
			d = today.plusDays(1);
		} else {
			throw new Refusal("扣款周期有误：" + cycleunit);
		}
		return d.format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	/** A fund plan (searchtype 1), new or modified, takes at least the fund's minimum. */
	private static void checkMinimum(String searchtype, State.Fund f, BigDecimal amount) throws Refusal {
		if ("1".equals(searchtype) && amount.compareTo(f.minBuy) < 0) {
			throw new Refusal("定投金额不能低于最低限额" + State.money(f.minBuy) + "元");
		}
	}

	private static BigDecimal amount(String s) throws Refusal {
		try {
			BigDecimal v = new BigDecimal(s.trim());
			if (v.signum() > 0) {
				return v;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refusal("请输入正确的金额");
	}

	private static State.Card requireCard(State.Customer c, String bankacco) throws Refusal {
		State.Card card = State.cardByBankacco(c, bankacco);
		if (card == null) {
			throw new Refusal("银行卡未绑定：" + bankacco);
		}
		return card;
	}

	private static State.Plan requirePlan(State state, State.Customer c, String xyh) throws Refusal {
		for (State.Plan p : state.plans) {
			if (p.xyh.equals(xyh) && p.custno.equals(c.custno)) {
				return p;
			}
		}
		throw new Refusal("定投协议不存在：" + xyh);
	}
}
