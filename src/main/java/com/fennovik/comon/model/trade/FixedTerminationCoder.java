/*
 * Encodes a request to terminate a fixed-investment plan from a FixedTerminationEntity and reads
 * five reply values back into it. encode writes ten strings in a set order, starting with fund
 * account, deposit account and direction. decode reads the serial number, apply date, a status
 * flag, accept date and accept time.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 终止零活定投 协议编码
 *
 */
public class FixedTerminationCoder extends AProtocolCoder<FixedTerminationEntity> {

	@Override
	protected byte[] encode(FixedTerminationEntity protocol) {
		// This order differs from the pause/resume request, which starts with the customer number,
		// so the two request layouts cannot share a field sequence.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.tradeacco, false);
		requestCoder.addString(protocol.depositacct, false);
		requestCoder.addString(protocol.direction, false);
		//交易密码
		requestCoder.addString(protocol.tradepassword, false);
		//资金账号
		requestCoder.addString(protocol.custno, false);
		//网点代码
		requestCoder.addString(protocol.branchcode, false);
		//信用号
		requestCoder.addString(protocol.xyh, false);
		//网络渠道信息
		requestCoder.addString(protocol.channelid, false);
		//来源
		requestCoder.addString(protocol.tradeSource, false);
		//支付类型
		requestCoder.addString(protocol.payType, false);
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedTerminationEntity protocol) throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.applyserial   = rCode.getString();
		protocol.applyDate     = rCode.getString();
		// The third reply value is the flag, not a date, even though the values around it are
		// dates.
		protocol.createflag      = rCode.getString();
		protocol.acceptDate    = rCode.getString();
		protocol.acceptTime    = rCode.getString();
	}


}
