/*
 * Encodes a fund cancellation request (customer number, trade password, application serial) and
 * decodes the reply's four strings into the entity's response fields.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class TranCancellationFundCoder extends AProtocolCoder<TranCancellationFundEntity> {
	@Override
	protected byte[] encode(TranCancellationFundEntity aProtocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(aProtocol.custno, false); // 客户号
		requestCoder.addString(aProtocol.tradepassword, false); // 交易密码
		// This is the serial of the application to cancel. The serial in the reply goes to
		// res_applyserial, so the value sent here is not overwritten.
		requestCoder.addString(aProtocol.req_applyserial, false); // 申请编号
		
		return (requestCoder.getData());
	}

	@Override
	protected void decode(TranCancellationFundEntity aProtocol) throws ProtocolParserException {
		ResponseDecoder decoder = new ResponseDecoder(aProtocol.getReceiveData());
		// The four reads follow the reply's field order. Moving one of them shifts every later
		// value into the wrong field.
		aProtocol.res_applyserial = decoder.getString();//申请编号applyserial   
		aProtocol.applydate  = decoder.getString();//申请日期applydate    
		aProtocol.acceptDate = decoder.getString();//发生日期  
		aProtocol.accepttime = decoder.getString();//发生时间accepttime 
	}
}
