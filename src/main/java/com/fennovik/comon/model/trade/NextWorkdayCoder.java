/*
 * Encodes fund code, business code, customer number and TA code, in that order, and decodes three
 * date strings into a NextWorkdayEntity.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 下一工作日 协议编码
 *
 */
public class NextWorkdayCoder extends AProtocolCoder<NextWorkdayEntity> {

	@Override
	protected byte[] encode(NextWorkdayEntity protocol) {
		
		RequestCoder requestCoder = new RequestCoder();
		
		requestCoder.addString(protocol.fundcode, false);
		requestCoder.addString(protocol.businessCode, false);
		requestCoder.addString(protocol.custno, false);
		requestCoder.addString(protocol.taCode, false);
		
		return requestCoder.getData();
	}

	@Override
	protected void decode(NextWorkdayEntity protocol) throws ProtocolParserException {
		// The three values arrive as transaction date, confirmation date and next working day.
		// Reading them in another order would store each date in the wrong field.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.transactionDate = rCode.getString();
		protocol.confirmDate = rCode.getString();
		protocol.nextworkdate = rCode.getString();
	}
	
	

}
