/*
 * Holds one trend query under command 1 and sub-command 715. The caller sets the req_ fields
 * before sending; HangqingTrendCoder writes them in order and later fills the res_ fields from the
 * reply. The constructor builds an id from the command, SUB_CMD and DateUtils.getTime(), and
 * passes the version on to AProtocol.
 */
package com.fennovik.common.protocol.hq;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * <pre>
 * 行情走势
 * </pre>
 */
public class HangqingTrendEntity extends AProtocol implements Serializable {
	private static final long serialVersionUID = 7234911025998241415L;
	public static short SUB_CMD = 715;

	public String req_wlsjzType   ;             //--                               	wlsjzType                	类型                 	No-针对于普通的行情页面                             
	public String req_pszCodes	   ;      		//--                               	codes                    	产品代码<a>          	[自己传过来的产品代码]                              
	public String req_nDate	       ; 		 	//-- 请求起始日期(8)

	public String res_wType;                  			//业务类型             	[{1：为新股认购（场内） 2：场外认购 	  3:集合理财认购 	        	}]                                                  
	public String res_pszCode;                  		//代码     	pszCode    				产品代码             	[{url参数传过来的字符串}]                           
	public String res_pszName;                 			//名称
	/**
	 * The four min/max figures are 0 when the reply sent null or empty text, so a real 0 cannot be
	 * told apart from a missing value.
	 */
	public float res_nMaxDwjz;            				// 单位净值最大值
	public float res_nMinDwjz;            				// 单位净值最小值
	public float res_nMaxLjjz;            				// 累计净值最大值
	public float res_nMinLjjz;            				// 累计净值最小值
	public String res_jjjlName;                  		//净值预警             
	public String res_wStatus;                  		//停牌(1)              
	public String res_sType;                  			//增值保
	public String res_dwOperate;//(1)                		//审核                  
	/**
	 * res_Count is the length of every array below, and index i across them is one dated point.
	 */
	public short res_Count;
	public String[] res_date;     							//净值日期
	public float[] res_dwjz;     							//单位净值
	public float[] res_ljjz;  								//累计净值
	public float[] res_zd;     							//涨跌
	public float[] res_zdf;    							//涨跌幅

	public String res_sharetype;//(1)//-                      	res_wStatus              	增值保               	[{类型 0：份额											                  1：收益 万份收益							}]                          
	public String res_wStatusCode;//(1)				

    public HangqingTrendEntity(int subCmdVersion){
		super(String.format("%s-%s-%s", (short) 1, SUB_CMD, DateUtils.getTime()), (short) 1, SUB_CMD, subCmdVersion, true, false);
	}
}
