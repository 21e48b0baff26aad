/*
 * Serializes a fixed-investment pause/resume request from a FixedPauseResumeEntity into bytes,
 * then fills that same entity's result fields from the reply. encode writes thirteen string fields
 * in a fixed order with RequestCoder. decode reads five strings back in order with
 * ResponseDecoder. The entity carries both directions: encode reads its input fields and decode
 * writes its output fields.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 定投暂停/恢复 协议编码
 */
public class FixedPauseResumeCoder extends AProtocolCoder<FixedPauseResumeEntity> {

	@Override
	protected byte[] encode(FixedPauseResumeEntity protocol) {
		
		// The order of the addString calls is the request layout. Every field goes in with false
		// as the second argument, and no field is checked for null or empty before it is added.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false);
		requestCoder.addString(protocol.tradepassword, false);
		requestCoder.addString(protocol.tradeacco, false);
		requestCoder.addString(protocol.xyh, false);
		requestCoder.addString(protocol.channelid, false);
		requestCoder.addString(protocol.depositacct, false);
		requestCoder.addString(protocol.branchcode, false);
		//赎回映射resumeDate,定投停止赎回date日期
		requestCoder.addString(protocol.resumeDate, false);
		//暂停定投date日期
		requestCoder.addString(protocol.pauseDate, false);
		requestCoder.addString(protocol.applysum, false);
		//0:暂停交易 1:恢复交易  2:定投赎回  3:定投终止
		requestCoder.addString(protocol.requestType, false);
		//委托渠道0:网上交易委托 1:证券网上交易委托 2:客户端WAP交易委托  3:证券手机端交易委托  4:金仕达交易委托  5:金仕达手机端交易委托
		requestCoder.addString(protocol.tradeSource, false);
		//支付方式0：优先余额支付   1：绑定银行卡支付
		requestCoder.addString(protocol.payType, false);
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedPauseResumeEntity protocol) throws ProtocolParserException {
		// Values are taken by position from the received bytes: serial number, apply date, next
		// date, accept date, then accept time.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.applyserial   = rCode.getString();
		protocol.applyDate     = rCode.getString();
		protocol.nextDate      = rCode.getString();
		protocol.acceptDate    = rCode.getString();
		protocol.acceptTime    = rCode.getString();
	}


}
