/*
 * Sends the cycle unit, trade date, fund code and TA code of a first-trade-date query. It reads
 * back a single string, the first trade date, into scjyrq.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 功能：首次交易日期查询
 * @see FixedFirstTranDateEntity
 */
public class FixedFirstTranDateCoder extends AProtocolCoder<FixedFirstTranDateEntity> {

	@Override
	protected byte[] encode(FixedFirstTranDateEntity protocol) {
		// The four fields go out in the order the receiver expects. Swapping any two would put
		// each value in the other's slot.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.cycleunit, false);//周期单位
		requestCoder.addString(protocol.jyrq, false);//交易日期
		requestCoder.addString(protocol.fundcode, false);//基金代码
		requestCoder.addString(protocol.taCode, false);//TA代码
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedFirstTranDateEntity protocol) throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// Only one field comes back, so nothing else on the entity is changed by decode.
		protocol.scjyrq = rCode.getString();//首次交易日期
	}

}
