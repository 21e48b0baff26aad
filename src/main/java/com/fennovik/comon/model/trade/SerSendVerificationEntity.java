/*
 * Holds the mobile number, business type and content of a verification-code SMS request,
 * sub-command 709, plus the message that SerSendVerificationCoder decodes.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能： 发送手机验证码 (应用 到用户反馈时，点击安全保障的按钮后触发验证码短信的发送)
 * @ClassName: SerSendVerificationEntity
 *
 */
public class SerSendVerificationEntity extends AProtocol implements Serializable {
	private static final long serialVersionUID = -8815939077602858932L;
	public static final short SUB_CMD = 709;

	public String mobile; // 手机号码（必填，无验证码的情况下必填）
	public String bustype; // 验证码业务类型（必填，SMSCode类查询中的businesscode字段，系统未存在type请传00不限制）
	public String content; //发送内容

	public String message; //响应回来成功或者失败提示信息

	public SerSendVerificationEntity(int cmdVersion) {
		// Unlike the other entities here, both the id prefix and the second argument use 10, so
		// the id reads "10-709-" followed by DateUtils.getTime().
		super(String.format("%s-%s-%s", (short) 10, SUB_CMD, DateUtils.getTime()),
				(short) 10, SUB_CMD, cmdVersion,
				false, true);
	}
}
