/*
 * Carries a client-version query over the JsonAProtocol base, with sub-command SUB_CMD. The caller
 * fills the public req_ fields, onEncode writes them into a byte payload in a fixed order, and
 * onDecode reads the received bytes into resp_ fields. Set the request fields before encoding, and
 * read the response fields only after decoding.
 */
package com.fennovik.common.protocol.xt;

import com.fennovik.common.protocol.JsonAProtocol;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.lang.DateUtils;

public class XTBBCXProtocol extends JsonAProtocol {


	/** 委托类别号,对应结构 */
	public static final short SUB_CMD = 11;

	// 请求参数
	/** 可不填写，在缓存库里查询 */
	public String req_sKHDBB;
	/** 产品PP，可不填写,订单流中用于区分基金产品 */	
	public String req_sCSPP;
	
	/** 终端类型
	<br/> 1 针对iOS系统
	<br/> 2 针对非智能机Android系统 */
	public String req_sZDLX;
	
	/** 终端ID，iPhone手机为自定义保存的唯一标识iPhone （IOS唯一标识） */
	public String req_sRJID;
	
	/** 软件类型: 	
	<br/>1 通用版
	<br/>2 认证版 */
	public String req_sRJLX;

	
	// 返回参数
	public byte resp_bJR;
	/** 最新的客户端版本 */
	public String resp_sZXKHDBB;
	/** 下载地址 */
	public String resp_sXZDZ;
	public String resp_sGXSM;
	
	public String resp_sKHDBB;
	
	
	
	/**
	 * 请求基类初始化时传递的参数具体参照JsonAProtocol
	 * @param jsCmdVer
	 */
	public XTBBCXProtocol(int jsCmdVer) {
		// The first argument joins the constant 3, SUB_CMD and DateUtils.getTime() with hyphens,
		// giving "3-11-" followed by the time.
		super(String.format("%s-%s-%s", (short) 3, SUB_CMD,
				DateUtils.getTime()), (short) 2, SUB_CMD, jsCmdVer, false,
				true);
	}

	/**
	 * 请求协议解析请求包
	 */
	@Override
	protected byte[] onEncode() {
		RequestCoder reqCoder = new RequestCoder();
		// Fields are written in this fixed order, and the boolean flag is true only for req_sCSPP.
		reqCoder.addString(req_sKHDBB, false);
		reqCoder.addString(req_sCSPP, true);
		reqCoder.addString(req_sZDLX, false);
		reqCoder.addString(req_sRJID, false);
		reqCoder.addString(req_sRJLX, false);
		return reqCoder.getData();
	}

	/**
	 * 请求协议解析回包
	 */
	@Override
	protected void onDecode() throws ProtocolParserException {
		ResponseDecoder r = new ResponseDecoder(getReceiveData());
		// Values are read in sequence, so this order must match the response layout, and
		// resp_sGXSM alone is read as a Unicode string.
		resp_bJR = r.getByte();
		resp_sZXKHDBB = r.getString();
		resp_sXZDZ = r.getString();
		resp_sGXSM = r.getUnicodeString();
	}

}
