/*
 * Encodes the CashTreasureInfo query, whose only request field is the customer number. On reply,
 * it copies nine strings from the received data into the entity's fields, in order.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 友户通详情查询
 * @see CashTreasureInfo
 */
public class CashTreasureInfoCoder extends AProtocolCoder<CashTreasureInfo> {

	@Override
	protected byte[] encode(CashTreasureInfo protocol) {

		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false);
		return requestCoder.getData();
	}

	@Override
	protected void decode(CashTreasureInfo protocol) throws ProtocolParserException {
		// The decoder is built over the entity's received bytes, so the reply must already be
		// stored on the entity.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// Each getString call returns the next field, so these nine reads, from navdate through
		// lastMonthIncome, must follow the reply's field order exactly.
		protocol.navdate = rCode.getString();
		protocol.days7Rate = rCode.getString();
		protocol.newIncome = rCode.getString();
		protocol.totalvalue = rCode.getString();
		protocol.allMoneyCount = rCode.getString();
		protocol.unPaidIncome = rCode.getString();
		protocol.totalIncome = rCode.getString();
		protocol.lastWeekIncome = rCode.getString();//上周收益
		protocol.lastMonthIncome = rCode.getString();//上月收益
	}
}
