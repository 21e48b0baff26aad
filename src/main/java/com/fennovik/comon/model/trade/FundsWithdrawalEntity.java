package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 赎回
 *
 */
public class FundsWithdrawalEntity extends AProtocol implements Serializable{
	
	/**
	 * Sub-command 702 under main command 6. The identifier string becomes "6-702-" plus the time
	 * text.
	 */
	public static final short  SUB_CMD = 702;
	public static final long serialVersionUID = 2543796500214334172L;
	public FundsWithdrawalEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD , DateUtils.getTime()), (short) 6, 
				SUB_CMD, version, false, true);
	}
	/**
	 * 输入项：
	 *4位长度+资金账号
	4位长度+交易密码
	4位长度+基金账号
	4位长度+网点代码
	4位长度+基金代码（即4位长度+信用客户号）
	4位长度+份额类别
	4位长度+申请份额
	4位长度+最小赎回份额
	4位长度+外部订单号
	4位长度+全称信息(base64编码)
	4位长度+证件类型
	4位长度+证件号码
	4位长度+委托渠道0:网上交易委托 1:证券网上交易委托  2:客户端WAP交易委托  3:证券手机端交易委托  4:金仕达交易委托  5:金仕达手机端交易委托
	2位长度+当日撤单处理标志0：撤单不处理 1：撤单转第二个工作日
	2位长度+转份方式 0：默认现金转帐1:强制份额转帐2：持仓优先别间可用优先
	2位长度+支付方式
	2位长度+资金账号
	*/
	public String custno;
	/**
	 * The coder, not this declaration order, decides what is sent and in which position. Keep the
	 * input list above, these fields and the encode calls in step when adding a field.
	 */
	public String tradepassword;
	public String tradeacco;
	public String branchcode;
	public String tacode;
	public String sharetype;
	public String applysum;
	public String mintredeem;
	public String outsideorderno;
	public String tradecontact;
	public String transactorcerttype;
	public String transactorcertno;
	public String tradesource;
	public String realtimeflag;
	public String bankcard;
	public String paycenterid;
	public String moneyaccount;

	/**
	 * 输出项：
	 *4位长度+申请序号
	4位长度+申请日期（制单日期）
	4位长度+受理日期
	4位长度+受理时间
	*/
	public String fundcode;
	public String applyserial;
	public String applyDate;
	public String acceptDate;
	public String acceptTime;

}
