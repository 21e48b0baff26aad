/*
 * Holds every request field of the fixed-investment-plan change call, sub-command 711, plus the
 * four reply fields that FixedModifyApplyCoder sets. Every value, including amounts, dates and
 * counts, is held as a string and passed to the encoder unchanged, so any formatting is up to the
 * caller.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：修改定投计划
 */
public class FixedModifyApplyEntity extends AProtocol implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable; changing it makes earlier serialized forms
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -3478373521397903656L;

	/**
	 * 711 selects this call; it is both a constructor argument and part of the flag.
	 */
	public static final short SUB_CMD = (short) 711;
	/**
	 * 申请日期
	 */
	public String applydate;
	/**
	 * 客户号
	 */
	public String custno;
	/**
	 * 平台资金账号
	 */
	public String moneyaccount;
	/**
	 * 交易账号
	 */
	public String tradeacco;
	/**
	 *交易密码
	 */
	public String tradepassword;
	/**
	 *营业部代码
	 */
	public String branchcode;
	/**
	 * 基金代码
	 */
	public String fundcode;
	/**
	 * 首次申请金额
	 */
	public String firstapplysum;
	/**
	 * 申请金额
	 */
	public String applysum;
	/**
	 * 首次申请日期
	 */
	public String firstapplydate;
	/**
	 *是否保存定投计划标记
	 */
	public String saveplanflag;
	/**
	 * 周期单位
	 */
	public String cycleunit;
	/**
	 *交易日期
	 */
	public String jyrq;
	/**
	 * 定投模式
	 */
	public String investmode;
	/**
	 *协议号
	 */
	public String xyh;
	/**
	 * 申请类别
	 */
	public String requestType;
	/**
	 * 不足费用返回类型
	 */
	public String exptype;
	/**
	 * 受让费用类型
	 */
	public String avgexptype;
	/**
	 * 差额比例
	 */
	public String diffscale;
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
	 * 最小平台可用资金
	 */
	public String minbalance;
	/**
	 *最大扣费额
	 */
	public String maxcharge;
	/**
	 * 支付方式
	 */
	public String payType;

	/**
	 * 定投序号
	 */
	public String buyplanno;

	/**
	 * 申请单号
	 */
	public String applyserial;
	/**
	 * 份额类型
	 */
	public String sharetype;
	/**
	 * 下次定投日期
	 */
	public String nextDate;
	/**
	 *渠道号
	 */
	public String channelid;

	public FixedModifyApplyEntity(int cmdVersion) {
		// Example flag: "6-711-" followed by the result of DateUtils.getTime(). The same 6 and
		// SUB_CMD are passed as the next two arguments.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
	}

}
