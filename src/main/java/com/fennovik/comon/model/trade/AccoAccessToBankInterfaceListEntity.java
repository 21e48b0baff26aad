/*
 * Request and response holder for sub-command 653 under main command 6. The caller sets busitype
 * before encoding, and the coder fills items from the reply. The constructor builds the mark id as
 * "6-653-" plus DateUtils.getTime().
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AccoAccessToBankInterfaceListEntity extends AProtocol implements Serializable {

	private static final long serialVersionUID = -1909094353425455173L;
	public static final short SUB_CMD = (short) 653;

	public String busitype;
	public ArrayList<AccoAccessInterfaceListEntity> items = new ArrayList<AccoAccessInterfaceListEntity>();

	public AccoAccessToBankInterfaceListEntity(int version) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
				(short) 6, SUB_CMD, version, false, true);
	}
	
}
