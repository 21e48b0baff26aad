/*
 * Encodes a fund purchase request of nineteen strings and decodes the nine-string confirmation
 * straight into TranBuyFundEntity's result fields. The request runs from the customer number and
 * trade account, through the fund, amount and identity fields, to the trade password, fund details
 * and trade source. The reply carries serial numbers, dates, times and payment status.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 买入基金请求编码器/买入基金响应解码器
 * @ClassName: TranBuyFundCoder
 *
 */
public class TranBuyFundCoder extends AProtocolCoder<TranBuyFundEntity>{
	
	/**
	 * 请求编码
	 */
	@Override
	protected byte[] encode(TranBuyFundEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false); // 客户号
		requestCoder.addString(protocol.tradeacco, false); //交易账号
		requestCoder.addString(protocol.branchcode, false); //网点号
		requestCoder.addString(protocol.tano, false); //销售方
		requestCoder.addString(protocol.fundCode, false); //基金代码
		requestCoder.addString(protocol.sharetype, false); //收费方式
		requestCoder.addString(protocol.applysum, false); //金额
		requestCoder.addString(protocol.moneyaccount, false); //货币账号
		// tradecontact and fundName are the two fields passed with true as the second argument;
		// all others pass false.
		requestCoder.addString(protocol.tradecontact, true);
		requestCoder.addString(protocol.transactorcerttype, false); //证件类型
		requestCoder.addString(protocol.transactorcerno, false); //证件号码
		requestCoder.addString(protocol.channelid, false);
        // buyflag sits between channelid and tradepassword in the layout, and moving any call
        // changes the position of every later field.
        requestCoder.addString(protocol.buyflag, false); //买入标志
		requestCoder.addString(protocol.tradepassword, false); //交易密码
		requestCoder.addString(protocol.detailcapitalmode, false); //资金模式
		requestCoder.addString(protocol.fundStatus, false); //基金状态
		requestCoder.addString(protocol.fundType, false); //基金类型
		requestCoder.addString(protocol.fundName, true); //基金名称
		requestCoder.addString(protocol.tradeSource, false); //交易来源
				
		return requestCoder.getData();
	}
	
	/**
	 * 响应解码
	 */
	@Override
	protected void decode(TranBuyFundEntity protocol)
			throws ProtocolParserException {
		// Reads are positional. paystatusMsg, the fourth field, is the one getUnicodeString read,
		// and paystatus arrives later as its own getString value.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.sheetserialno = rCode.getString(); //业务流水号
		protocol.applyDate = rCode.getString(); //申请日期
		protocol.applyTime = rCode.getString(); //申请时间
		protocol.paystatusMsg = rCode.getUnicodeString(); //资金状态
		protocol.serialno = rCode.getString(); //申请编号
		protocol.confirmDate = rCode.getString(); //确认日期
		protocol.paystatus = rCode.getString(); //资金状态代码
		protocol.acceptDate = rCode.getString(); //受理日期
		protocol.acceptTime = rCode.getString(); //受理时间
	}
}
