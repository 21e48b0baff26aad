/*
 * Serializes a change to a fixed-investment plan from FixedModifyApplyEntity into 26 strings. From
 * the reply, it fills the request serial, plan number, apply date and next deduction date. The
 * encode order differs from the field order in the entity, so the line order here, not the class,
 * defines the layout on the wire.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

/**
 * 功能：修改定投计划
 */
public class FixedModifyApplyCoder extends AProtocolCoder<FixedModifyApplyEntity> {

	@Override
	protected byte[] encode(FixedModifyApplyEntity protocol) {
		// Every field is passed with the flag false, and each value is handed to RequestCoder as
		// it stands, with no check or formatting here.
		RequestCoder requestCoder = new RequestCoder();

		// The customer number leads this request, while the new-plan request starts with the TA
		// code, so the two layouts cannot be shared.
		requestCoder.addString(protocol.custno, false);//客户号
		requestCoder.addString(protocol.moneyaccount, false);//平台资金账号
		requestCoder.addString(protocol.tradeacco, false);//交易账号
		requestCoder.addString(protocol.tradepassword, false);//交易密码
		requestCoder.addString(protocol.branchcode, false);//营业部代码
		requestCoder.addString(protocol.fundcode, false);//基金代码
		requestCoder.addString(protocol.firstapplysum, false);//首次申请金额
		requestCoder.addString(protocol.applysum, false);//申请金额
		requestCoder.addString(protocol.firstapplydate, false);//首次申请日期
		requestCoder.addString(protocol.saveplanflag, false);//是否保存定投计划标记
		requestCoder.addString(protocol.cycleunit, false);//周期单位
		requestCoder.addString(protocol.jyrq, false);//交易日期
		requestCoder.addString(protocol.investmode, false);//定投模式
		// xyh is only sent; decode does not read it back.
		requestCoder.addString(protocol.xyh, false);//协议号
		requestCoder.addString(protocol.requestType, false);//申请类别
		requestCoder.addString(protocol.exptype, false);//不足费用返回类型
		requestCoder.addString(protocol.avgexptype, false);//受让费用类型
		requestCoder.addString(protocol.diffscale, false);//差额比例
		requestCoder.addString(protocol.totalsuccsum, false);//总申请次数
		requestCoder.addString(protocol.exponentcode, false);//指数代码
		requestCoder.addString(protocol.mincharge, false);//最小扣费额
		requestCoder.addString(protocol.minbalance, false);//最小平台可用资金
		requestCoder.addString(protocol.maxcharge, false);//最大扣费额
		requestCoder.addString(protocol.payType, false);//支付方式
		requestCoder.addString(protocol.sharetype, false);//份额类型
		// channelid is the last of the 26 fields, so anything the receiver needs after it must be
		// appended below this line.
		requestCoder.addString(protocol.channelid, false);//渠道号
		return requestCoder.getData();
	}

	@Override
	protected void decode(FixedModifyApplyEntity protocol) throws ProtocolParserException {
		// The decoder is built over the entity's received bytes, so the reply must already be
		// stored on the entity.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		// applyserial comes first in the reply, even though the entity declares applydate first.
		// The four reads must keep this order, because each call returns the next field.
		protocol.applyserial = rCode.getString();//申请单号
		protocol.buyplanno = rCode.getString();//定投序号
		protocol.applydate = rCode.getString();//申请日期
		protocol.nextDate = rCode.getString();//下次扣款日期
	}

}
