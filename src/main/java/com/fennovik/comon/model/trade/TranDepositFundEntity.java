/*
 * Holds one fund purchase, sub-command 700: the request fields the caller fills before encoding
 * and the confirmation fields that TranDepositFundCoder.decode writes. All values are kept as
 * strings, amounts included, so applysum is sent exactly as the caller formats it.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * <pre>
 *---700--基金申购-----------------------------------------------------
 * </pre>
 */
public class TranDepositFundEntity extends AProtocol implements Serializable {

	public static final long	  serialVersionUID	= 2543796500214334172L;
	public static final short	  SUB_CMD	        = 700;

	// 请求
	public String	              custno;           // 客户号
	public String	              tradepassword;    // 交易密码
	public String	              tradeacco;        // 交易账号
	public String	              branchcode;       // 交易网点代码
	public String	              tano;             // ta代码
	public String	              sharetype;        // 基金信息的收费方式
	/**
	 * The amount is a string. Neither this class nor its coder parses it or checks its range.
	 */
	public String	              applysum;        // 申请金额
	public String	              moneyaccount;    // 客户资金账号
	public String	              tradecontact;    // 交易人
	public String	              transactorcerttype;// 经办人证件类型
	public String	              transactorcerno; // 经办人证件号码  
	public String	              channelid;        // 支付渠道标识
	public String	              buyflag; 			// 是否需要挂账
	public String	              detailcapitalmode;// 详细资金模式
	public String	              fundStatus; 		// 基金状态 （基金信息的基金状态）
	public String             fundType; // 基金类型
	public String             fundName; // 基金名字
	public String	              bankcard;  		// 银行帐号
	public String	              tradeSource; 		// 交易来源

	// 响应
	public String	              sheetserialno; 	// 表单批次号
	public String	              applydate;     	// 申请日期
	/**
	 * applyTime and acceptTime use a capital T, unlike applydate. The coder writes into these
	 * exact names.
	 */
	public String	              applyTime;  		// 申请时间
	public String	              paystatusMsg;   	// 支付信息
	public String	              serialno;       	// 申请编号
	public String	              acceptDate; 		// 发生日期
	public String	              paystatus;  		// 支付状态
	public String	              acceptTime; 		// 发生时间
	
	public String             payCenterId;  //支付中心ID
	
	/**
	 * The id is "6-700-" followed by the DateUtils.getTime() value. The trailing false and true
	 * are passed to AProtocol as given.
	 */
	public TranDepositFundEntity(int cmdVersion) {
		super(String.format("%s-%s-%s",
				Short.valueOf((short) 6),
				Short.valueOf(SUB_CMD),
				Long.valueOf(DateUtils.getTime())),
				(short) 6,
				SUB_CMD,
				cmdVersion,
				false,
				true);
	}
}
