/*
 * A plain bean holding login credentials and two boolean preferences. Under Gson's default naming
 * the field names become the JSON keys, so renaming a field stops older saved data from loading
 * into it.
 */
package com.fennovik.mobilephone.model;

/**
 * 登录信息, saved as Gson JSON by FundUserManager.
 */
public class FundLoginInfo {

	private String type; // 证件类型, "0"为身份证
	private String code; // 证件号码
	private String pwd; // 交易密码
	private String pwd2; // 手势密码
	/**
	 * Both flags stay false when the saved JSON lacks them, because Gson leaves unset primitive
	 * fields at their Java defaults.
	 */
	private boolean autologin;
	private boolean rememberaccount;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPwd2() {
		return pwd2;
	}

	public void setPwd2(String pwd2) {
		this.pwd2 = pwd2;
	}

	public boolean isAutologin() {
		return autologin;
	}

	public void setAutologin(boolean autologin) {
		this.autologin = autologin;
	}

	public boolean isRememberaccount() {
		return rememberaccount;
	}

	public void setRememberaccount(boolean rememberaccount) {
		this.rememberaccount = rememberaccount;
	}
}
