/*
 * Serialisable holder for one fund in the 304 target-fund reply, filled through its setters by
 * TranGetIntoTargetFundCoder.decode. That coder always sets taCode, fundcode and fundname. It sets
 * redeemFlag, shareType and branchcode only when the server version is at least 1, 2 and 3
 * respectively; otherwise they stay null.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

public class TranGetIntoTargetListFundEntity implements Serializable
{
	private static final long serialVersionUID = 2543796500214334172L;
	
	private String taCode;               	
	private String fundcode;             	
	private String fundname;             	
	/**
	 * This and the two fields below may be null for older server versions, so callers reading them
	 * must allow for that.
	 */
	private String redeemFlag;           	
	private String shareType;            	
	private String branchcode;     
	
	/**
	 * The constructor leaves every field null; the coder then fills them one setter at a time.
	 */
	public TranGetIntoTargetListFundEntity(){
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

	public String getRedeemFlag() {
		return redeemFlag;
	}

	public void setRedeemFlag(String redeemFlag) {
		this.redeemFlag = redeemFlag;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	
}
