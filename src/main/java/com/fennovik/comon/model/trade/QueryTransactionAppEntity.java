/*
 * Holds the inputs and the decoded rows of the same-day or historical order query, sub-command
 * 406. QueryTransactionAppCoder writes its request strings and appends the decoded rows to items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：当日委托交易&历史交易查询；应用 由于涉及到资金划转，文件共享，外包,委托等多种情况，
 *     故不能仅根据是否签约存管就能筛选出所需的数据，所以增加busintype做为返回数据的筛选，具体值如下：

                       3021, 3027, 3029, 3031, 3033, 3035, 3037, 3039, 3041     //货币理财
					   3022, 3024, 3026, 3028, 3030, 3032, 3034, 3036, 3038, 3040, 3042   //私享理财

 * @ClassName: QueryTransactionAppEntity
 *
 */
public class QueryTransactionAppEntity extends AProtocol implements Serializable {
	private static final long serialVersionUID = -5129118031695576942L;
	public static final short SUB_CMD = 406;

	public String custno;// 客户号
	public String password;// 交易密码
	/**
	 * Dates are plain strings passed through as given, with no format check here.
	 */
	public String startdate; //开始日期
	public String enddate; //结束日期
	public String fundcode; //基金代码，为空时表示全部
	public String busintype; //业务类型 
	/**<!-- 业务类型 
		  0-开户， 1-认购，2-申购，4-赎回，8-分红 ， 
      			  10-定投申购，11-定投取消，12-定投变更，13-转托管，14-修改分红方式，
      			  15-转换，16-协议计划中止，17-协议计划变更，18-协议计划取消，19-权益结转，
      			  20-签约银行修改，21-修改交易密码，22-资金账号签约（绑定），23-设置交易信息，25-修改定投基本信息，26-修改定投日历表，27-修改定投扣款日期，
      			  29-修改分红方式（客户级），30-预约申购，31-预约取消，32-境外理财转账查询，33-境外理财转账冲正，34-境外理财分红，35-境外理财查询，
      			  36-发送验证码-用户反馈，
      			  37-快速申购，38-快速转换，39-取消冻结资金（闲钱理财专用），40-冻结资金（闲钱理财专用）
		 --> */
	public String custCrm;// 客户号类别，10（标准），11（创金）
	public String querytype; // 查询类型；0-当日查询 1-历史查询 
	public String pagesize; //每页显示记录数，为-1时表示不获取查询结果的总个数
	public String startindex; //查询开始的记录数，从0开始
	/**
	 * Starts empty and grows by one QueryTransactionAppListEntity per decoded row; decode does not
	 * clear it first.
	 */
	public ArrayList<QueryTransactionAppListEntity> items = new ArrayList<QueryTransactionAppListEntity>(); //集合

	public QueryTransactionAppEntity(int cmdVersion) {
		// The request id reads "6-406-" followed by DateUtils.getTime(), and 6 and SUB_CMD are
		// also passed on their own.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, cmdVersion,
				false, true);
	}
}
