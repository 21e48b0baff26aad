/*
 * Holds the account-existence query under sub-command 721: three string inputs and one string
 * result.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 查询资金账号
 *
 */
public class IsHasAccountEntity extends AProtocol implements Serializable{
	
	public static final short  SUB_CMD = 721;
	private static final long serialVersionUID = -262924249984909322L;
	
	/**
	 * The identifier is "6-721-" plus DateUtils.getTime(). 6 and SUB_CMD are also passed to
	 * AProtocol separately.
	 */
	public IsHasAccountEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD , DateUtils.getTime()), (short) 6, 
				SUB_CMD, version, false, true);
	}
	
	//证件号码
	public String certificateNo;
	//证件类别
	public String certificateType;
	//银行代码
	public String bankCode;
	/**
	 * 1-有帐号，2-没有帐号
	 */
	public String result;
	
}
