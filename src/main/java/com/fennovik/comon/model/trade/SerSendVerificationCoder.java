/*
 * Encodes a verification-code SMS request as the mobile number, business type and content. It
 * decodes the reply into the entity's single message string.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 验证码请求编码器/验证码响应解码器
 * @ClassName: SerSendVerificationCoder
 *
 */
public class SerSendVerificationCoder extends AProtocolCoder<SerSendVerificationEntity>{
	
	/**
	 * 请求编码
	 */
	@Override
	protected byte[] encode(SerSendVerificationEntity protocol) {
		// The order of these addString calls is the request layout, so content follows mobile and
		// bustype.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.mobile, false); //手机号码（必填，无验证码的情况下必填）
		requestCoder.addString(protocol.bustype, false); //验证码业务类型（必填，SMSCode类查询中的businesscode字段，系统未存在type请传00不限制）
		requestCoder.addString(protocol.content, false);

		return requestCoder.getData();
	}
		
	/**
	 * 响应解码
	 */
	@Override
	protected void decode(SerSendVerificationEntity protocol)
			throws ProtocolParserException {
		// Decode makes a single getUnicodeString read into message and inspects nothing else in
		// the reply.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		/*
		 * 返回弹出提示报文：
		   当成功反馈时：messageCode=-333333参数，报文内容为空！
		   否则，正数报错
		 */
		protocol.message = rCode.getUnicodeString();
	}
}
