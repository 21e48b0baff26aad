/*
 * Encodes the fund holdings query and decodes its reply into QueryFundShareListEntity rows. The
 * rows are appended to protocol.items in the order received, with no sorting. encode sends the
 * trade account and then the CRM customer number. decode reads a short row count, then a fixed
 * sequence of 25 fields for each row.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 基金持仓查询Coder类
 * <p>
 * 处理基金持仓查询功能【502】上送下发报文
 * 
 */
public class QueryFundShareCoder extends AProtocolCoder<QueryFundShareEntity> {

	@Override
	protected byte[] encode(QueryFundShareEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		// The two strings go out in this order; swapping them changes the request layout.
		requestCoder.addString(protocol.custno, false);// 交易账号
		requestCoder.addString(protocol.custCrm, false);// 客户号
		return requestCoder.getData();
	}

	@Override
	protected void decode(QueryFundShareEntity protocol)
			throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// A zero or negative count adds no rows and leaves items as it was.
		short respCount = rCode.getShort();
		if (respCount > 0) {
			for (int i = 0; i < respCount; i++) {
				QueryFundShareListEntity returnlist = new QueryFundShareListEntity();
				// Only fund name, agency name and bank name are read as Unicode strings. Each read
				// advances through the reply, so the setter order must match the field order or
				// every later field is misaligned.
				returnlist.setFundcode(rCode.getString());// 基金代码
				returnlist.setFundname(rCode.getUnicodeString());// 基金名称
				returnlist.setSharetype(rCode.getString());// 收益分配方式
				returnlist.setAgencyName(rCode.getUnicodeString());// 销售机构名称
				returnlist.setMelonmethod(rCode.getString());// 当前分红方式 要求为0、1,支持 0-分期 1-现金
				returnlist.setFundvolbalance(rCode.getString());// 基金余额份数
				returnlist.setPernetvalue(rCode.getString());// 基金净值
				returnlist.setMarketvalue(rCode.getString());// 参考市值
				returnlist.setUnpaidincome(rCode.getString());// 未支付收益（元）
				returnlist.setFloatprofit(rCode.getString());// 浮动盈亏（元）
				returnlist.setFundtype(rCode.getString());// 基金种类 0-货币 1-偏股型 2-债权型
				returnlist.setTradeacco(rCode.getString());// 交易账号
				returnlist.setTotalnav(rCode.getString());// 期间申赎净值
				returnlist.setFundacco(rCode.getString());// 基金账号
				returnlist.setNavdate(rCode.getString());// 每份净值日期
				returnlist.setIftomoneyfund(rCode.getString());// 是否转为货币型基金 ‘0’：否，’1’：是
				// The unlabelled TA code still holds its slot between iftomoneyfund and bankacco
				// and must be read.
				returnlist.setTaCode(rCode.getString());
				returnlist.setBankacco(rCode.getString());// 托管银行账号
				returnlist.setBankname(rCode.getUnicodeString());// 托管银行名称 支取
				returnlist.setChannelid(rCode.getString());// 银行编号 (用来判断银行标识的)
				returnlist.setFundstate(rCode.getString());// 基金状态
				returnlist.setUsableremainshare(rCode.getString());// 可用余额份数
				returnlist.setBranchcode(rCode.getString());// 分行代码
				returnlist.setIsTransToXjb(rCode.getString());// 是否转换为现金宝:0:否,1:是
				returnlist.setIsSupportRed(rCode.getString());// 是否支持快速赎回: 0:否,1:是
				protocol.items.add(returnlist);
			}
		}

	}

}
