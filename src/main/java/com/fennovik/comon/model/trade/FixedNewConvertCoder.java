/*
 * Encodes a new fixed-interval conversion plan, from fundcode and sharetype into targetFundcode
 * and targetSharetype, as 23 strings. It then reads four reply strings: the serial, the apply
 * date, the accept date and the accept time.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 功能：新建定投转换计划
 */
public class FixedNewConvertCoder extends AProtocolCoder<FixedNewConvertEntity> {

	@Override
	protected byte[] encode(FixedNewConvertEntity protocol) {
		// The blank lines below only group the fields; the bytes follow the call order straight
		// through.
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.custno, false);//客户号
		requestCoder.addString(protocol.tradeacco, false);//交易账号
		requestCoder.addString(protocol.branchcode, false);//营业部代码
		requestCoder.addString(protocol.taCode, false);//TA代码

		requestCoder.addString(protocol.fundcode, false);//基金代码
		requestCoder.addString(protocol.sharetype, false);//份额类型
		requestCoder.addString(protocol.applysum, false);//申请金额
		requestCoder.addString(protocol.targetFundcode, false);//转入基金代码
		requestCoder.addString(protocol.targetSharetype, false);//转入基金份额类型

		// transactorname is the only field here added with the flag true; the other 22 use false.
		// Keep that argument when moving or copying this line.
		requestCoder.addString(protocol.transactorname, true);//受托人姓名
		requestCoder.addString(protocol.transactorcerttype, false);//受托人证件类别
		requestCoder.addString(protocol.transactorcertno, false);//受托人证件号
		requestCoder.addString(protocol.mintredeem, false);//最低保留份额
		requestCoder.addString(protocol.tradepassword, false);//交易密码

		requestCoder.addString(protocol.transMark, false);//转换标志
		requestCoder.addString(protocol.cycleunit, false);//周期单位
		requestCoder.addString(protocol.jyrq, false);//周期
		requestCoder.addString(protocol.exptype, false);//赎回日期返回类型
		requestCoder.addString(protocol.avgexptype, false);//受让费用类型
		requestCoder.addString(protocol.diffscale, false);//差额比例

		requestCoder.addString(protocol.operateWay, false);//操作方式
		requestCoder.addString(protocol.bankcard, false);//银行卡
		// tradesource is the last of the 23 fields.
		requestCoder.addString(protocol.tradesource, false);//交易来源
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedNewConvertEntity protocol) throws ProtocolParserException {
		// The decoder is built over the entity's received bytes, so the reply must already be
		// stored on the entity.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// The reply carries only plain strings, read in this fixed order; each call returns the
		// next field.
		protocol.applyserial = rCode.getString();//申请单号
		protocol.applydate = rCode.getString();//申请日期
		protocol.acceptDate = rCode.getString();//确认日期
		protocol.accepttime = rCode.getString();//确认时间
	}

}
