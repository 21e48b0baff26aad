package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

public class AccoCheckPasswordEntity extends AProtocol implements Serializable {

	public static final long serialVersionUID = 1L;
	/**
	 * Sub-command 1003 under main command 6.
	 */
	public static final short SUB_CMD = (short) 1003;

//	<Request>
//	<Body version="1" thread="1" markid="" desc="">
//		<identitytype id="01" desc="证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④" />
//		<identityno id="" desc="证件号码,证件编号" />
//		<tradepassword id="" desc="资金密码,交易密码" />
//	</Body>
//	</Request>
//
//	<Response>
//	<Body desc="">
//		<code id="0" desc="返回代码" />
//	</Body>
//	</Response>
	
	public String identitytype;
	public String identityno;
	public String tradepassword;
	/**
	 * Filled by decode with the server's return code; null until a response is decoded.
	 */
	public String code;
	public AccoCheckPasswordEntity(int version) {
		// The mark id is "6-1003-" followed by DateUtils.getTime().
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, version, false, true);
	}
}
