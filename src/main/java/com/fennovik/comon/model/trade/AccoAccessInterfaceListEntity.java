/*
 * Holds one row of the bank-channel list returned by the sub-command 653 query.
 * AccoAccessToBankInterfaceListCoder.decode creates one instance per row, fills it through the
 * setters in reply order, and adds it to the request entity's items list. All six values stay as
 * strings exactly as decoded, and nothing is parsed or checked here. It is Serializable so rows
 * can travel with their parent entity.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

public class AccoAccessInterfaceListEntity implements Serializable {

	private static final long serialVersionUID = 5232650823432479552L;
	private String bankserial;		// 银行序列号
	private String channelname;		// 渠道名称
	private String paycentername;	// 支付中心名称
	private String banktype;		// 银行类型
	private String channelid;		// 渠道代码
	private String capitalmode;		// 资金模式
	public String getBankserial() {
		return bankserial;
	}
	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}
	public String getChannelname() {
		return channelname;
	}
	public void setChannelname(String channelname) {
		this.channelname = channelname;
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
	
	
	
}
