package com.fennovik.common.model.xt;

import java.io.Serializable;

/**
 * 获取初始化信息
 */
public class HomepagePicItemsListEntity implements Serializable  {
	
	/**
	 * Fixed ID keeps earlier serialized instances readable; changing it breaks that.
	 */
	private static final long serialVersionUID = -7711348729302920819L;

	/**	homepagepicitems - String(20) 滚动图片 */
	public String url;
	
	/**	homepagepicitems - String(20) 图片名称 */
	public String picName;
	
}
