/*
 * Turns an HQNewCodeListProtocol request into bytes that hold only its start date. It fills the
 * response fields by reading the received bytes in one fixed sequence: the batch date, the
 * added-code count with that many four-field records, then the deleted-code count with that many
 * codes.
 */
package com.fennovik.common.protocol.hq;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class HQNewCodeListProtocolCoder extends AProtocolCoder<HQNewCodeListProtocol> {

	@Override
	protected byte[] encode(HQNewCodeListProtocol pc) {
		RequestCoder coder = new RequestCoder();
		coder.addString(pc.req_nDate, false);
		return coder.getData();
	}

	@Override
	protected void decode(HQNewCodeListProtocol pc) throws ProtocolParserException {
		ResponseDecoder rCode = new ResponseDecoder(pc.getReceiveData());
		pc.resp_nDate = rCode.getString();					//(8)
		// 新增证券
		pc.resp_nAddCodeNum	= rCode.getShort();				//(1)
		// All four arrays are sized by the one count, so index i in each belongs to the same added
		// security. A count of zero gives empty arrays, not null ones.
		pc.resp_wCodeType_s = new String[pc.resp_nAddCodeNum];
		pc.resp_pszAddCode_s = new String[pc.resp_nAddCodeNum];//(8)
		pc.resp_pszPYCode_s = new String[pc.resp_nAddCodeNum];//(16)
		pc.resp_pszName_s = new String[pc.resp_nAddCodeNum];//(32)
		for(int i = 0; i < pc.resp_nAddCodeNum; i++){
			pc.resp_wCodeType_s[i] = rCode.getString();
			pc.resp_pszAddCode_s[i] = rCode.getString();
			pc.resp_pszPYCode_s[i] = rCode.getString();
			pc.resp_pszName_s[i] = rCode.getUnicodeString();
		}
		// 删除证券
		pc.resp_nDelCodeNum = rCode.getShort();
		// A count of zero skips the loop and leaves an empty array.
		pc.resp_pszDelCode_s = new String[pc.resp_nDelCodeNum];
		for(int i = 0; i < pc.resp_nDelCodeNum; i++){
			pc.resp_pszDelCode_s[i] = rCode.getString();
		}
		
	}
}
