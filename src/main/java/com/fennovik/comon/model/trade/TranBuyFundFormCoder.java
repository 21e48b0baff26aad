/*
 * Turns the 701 buy-form query into request bytes and parses the reply into a list of bank-card
 * entries on the entity. encode writes the customer number and the query type. decode reads a
 * short count, then that many records in a fixed order, and appends each one to the entity's items
 * list.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class TranBuyFundFormCoder extends AProtocolCoder<TranBuyFundFormEntity> {
	@Override
	protected byte[] encode(TranBuyFundFormEntity aProtocol) {
		// 设置请求数据
		RequestCoder requestCoder = new RequestCoder();
		// The fields are written in sequence, so swapping these two lines swaps their places in
		// the request.
		requestCoder.addString(aProtocol.custno, false); // 客户号
		requestCoder.addString(aProtocol.queryType, false); // 查询类型
		
		return (requestCoder.getData());
	}

	@Override
	protected void decode(TranBuyFundFormEntity aProtocol) throws ProtocolParserException {
		ResponseDecoder decoder = new ResponseDecoder(aProtocol.getReceiveData());
		
		// The records follow this count with no markers between them. Every getter below must keep
		// this order, or each later field lands in the wrong setter.
		short count = decoder.getShort(); //个数
		
		if (count > 0) {
			for (int index = 0; index < count; index++) {
				AccoUseBankCardListEntity returnlist = new AccoUseBankCardListEntity();
				
				// Each entry is tagged with 701, the same value as TranBuyFundFormEntity.SUB_CMD.
				returnlist.setInterfaceCode("701");				
				returnlist.setPaycenterid(decoder.getString()); // 支付中心编号paycenterid
				returnlist.setBankname(decoder.getUnicodeString()); // 银行名称bankname
				returnlist.setPaycentername(decoder.getUnicodeString()); // 支付中心名称paycentername
				returnlist.setBanktype(decoder.getString()); // 银行分类banktype
				returnlist.setChannelid(decoder.getString()); // 渠道编号channelid
				returnlist.setCapitalmode(decoder.getString()); // 资金模式capitalmode
				returnlist.setBankcard(decoder.getString()); // 银行账号bankcard
				returnlist.setUsableremainshare(decoder.getString()); // 可用剩余份额usableremainshare
				returnlist.setTransacco(decoder.getString()); // 交易账号transacco
				returnlist.setBranchcode(decoder.getString()); // 交易网点代码branchcode
				returnlist.setMoneyaccount(decoder.getString()); // 客户资金账号moneyaccount
				returnlist.setIsSupport(decoder.getString()); // 是否支持该渠道issupport
				returnlist.setIssupportrade(decoder.getString()); // 是否支持交易标示
				
				// Only the exact string "1" marks the entry as tradable. Null, "0" or any other
				// value sets traded to false.
				if ("1".equals(returnlist
						.getIssupportrade())) {
					returnlist.setTraded(true);
				}
				else {
					returnlist.setTraded(false);
				}
				
				// items is added to in place and is not cleared first; a count of zero or less
				// leaves it unchanged.
				aProtocol.items.add(returnlist);
			}
		}
	}
}
