/*
 * Carries the inputs and the decoded rows of the single transaction-record lookup, sub-command
 * 411, which QueryObtainSingleCoder encodes and fills.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：按照流水号查单单笔交易流水
 * @ClassName: QueryObtainSingleEntity
 *
 */
public class QueryObtainSingleEntity extends AProtocol implements Serializable {
	private static final long serialVersionUID = -4375268474193721872L;
	public static final short SUB_CMD = 411;

	public String custno;// 客户号
	public String querytype; // 查询类型；0代表流水查询
	public String busintype; /**<!-- 业务类型 
		  0-开户， 1-认购，2-申购，4-赎回，8-分红 ， 
      			  10-定投申购，11-定投取消，12-定投变更，13-转托管，14-修改分红方式，
      			  15-转换，16-协议计划中止，17-协议计划变更，18-协议计划取消，19-权益结转，
      			  20-签约银行修改，21-修改交易密码，22-资金账号签约（绑定），23-设置交易信息，25-修改定投基本信息，26-修改定投日历表，27-修改定投扣款日期，
      			  29-修改分红方式（客户级），30-预约申购，31-预约取消，32-境外理财转账查询，33-境外理财转账冲正，34-境外理财分红，35-境外理财查询，
      			  36-发送验证码-用户反馈，
      			  37-快速申购，38-快速转换，39-取消冻结资金（闲钱理财专用），40-冻结资金（闲钱理财专用）
		 --> */
	public String password;// 交易密码
	public String custCrm;// 客户号类别，10（标准），11（创金）
	/**
	 * Starts empty; decode appends one QueryObtainSingleListEntity per response row and never
	 * clears the list, so a reused entity keeps its older rows.
	 */
	public ArrayList<QueryObtainSingleListEntity> items = new ArrayList<QueryObtainSingleListEntity>(); //集合；

	public QueryObtainSingleEntity(int cmdVersion) {
		// The id takes the form "6-411-" followed by DateUtils.getTime(), and 6 and SUB_CMD are
		// also passed separately.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, cmdVersion,
				false, true);
	}

}
