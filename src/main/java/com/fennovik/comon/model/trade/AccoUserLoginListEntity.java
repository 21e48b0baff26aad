package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * One row of AccoUserLoginEntity.items. The login coder fills no rows in this tree, so
 * getTradeAccount stays "".
 */
public class AccoUserLoginListEntity implements Serializable {

	private static final long serialVersionUID = 3176518090742288413L;

	private String tradeacco; // 交易账号

	public String getTradeacco() {
		return tradeacco;
	}
}
