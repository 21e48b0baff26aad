/*
 * Encodes a log-out request carrying the session key, and decodes the reply's result code and
 * message onto the ExitSystemEntity.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 功能：退出系统
 */
public class ExitSystemCoder extends AProtocolCoder<ExitSystemEntity> {

   @Override
   protected byte[] encode(ExitSystemEntity protocol) {
      RequestCoder requestCoder = new RequestCoder();
      requestCoder.addString(protocol.sessionkey, false);//会话标识
      return requestCoder.getData();
   }

   @Override
   protected void decode(ExitSystemEntity protocol) throws ProtocolParserException {
      ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
      // The code is read as a plain string and the message as a unicode string; the two reads must
      // stay in this order and keep their kinds.
      protocol.code = rCode.getString();
      protocol.message = rCode.getUnicodeString();
   }
}
