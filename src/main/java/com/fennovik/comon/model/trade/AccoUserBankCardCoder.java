/*
 * Encodes the card and channel query for sub-command 704 as custNo, fundcode and queryType.
 * Decodes the reply as a short count followed by that many rows of eighteen values. Each row
 * becomes an AccoUseBankCardListEntity, gets the fixed interface code and the derived trade flags,
 * and is appended to the entity's items.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class AccoUserBankCardCoder extends AProtocolCoder<AccoUserBankCardEntity> {

	@Override
	protected byte[] encode(final AccoUserBankCardEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();		
		requestCoder.addString(protocol.custNo, false);	//客户账号
		requestCoder.addString(protocol.fundcode, false);   //基金代码
		requestCoder.addString(protocol.queryType, false); //查询类型，0 本地查询快速返回，内部查四维
		return requestCoder.getData();
	};

	@Override
	protected void decode(final AccoUserBankCardEntity protocol) throws ProtocolParserException {

		final ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// A count of 0 or less leaves items unchanged; a count of 2 means two full rows follow
		// back to back.
		short respCount = rCode.getShort();
		if (respCount > 0) {
			for (int i = 0; i < respCount; i++) {
				// A new object is created for each row. The reads below must stay in reply order,
				// with getUnicodeString used only for bankname, paycentername and minvalueremark,
				// or every later field is misread.
				AccoUseBankCardListEntity returnlist = new AccoUseBankCardListEntity();
					// 接口代码
					returnlist.setInterfaceCode("704");	
					// 支付中心id
					returnlist.setPaycenterid(rCode.getString());	
					// 银行名称
					returnlist.setBankname(rCode.getUnicodeString());	
					// 支付中心名称
					returnlist.setPaycentername(rCode.getUnicodeString());	
					// 银行类型
					returnlist.setBanktype(rCode.getString());	
					// 渠道代码
					returnlist.setChannelid(rCode.getString());	
					// 资金模式
					returnlist.setCapitalmode(rCode.getString());	
					// 银行卡号
					returnlist.setBankcard(rCode.getString());	
					// 交易账号
					returnlist.setTransacco(rCode.getString());	
					// 可用余额或可用份额
					returnlist.setUsableremainshare(rCode.getString());	
					// 货币账号
					returnlist.setMoneyaccount(rCode.getString());	
					// 分行代码
					returnlist.setBranchcode(rCode.getString());	
					// Ta账号
					returnlist.setTaCode(rCode.getString());	
					// 客户账号
					returnlist.setCustNo(rCode.getString());	
					// 基金代码
					returnlist.setFundcode(rCode.getString());	
					// 份额类别
					returnlist.setSharetype(rCode.getString());	
					// 最低交易额
					returnlist.setMinvalue(rCode.getString());	
					// 二进制
					returnlist.setMinvalueremark(rCode.getUnicodeString());	
					// 是否可以交易,1可以交易，0代表不可以交易
					returnlist.setIsSupport(rCode.getString());
					
					//最后再判断是否可以交易
					returnlist.setIssupportrade("1");
					// Comparing against the literal tolerates a null isSupport. Anything other
					// than exactly "1", such as "0" or "1 ", marks the row as not tradable.
					if("1".equals(returnlist.getIsSupport())){
						//返回符合要求的列表
						returnlist.setTraded(true);		
					}else{
						returnlist.setTraded(false);		
					}
					
				// Appended without clearing, so decoding twice into one entity duplicates rows.
				protocol.items.add(returnlist);
				
			}
		}

	};

}
