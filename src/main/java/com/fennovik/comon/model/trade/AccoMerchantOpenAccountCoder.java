package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class AccoMerchantOpenAccountCoder extends AProtocolCoder<AccoMerchantOpenAccountEntity> {

	/**
	 * The body is positional, so fields must not be reordered or dropped. Customer name, channel
	 * name and referral go as binary strings, all others as plain ones. bankname, operFlag,
	 * bankserial and capitalmode on the entity are not written here, and tradeSource goes just
	 * before referral.
	 */
	@Override
	protected byte[] encode(final AccoMerchantOpenAccountEntity protocol) {
//      <customerappellation id="张三" desc="客户名称，姓名" />
//      <telephone id="" desc="手机号"/>    					
//      <channelid id="" desc="渠道编号"/>     					
//      <bankacco id="" desc="银行账号"/>     					
//      <authenticateflag id="0" desc="认证标志，0 未认证，1 已认证"/>     					
//      <channelname id="" desc="渠道名称"/>     					
//      <birthday id="" desc="出生日期，身份证的话填，不是身份证可不填"/>     					
//      <identitytype id="01" desc="证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④"/>     					
//      <identityno id="" desc="证件号码,证件编号"/>     				
//      <tradeMethod id="0" desc="交易方式，0 网上交易，1 网上交易和电话委托"/>   					
//      <tradeOutlets id="0" desc="交易网点，客户可进行业务的营业部"/>     					
//      <tradepassword id="" desc="资金密码"/> 	
//      <loginpassword id="" desc="交易密码,登入密码"/> 		
//      <referral id="" desc="推荐人，特殊渠道才有"/>     				
		
		RequestCoder requestCoder = new RequestCoder();
//      客户名称，二进制
		requestCoder.addString(protocol.customerappellation, true);
//      手机号
		requestCoder.addString(protocol.telephone, false);
//      渠道编号
		requestCoder.addString(protocol.channelid, false);
//      银行账号
		requestCoder.addString(protocol.bankacco, false);
//      认证标志，0 未认证，1 已认证
		requestCoder.addString(protocol.authenticateflag, false);
//      渠道名称，二进制
		requestCoder.addString(protocol.channelname, true);
//      出生日期，身份证的话填，不是身份证可不填
		requestCoder.addString(protocol.birthday, false);
//      证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④
		requestCoder.addString(protocol.identitytype, false);
//      证件号码,证件编号
		requestCoder.addString(protocol.identityno, false);
//      交易方式，0 网上交易，1 网上交易和电话委托（网上交易）
		requestCoder.addString(protocol.tradeMethod, false);
//		交易网点，客户可进行业务的营业部
		requestCoder.addString(protocol.tradeOutlets, false);
//		资金密码
		requestCoder.addString(protocol.tradepassword, false);
//		交易密码,登入密码
		requestCoder.addString(protocol.loginpassword, false);
//		交易来源
		requestCoder.addString(protocol.tradeSource, false);
//		推荐人，特殊渠道才有，二进制
		requestCoder.addString(protocol.referral, true);
		
		return requestCoder.getData();
	};

	/**
	 * Response fields are read in fixed order: customer number, request number, bank account,
	 * trade account, fund account. The bank account overwrites the value that was sent in the
	 * request.
	 */
	@Override
	protected void decode(final AccoMerchantOpenAccountEntity protocol) throws ProtocolParserException {
		final ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.custno = rCode.getString();
		protocol.requestno = rCode.getString();
		protocol.bankacco = rCode.getString();
		protocol.tradeacco = rCode.getString();
		protocol.fundacco = rCode.getString();
	};

}
