package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * Request and response of the merchant account opening, sub-command 651. The caller sets the input
 * fields before encoding; custno, requestno and fundacco are filled by
 * AccoMerchantOpenAccountCoder.decode.
 */
public class AccoMerchantOpenAccountEntity extends AProtocol implements Serializable {

	private static final long serialVersionUID = 8401673138089250505L;
	public static final short SUB_CMD = (short) 651;

	//参考文档
//	 <Request>
//      <Body version="1" thread="1" markid="123456789" desc="">
//      	<customerappellation id="张三" desc="客户名称，姓名" />
//      	<telephone id="" desc="手机号"/>    					
//      	<channelid id="" desc="渠道编号"/>     					
//      	<bankacco id="" desc="银行账号"/>     					
//      	<authenticateflag id="0" desc="认证标志，0 未认证，1 已认证"/>     					
//      	<channelname id="" desc="渠道名称"/>     					
//      	<birthday id="" desc="出生日期，身份证的话填，不是身份证可不填"/>     					
//      	<identitytype id="01" desc="证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④"/>     					
//      	<identityno id="" desc="证件号码,证件编号"/>     					
//      	<tradeMethod id="0" desc="交易方式，0 网上交易，1 网上交易和电话委托"/>   					
//      	<tradeOutlets id="0" desc="交易网点，客户可进行业务的营业部"/>     					
//      	<tradepassword id="" desc="资金密码"/> 					
//      	<loginpassword id="" desc="交易密码,登入密码"/> 		
//      	<referral id="" desc="推荐人，特殊渠道才有"/>     				
//      </Body>
//    </Request>
//    <Response>
//		<Body desc="1.2	商户开户（651）">
//			<custno desc="客户账返回" id=""/>
//		    <requestno desc="申请序列号，客户信息认证需传此序列号" id=""/>
//		    <bankacco desc="银行卡，电子账号(实际交易账号)" id=""/>
//		    <tradeacco desc="交易账号，普通账号" id="0007000000000****"/>
//		    <fundacco desc="资金账号，普通账号" id="0007000000000****"/>
//		</Body>
//	</Response> 
	
	
	public String customerappellation;  				//   客户名称，姓名
	public String telephone;    						// 手机号
	public String channelid;     					// 渠道编号
	/**
	 * Sent as the bank account, then replaced after decoding by the electronic account from the
	 * response.
	 */
	public String bankacco;     					// 银行账号
	public String authenticateflag;     					// 认证标志，0 未认证，1 已认证
	public String channelname;     					// 渠道名称
	public String birthday;     					// 出生日期，身份证的话填，不是身份证可不填
	public String identitytype;     					// 证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④
	public String identityno;     					// 证件号码,证件编号
	public String tradeMethod;   					// 交易方式，0 网上交易，1 网上交易和电话委托
	public String tradeOutlets;     					// 交易网点，客户可进行业务的营业部 
	public String tradepassword; 					// 资金密码
	public String loginpassword; 					// 交易密码,登入密码
	public String referral;     					// 推荐人，特殊渠道才有
	/**
	 * Several values joined by "|"; AccoMerchantOpenAccountCoder does not send this field.
	 */
	public String bankname;   //银行卡开户的话，有些银行要输入开户行，用“|”分割
	public String tradeSource ;        //2 安卓，3 ios，4 wp, 5web
	public String operFlag;               //操作标志  1重置密码  2补充开户信息
	/**
	 * Response fields, null until decode runs.
	 */
	public String custno; 
	public String requestno; 
	public String bankserial;
	public String capitalmode ;      

    public String tradeacco;
    public String fundacco;
    
	public AccoMerchantOpenAccountEntity(int version) {
		// The mark id is "6-651-" followed by DateUtils.getTime().
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, version, false, true);
	}
}
