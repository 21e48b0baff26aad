/*
 * Holds one item of an income carry-over record list as a Serializable bean of seven String
 * fields: profit name and amount, fund name, bank name, trade date, trade status and a buy flag.
 * Each getter and setter only reads or writes its own field. None of them parses, trims or checks
 * for null, so amounts and dates keep whatever text was stored in them.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * 收益结转明细items的实体Model
 * 
 */
public class QueryFundIncomeDetailsEntity implements Serializable {
	private static final long serialVersionUID = -3339015938865815892L;
	private String profName;
	private String profAmount;
	private String fundname;
	private String bankname;
	private String tradeDate;
	private String tradeStatus;
	private String buyflag;

	public String getProfName() {
			return profName;
		}
		public void setProfName(String profName) {
			this.profName = profName;
		}
		public String getProfAmount() {
			return profAmount;
		}
		public void setProfAmount(String profAmount) {
			this.profAmount = profAmount;
		}
		public String getFundname() {
			return fundname;
		}
		public void setFundname(String fundname) {
			this.fundname = fundname;
		}
		public String getBankname() {
			return bankname;
		}
		public void setBankname(String bankname) {
			this.bankname = bankname;
		}
		public String getTradeDate() {
			return tradeDate;
		}
		public void setTradeDate(String tradeDate) {
			this.tradeDate = tradeDate;
		}
		public String getTradeStatus() {
			return tradeStatus;
		}
		public void setTradeStatus(String tradeStatus) {
			this.tradeStatus = tradeStatus;
		}
		public String getBuyflag() {
			return buyflag;
		}
		public void setBuyflag(String buyflag) {
			this.buyflag = buyflag;
		}
		
}
