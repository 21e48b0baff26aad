package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Login request and response, sub-command 1. AccoUserLoginCoder never fills remark, ifsupyelc,
 * navdate, incomeratio, hf_incomeratio, sessionkey, fundcode or items.
 */
public class AccoUserLoginEntity extends AProtocol implements Serializable {

	private static final long serialVersionUID = -1117849703462393494L;
	/**
	 * Sub-command 1 under main command 6.
	 */
	public static final short SUB_CMD = (short) 1;

	//参考文档
//	1.01	用户登录②（1）
//	 <Request>
//	 <Body version="1" thread="1" markid="123456789" desc="">
//	 <certificateType id="01" desc="证件类型,01身份证,02 军官证、残疾证等②,03 护照③,04 警官证,05 营业执照,06 其他证件,07 税务登记证,08 组织机构代码证,09 全国统一社会ID代码④"/>
//	 <certificateNo id="" desc="证件号码" />
//	 <password id="" desc="交易密码" />
//	 <logintype id="0" desc="登录类型,trade ,交易登录，查看自己账户，qrycashpw     可控制是否有单独的资金密码"/>
//	 </Body>
//	 </Request>
//	 <Response>
//	 <Body desc="1.1	用户登录（1）">
//	 <custno desc="客户账号" id=""/>
//	 <customerappellation desc="客户名称" id="测试13"/>
//	 <nickname desc="昵称" id="测试13"/>
//	 <riskability desc="风险评估结果" id="2"/>
//	 <custriskexp desc="风评信息" id="稳健型"/>
//	 <custtype desc="客户类型" id="0"/>
//	 <certificateType desc="证件类型，" id="01"/>
//	 <certificatetypeexp desc="证件类型描述," id="证件类型为笔胜精选"/>
//	 <certificateNo desc="证件号，" id=""/>
//	 <sex desc="性别，1男，2女" id="1"/>
//	 <status desc="账户状态，0 正常，1 账户冻结，2 账户注销" id="0"/>
//	 <statusexp desc="账户状态描述" id="基金账户状态正常"/>
//	 <tradingmethod desc="支持的交易类型，逗号分隔,10 基金交易，14 银行转账,15 资金划拨,22 查询操作,z 忘记密码,20 基金账户查询" id="10,14,15,22,z,20"/>
//	 <passwordType desc="交易密码" id="01"/>
//	 <isRegedit desc="是否签约，0-未签约，1-已签约" id="1"/>
//	 <custcrm desc="icrm客户号" id="客户号13"/>
//	 <totalvalue desc="客户总资产(活期宝和货币基金不计算在内)" id="10000.00"/>
//	 <moneyfundtotalvalue desc="货币基金总资产(通过活期宝申购的活期宝基金的资产也算在内)" id="12000.00"/>
//	 <fundmarketvalue desc="基金总资产(包括一切基金)" id="11000.00"/>
//	 <sharetype desc="基金类型" id="A"/>
//	 <tano desc="TA账号" id=""/>
//	 </Body>
//	 </Response>

	// 主要内容
	public String custno; // 客户账号
	public String customerappellation;// 客户名称
	public String nickname;// 昵称
	public String riskability;// 风险评估结果
	public String custriskexp;// 风险信息
	public String custtype;// 客户类型
	public String certificateType;// 证件类型
	public String certificatetypeexp;// 证件类型描述
	public String certificateNo;// 证件号
	public String sex;// 性别 1男2女
	public String status;// 账户状态
	public String statusexp;// 账户描述
	public String tradingmethod;// 支持的交易类型，逗号分隔
	public String passwordType;// 交易密码 01 资金密码；02账户密码
	public String isRegedit;// 是否签约，0-未签约，1-已签约
	public String custcrm;// icrm客户号
	public String totalvalue;// 客户总资产
	public String moneyfundtotalvalue;// 货币基金总资产
	public String fundmarketvalue;// 基金总资产
	public String sharetype;// 基金类型
	public String tano;// TA账号
	public String remark;// 精冲点数
	
	
	public String ifsupyelc;
	public String navdate;
	public String incomeratio;
	public String hf_incomeratio;
	/**
	 * Sent in the request and still held on the entity after decoding.
	 */
	public String password;   //交易密码
	public String logintype;  // 登录类型

	public String sessionkey;
	public String fundcode;

	/**
	 * Starts empty, so getTradeAccount returns "" until rows are added.
	 */
	public ArrayList<AccoUserLoginListEntity> items = new ArrayList<AccoUserLoginListEntity>();
	
	/**
	 * Uses the given mark id as is, while the one-argument constructor builds "6-1-" followed by
	 * DateUtils.getTime().
	 */
	public AccoUserLoginEntity(String markid, int version) {

		super(markid, (short) 6, SUB_CMD, version, false, true);
	}
	
	public AccoUserLoginEntity(int version) {
		this(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), version);
	}
	
	
	/**
	 * Only the first item is consulted. A null or empty list gives "" rather than null.
	 */
	public String getTradeAccount(){
		if(items == null || items.size() == 0){
			return "";
		}
		return items.get(0).getTradeacco();
	}
}
