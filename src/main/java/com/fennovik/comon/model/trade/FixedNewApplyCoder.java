/*
 * Builds the request for creating a fixed-investment plan from FixedNewApplyEntity: 27 strings,
 * starting with the TA code. It then copies the ten reply fields back onto the entity. The reply
 * mixes plain and unicode string reads. The reads are sequential, so both their order and the kind
 * of read must match the reply.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 功能：新建定投计划
 */
public class FixedNewApplyCoder extends AProtocolCoder<FixedNewApplyEntity> {

	/**
	 * The layout is taken from the call order alone; the blank line before exponentcode only
	 * groups the source lines.
	 */
	@Override
	protected byte[] encode(FixedNewApplyEntity protocol) {
		// All 27 fields use the flag false; tradeSource is the last field on the wire.
		RequestCoder requestCoder = new RequestCoder();
		// The TA code leads this request, unlike the plan-change request, which starts with the
		// customer number.
		requestCoder.addString(protocol.taCode, false);//TA代码
		requestCoder.addString(protocol.custno, false);//客户号
		requestCoder.addString(protocol.tradepassword, false);//交易密码
		requestCoder.addString(protocol.tradeacco, false);//交易账号
		requestCoder.addString(protocol.moneyaccount, false);//平台资金账号
		requestCoder.addString(protocol.channelid, false);//渠道号
		requestCoder.addString(protocol.branchcode, false);//营业部代码
		requestCoder.addString(protocol.paycenterid, false);//银行代码
		requestCoder.addString(protocol.depositacct, false);//银行账号
		requestCoder.addString(protocol.sharetype, false);//份额类型
		requestCoder.addString(protocol.buyflag, false);//定投模式
		requestCoder.addString(protocol.cycleunit, false);//周期单位
		requestCoder.addString(protocol.jyrq, false);//周期
		requestCoder.addString(protocol.fundcode, false);//基金代码
		requestCoder.addString(protocol.applysum, false);//每期扣款金额
		requestCoder.addString(protocol.requestType, false);//申请类别
		requestCoder.addString(protocol.exptype, false);//不足费用是否允许
		requestCoder.addString(protocol.avgexptype, false);//受让费用类型
		requestCoder.addString(protocol.diffscale, false);//差额比例
		requestCoder.addString(protocol.payType, false);//支付方式
		requestCoder.addString(protocol.operateWay, false);//操作方式
		requestCoder.addString(protocol.totalsuccsum, false);//总申请次数

		requestCoder.addString(protocol.exponentcode, false);//指数代码
		requestCoder.addString(protocol.mincharge, false);//最小扣费额
		requestCoder.addString(protocol.minbalance, false);//最小平台可用资金
		requestCoder.addString(protocol.maxcharge, false);//最大扣费额
		requestCoder.addString(protocol.tradeSource, false);//交易来源
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedNewApplyEntity protocol) throws ProtocolParserException {
		// The decoder is built over the entity's received bytes, so the reply must already be
		// stored on the entity.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());

		// xyh is set only from the reply; encode does not send it.
		protocol.xyh = rCode.getString();//协议号
		// The channel, bank and card-issuer prompts and resMsg are read as unicode strings. The
		// codes, dates, times and the card number are read as plain strings.
		protocol.channeled = rCode.getUnicodeString();//渠道方返回提示
		protocol.bankMsg = rCode.getUnicodeString();//行方返回提示
		protocol.acceptDate = rCode.getString();//受理日期
		protocol.acceptTime = rCode.getString();//受理时间
		protocol.firstMoneyTime = rCode.getString();//首次扣款时间
		protocol.cardMsg = (rCode.getUnicodeString());//发卡方返回提示
		protocol.bankcardcode = (rCode.getString());//银行卡号

		protocol.resMsg = rCode.getUnicodeString();//返回消息
		// applyDate is the tenth and last reply field.
		protocol.applyDate = rCode.getString();//申请日期
	}

}
