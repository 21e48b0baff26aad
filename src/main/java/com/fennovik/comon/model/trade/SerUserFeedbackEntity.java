/*
 * Holds the feedback text, the mobile number and the identity document fields that
 * SerUserFeedbackCoder sends under sub-command 716. It also holds the reply message the coder
 * decodes.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：用户反馈 （应用 登录前，如何用户登陆出现问题，可通过登陆开发的用户反馈按钮，填写手机，证件信息，反馈信息给我们）
 * @ClassName: SerUserFeedbackEntity
 *
 */
public class SerUserFeedbackEntity extends AProtocol implements Serializable {
	public static final short SUB_CMD = 716;
	public static final long serialVersionUID = 1L;

	public String feedbackmsg; //反馈信息
	public String mobile; //移动设备电话号码
	public String identitytype; //证件类型
	public String identityno; //证件号码
	
	public String message; //提示信息

	public SerUserFeedbackEntity(int cmdVersion) {
		// The id reads "6-716-" followed by DateUtils.getTime(), and 6 and SUB_CMD are passed
		// again as separate arguments.
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, cmdVersion,
				false, true);
	}
}
