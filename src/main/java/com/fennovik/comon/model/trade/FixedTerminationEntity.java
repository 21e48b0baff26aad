/*
 * Carries the terminate-plan request fields and reply fields for FixedTerminationCoder, under
 * sub-command 712.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 终止零活定投
 *
 */
public class FixedTerminationEntity extends AProtocol implements Serializable{
	
	public static final short  SUB_CMD = 712;
	private static final long serialVersionUID = -3478373521397903656L;
	/**
	 * Builds the request identifier from 6, SUB_CMD and DateUtils.getTime(), for example "6-712-"
	 * followed by the time string. It also passes 6 and SUB_CMD to AProtocol as separate
	 * arguments.
	 */
	public FixedTerminationEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD , DateUtils.getTime()), (short) 6, 
				SUB_CMD, version, false, true);
	}
	/**
	 * 输入项：
	 * 4位长度+基金账号
	4位长度+存管银行
	4位长度+参考合同
	4位长度+交易密码
	4位长度+资金账号
	4位长度+网点代码
	4位长度+信用号
	4位长度+网络渠道信息
	2位长度+来源
	2位长度+支付类型0 余额  1银行卡
	*/
	public String tradeacco;
	public String depositacct;
	/**
	 * Sent third, right after depositacct; the input notes above list this position as the
	 * reference contract.
	 */
	public String direction;
	public String tradepassword;
	public String custno;
	public String branchcode;
	public String xyh;
	public String channelid;
	public String tradeSource;
	public String payType;
	/**
	 * 输出项：
	 *申请序号
	(4位长度+申请日期	Date)
	标志位(1:解约本地成功(还需要对扣款协议进行解约）2：终止未提交给中登[本地状态]，
	3：终止已提交给中登，4：终止申请确认[TA确认])
	4位+受理日期date：当前日期
	4位+受理时间time：当前时间
*/
	public String applyserial;
	public String applyDate;
	public String acceptDate;
	public String acceptTime;
	/**
	 * Filled from the third reply value even though it is declared last; declaration order has no
	 * effect on decoding.
	 */
	public String createflag;

}
