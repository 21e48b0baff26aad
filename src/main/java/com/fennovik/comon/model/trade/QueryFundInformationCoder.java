/*
 * Turns a fund information query into request bytes and turns the reply into sorted
 * QueryFundInformationListEntity rows. decode reads a row count, reads each row field by field and
 * copies the request's sort field and direction onto it. It then sorts protocol.items in place,
 * comparing the chosen field as a number. The sort field and direction are never sent; they only
 * drive this local sort.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;

import java.util.Collections;
import java.util.Comparator;

/**
 * 基金信息查询Coder类
 * 
 */
public class QueryFundInformationCoder extends
		AProtocolCoder<QueryFundInformationEntity> {

	@Override
	protected byte[] encode(QueryFundInformationEntity protocol) {
		// The four strings go out in exactly this order, so moving a call changes the bytes sent.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.fundcode, false);
		requestCoder.addString(protocol.fundtype, false);
		requestCoder.addString(protocol.querytype, false);
		requestCoder.addString(protocol.custno, false);
		return requestCoder.getData();
	}

	@Override
	protected void decode(QueryFundInformationEntity protocol)
			throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// The first short of the reply is the row count; zero or a negative count adds no rows and
		// skips the sort.
		short respCount = rCode.getShort();
		if (respCount > 0) {
			for (int i = 0; i < respCount; i++) {
				QueryFundInformationListEntity returnlist = new QueryFundInformationListEntity();
				// Each row carries the same request sort pair so the comparator can read it from
				// its own arguments.
				returnlist.setSortType(protocol.req_bSort);
				returnlist.setSortDirection(protocol.req_bDirect);
				
				// Each read advances through the reply, so these calls must follow the reply field
				// order; a wrong order or a wrong string kind misaligns every later read.
				returnlist.setTacode(rCode.getString());// 交易系统基金代码
				returnlist.setFundcode(rCode.getString());// 基金代码
				returnlist.setFundname(rCode.getUnicodeString());// 基金名称
				returnlist.setFundtype(rCode.getString());// 基金类型
				returnlist.setFundtypeStr(rCode.getUnicodeString());// 基金类型说明
				returnlist.setFundrisklevel(rCode.getString());// 基金风险级别
				returnlist.setRisklevelmsg(rCode.getUnicodeString());// 风险信息名称
				returnlist.setPernetvalue(rCode.getString());// 每份净值
				returnlist.setNav7Days(rCode.getString());// 七日年化收益率（%）
				returnlist.setNavMon(rCode.getString());// 近乙月收益率（%）
				returnlist.setSeasonhinc(rCode.getString());// 季度回报率（%）
				returnlist.setNav6Mon(rCode.getString());// 六个月来的收益率（%）
				returnlist.setNavThisYear(rCode.getString());// 本年度来的收益率（%）
				returnlist.setYearincyear(rCode.getString());
				returnlist.setFrombegin(rCode.getString());// 从成立日至今（%）
				returnlist.setHf_incomeratio(rCode.getString());// 万份收益
				returnlist.setFundStatus(rCode.getString());// 基金状态
				returnlist.setFundStatusMsg(rCode.getUnicodeString());// 基金状态说明
				returnlist.setNavdate(rCode.getString());// 每份净值日期
				returnlist.setSharetype(rCode.getString());// 收益分配方式
				returnlist.setLastday(rCode.getString());// 最近一日收益率
				returnlist.setDeadline(rCode.getString());// 有效周期
				returnlist.setCumulativeVal(rCode.getString());// 累计净值
				String nearlyDayVal = rCode.getString();// 近日单位净值
				// An empty, null or non-numeric value is stored as 0.
				returnlist.setNearlyDayVal(NumberUtils.toFloat(nearlyDayVal, 0f));
				returnlist.setNearlyDayRate(rCode.getString());// 近日单位收益率
				returnlist.setDeclarestate(rCode.getString());// 申购状态 0-限制 1 开放
				returnlist.setWithdrawstate(rCode.getString());// 赎回状态 0-限制 1 开放
				returnlist.setValuagrstate(rCode.getString());// 定投状态 0 限制 1 开放
				returnlist.setSubscribestate(rCode.getString());// 基金产品子状态码
				returnlist.setRecommendlevel(rCode.getString());// 推荐度
				returnlist.setIssupmoneyfund(rCode.getString());
				protocol.items.add(returnlist);
			}

			// Collections.sort is stable, so rows that compare equal keep their reply order.
			Collections.sort(protocol.items,
					new Comparator<QueryFundInformationListEntity>() {

						@Override
						public int compare(QueryFundInformationListEntity o1,
								QueryFundInformationListEntity o2) {
							String sortedVal1;
							String sortedVal2;

							float temp1 = 0;
							float temp2 = 0;
							// "2" sorts by fund code, "3" by net value per share, "7" by quarterly
							// return, "12" by income per ten thousand shares and "13" by seven-day
							// yield. Any other value, null included, sorts by the last-day yield.
							// Codes are also compared as numbers, so "000123" counts as 123.
							if ("2".equals(o1.getSortType())) { // 基金代码
								sortedVal1 = o1.getFundcode();
								sortedVal2 = o2.getFundcode();
							} else if ("3".equals(o1.getSortType())) { // 每份净值
								sortedVal1 = o1.getPernetvalue();
								sortedVal2 = o2.getPernetvalue();
							} else if ("7".equals(o1.getSortType())) { // 季度回报率
								sortedVal1 = o1.getSeasonhinc();
								sortedVal2 = o2.getSeasonhinc();
							} else if ("12".equals(o1.getSortType())) { // 万份收益
								sortedVal1 = o1.getHf_incomeratio();
								sortedVal2 = o2.getHf_incomeratio();
							} else if ("13".equals(o1.getSortType())) { // 七日年化收益率
								sortedVal1 = o1.getNav7Days();
								sortedVal2 = o2.getNav7Days();
							} else { // 最近一日收益率
								sortedVal1 = o1.getLastday();
								sortedVal2 = o2.getLastday();
							}

							// 防止出现null
							if (!StringUtils.isEmpty(sortedVal1)) {
								try {
									// "3.25%" becomes 3.25. A bare "--" becomes empty and stays 0,
									// and a value that fails to parse is caught and also stays 0.
									sortedVal1 = sortedVal1.replace("%", "").replace("--", "");
									if(!StringUtils.isEmpty(sortedVal1)) temp1 = Float.valueOf(sortedVal1.trim());
								} catch (Exception e) {
								}
							}
							// 防止出现null
							if (!StringUtils.isEmpty(sortedVal2)) {
								try {
									sortedVal2 = sortedVal2.replace("%", "").replace("--", "");
									if(!StringUtils.isEmpty(sortedVal2)) temp2 = Float.valueOf(sortedVal2.trim());
								} catch (Exception e) {
								}
							}
							
							// With direction "0", a larger o2 returns -1, so the smaller value
							// comes first; any other direction puts the larger value first. For
							// example, with values 1.5 and 2.0 and direction "0", 1.5 is placed
							// before 2.0.
							if (temp2 - temp1 > 0) { // 升序
								if ("0".equals(o1.getSortDirection())) { // 降
									return -1;
								} else { // 升 1
									return 1;
								}
							} else if (temp2 - temp1 < 0) { // 降序
								if ("0".equals(o1.getSortDirection())) { // 降 0
									return 1;
								} else { // 升 1
									return -1;
								}
							} else {
								return 0;
							}
						}
			       }
		    );
		}
	}

}
