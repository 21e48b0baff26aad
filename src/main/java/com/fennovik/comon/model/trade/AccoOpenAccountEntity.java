package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

public class AccoOpenAccountEntity extends AProtocol implements Serializable {

	private static final long serialVersionUID = -4845883223572071021L;
	/**
	 * Sub-command 1002 under main command 6.
	 */
	public static final short SUB_CMD = (short) 1002;

	// <Request>
	// <Body version="1" thread="1" markid="" desc="">
	// <customerappellation id="张三" desc="客户名称，姓名" />
	// <telephone id="" desc="手机号"/>
	// <channelid id="" desc="渠道编号"/>
	// <birthday id="" desc="出生日期，身份证的话填，不是身份证可不填"/>
	// <identitytype id="01"
	// desc="证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④"/>
	// <identityno id="" desc="证件号码,证件编号"/>
	// <tradeMethod id="0" desc="交易方式，0 网上交易，1 网上交易和电话委托"/>
	// <tradeOutlets id="0" desc="交易网点，客户可进行业务的营业部"/>
	// <tradepassword id="" desc="资金密码"/>
	// <loginpassword id="" desc="登入密码"/>
	//
	// <bankserial id="" desc="传用户选择的中心类别"/>
	// <bankacco id="" desc="银行账号"/>
	// <capitalmode id="1" desc="用户选择时返回的值"/>
	// <bankname id="" desc="有些银行要传分支行等信息"/>
	// <recommender id="" desc="推荐人，特殊渠道才有"/>
	// </Body>
	// </Request>
	// <Response>
	// <Body desc="">
	// <custno desc="客户账号" id="1000001"/>
	// <requestno desc="申请序列号" id="1000001"/>
	// <bankacco desc="银行账户" id="1000001"/>
	// <tradeacco desc="交易账户" id="1000001"/>
	// <fundacco desc="资金账户" id="1000001"/>
	// </Body>
	// </Response>

	public String customerappellation; // 客户名称，姓名
	public String telephone; // 手机号
	public String channelid; // 渠道编号
	public String birthday; // 出生日期，身份证的话填，不是身份证可不填
	public String identitytype; // 证件类型,01身份证,02 军官证、残疾证等②,03
								// 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09
								// 全国统一社会ID代码④
	public String identityno; // 证件号码,证件编号
	public String tradeMethod; // 交易方式，0 网上交易，1 网上交易和电话委托
	public String tradeOutlets; // 交易网点，客户可进行业务的营业部
	public String tradepassword; // 资金密码
	public String loginpassword; // 交易密码,登入密码
	// 银行卡信息
	public String bankacco; // 银行卡号
	public String bankserial;// 传用户选择的中心类别
	public String capitalmode;// 用户选择时返回的值
	/**
	 * Several values joined by "|"; the coder sends this field as a binary string.
	 */
	public String bankname;// 有些银行要传分支行等信息，用“|”分割
	public String recommender; // 推荐人，特殊渠道才有，二进制传

	
	/** 返回值 **/
	public String custno;
	public String requestno;
	public String tradeacco;
	public String fundacco;

	public AccoOpenAccountEntity(int version) {
		// The mark id is "6-1002-" followed by DateUtils.getTime().
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, version, false, true);
	}
}
