/*
 * Holds one marquee text entry parsed from the initialisation response.
 */
package com.fennovik.common.model.xt;

import java.io.Serializable;

/**
 * 获取初始化信息
 */
public class MarqueeItemsListEntity implements Serializable  {
	
	private static final long serialVersionUID = 7494608594115548858L;

	/**	marqueeitems -String(400) 跑马灯信息 */
	public String content;
	
}
