/*
 * Holds the request and response for the fixed-investment query: string inputs that
 * FixedProtocolCoder.encode consumes and a record list that its decode fills.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 定投查询
 *
 */
public class FixedProtocolEntity extends AProtocol implements Serializable {
	/**
	 * The request identifier is 6, SUB_CMD and DateUtils.getTime() joined by hyphens, for example
	 * "6-400-" followed by the time string.
	 */
	public FixedProtocolEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD , DateUtils.getTime()), (short) 6, 
				SUB_CMD, version, false, true);
	}

	public static final short SUB_CMD = 400;

	// 序列化版本号
	public static final long serialVersionUID = 1L;
	
	/**
	输入项：
	 * 4位长度+资金账号
	4位长度+交易密码
	4位长度+基金账号
	4位长度+基金代码
	2位长度+查询类型
	*/
	/** 4位长度+资金账号 */
	public String custno;
	/** 4位长度+交易密码 */
	public String password;
	/** 4位长度+基金账号 */
	public String tacode;
	/** 4位长度+基金代码 */
	public String fundCode;
	/** 2位长度+查询类型：03/04 */
	public String searchtype;
	public String pageno;

	/**
	 * Created eagerly so that decode can append without a null check.
	 */
	public ArrayList<FixedProtocolListEntity> items = new ArrayList<FixedProtocolListEntity>();

}
