/*
 * Encodes the 304 request for the target funds a holding can move into, and decodes the reply into
 * a list of fund entries. decode reads a short count, then three base fields for each entry plus
 * up to three more, depending on the server's command version.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class TranGetIntoTargetFundCoder extends AProtocolCoder<TranGetIntoTargetFundEntity> {
	@Override
	protected byte[] encode(TranGetIntoTargetFundEntity aProtocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(aProtocol.custNo, false); // 客户号
		requestCoder.addString(aProtocol.password, false); // 交易密码
		requestCoder.addString(aProtocol.sharetype, false); // 基金信息的收费方式
		requestCoder.addString(aProtocol.taCode, false); // ta代码
		requestCoder.addString(aProtocol.fundcode, false); // 基金代码
		requestCoder.addString(aProtocol.isMerge, false); // 收益结转方式
		
		return (requestCoder.getData());
	}

	@Override
	protected void decode(TranGetIntoTargetFundEntity aProtocol) throws ProtocolParserException {
		ResponseDecoder decoder = new ResponseDecoder(aProtocol.getReceiveData());
		
		short count = decoder.getShort(); //返回个数
		// The server's version, not the version requested, decides how many fields each entry
		// carries.
		int version = aProtocol.getCmdServerVersion();
		
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				
				TranGetIntoTargetListFundEntity returnlist = new TranGetIntoTargetListFundEntity();

				returnlist.setTaCode(decoder.getString()); // TA代码
				returnlist.setFundcode(decoder.getString()); // 基金代码
				returnlist.setFundname(decoder.getUnicodeString()); // 基金名称
				
				// Each threshold adds one trailing field: version 0 reads three fields per entry,
				// 1 reads four, 2 reads five, and 3 or higher reads six. Fields a version does not
				// send stay null. Reading one field too many or too few misaligns every later
				// entry.
				if (version >= 1) {
					returnlist.setRedeemFlag(decoder.getString()); //是否可赎回
				}
				
				if (version >= 2) {
					returnlist.setShareType(decoder.getString()); //默认的收费方式
				}
				
				if (version >= 3) {
					returnlist.setBranchcode(decoder.getString()); //网点代码
				}

				// Entries are added to the entity's list in place; a count of zero or less adds
				// nothing.
				aProtocol.items.add(returnlist);
			}
		}
	}
}
