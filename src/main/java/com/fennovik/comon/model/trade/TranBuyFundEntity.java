package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：买入基金
 * @ClassName: TranBuyFundEntity
 *
 */
public class TranBuyFundEntity extends AProtocol implements Serializable {
	public static final long serialVersionUID = 2543796500214334172L;
	public static final short SUB_CMD = 3;

	/**
	 * TranBuyFundCoder sends the request fields in its own order, not this declaration order. For
	 * example, buyflag goes after channelid.
	 */
	public String custno;// 客户号
	public String tradeacco;// 交易账号
	public String branchcode; // 网点号
	public String tano; //销售方
	public String fundCode; //基金代码
	public String sharetype; //收费方式
	public String applysum; //金额
	public String moneyaccount; //货币账号
	public String tradecontact;
	public String transactorcerttype; //证件类型
	public String transactorcerno; //证件号码
	/**
	 * Filled from the reply, although it sits among the request fields.
	 */
	public String paystatusMsg; //资金状态
	public String channelid;
	public String tradepassword; //交易密码
	public String detailcapitalmode; //资金模式
	public String fundStatus; //基金状态
	public String fundType; //基金类型 7代表货币基金
	public String fundName; //基金名称
	public String tradeSource; //交易来源
	public String payCenterId; //扣款中心
    public String buyflag;//买入标记（要用于区分是否台数委托或者实时交易）
	public String bankcard; //银行卡

	//返回
	public String applyDate; //申请日期
	public String applyTime; //申请时间
	public String sheetserialno; //业务流水号
	public String confirmDate; //确认日期
	public String serialno; //申请编号
	public String paystatus; //资金状态代码
	public String acceptTime; //受理时间
	public String acceptDate; //受理日期
	/**
	 * The request id is "6-3-" plus DateUtils.getTime().
	 */
	public TranBuyFundEntity(int cmdVersion) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, cmdVersion,
				false, true);
	}
}
