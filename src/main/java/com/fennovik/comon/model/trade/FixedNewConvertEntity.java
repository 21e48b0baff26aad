/*
 * Request and reply fields of the new fixed-interval conversion plan call, sub-command 5. The
 * source and target fund, trustee details, cycle settings and fee options go out; the serial and
 * dates come back through FixedNewConvertCoder. All values are strings.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：新建定投转换计划
 */
public class FixedNewConvertEntity extends AProtocol implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable; changing it makes earlier serialized forms
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 9123422924405329665L;

	/**
	 * The value 5 is used as is, both as an argument and in the flag.
	 */
	public static final short SUB_CMD = (short) 5;

	/**
	 * 客户号
	 */
	public String custno;
	/**
	 * 交易账号
	 */
	public String tradeacco;
	/**
	 * 营业部代码
	 */
	public String branchcode;
	/**
	 * TA代码
	 */
	public String taCode;
	/**
	 * 基金代码
	 */
	public String fundcode;
	/**
	 *份额类型
	 */
	public String sharetype;
	/**
	 * 申请金额
	 */
	public String applysum;

	/**
	 * 转入基金代码
	 */
	public String targetFundcode;
	/**
	 * 转入基金份额类型
	 */
	public String targetSharetype;
	/**
	 * 受托人姓名
	 */
	public String transactorname;
	/**
	 * 受托人证件类别
	 */
	public String transactorcerttype;
	/**
	 *受托人证件号
	 */
	public String transactorcertno;
	/**
	 * 最低保留份额
	 */
	public String mintredeem;
	/**
	 * 交易密码
	 */
	public String tradepassword;
	/**
	 * 转换标志
	 */
	public String transMark;
	/**
	 * 周期单位
	 */
	public String cycleunit;
	/**
	 * 周期数
	 */
	public String jyrq;
	/**
	 *赎回日期返回类型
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
	 * 操作方式
	 */
	public String operateWay;
	/**
	 * 银行卡
	 */
	public String bankcard;
	/**
	 *交易来源
	 */
	public String tradesource;

	/**
	 * 申请单号
	 */
	public String applyserial;
	/**
	 * 申请日期
	 */
	public String applydate;
	/**
	 *确认日期
	 */
	public String acceptDate;
	/**
	 *确认时间
	 */
	public String accepttime;

	public FixedNewConvertEntity(int cmdVersion) {
		// Example flag: "6-5-" followed by the result of DateUtils.getTime(). The same 6 and
		// SUB_CMD are passed as the next two arguments.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
	}

}
