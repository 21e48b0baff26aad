/*
 * A plain serializable pair with getters and setters. key is also public, so callers can set it
 * without setKey.
 */
package com.fennovik.comon.model.trade;

import java.io.Serializable;

/**
 * 码表项: key is the code, value its description.
 */
public class DataDictionaryItemEntity implements Serializable {

	/**
	 * A fixed value keeps already serialized instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = -6219803817260375154L;

	public String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
