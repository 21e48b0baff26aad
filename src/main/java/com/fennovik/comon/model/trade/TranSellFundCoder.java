/*
 * Encodes a fund redemption, sub-command 4, as eighteen strings in a fixed sequence and reads six
 * strings back from the reply. Besides the redemption fields, the request carries busintype,
 * targetfundcode and investstartdate in fixed positions near the end.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class TranSellFundCoder extends AProtocolCoder<TranSellFundEntity> {
	@Override
	protected byte[] encode(TranSellFundEntity aProtocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(aProtocol.custNo, false); // 客户号
		requestCoder.addString(aProtocol.tradeacco, false); // 交易账号
		requestCoder.addString(aProtocol.branchcode, false); // 交易网点代码
		requestCoder.addString(aProtocol.taCode, false); // ta代码
		requestCoder.addString(aProtocol.fundcode, false); // 基金代码
		requestCoder.addString(aProtocol.sharetype, false); // 基金信息的收费方式
		requestCoder.addString(aProtocol.applysum, false); // 申请份额
		requestCoder.addString(aProtocol.mintredeem, false); // 最小可赎回份额
		requestCoder.addString(aProtocol.chinapayserialno, false); // 银联流水号
		// transactorname is the only field written with the true flag here. Unlike in the purchase
		// coder, tradeSource passes false.
		requestCoder.addString(aProtocol.transactorname, true); // 经办人详细信息
		requestCoder.addString(aProtocol.transactorcerttype, false); // 经办人证件信息
		requestCoder.addString(aProtocol.transactorcertno, false); // 经办人证件号信息
		// The trade password comes thirteenth, after the agent details, rather than next to the
		// customer number as in the cancellation request.
		requestCoder.addString(aProtocol.tradepassword, false); //交易密码
		requestCoder.addString(aProtocol.busintype, false); // 转换类型
		requestCoder.addString(aProtocol.targetfundcode, false); // 转入基金代码
		requestCoder.addString(aProtocol.investstartdate, false); // 定投起始日期
		requestCoder.addString(aProtocol.custCrm, false); // 用户CRM代码
		requestCoder.addString(aProtocol.tradeSource, false); // 交易来源
		
		return (requestCoder.getData());
	}

	@Override
	protected void decode(TranSellFundEntity aProtocol) throws ProtocolParserException {
		ResponseDecoder decoder = new ResponseDecoder(aProtocol.getReceiveData());
		// Each getString call takes the next field, so this order must match the reply exactly.
		// balance, the amount left after redemption, is read last.
		aProtocol.applyserial = decoder.getString(); // 申请编号
		aProtocol.applydate  = decoder.getString(); // 申请日期
		aProtocol.acceptDate = decoder.getString(); // 发生日期
		aProtocol.accepttime = decoder.getString(); // 发生时间
		aProtocol.paymentdate= decoder.getString(); // 应付日期
		aProtocol.balance    = decoder.getString(); // 赎回后余额
	}
}
