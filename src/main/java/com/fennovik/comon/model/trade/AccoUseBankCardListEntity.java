/*
 * Holds one bank card or payment channel row from the sub-command 704 reply.
 * AccoUserBankCardCoder.decode creates one per row and fills eighteen string fields in reply
 * order. It then sets interfaceCode, issupportrade and traded, which callers read through the
 * getters. Amounts such as usableremainshare and minvalue stay as text and are not parsed here.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

public class AccoUseBankCardListEntity implements Serializable {

	private static final long serialVersionUID = 5232650823432479552L;
	private String paycenterid;      	// 支付中心id
	private String bankname;	 	// 银行名称
	private String paycentername;	// 支付中心名称
	private String banktype;		// 银行类型
	private String channelid;		// 渠道代码
	private String capitalmode;		// 资金模式
	private String bankcard;		// 银行卡号
	private String transacco;		// 交易账号
	private String usableremainshare;	// 可用余额或可用份额
	private String moneyaccount;		// 货币账号
	private String branchcode;		//分行代码
	private String taCode;		//TA代码
	private String custNo;
	private String fundcode;
	/**
	 * Raw trade flag from the reply. The coder treats only the exact string "1" as tradable.
	 */
	private String isSupport;
	/**
	 * Not read from the reply: the coder sets it to "1" for every decoded row.
	 */
	private String issupportrade;
	private String sharetype;
	private String minvalue;
	private String minvalueremark;
	
	/**
	 * Derived from isSupport by the coder: true only when isSupport equals "1", so a null or "0"
	 * value gives false. As a boolean it stays false until the coder sets it.
	 */
	private boolean isTraded;		// 是否可以交易
	/**
	 * Not on the wire: the coder stores "704", the sub-command of the query that produced the row.
	 */
	private String InterfaceCode;		// 接口代码
	
	public String getInterfaceCode() {
		return InterfaceCode;
	}
	/**
	 * The field is capitalised, but the accessors expose it as the property interfaceCode.
	 */
	public void setInterfaceCode(String interfaceCode) {
		InterfaceCode = interfaceCode;
	}
	/**
	 * Because the accessors are named isTraded and setTraded, bean introspection sees this
	 * property as traded, not isTraded.
	 */
	public boolean isTraded() {
		return isTraded;
	}
	public void setTraded(boolean isTraded) {
		this.isTraded = isTraded;
	}
	public String getPaycenterid() {
		return paycenterid;
	}
	public void setPaycenterid(String paycenterid) {
		this.paycenterid = paycenterid;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getPaycentername() {
		return paycentername;
	}
	public void setPaycentername(String paycentername) {
		this.paycentername = paycentername;
	}
	public String getBanktype() {
		return banktype;
	}
	public void setBanktype(String banktype) {
		this.banktype = banktype;
	}
	public String getChannelid() {
		return channelid;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getBankcard() {
		return bankcard;
	}
	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}
	public String getTransacco() {
		return transacco;
	}
	public void setTransacco(String transacco) {
		this.transacco = transacco;
	}
	public String getUsableremainshare() {
		return usableremainshare;
	}
	public void setUsableremainshare(String usableremainshare) {
		this.usableremainshare = usableremainshare;
	}
	public String getBranchcode() {
		return branchcode;
	}
	public void setBranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	public String getMoneyaccount() {
		return moneyaccount;
	}
	public void setMoneyaccount(String moneyaccount) {
		this.moneyaccount = moneyaccount;
	}

	public String getTaCode() {
		return taCode;
	}
	public void setTaCode(String taCode) {
		this.taCode = taCode;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getIsSupport() {
		return isSupport;
	}
	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}
	public String getIssupportrade() {
		return issupportrade;
	}
	public void setIssupportrade(String issupportrade) {
		this.issupportrade = issupportrade;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getMinvalue() {
		return minvalue;
	}
	public void setMinvalue(String minvalue) {
		this.minvalue = minvalue;
	}
	public String getMinvalueremark() {
		return minvalueremark;
	}
	public void setMinvalueremark(String minvalueremark) {
		this.minvalueremark = minvalueremark;
	}
	
	
}
