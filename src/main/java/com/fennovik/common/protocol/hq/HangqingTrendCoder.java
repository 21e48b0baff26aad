/*
 * Serializes a HangqingTrendEntity request as three strings (type, codes, start date). It decodes
 * the reply by reading fields one after another in a fixed order: identity strings, four min/max
 * net-value figures, status texts, a counted list of dated points, then two trailing strings.
 * Numeric values arrive as text and are parsed to float, and null or empty text becomes 0.
 */
package com.fennovik.common.protocol.hq;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class HangqingTrendCoder extends AProtocolCoder<HangqingTrendEntity> {

	@Override
	protected byte[] encode(HangqingTrendEntity pc) {
		RequestCoder coder = new RequestCoder();
		coder.addString(pc.req_wlsjzType , false);
		coder.addString(pc.req_pszCodes  , false);
		coder.addString(pc.req_nDate     , false);
		return coder.getData();
	}

	@Override
	protected void decode(HangqingTrendEntity pc) throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(pc.getReceiveData());
		pc.res_wType 	 = rCode.getString()   ;	//	wlsjzType 	wType                    	业务类型             	[{1：为新股认购（场内） 2：场外认购 	  3:集合理财认购 	        	}]                                                  
		pc.res_pszCode   = rCode.getString()   ;	//	codes     	pszCode                  	产品代码             	[{url参数传过来的字符串}]                           
		pc.res_pszName   = rCode.getUnicodeString();//	-         	pszName                  	产品名称             	[{unicode}]                                         
		// 数值字段为空时按0处理
		String nMaxDwjz = rCode.getString()	;
		// Float.valueOf turns text such as "1.0350" into 1.035f. Null or "" gives 0, while
		// non-numeric text throws NumberFormatException out of decode.
		if(nMaxDwjz != null && !"".equals(nMaxDwjz)){
			pc.res_nMaxDwjz	 = Float.valueOf(nMaxDwjz);
		}else{
			pc.res_nMaxDwjz = 0;
		}
		String nMinDwjz = rCode.getString()	;
		if(nMinDwjz != null && !"".equals(nMinDwjz)){
			pc.res_nMinDwjz	 = Float.valueOf(nMinDwjz);
		}else{
			pc.res_nMinDwjz = 0;
		}
		String nMaxLjjz = rCode.getString()	;
		if(nMaxLjjz != null && !"".equals(nMaxLjjz)){
			pc.res_nMaxLjjz	 = Float.valueOf(nMaxLjjz);
		}else{
			pc.res_nMaxLjjz = 0;
		}
		String nMinLjjz = rCode.getString()	;
		if(nMinLjjz != null && !"".equals(nMinLjjz)){
			pc.res_nMinLjjz	 = Float.valueOf(nMinLjjz);
		}else{
			pc.res_nMinLjjz = 0;
		}
		pc.res_jjjlName = rCode.getUnicodeString();//净值预警
		pc.res_wStatus  = rCode.getUnicodeString();//停牌
		pc.res_sType 	 = rCode.getUnicodeString();//增值保
		pc.res_dwOperate = rCode.getString();//(1)                //审核                  
		// res_Count sizes all five per-point arrays, so index i in each describes the same date.
		// With a count of 3, the loop reads 3 × 5 = 15 strings.
		pc.res_Count     = rCode.getShort();
		pc.res_date		 = new String[pc.res_Count];
		pc.res_dwjz		 = new float[pc.res_Count];
		pc.res_ljjz		 = new float[pc.res_Count];
		pc.res_zd		 = new float[pc.res_Count];
		pc.res_zdf		 = new float[pc.res_Count];
		for (int i = 0; i <pc.res_Count; i++) {
			pc.res_date[i] = rCode.getString();//净值日期  
			String dwjz = rCode.getString();
			// Each per-point value follows the same null/empty-to-0 rule as the summary figures,
			// so a missing value reads as 0 rather than failing.
			if(dwjz != null && !"".equals(dwjz)){
				pc.res_dwjz[i] = Float.valueOf(dwjz);
			}else{
				pc.res_dwjz[i] = 0;
			}
			String ljjz = rCode.getString();
			if(ljjz != null && !"".equals(ljjz)){
				pc.res_ljjz[i] = Float.valueOf(ljjz);
			}else{
				pc.res_ljjz[i] = 0;
			}
			String res_zd = rCode.getString();
			if(res_zd != null && !"".equals(res_zd)){
				pc.res_zd[i] = Float.valueOf(res_zd);
			}else{
				pc.res_zd[i] = 0;
			}
			String res_zdf = rCode.getString();
			if(res_zdf != null && !"".equals(res_zdf)){
				pc.res_zdf[i] = Float.valueOf(res_zdf);
			}else{
				pc.res_zdf[i] = 0;
			}
		}
		// These two strings follow the point list, so they are reached only after every point has
		// been read.
		pc.res_sharetype = rCode.getString();//(1)//-                      	res_wStatus              	增值保               	[{类型 0：份额											                  1：收益 万份收益							}]                          
		pc.res_wStatusCode = rCode.getString();//(1)//反馈状态码					//0-初始状态，1-有货，2-无货，3-不允许购买，4-不允许赎回
	}
}
