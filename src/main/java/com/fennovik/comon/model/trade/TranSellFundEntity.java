/*
 * Holds a fund redemption, sub-command 4: eighteen request strings set by the caller and six
 * response strings written by TranSellFundCoder.decode. Amounts and dates are strings and are
 * passed through as given.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * <pre>
 *---  4--基金赎回-----------------------------------------------------
 * </pre>
 */
public class TranSellFundEntity extends AProtocol implements Serializable {

	public static final long	  serialVersionUID	= 2543796500214334172L;
	public static final short	  SUB_CMD	        = 4;

	// 请求
	public String	              custNo;           //客户号
	public String	              tradeacco;        //交易账号
	public String	              branchcode;       //交易网点代码
	public String	              taCode;           //ta代码
	public String	              fundcode;           //基金代码
	public String	              sharetype;        //基金信息的收费方式
	/**
	 * A share quantity kept as a string. It is not validated here.
	 */
	public String	              applysum;        //申请份额
	/**
	 * Sent along with applysum, but nothing in this class or its coder compares the two.
	 */
	public String	              mintredeem;      //最小可赎回份额
	public String	              chinapayserialno;//银联流水号
	public String	              transactorname; //经办人详细信息  
	public String	              transactorcerttype;//经办人证件信息
	public String	              transactorcertno;   //经办人证件号信息
	public String	              tradepassword;    //交易密码
	public String	              busintype; 		//转换类型
	public String	              targetfundcode; 	//转入基金代码
	public String	              investstartdate; 	//定投起始日期
	public String	              custCrm; 	//用户CRM代码
	public String	              tradeSource; 	//交易来源
	
	// 响应
	public String	              applyserial; 		// 申请编号 
	public String	              applydate;     	// 申请日期
	public String	              acceptDate;  		// 发生日期
	public String	              accepttime;   	// 发生时间
	public String	              paymentdate; 		// 应付日期
	public String	              balance;  		// 赎回后余额
	
	/**
	 * The id is "6-4-" followed by the DateUtils.getTime() value. 6 is also passed as the second
	 * argument.
	 */
	public TranSellFundEntity(int cmdVersion) {
		super(String.format("%s-%s-%s", Short.valueOf((short) 6), Short.valueOf(SUB_CMD), Long.valueOf(DateUtils.getTime())), (short) 6, SUB_CMD, cmdVersion, false, true);
	}
}
