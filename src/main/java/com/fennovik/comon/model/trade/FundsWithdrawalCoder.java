/*
 * Turns a redemption request held in a FundsWithdrawalEntity into bytes, then records the reply's
 * serial number, apply date, accept date and accept time on the same entity. encode writes
 * seventeen string fields in sequence, and only tradecontact is added with true as the second
 * argument. decode reads four strings by position.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 赎回 协议编码
 *
 */
public class FundsWithdrawalCoder extends AProtocolCoder<FundsWithdrawalEntity> {

	@Override
	protected byte[] encode(FundsWithdrawalEntity protocol) {
		
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false);
		requestCoder.addString(protocol.tradepassword, false);
		requestCoder.addString(protocol.tradeacco, false);
		requestCoder.addString(protocol.branchcode, false);
		// tacode fills the slot that the entity's notes call the fund code. applysum and
		// mintredeem are passed on as text with no numeric check.
		requestCoder.addString(protocol.tacode, false);
		requestCoder.addString(protocol.sharetype, false);
		requestCoder.addString(protocol.applysum, false);
		requestCoder.addString(protocol.mintredeem, false);
		requestCoder.addString(protocol.outsideorderno, false);
		//Base64编码
		requestCoder.addString(protocol.tradecontact, true);
		requestCoder.addString(protocol.transactorcerttype, false);
		requestCoder.addString(protocol.transactorcertno, false);
		requestCoder.addString(protocol.tradesource, false);
		requestCoder.addString(protocol.realtimeflag, false);
		requestCoder.addString(protocol.bankcard, false);
		requestCoder.addString(protocol.paycenterid, false);
		requestCoder.addString(protocol.moneyaccount, false);
		
		return requestCoder.getData();
	}

	@Override
	protected void decode(FundsWithdrawalEntity protocol) throws ProtocolParserException {
		// The reply carries no fund code, so decode leaves the entity's fundcode field as the
		// caller set it.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.applyserial   = rCode.getString();
		protocol.applyDate     = rCode.getString();
		protocol.acceptDate    = rCode.getString();
		protocol.acceptTime    = rCode.getString();
	}


}
