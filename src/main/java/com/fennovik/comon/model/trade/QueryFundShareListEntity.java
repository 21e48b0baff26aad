package com.fennovik.comon.model.trade;

import java.io.Serializable;

public class QueryFundShareListEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4089273532460576530L;
	/**
	 * Fields are declared in the order the coder reads them. All of them stay strings, so amounts
	 * such as marketvalue and floatprofit are parsed by whoever uses them.
	 */
	private String fundcode;// 基金代码
	private String fundname; // 基金名称
	private String sharetype;// 收益分配方式
	private String agencyName;// 销售机构名称
	private String melonmethod;// 当前分红方式 要求为0、1,支持 0-分期 1-现金
	/**
	 * Holds the share count as sent. Nothing here links it to usableremainshare.
	 */
	private String fundvolbalance;// 基金余额份数
	private String pernetvalue; // 基金净值
	private String marketvalue; // 参考市值
	private String unpaidincome; // 未支付收益（元）
	private String floatprofit; // 浮动盈亏（元）
	private String fundtype; // 基金种类 0-货币 1-偏股型 2-债权型
	private String tradeacco; // 交易账号
	private String totalnav; // 期间申赎净值
	private String fundacco; // 基金账号
	private String navdate; // 每份净值日期
	private String iftomoneyfund; // 是否转为货币型基金 ‘0’：否，’1’：是
	/**
	 * Read right after iftomoneyfund and right before bankacco. It is spelled taCode here, unlike
	 * tacode in the fund-information row.
	 */
	private String taCode;

	// /卡片参数B+T
	private String bankacco; // 托管银行账号
	private String bankname; // 托管银行名称 支取
	private String channelid; // 银行编号 (用来判断银行标识的)
	private String fundstate;//基金状态
	/**
	 * Filled from its own slot, separate from fundvolbalance, so the two values can differ.
	 */
	private String usableremainshare;// 可用余额份数
	private String branchcode;//分行代码;
	/**
	 * The coder's notes give this as "0" for no and "1" for yes, kept as strings. isSupportRed
	 * uses the same codes.
	 */
	private String isTransToXjb;//是否转换为现金宝
	private String isSupportRed; //是否支持快速赎回;
	
	/**
	 * @return fundcode 基金代码
	 */
	public String getFundcode() {
		return fundcode;
	}
	/**
	 * @param fundcode 基金代码
	 */
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	/**
	 * @return fundname 基金名称
	 */
	public String getFundname() {
		return fundname;
	}
	/**
	 * @param fundname 基金名称 
	 */
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	/**
	 * @return sharetype 收益分配方式
	 */
	public String getSharetype() {
		return sharetype;
	}
	/**
	 * @param sharetype 收益分配方式
	 */
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	/**
	 * @return agencyName 销售机构名称
	 */
	public String getAgencyName() {
		return agencyName;
	}
	/**
	 * @param agencyName 销售机构名称
	 */
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
	/**
	 * @return melonmethod 当前分红方式 要求为0、1,支持 0-分期 1-现金
	 */
	public String getMelonmethod() {
		return melonmethod;
	}
	/**
	 * @param melonmethod 当前分红方式 要求为0、1,支持 0-分期 1-现金
	 */
	public void setMelonmethod(String melonmethod) {
		this.melonmethod = melonmethod;
	}
	/**
	 * @return fundvolbalance 基金余额份数
	 */
	public String getFundvolbalance() {
		return fundvolbalance;
	}
	/**
	 * @param fundvolbalance 基金余额份数
	 */
	public void setFundvolbalance(String fundvolbalance) {
		this.fundvolbalance = fundvolbalance;
	}
	/**
	 * @return pernetvalue 基金净值
	 */
	public String getPernetvalue() {
		return pernetvalue;
	}
	/**
	 * @param pernetvalue 基金净值
	 */
	public void setPernetvalue(String pernetvalue) {
		this.pernetvalue = pernetvalue;
	}
	/**
	 * @return marketvalue 参考市值
	 */
	public String getMarketvalue() {
		return marketvalue;
	}
	/**
	 * @param marketvalue 参考市值
	 */
	public void setMarketvalue(String marketvalue) {
		this.marketvalue = marketvalue;
	}
	/**
	 * @return unpaidincome 未支付收益（元）
	 */
	public String getUnpaidincome() {
		return unpaidincome;
	}
	/**
	 * @param unpaidincome 未支付收益（元）
	 */
	public void setUnpaidincome(String unpaidincome) {
		this.unpaidincome = unpaidincome;
	}
	/**
	 * @return floatprofit 浮动盈亏（元）
	 */
	public String getFloatprofit() {
		return floatprofit;
	}
	/**
	 * @param floatprofit 浮动盈亏（元）
	 */
	public void setFloatprofit(String floatprofit) {
		this.floatprofit = floatprofit;
	}
	/**
	 * @return fundtype 基金种类 0-货币 1-偏股型 2-债权型
	 */
	public String getFundtype() {
		return fundtype;
	}
	/**
	 * @param fundtype 基金种类 0-货币 1-偏股型 2-债权型
	 */
	public void setFundtype(String fundtype) {
		this.fundtype = fundtype;
	}
	/**
	 * @return tradeacco 交易账号
	 */
	public String getTradeacco() {
		return tradeacco;
	}
	/**
	 * @param tradeacco 交易账号
	 */
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	/**
	 * @return totalnav 期间申赎净值
	 */
	public String getTotalnav() {
		return totalnav;
	}
	/**
	 * @param totalnav 期间申赎净值
	 */
	public void setTotalnav(String totalnav) {
		this.totalnav = totalnav;
	}
	/**
	 * @return fundacco 基金账号
	 */
	public String getFundacco() {
		return fundacco;
	}
	/**
	 * @param fundacco 基金账号
	 */
	public void setFundacco(String fundacco) {
		this.fundacco = fundacco;
	}
	/**
	 * @return navdate 每份净值日期
	 */
	public String getNavdate() {
		return navdate;
	}
	/**
	 * @param navdate 每份净值日期
	 */
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
	/**
	 * @return iftomoneyfund 是否转为货币型基金 ‘0’：否，’1’：是
	 */
	public String getIftomoneyfund() {
		return iftomoneyfund;
	}
	/**
	 * @param iftomoneyfund 是否转为货币型基金 ‘0’：否，’1’：是
	 */
	public void setIftomoneyfund(String iftomoneyfund) {
		this.iftomoneyfund = iftomoneyfund;
	}
	/**
	 * @return taCode
	 */
	public String getTaCode() {
		return taCode;
	}
	/**
	 * @param taCode 设置
	 */
	public void setTaCode(String taCode) {
		this.taCode = taCode;
	}
	/**
	 * @return bankacco 托管银行账号
	 */
	public String getBankacco() {
		return bankacco;
	}
	/**
	 * @param bankacco 托管银行账号
	 */
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	/**
	 * @return bankname 托管银行名称 支取
	 */
	public String getBankname() {
		return bankname;
	}
	/**
	 * @param bankname 托管银行名称 支取
	 */
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	/**
	 * @return channelid 银行编号 (用来判断银行标识的)
	 */
	public String getChannelid() {
		return channelid;
	}
	/**
	 * @param channelid 银行编号 (用来判断银行标识的)
	 */
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	/**
	 * @return fundstate 基金状态
	 */
	public String getFundstate() {
		return fundstate;
	}
	/**
	 * @param fundstate 基金状态
	 */
	public void setFundstate(String fundstate) {
		this.fundstate = fundstate;
	}
	/**
	 * @return usableremainshare
	 */
	public String getUsableremainshare() {
		return usableremainshare;
	}
	/**
	 * @param usableremainshare 设置
	 */
	public void setUsableremainshare(String usableremainshare) {
		this.usableremainshare = usableremainshare;
	}
	
	public String getBranchcode() {
		return branchcode;
	}
	public void setBranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	public String getIsTransToXjb() {
		return isTransToXjb;
	}
	public void setIsTransToXjb(String isTransToXjb) {
		this.isTransToXjb = isTransToXjb;
	}
	public String getIsSupportRed() {
		return isSupportRed;
	}
	public void setIsSupportRed(String isSupportRed) {
		this.isSupportRed = isSupportRed;
	}
	
	
}
