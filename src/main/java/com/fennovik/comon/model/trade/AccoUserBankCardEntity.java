/*
 * Request and response holder for sub-command 704 under main command 6. Callers set custNo,
 * fundcode and queryType before encoding, and AccoUserBankCardCoder fills items. The mark id is
 * "6-704-" followed by DateUtils.getTime().
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AccoUserBankCardEntity extends AProtocol implements Serializable {

	private static final long serialVersionUID = -1909094353425455173L;
	public static final short SUB_CMD = (short) 704;

	public String custNo;
	public String fundcode;
	public String queryType;                     //查询类型，0 本地查询快速返回，内部查四维队列等待异步返回
	public ArrayList<AccoUseBankCardListEntity> items = new ArrayList<AccoUseBankCardListEntity>();

	public AccoUserBankCardEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, version, false, true);
	}
	
}
