package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class AccoOpenAccountCoder extends AProtocolCoder<AccoOpenAccountEntity> {

	/**
	 * The body is positional and must keep this order. Unlike the merchant opening, the customer
	 * name goes as a plain string; only bank name and recommender are binary. The bank account
	 * follows the login password and comes before the bank serial.
	 */
	@Override
	protected byte[] encode(final AccoOpenAccountEntity protocol) {
//	 《itmc_mdata.xml》：
//      <customerappellation id="张三" desc="客户名称，姓名" />
//      <telephone id="" desc="手机号"/>    
//      <channelid id="" desc="渠道编号"/>     
//      <birthday id="" desc="出生日期，身份证的话填，不是身份证可不填"/>     
//      <identitytype id="01" desc="证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④"/>     						
//		<identityno id="" desc="证件号码,证件编号"/>     				
//		<tradeMethod id="0" desc="交易方式，0 网上交易，1 网上交易和电话委托"/>   				
//		<tradeOutlets id="0" desc="交易网点，客户可进行业务的营业部"/>     
//		<tradepassword id="" desc="资金密码"/> 					
//		<loginpassword id="" desc="登入密码"/> 				    
//		                                                
//		<bankserial id="" desc="银行序列号"/>  					
//		<bankacco id="" desc="银行账号"/>   					
//		<capitalmode id="资金账号" desc=""/>   				
//		<bankname id="" desc="有些银行要传分支行等信息"/>    				
//		<recommender id="" desc="推荐人，特殊渠道才有"/>   
		RequestCoder requestCoder = new RequestCoder();
//      客户名称，姓名
		requestCoder.addString(protocol.customerappellation, false);
//      手机号
		requestCoder.addString(protocol.telephone, false);
//      渠道编号
		requestCoder.addString(protocol.channelid, false);
//		出生日期，身份证的话填，不是身份证可不填
		requestCoder.addString(protocol.birthday, false);
//      证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④
		requestCoder.addString(protocol.identitytype, false);
//		证件号码,证件编号
		requestCoder.addString(protocol.identityno, false);
//		交易方式，0 网上交易，1 网上交易和电话委托
		requestCoder.addString(protocol.tradeMethod, false);
//		交易网点，客户可进行业务的营业部
		requestCoder.addString(protocol.tradeOutlets, false);
//		资金密码
		requestCoder.addString(protocol.tradepassword, false);
//		交易密码,登入密码
		requestCoder.addString(protocol.loginpassword, false);
//		 银行账号
		requestCoder.addString(protocol.bankacco, false);
//		银行序列号
		requestCoder.addString(protocol.bankserial, false);
//		资金账号
		requestCoder.addString(protocol.capitalmode, false);
//		有些银行要传分支行等信息，二进制
		requestCoder.addString(protocol.bankname, true);
//		推荐人，特殊渠道才有，二进制
		requestCoder.addString(protocol.recommender, true);
		
		return requestCoder.getData();
	};

	/**
	 * Response fields are read in fixed order: customer number, request number, bank account,
	 * trade account, fund account. The entity's bankacco is overwritten with the returned one.
	 */
	@Override
	protected void decode(final AccoOpenAccountEntity protocol) throws ProtocolParserException {
		final ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.custno = rCode.getString();
		protocol.requestno = rCode.getString();
		protocol.bankacco = rCode.getString();
		protocol.tradeacco = rCode.getString();
		protocol.fundacco = rCode.getString();
	};

}
