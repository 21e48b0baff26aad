/*
 * Serializable row for one order record from QueryTransactionAppCoder. It holds ten private
 * strings with plain accessors, set in the order the response is read.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * 功能：当日委托交易＆历史交易查询结果列表
 * @ClassName: QueryTransactionAppListEntity
 *
 */
public class QueryTransactionAppListEntity implements Serializable {
	private static final long serialVersionUID = -3339015938865815892L;

	/**
	 * Values stay as raw response text. applysum and applyShare are not parsed into numbers, and
	 * null is stored as given.
	 */
	private String oriapplydate;// 申请日期
	private String oriapplyTime; //申请时间
	/**
	 * businflagStr, applyStatus, bankname and fundname are the four fields the coder reads with
	 * getUnicodeString; the rest come from getString.
	 */
	private String businflagStr; //委托类型
	private String applyStatus; //委托状态
	private String bankname; //付款银行
	private String fundname; //基金名称
	private String applysum; //申请金额
	private String buyflag; //买入标记（要用于区分是否台数委托或者实时交易）
	/**
	 * This is the per-row value read from the response, separate from the request-side busintype
	 * on QueryTransactionAppEntity.
	 */
	private String busintype; //业务类型 
	private String applyShare; //申购份额
	
	/**
	 * The accessors do no copying or validation.
	 */
	public String getOriapplydate() {
		return oriapplydate;
	}
	public void setOriapplydate(String oriapplydate) {
		this.oriapplydate = oriapplydate;
	}
	public String getOriapplyTime() {
		return oriapplyTime;
	}
	public void setOriapplyTime(String oriapplyTime) {
		this.oriapplyTime = oriapplyTime;
	}
	public String getBusinflagStr() {
		return businflagStr;
	}
	public void setBusinflagStr(String businflagStr) {
		this.businflagStr = businflagStr;
	}
	public String getApplyStatus() {
		return applyStatus;
	}
	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getFundname() {
		return fundname;
	}
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	public String getApplysum() {
		return applysum;
	}
	public void setApplysum(String applysum) {
		this.applysum = applysum;
	}
	public String getBuyflag() {
		return buyflag;
	}
	public void setBuyflag(String buyflag) {
		this.buyflag = buyflag;
	}
	public String getBusintype() {
		return busintype;
	}
	public void setBusintype(String busintype) {
		this.busintype = busintype;
	}
	public String getApplyShare() {
		return applyShare;
	}
	public void setApplyShare(String applyShare) {
		this.applyShare = applyShare;
	}
}
