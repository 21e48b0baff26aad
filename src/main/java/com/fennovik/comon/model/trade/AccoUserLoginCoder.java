/*
 * Encodes a login request as four strings: certificateType, certificateNo, password and logintype.
 * Decodes the reply by reading twenty-one values in a fixed order straight into
 * AccoUserLoginEntity's public fields. This decode fills only those scalar fields and adds nothing
 * to items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class AccoUserLoginCoder extends AProtocolCoder<AccoUserLoginEntity> {

	@Override
	protected byte[] encode(final AccoUserLoginEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		// Field order here is the request layout; swapping two lines sends each value in the
		// other's slot.
		requestCoder.addString(protocol.certificateType, false);	
		requestCoder.addString(protocol.certificateNo, false);   
		requestCoder.addString(protocol.password, false); 
		requestCoder.addString(protocol.logintype, false); 
		
		return requestCoder.getData();
	};

	@Override
	protected void decode(final AccoUserLoginEntity protocol) throws ProtocolParserException {

		// Each read consumes the next value, so the order and the use of getUnicodeString for
		// names and descriptions must follow the reply exactly. The certificateType and
		// certificateNo sent in the request are overwritten by the reply's values, and the three
		// asset totals are kept as strings.
		final ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());		
		//主要内容
		// 客户账号
		protocol.custno = rCode.getString();
		// 名称
		protocol.customerappellation = rCode.getUnicodeString();
		// 昵称
		protocol.nickname = rCode.getUnicodeString();
		// 风险评估结果
		protocol.riskability = rCode.getString();
		// 风评信息
		protocol.custriskexp = rCode.getUnicodeString();
		// 客户类型
		protocol.custtype = rCode.getString();
		// 证件类型
		protocol.certificateType = rCode.getString();
		// 证件类型描述
		protocol.certificatetypeexp = rCode.getUnicodeString();
		// 证件号
		protocol.certificateNo = rCode.getString();
		// 性别
		protocol.sex = rCode.getString();
		// 账户状态
		protocol.status = rCode.getString();
		// 账户状态描述
		protocol.statusexp = rCode.getUnicodeString();
		// 支持的交易类型，逗号分隔
		protocol.tradingmethod = rCode.getString();
		// 交易密码
		protocol.passwordType = rCode.getString();
		// 是否签约，0-未签约，1-已签约
		protocol.isRegedit = rCode.getString();
		// icrm客户号
		protocol.custcrm = rCode.getString();
//		客户总资产(活期宝和货币基金不计算在内)	
		protocol.totalvalue = rCode.getString();
//		货币基金总资产(通过活期宝申购的活期宝基金的资产也算在内)	
		protocol.moneyfundtotalvalue = rCode.getString();
//		基金总资产(包括一切基金)
		protocol.fundmarketvalue = rCode.getString();
//		基金类型
		protocol.sharetype = rCode.getString();
//		TA账号
		protocol.tano = rCode.getString();
	};

}
