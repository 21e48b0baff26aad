/*
 * Builds the fixed-investment query request from five string fields of a FixedProtocolEntity and
 * turns the reply into a list of FixedProtocolListEntity records. encode writes customer number,
 * password, TA code, fund code and search type in that order. decode first reads a short record
 * count. For each record it reads thirty-six values in a fixed sequence and appends the filled
 * record to the entity's items list.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 定投查询 协议编码
 *
 */
public class FixedProtocolCoder extends AProtocolCoder<FixedProtocolEntity> {

	@Override
	protected byte[] encode(FixedProtocolEntity protocol) {
		
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false);
		requestCoder.addString(protocol.password, false);
		requestCoder.addString(protocol.tacode, false);
		requestCoder.addString(protocol.fundCode, false);
		requestCoder.addString(protocol.searchtype, false);
		
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedProtocolEntity protocol)
			throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// The count is a signed short, so zero or any negative value produces no records. For
		// example, a count of 2 reads two full 36-value blocks one after another.
		short respCount = rCode.getShort();
		if (respCount > 0) {
			for (int i = 0; i < respCount; i++) {
				
				// A fresh record is made per iteration. The getString/getUnicodeString sequence
				// below must match the reply layout exactly, because one misplaced call shifts
				// every following value of this record and of all later records.
				FixedProtocolListEntity returnlist = new FixedProtocolListEntity();
				returnlist.setXyh(rCode.getString());
				returnlist.setTradeacco(rCode.getString());
				returnlist.setTaCode(rCode.getString());
				returnlist.setFundcode(rCode.getString());
				// Names and descriptions such as the fund name are read with getUnicodeString,
				// while codes, amounts and dates use getString. Swapping the two readers changes
				// how the bytes are consumed.
				returnlist.setFundname(rCode.getUnicodeString());
				returnlist.setSharetype(rCode.getString());
				returnlist.setSharetypename(rCode.getUnicodeString());
				returnlist.setBusintype(rCode.getString());
				returnlist.setBusinname(rCode.getUnicodeString());
				returnlist.setApplysum(rCode.getString());
				returnlist.setCycleunit(rCode.getString());
				returnlist.setJyrq(rCode.getString());
				returnlist.setBankname(rCode.getUnicodeString());
				returnlist.setScjyy(rCode.getString());
				returnlist.setNextdate(rCode.getString());
				returnlist.setOperdate(rCode.getString());
				returnlist.setOpertime(rCode.getString());
				returnlist.setExptype(rCode.getString());
				returnlist.setAvgexponenttype(rCode.getString());
				returnlist.setStatus(rCode.getUnicodeString());
				returnlist.setRemark(rCode.getUnicodeString());
				returnlist.setRestoredate(rCode.getString());
				returnlist.setStopdate(rCode.getString());
				returnlist.setBankacco(rCode.getString());
				returnlist.setBranchcode(rCode.getString());
				returnlist.setChannelid(rCode.getString());
				returnlist.setState(rCode.getString());
				returnlist.setPeriodremark(rCode.getUnicodeString());
				returnlist.setTotalsuccsum(rCode.getString());
				returnlist.setDiffscale(rCode.getString());
				returnlist.setExponentcode(rCode.getString());
				returnlist.setMincharge(rCode.getString());
				returnlist.setMinbalance(rCode.getString());
				returnlist.setMaxcharge(rCode.getString());
				returnlist.setMoneyaccount(rCode.getString());
				returnlist.setPayType(rCode.getString());
				// The record is appended only after all of its values are read, so a parse failure
				// midway leaves it out. Appending to the existing list means that decoding into
				// the same entity twice accumulates both results.
				protocol.items.add(returnlist);
			}
		}
	}

}
