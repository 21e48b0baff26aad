package com.fennovik.mobilephone.widget;

/**
 * One tab of the horizontal category bar: type code, label, position and selected flag.
 */
public class ColumnHorizontalItem {
	private String code;
	private String name;
	private int order;
	private int selected;

	public ColumnHorizontalItem(String code, String name, int order, int selected) {
		this.code = code;
		this.name = name;
		this.order = order;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}
}
