/*
 * Writes the 700 fund purchase request as eighteen strings in a fixed order and reads the purchase
 * confirmation back into the entity. Requests and replies are strictly positional: RequestCoder is
 * appended to one field at a time and ResponseDecoder is read one field at a time, with no names
 * or offsets.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class TranDepositFundCoder extends AProtocolCoder<TranDepositFundEntity> {
	@Override
	protected byte[] encode(TranDepositFundEntity aProtocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(aProtocol.custno, false); // 客户号
		requestCoder.addString(aProtocol.tradepassword, false); // 交易密码
		requestCoder.addString(aProtocol.tradeacco, false); // 交易账号
		requestCoder.addString(aProtocol.branchcode, false); // 交易网点代码
		requestCoder.addString(aProtocol.tano, false); // ta代码
		requestCoder.addString(aProtocol.sharetype, false); // 基金信息的收费方式
		requestCoder.addString(aProtocol.applysum, false); // 申请金额
		requestCoder.addString(aProtocol.moneyaccount, false); // 客户资金账号
		// True is passed here and for fundName and tradeSource. Every other request field passes
		// false.
		requestCoder.addString(aProtocol.tradecontact, true); // 交易人
		requestCoder.addString(aProtocol.transactorcerttype, false); // 经办人证件类型
		requestCoder.addString(aProtocol.transactorcerno, false); // 经办人证件号码
		requestCoder.addString(aProtocol.channelid, false); // 支付渠道标识
		requestCoder.addString(aProtocol.buyflag, false); // 是否需要挂账
		requestCoder.addString(aProtocol.detailcapitalmode, false); // 详细资金模式
		requestCoder.addString(aProtocol.fundStatus, false); // 基金状态
		requestCoder.addString(aProtocol.fundType, false);// 基金类型
		requestCoder.addString(aProtocol.fundName, true); // 基金名字
		requestCoder.addString(aProtocol.tradeSource, true); // 交易来源
		
		return (requestCoder.getData());
	}

	@Override
	protected void decode(TranDepositFundEntity aProtocol) throws ProtocolParserException {
		ResponseDecoder decoder = new ResponseDecoder(aProtocol.getReceiveData());
		// The reads follow the reply's layout, not the way the fields are grouped. The payment
		// message comes fourth and the payment status comes seventh, so keep this sequence when
		// adding fields.
		aProtocol.sheetserialno = decoder.getString(); //表单批次号sheetserialno
		aProtocol.applydate     = decoder.getString(); //申请日期applydate    
		aProtocol.applyTime     = decoder.getString(); //申请时间applytime   
		// This is the only field in the reply read with getUnicodeString; the rest use getString.
		aProtocol.paystatusMsg  = decoder.getUnicodeString(); //支付信息paystatusmsg
		aProtocol.serialno      = decoder.getString(); //申请编号serialno    
		aProtocol.acceptDate    = decoder.getString(); //发生日期acceptdate  
		aProtocol.paystatus     = decoder.getString(); //支付状态paystatus 
		aProtocol.acceptTime    = decoder.getString(); //发生时间accepttime  
	}
}
