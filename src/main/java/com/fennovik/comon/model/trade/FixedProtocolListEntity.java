/*
 * A plain serializable record for one fixed-investment plan as returned by the query decoder.
 * Every value is kept as the String the decoder produced, with no parsing, validation or
 * defaulting, so dates, amounts and flags reach callers exactly as received.
 * FixedProtocolCoder.decode creates one record per reply entry and fills it through the setters in
 * the same order the fields are declared here. The class holds no logic beyond its accessors.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * 零活定投 实体类
 */

public class FixedProtocolListEntity implements Serializable {


	/**
	 * A fixed stream identifier. Changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7890917446898298544L;
	//字段与输出项顺序保持一致
	
	private String xyh;  	//信用号
	private String tradeacco;    	//基金账号
	/**
	 * Filled from the third value of each reply record, between the fund account and the fund
	 * code.
	 */
	private String taCode;
	private String fundcode; 		//基金代码
	/**
	 * Read with getUnicodeString, as are sharetypename, businname, bankname, status, remark and
	 * periodremark. Every other field comes from getString.
	 */
	private String fundname; 		//基金名称
	private String sharetype;		//购买分额类别
	private String sharetypename;   //份额类别说明
	private String busintype;       //定投业务类别
	private String businname; 		//交易类别说明
	/**
	 * Kept as text, so callers that compute with it must parse it themselves and handle an empty
	 * or null value.
	 */
	private String applysum;        //定投申请金额
	private String cycleunit;       //周期单位
	/**
	 * The trade date as a raw string; no format is enforced here.
	 */
	private String jyrq; 			//交易日期
	private String bankname;     //扣款银行名称
	private String scjyy;        //市场交易原则
	private String nextdate;     //下次扣款日期
	private String operdate;     //制单date
	private String opertime;     //制单time
	/**
	 * The decoder fills exptype and then avgexponenttype, even though their accessors below appear
	 * the other way round. Only the setter calls decide which value lands in which field; where
	 * the accessors sit makes no difference.
	 */
	private String exptype;     //是否是平均指数投资
	private String avgexponenttype;     //平均指数投资值
	/**
	 * status comes from a unicode read, and state, further down, from a plain read. They are
	 * separate reply values, and neither is derived from the other.
	 */
	private String status;       //状态
	private String remark;       //状态说明
	/**
	 * restoredate and stopdate hold the resume and stop dates exactly as sent, with no conversion
	 * to a date type.
	 */
	private String restoredate;       //恢复定投的date
	private String stopdate;       //停止定投的date
	private String bankacco;       //银行卡号
	private String branchcode;      //银行代码
	private String channelid;       //网络渠道
	private String state; //当前状态
	private String periodremark; //定投周期
	/**
	 * A count held as text, so comparing two values as strings puts "10" before "9".
	 */
	private String totalsuccsum; //累计成功期数
	private String diffscale; //涨跌幅比例
	private String exponentcode; //基金代码
	/**
	 * mincharge, minbalance and maxcharge are three independent strings; nothing here checks that
	 * the minimum is below the maximum.
	 */
	private String mincharge; //单笔最低扣款金额
	private String minbalance; //市场销售最低扣款余额
	private String maxcharge; //单笔最高扣款金额
	private String moneyaccount; //资金账号
	/**
	 * The last value read for each record. After it, the decoder moves to the next record or
	 * stops.
	 */
	private String payType; //支付类型

	/**
	 * Each accessor stores and returns the reference as given, null included; none of them copies,
	 * trims or checks the value.
	 */
	public String getXyh() {
		return xyh;
	}
	public void setXyh(String xyh) {
		this.xyh = xyh;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getTaCode() {
		return taCode;
	}
	public void setTaCode(String taCode) {
		this.taCode = taCode;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getFundname() {
		return fundname;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getSharetypename() {
		return sharetypename;
	}
	public void setSharetypename(String sharetypename) {
		this.sharetypename = sharetypename;
	}
	public String getBusintype() {
		return busintype;
	}
	public void setBusintype(String busintype) {
		this.busintype = busintype;
	}
	public String getBusinname() {
		return businname;
	}
	public void setBusinname(String businname) {
		this.businname = businname;
	}
	public String getApplysum() {
		return applysum;
	}
	public void setApplysum(String applysum) {
		this.applysum = applysum;
	}
	public String getCycleunit() {
		return cycleunit;
	}
	public void setCycleunit(String cycleunit) {
		this.cycleunit = cycleunit;
	}
	public String getJyrq() {
		return jyrq;
	}
	public void setJyrq(String jyrq) {
		this.jyrq = jyrq;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getScjyy() {
		return scjyy;
	}
	public void setScjyy(String scjyy) {
		this.scjyy = scjyy;
	}
	public String getNextdate() {
		return nextdate;
	}
	public void setNextdate(String nextdate) {
		this.nextdate = nextdate;
	}
	public String getOperdate() {
		return operdate;
	}
	public void setOperdate(String operdate) {
		this.operdate = operdate;
	}
	public String getOpertime() {
		return opertime;
	}
	public void setOpertime(String opertime) {
		this.opertime = opertime;
	}
	public String getAvgexponenttype() {
		return avgexponenttype;
	}
	public void setAvgexponenttype(String avgexponenttype) {
		this.avgexponenttype = avgexponenttype;
	}
	public String getExptype() {
		return exptype;
	}
	public void setExptype(String exptype) {
		this.exptype = exptype;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRestoredate() {
		return restoredate;
	}
	public void setRestoredate(String restoredate) {
		this.restoredate = restoredate;
	}
	public String getStopdate() {
		return stopdate;
	}
	public void setStopdate(String stopdate) {
		this.stopdate = stopdate;
	}
	public String getBankacco() {
		return bankacco;
	}
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	public String getBranchcode() {
		return branchcode;
	}
	public void setBranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	public String getChannelid() {
		return channelid;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPeriodremark() {
		return periodremark;
	}
	public void setPeriodremark(String periodremark) {
		this.periodremark = periodremark;
	}
	public String getTotalsuccsum() {
		return totalsuccsum;
	}
	public void setTotalsuccsum(String totalsuccsum) {
		this.totalsuccsum = totalsuccsum;
	}
	public String getDiffscale() {
		return diffscale;
	}
	public void setDiffscale(String diffscale) {
		this.diffscale = diffscale;
	}
	public String getExponentcode() {
		return exponentcode;
	}
	public void setExponentcode(String exponentcode) {
		this.exponentcode = exponentcode;
	}
	public String getMincharge() {
		return mincharge;
	}
	public void setMincharge(String mincharge) {
		this.mincharge = mincharge;
	}
	public String getMinbalance() {
		return minbalance;
	}
	public void setMinbalance(String minbalance) {
		this.minbalance = minbalance;
	}
	public String getMaxcharge() {
		return maxcharge;
	}
	public void setMaxcharge(String maxcharge) {
		this.maxcharge = maxcharge;
	}
	public String getMoneyaccount() {
		return moneyaccount;
	}
	public void setMoneyaccount(String moneyaccount) {
		this.moneyaccount = moneyaccount;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
}
