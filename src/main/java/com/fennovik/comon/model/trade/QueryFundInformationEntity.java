/*
 * Holds the request and reply of the fund information query handled by QueryFundInformationCoder.
 * fundcode, fundtype, querytype and custno are sent. req_bSort and req_bDirect steer the local
 * sort of the reply, and items receives the decoded rows in that sorted order.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryFundInformationEntity extends AProtocol implements Serializable {
	public static final short SUB_CMD = 0x12F;
	private static final long serialVersionUID = -6336101596270539546L;
	//--------发送的数据包包括以下数据--------
	public String querytype;// 基金查询类别 0：全部,1：代号，2：名字
	public String req_wFrom;// 请求起始位置
	public String req_wCount;// 请求条数
	public String req_bDirect;// 排序方向
	public String req_bSort;// 排序字段
	public String custno;//交易账号
	public String fundcode;//基金代码
	public String fundtype;//基金类型 ‘ ’：全部 0：货币基金 1：非货币基金
	
	//--------接收的数据包包括以下数据--------
	public ArrayList<QueryFundInformationListEntity> items = new ArrayList<QueryFundInformationListEntity>();
	public boolean isMyFund;

	public QueryFundInformationEntity(int serverVersion) {
		// Delegates with isMyFund set to false.
		this(serverVersion, false);
	}
	
	public QueryFundInformationEntity(int serverVersion, boolean isMyFund) {
		// The key joins the short 1, the decimal value of SUB_CMD and DateUtils.getTime() with
		// hyphens; isMyFund is only stored.
		super(String.format("%s-%s-%s", (short) 1,
				QueryFundInformationEntity.SUB_CMD, DateUtils.getTime()),
				(short) 1, QueryFundInformationEntity.SUB_CMD,
				serverVersion, false, true);
		this.isMyFund = isMyFund;
	}
}
