package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 定投暂停/恢复
 *
 */
public class FixedPauseResumeEntity extends AProtocol implements Serializable{
	
	/**
	 * Sub-command under main command 6. The constructor also puts it into the identifier string,
	 * e.g. "6-401-" followed by the DateUtils.getTime() text.
	 */
	public static final short  SUB_CMD = 401;
	private static final long serialVersionUID = -3478373521397903656L;
	/**
	 * The identifier is built from command 6, SUB_CMD and the current time text. Two entities
	 * created while that text is unchanged get equal identifier strings.
	 */
	public FixedPauseResumeEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD , DateUtils.getTime()), (short) 6, 
				SUB_CMD, version, false, true);
	}
	/**4位长度+资金账号*/
	public String custno;
	/**4位长度+交易密码*/
	public String tradepassword;
	/**4位长度+基金账号（选填）*/
	public String tradeacco;
	/**4位长度+信用客户号*/
	public String xyh;
	/**网络渠道号*/
	public String channelid;
	/**4位长度+银行代码（4位长度+存管银行客户号）*/
	public String depositacct;
	/**网点代码*/
	public String branchcode;
	/**定投停止赎回date日期*/
	public String resumeDate;
	/**暂停定投date日期*/
	public String pauseDate;
	/**终止申请份额(注意：是元还是份额？)*/
	public String applysum;
	/**0:暂停交易 1:恢复交易  2:定投赎回  3:定投终止*/
	public String requestType;
	/*委托渠道0:网上交易委托 1:证券网上交易委托 2:客户端WAP交易委托  3:证券手机端交易委托  4:金仕达交易委托  5:金仕达手机端交易委托*/
	public String tradeSource;
	/**支付方式0：优先余额支付   1：绑定银行卡支付*/
	public String payType;

	/**
	 * 输出项：
	 *申请序号
	4位长度+申请日期date：当前日期
	4位长度+下一次交易日期
	4位长度+受理date：当前日期
	4位长度+受理time：当前时间
	*/
	public String applyserial;
	/**4位长度+申请日期date：当前日期*/
	public String applyDate;
	/**4位长度+下一次交易日期*/
	public String nextDate;
	/**4位长度+受理date：当前日期*/
	public String acceptDate;
	/**4位长度+受理time：当前时间*/
	public String acceptTime;

}
