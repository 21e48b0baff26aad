/*
 * Turns an AccoAccessToBankInterfaceListEntity into request bytes and parses its reply. encode
 * writes only busitype. decode reads a short row count followed by that many fixed-layout rows,
 * appending each one as an AccoAccessInterfaceListEntity to the entity's items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class AccoAccessToBankInterfaceListCoder extends AProtocolCoder<AccoAccessToBankInterfaceListEntity> {

	@Override
	protected byte[] encode(final AccoAccessToBankInterfaceListEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		// 业务类别
		requestCoder.addString(protocol.busitype, false);
		return requestCoder.getData();
	};

	@Override
	protected void decode(final AccoAccessToBankInterfaceListEntity protocol) throws ProtocolParserException {

		final ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// The reply starts with a short row count. A count of 0 or below skips the loop and leaves
		// items as they were; a count of 3 yields three appended rows.
		short respCount = rCode.getShort();
		if (respCount > 0) {
			for (int i = 0; i < respCount; i++) {

				// Each row is six consecutive values. The read order, and the choice of
				// getUnicodeString for the two names, must match the reply layout, or every later
				// field shifts.
				AccoAccessInterfaceListEntity returnlist = new AccoAccessInterfaceListEntity();
				// 银行序列号
				returnlist.setBankserial(rCode.getString());
				// 渠道名称
				returnlist.setChannelname(rCode.getUnicodeString());
				// 支付中心名称
				returnlist.setPaycentername(rCode.getUnicodeString());
				// 银行类型
				returnlist.setBanktype(rCode.getString());
				// 渠道代码
				returnlist.setChannelid(rCode.getString());
				// 资金模式
				//返回值说明，回资金模式，0，冻结模式，1代表托管模式；
				returnlist.setCapitalmode(rCode.getString());
				
				// Appends without clearing, so decoding into the same entity twice keeps the
				// earlier rows.
				protocol.items.add(returnlist);
				
			}
		}

	};

}
