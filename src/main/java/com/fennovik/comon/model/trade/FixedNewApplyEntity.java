/*
 * Holds the request fields of the new fixed-investment-plan call, sub-command 402, from taCode to
 * tradeSource. Below them sit the reply fields that FixedNewApplyCoder fills, from xyh to
 * applyDate. Here xyh is a reply field, while in the plan-change entity it is sent. jyrq carries
 * the cycle and is sent together with cycleunit.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：新建定投计划
 */
public class FixedNewApplyEntity extends AProtocol implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable; changing it breaks reading earlier
	 * serialized forms.
	 */
	private static final long serialVersionUID = -6953589356472745923L;

	/**
	 * 402 selects this call and also forms the middle part of the flag.
	 */
	public static final short SUB_CMD = (short) 402;

	/**
	 * TA代码
	 */
	public String taCode;
	/**
	 * 客户号
	 */
	public String custno;
	/**
	 * 交易密码
	 */
	public String tradepassword;
	/**
	 * 交易账号
	 */
	public String tradeacco;
	/**
	 * 平台资金账号
	 */
	public String moneyaccount;
	/**
	 * 渠道号
	 */
	public String channelid;
	/**
	 * 营业部代码
	 */
	public String branchcode;
	/**
	 * 银行代码
	 */
	public String paycenterid;
	/**
	 * 银行账号
	 */
	public String depositacct;
	/**
	 *份额类型
	 */
	public String sharetype;
	/**
	 * 定投模式
	 */
	public String buyflag;
	/**
	 *周期单位
	 */
	public String cycleunit;
	/**
	 * 周期
	 */
	public String jyrq;
	/**
	 * 基金代码
	 */
	public String fundcode;
	/**
	 * 每期扣款金额
	 */
	public String applysum;
	/**
	 * 申请类别
	 */
	public String requestType;
	/**
	 * 不足费用是否允许
	 */
	public String exptype;
	/**
	 *受让费用类型
	 */
	public String avgexptype;
	/**
	 * 差额比例
	 */
	public String diffscale;
	/**
	 *支付方式
	 */
	public String payType;
	/**
	 *操作方式
	 */
	public String operateWay;
	/**
	 * 总申请次数
	 */
	public String totalsuccsum;
	/**
	 * 指数代码
	 */
	public String exponentcode;
	/**
	 * 最小扣费额
	 */
	public String mincharge;
	/**
	 *最小平台可用资金
	 */
	public String minbalance;
	/**
	 * 最大扣费额
	 */
	public String maxcharge;
	/**
	 * 交易来源
	 */
	public String tradeSource;

	/**
	 * 协议号
	 */
	public String xyh;
	/**
	 * 渠道方返回提示
	 */
	public String channeled;
	/**
	 *行方返回提示
	 */
	public String bankMsg;
	/**
	 *受理日期
	 */
	public String acceptDate;
	/**
	 *受理时间
	 */
	public String acceptTime;
	/**
	 *首次扣款时间
	 */
	public String firstMoneyTime;
	/**
	 * 发卡方返回提示
	 */
	public String cardMsg;
	/**
	 * 银行卡号
	 */
	public String bankcardcode;
	/**
	 * 返回消息
	 */
	public String resMsg;
	
	/**
	 * 申请日期
	 */
	public String applyDate;

	public FixedNewApplyEntity(int cmdVersion) {
		// Example flag: "6-402-" followed by the result of DateUtils.getTime(). The booleans false
		// and true are passed to AProtocol just as in the other entities.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
	}
}
