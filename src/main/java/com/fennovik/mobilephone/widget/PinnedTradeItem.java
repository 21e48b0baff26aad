/*
 * A pinned-list row of the same shape: type ITEM (0) marks an entry holding tradeEntity, and
 * SECTION (1) marks a header whose label is sect. The public fields and the getters and setters
 * read and write the same values, and nothing checks that type matches which field is filled.
 */
package com.fennovik.mobilephone.widget;

import com.fennovik.comon.model.trade.QueryFundInformationListEntity;

public class PinnedTradeItem {
	public static final int ITEM = 0;
	public static final int SECTION = 1;
    
	public int type;
	public QueryFundInformationListEntity tradeEntity;
	public String sect;
	
	public QueryFundInformationListEntity getTradeEntity() {
		return tradeEntity;
	}
	public void setTradeEntity(QueryFundInformationListEntity tradeEntity) {
		this.tradeEntity = tradeEntity;
	}
	public PinnedTradeItem(int type, QueryFundInformationListEntity tradeEntity,String sect) {
		super();
		this.type = type;
		this.tradeEntity = tradeEntity;
		this.sect = sect;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getSect() {
		return sect;
	}
	public void setSect(String sect) {
		this.sect = sect;
	}
}
