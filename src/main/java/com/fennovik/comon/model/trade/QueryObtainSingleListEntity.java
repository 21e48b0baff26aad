/*
 * Serializable holder for one transaction record decoded by QueryObtainSingleCoder. It has
 * seventeen private strings, each with a plain getter and setter, filled in the order the response
 * lists them.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * 功能：交易流水查询结果列表
 * @ClassName: QueryObtainSingleListEntity
 *
 */
public class QueryObtainSingleListEntity implements Serializable {
	private static final long serialVersionUID = 6816614496247998830L;

	/**
	 * Every field keeps the raw response text. Amounts, shares and dates are not parsed here, so a
	 * blank or malformed value passes through unchanged.
	 */
	private String fundname;// 基金名称
	private String oriapplydate; //申请日期
	private String accepttime; //受理时间
	/**
	 * businflagStr is read with getUnicodeString and businflag with getString, so the record holds
	 * two separate values decoded by different readers.
	 */
	private String businflagStr; //业务类型
	private String applysum; //申请金额
	private String moneyType; //币种
	private String payStatus; //扣款状态
	private String applyserial; //申请流水号
	private String applyshare; //确认份额
	private String fundcode; //基金代码
	private String applystatus; //申请状态
	/**
	 * sharetype comes from getUnicodeString in the coder, as do fundname, moneyType, payStatus,
	 * applystatus and bankacco.
	 */
	private String sharetype; //收费方式
	private String tradeacco; //交易账号
	private String bankacco; //银行账号
	private String buyflag; //买入标记（要用于区分是否台数委托或者实时交易）
	private String businflag; //业务标示
	private String tradedate; //交易日期

	/**
	 * Getters and setters do no copying or checks, and a setter given null stores null.
	 */
	public String getFundname() {
		return fundname;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public String getOriapplydate() {
		return oriapplydate;
	}
	public void setOriapplydate(String oriapplydate) {
		this.oriapplydate = oriapplydate;
	}
	public String getAccepttime() {
		return accepttime;
	}
	public void setAccepttime(String accepttime) {
		this.accepttime = accepttime;
	}
	public String getBusinflagStr() {
		return businflagStr;
	}
	/**
	 * setBusinflagStr is called fourth in the row decode, right after setAccepttime. The order of
	 * the setter calls in the coder, not the order of the fields here, defines the wire layout.
	 */
	public void setBusinflagStr(String businflagStr) {
		this.businflagStr = businflagStr;
	}
	public String getApplysum() {
		return applysum;
	}
	public void setApplysum(String applysum) {
		this.applysum = applysum;
	}
	public String getMoneyType() {
		return moneyType;
	}
	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getApplyserial() {
		return applyserial;
	}
	public void setApplyserial(String applyserial) {
		this.applyserial = applyserial;
	}
	public String getApplyshare() {
		return applyshare;
	}
	public void setApplyshare(String applyshare) {
		this.applyshare = applyshare;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getApplystatus() {
		return applystatus;
	}
	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}
	public String getSharetype() {
		return sharetype;
	}
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getBankacco() {
		return bankacco;
	}
	public void setBankacco(String bankacco) {
		this.bankacco = bankacco;
	}
	public String getBuyflag() {
		return buyflag;
	}
	public void setBuyflag(String buyflag) {
		this.buyflag = buyflag;
	}
	public String getBusinflag() {
		return businflag;
	}
	public void setBusinflag(String businflag) {
		this.businflag = businflag;
	}
	public String getTradedate() {
		return tradedate;
	}
	public void setTradedate(String tradedate) {
		this.tradedate = tradedate;
	}
}
