/*
 * Carries a fund cancellation, sub-command 6. The caller sets three request fields before
 * encoding, and TranCancellationFundCoder.decode fills the four response fields.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * <pre>
 *---  6--基金撤单-----------------------------------------------------
 * </pre>
 */
public class TranCancellationFundEntity extends AProtocol implements Serializable {

	public static final long	  serialVersionUID	= 2543796500214334172L;
	public static final short	  SUB_CMD	        = 6;

	// 请求
	public String	              custno;
	public String	              tradepassword;
	/**
	 * The req_ and res_ prefixes keep the serial that is sent apart from the one that comes back.
	 */
	public String	              req_applyserial;

	// 响应
	public String	              res_applyserial;
	public String	              applydate;
	public String	              acceptDate;
	public String	              accepttime;

	public TranCancellationFundEntity(int cmdVersion) {
		// Both the leading part of the id and the second argument are 6. SUB_CMD is also 6, so the
		// id reads "6-6-" followed by the time value.
		super(String.format("%s-%s-%s",
				Short.valueOf((short) 6),
				Short.valueOf(SUB_CMD),
				Long.valueOf(DateUtils.getTime())),
				(short) 6,
				SUB_CMD,
				cmdVersion,
				false,
				true);
	}
}
