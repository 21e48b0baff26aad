/*
 * Encodes a user feedback submission as the message, mobile number, identity type and identity
 * number. It decodes the reply into one message string.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 发送建议反馈请求编码器/发送建议反馈响应解码器
 * @ClassName: SerUserFeedbackCoder
 *
 */
public class SerUserFeedbackCoder extends AProtocolCoder<SerUserFeedbackEntity>{
	
	/**
	 * 请求编码
	 */
	@Override
	protected byte[] encode(SerUserFeedbackEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		// feedbackmsg is the one field here passed with true as the second addString argument; the
		// others pass false.
		requestCoder.addString(protocol.feedbackmsg, true); // 反馈信息
		requestCoder.addString(protocol.mobile, false); //移动设备电话号码
		requestCoder.addString(protocol.identitytype, false); //证件类型
		requestCoder.addString(protocol.identityno, false); //证件号码
		
		return requestCoder.getData();
	}
	
	/**
	 * 响应解码
	 */
	@Override
	protected void decode(SerUserFeedbackEntity protocol)
			throws ProtocolParserException {
		// The reply is read with getString, whereas SerSendVerificationCoder reads its message
		// with getUnicodeString.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.message = rCode.getString(); //提示信息
	}
}
