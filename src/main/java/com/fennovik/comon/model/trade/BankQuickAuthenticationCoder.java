/*
 * Serializes a bank-card quick-authentication request from a BankQuickAuthenticationEntity into
 * bytes. When the reply arrives, it reads three fields back onto the same entity. The entity
 * therefore carries both the values sent and the values returned, and decode needs the entity's
 * received data to be present.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 功能：银行卡,快捷方式认证
 */
public class BankQuickAuthenticationCoder extends AProtocolCoder<BankQuickAuthenticationEntity> {

   /**
    * Nine fields are appended in a fixed order, each with the flag false. The receiver takes them
    * by position, so reordering, adding or dropping a line changes the layout on the wire.
    */
   @Override
   protected byte[] encode(BankQuickAuthenticationEntity protocol) {
      RequestCoder requestCoder = new RequestCoder();
      requestCoder.addString(protocol.identitytype, false);//识别类别
      requestCoder.addString(protocol.identityno, false);//识别码
      requestCoder.addString(protocol.custname, false);//客户名称
      requestCoder.addString(protocol.bankacco, false);//资金账号
      requestCoder.addString(protocol.bankserial , false);//银行编号
      requestCoder.addString(protocol.mobile, false);//手机号码
      requestCoder.addString(protocol.capitalmode, false);//快捷方式
      requestCoder.addString(protocol.authcode, false);//用户交易密码
      requestCoder.addString(protocol.custno , false);//客户号
      return requestCoder.getData();
   }

   @Override
   protected void decode(BankQuickAuthenticationEntity protocol) throws ProtocolParserException {
      // Each getString call returns the next reply field, so these three reads must follow the
      // order of the reply.
      ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
      // capitalmode was sent in the request and is overwritten here by the value in the reply.
      protocol.capitalmode = rCode.getString();
      protocol.branchbank = rCode.getString();
      protocol.bankacconame = rCode.getString();
   }
}
