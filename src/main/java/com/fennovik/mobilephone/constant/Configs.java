/*
 * Supplies the preference key strings that LoginConfigs uses to save and read login and start-up
 * flags, integer ids for title bar and menu controls, and the per-page item count read from a
 * string resource.
 */
package com.fennovik.mobilephone.constant;

import com.fennovik.common.android.base.Res;
import com.fennovik.mobilephone.gphone.R;

/**
 * All members are static; the title ids jump from 9 to 16, so ids 10 to 15 are unused within this
 * class.
 */
public class Configs {

	public static String getNumsOfPerPage(){
		// The count comes back as text from resource kds_nums_perpage through Res, so callers that
		// need a number must parse it.
		return Res.getString(R.string.kds_nums_perpage);
	}
	//定义是否第一次启动
	public static final String IS_FRISTSTART = "isFristStart";
	//——记住密码开关
	public static final String IS_REMEMBER = "isRemember";
	//记住密码，密码
	public static final String PASSWORD = "password";
	//自动登录开关
	public static final String IS_AUTOLOGIN = "isAutoLogin";
	//证件类型
	public static final String CERTIFICATETYPE = "CertificateType";
	//证件号码
	public static final String CERTIFICATENUMBER = "CertificateNumber";
	//定义是不是新的版本
	public static final String IS_VERSION = "isVersion";
	/** 页面公用标题头L组件，包含左右两个按钮和中间的View */
	public static final int TITLE_HEAD  = 1;	
	/** 
	 * L组件左边控件 ,包含 TITLE_TITLELEFT
	 */
	public static final int TITLE_LOGO = 2;		
	/** 
	 * L组件左边控件 ,包含 TITLE_BACK
	 */
	public static final int TITLE_BACK = 3;		
	/** 
	 * L组件头部标题左边控件
	 */	
	public static final int TITLE_TITLELEFT = 4;		
	/** 
	 * L组件头部标题按钮,普通文本显示，使用TextView
	 */	
	public static final int TITLE_TITIE = 5;	
	/** 
	 * L组件头部标题右边控件,可以是ImageView或按钮
	 */	
	public static final int TITLE_TITLERIGHT = 6;	
	/** 
	 * 自选股界面持仓按钮
	 */	
	public static final int TITLE_LI_USER = 7;	
	/** 
	 * 底部菜单登录按钮
	 */	
	public static final int TITLE_LOGIN = 8;
	/** 
	 * 股票/基金查询按钮
	 */	
	public static final int TITLE_SEARCH = 9;
	/** 
	 * 更多菜单
	 */	
	public static final int TITLE_MOREMENU = 16;
	/** 
	 * 菜单-EXIT
	 */	
	public static final int TITLE_EXIT = 17;
	/** 
	 * 基金交易（标题和左边菜单）
	 */	
	public static final int TITLE_FUND = 18;
}
