/*
 * A row for a pinned-header list: type is ITEM (0) for a row carrying a
 * QueryFundInformationListEntity, or SECTION (1) for a header whose text is in sect. The fields
 * are public as well as behind accessors, so both routes reach the same state.
 */
package com.fennovik.mobilephone.widget;

import com.fennovik.comon.model.trade.QueryFundInformationListEntity;

public class PinnedItem {
	public static final int ITEM = 0;
	public static final int SECTION = 1;
	
	public int type;
	public QueryFundInformationListEntity entity;
	public String sect;
	
	public QueryFundInformationListEntity getEntity() {
		return entity;
	}
	public void setEntity(QueryFundInformationListEntity entity) {
		this.entity = entity;
	}
	public PinnedItem(int type, QueryFundInformationListEntity entity,String sect) {
		super();
		this.type = type;
		this.entity = entity;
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
