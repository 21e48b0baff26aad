/*
 * Holds the signed-in fund user's state in static fields and exposes it through static getters and
 * setters, so every caller in the process shares one copy. The login flag, session key and trade
 * account come from the static fields of LoginConfigs. The saved login record, the notice time and
 * the three money-fund yield values are also written to SharedPreferences, and they are read back
 * from there when the in-memory copy is empty. The notice, the isCunr flag and the three home-page
 * lists live only in memory.
 */
package com.fennovik.mobilephone.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fennovik.common.android.base.data.SharedPreferenceUtils;
import com.fennovik.common.model.xt.HomepagePicItemsListEntity;
import com.fennovik.common.model.xt.MarqueeItemsListEntity;
import com.fennovik.common.model.xt.ServerInfoListEntity;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.mobilephone.constant.LoginConfigs;

import java.util.ArrayList;
import java.util.List;

public class FundUserManager {
	/**
	 * 理财基金实时收益
	 */
	private static String fundmoneyIncomeratio=null;
	
	/**
	 * 登录信息
	 */
	private static FundLoginInfo fundLoginInfo=null;
	
	/**
	 * 理财基金实时收益折合万分收益
	 */
	private static String fundmoneyHfIncomeratio = null;
	
	/**
	 * 理财基金实时收益净值日期
	 */
	private static String fundmoneyNavdate = null;
	
	/**
	 * 是否是存让宝
	 */
	private static boolean isCunr = false;
	
	/**
	 * 配置页面列表数据
	 */
	private static List<ServerInfoListEntity> userServeritems = null;
	
	/**
	 * 跑马灯列表数据
	 */
	private static List<MarqueeItemsListEntity> userMarqueeitems = null;
	
	/**
	 * 主页图片列表数据
	 */
	private static List<HomepagePicItemsListEntity> userHomepagepicitems = null;
	
	/**
	 * 通告信息
	 */
	private static String notice = null;
	/**
	 * 通告时间
	 */
	private static String noticeTime = null;
	

	/**
	 * Always reads the stored value, defaulting to "", and overwrites the field, so the field only
	 * mirrors the last read.
	 */
	public static String getNoticeTime() {
        noticeTime = SharedPreferenceUtils.getPreference("noticeTimeStr", "noticeTimeStrKey", "");
        return noticeTime;
    }

    public static void setNoticeTime(String noticeTimeStr) {
        // Empty input is ignored, so an earlier stored time is kept rather than cleared.
        if(!StringUtils.isEmpty(noticeTimeStr)){
            SharedPreferenceUtils.setPreference("noticeTimeStr", "noticeTimeStrKey", noticeTimeStr);
        }
    }

    /**
     * Held only in memory, so it stays null after a process start until setNotice is called.
     */
    public static String getNotice() {
		return notice;
	}

	public static void setNotice(String noticeStr) {
		FundUserManager.notice = noticeStr;
	}

	public static boolean getCunr(){
		return FundUserManager.isCunr;
	}
	
	public static void setCunr(boolean cunr){
		FundUserManager.isCunr = cunr;
	}
	
    /**
     * 判断是否登录
     * 
     * @return
     */
    public static boolean isLogined(){
        // Login state is the static LoginConfigs.IS_LOGIN flag, shared with whatever code sets it
        // at login.
        return LoginConfigs.IS_LOGIN;
    }
    
    /**
     * Only the flag and the session key are cleared; TRADEUSERINFO and the cached fund login
     * record stay as they are, and getFundPassword returns "" afterwards because it checks
     * isLogined.
     */
    public static void logout(){
    	LoginConfigs.IS_LOGIN = false;
    	LoginConfigs.SESSIONKEY = null;
    }
    
    public static String getSessionKey(){
        return LoginConfigs.SESSIONKEY;
    }
    
    
    /**
     * 获取用户当前交易账号
     * @return
     */
    public static String getTradeAccount() {
    	// Reads TRADEUSERINFO without the null check that getZhengjianCode uses, so the trade
    	// account has to be set before this is called.
    	return LoginConfigs.TRADEUSERINFO.getTradeAccount();
    }
    
    /**
     * 获取基金密码
     * @return
     */
    public static String getFundPassword() {
    	
    	// Both conditions matter: TRADEUSERINFO can still be non-null after logout, and the
    	// isLogined check then makes the result "".
    	return LoginConfigs.TRADEUSERINFO != null && isLogined() ? LoginConfigs.TRADEUSERINFO.password : "";
    	
    }
    
    public static AccoUserLoginEntity getTradeAccountInfo(){
    	
		return LoginConfigs.TRADEUSERINFO;
    }
    
    /**
     * 证件号码
     * @return
     */
    public static String getZhengjianCode(){
    	
    	// Returns "" instead of null when no trade account is set; getRealname uses the same
    	// guard.
    	return getTradeAccountInfo()==null?"":getTradeAccountInfo().certificateNo;
    	
    }
    
    /**
     * 帐户名
     * @return
     */
    public static String getRealname(){
    	
    	return getTradeAccountInfo()==null?"":getTradeAccountInfo().customerappellation;
    	
    }
    
    /**
     * 理财基金代码
     * @return
     */
    public static String getMoneyFundCode(){
    	
    	// Like getTradeAccount and getMoneySharetype, this reads TRADEUSERINFO directly and needs
    	// it to be set.
    	return LoginConfigs.TRADEUSERINFO.fundcode;
    	
    }
    
    /**
     * 理财基金份额类别
     * @return
     */
    public static String getMoneySharetype(){
    	
    	return LoginConfigs.TRADEUSERINFO.sharetype;
    	
    }
    
    public static FundLoginInfo getFundLoginInfo(){
    	// The stored JSON is read only while the cache is null; a missing or unparseable entry
    	// leaves the cache null, so the read is tried again on the next call.
    	if (fundLoginInfo == null){
    		String tempLoginInfo = SharedPreferenceUtils.getPreference("key_trade_filedb_name", "key_trade_login", "");
    		if (StringUtils.isEmpty(tempLoginInfo)){
        		fundLoginInfo = null;
        	}else{
        		Gson gson = new Gson();
        		try {
					fundLoginInfo = gson.fromJson(tempLoginInfo, FundLoginInfo.class);
				} catch (JsonSyntaxException e) {

					fundLoginInfo = null;
				}
        	}
    	}
    	
    	
		return fundLoginInfo;
    }
    
    public static void setFundLoginInfo(FundLoginInfo obj){
    	// The cache is set even when obj is null, but nothing is written in that case, so the
    	// stored JSON remains and the next getFundLoginInfo call loads it again.
    	FundUserManager.fundLoginInfo = obj;
    	if(obj != null){
    		Gson gson = new Gson();
        	String tmpStr = gson.toJson(obj);
        	if (!StringUtils.isEmpty(tmpStr)) {
        		SharedPreferenceUtils.setPreference("key_trade_filedb_name", "key_trade_login", tmpStr);
    		}
    	}
    }
    
    /**
     * 设置用户配置列表数据
     * @param serveritems
     */
    public static void setServeritems(List<ServerInfoListEntity> serveritems) {
    	// A null list is ignored, so the previous items stay in place.
    	if (serveritems != null) {
    		FundUserManager.userServeritems = serveritems;
		}
    }
    
 /**
     * 获取用户配置列表数据
     */
    public static List<ServerInfoListEntity> getServeritems() {
		// Creating an empty list on first use means this getter, like the other two list getters,
		// never returns null; it returns the shared field itself, so a caller's changes are seen
		// by every other caller.
		if (FundUserManager.userServeritems == null) {
			FundUserManager.userServeritems = new ArrayList<ServerInfoListEntity>();
		}
		return FundUserManager.userServeritems;
    }
    
    /**
     * 设置用户跑马灯列表数据
     * @param marqueeitems
     */
    public static void setMarqueeitems(List<MarqueeItemsListEntity> marqueeitems) {
    	if (marqueeitems != null) {
    		FundUserManager.userMarqueeitems = marqueeitems;
		}
    }
    
 /**
     * 获取用户跑马灯列表数据
     */
    public static List<MarqueeItemsListEntity> getMarqueeitems() {
		if (FundUserManager.userMarqueeitems == null) {
			FundUserManager.userMarqueeitems = new ArrayList<MarqueeItemsListEntity>();
		}
		return FundUserManager.userMarqueeitems;
    }
    
    /**
     * 设置用户主页图片列表数据
     * @param homepagepicitems
     */
    public static void setHomepagepicitems(List<HomepagePicItemsListEntity> homepagepicitems) {
    	if (homepagepicitems != null) {
    		FundUserManager.userHomepagepicitems = homepagepicitems;
		}
    }
    
 /**
     * 获取用户主页图片列表数据
     */
    public static List<HomepagePicItemsListEntity> getHomepagepicitems() {
		if (FundUserManager.userHomepagepicitems == null) {
			FundUserManager.userHomepagepicitems = new ArrayList<HomepagePicItemsListEntity>();
		}
		return FundUserManager.userHomepagepicitems;
    }
    
	/**
	 * 理财基金 收益率保存
	 */
    public static void setFunMoneyIncomeratio(String incomeratio, String hf_incomeratio, String navdate){
	   	// Only a non-empty ratio triggers an update, and then the other two values are saved along
	   	// with it as given, even when they are empty; an empty ratio leaves all three fields and
	   	// stored entries unchanged.
	   	if(!StringUtils.isEmpty(incomeratio)){
	   		FundUserManager.fundmoneyIncomeratio = incomeratio;
	   		FundUserManager.fundmoneyHfIncomeratio = hf_incomeratio;
	   		FundUserManager.fundmoneyNavdate = navdate;
    		SharedPreferenceUtils.setPreference("key_trade_filedb_name", "key_fundmoney_incomeratio", FundUserManager.fundmoneyIncomeratio);
    		SharedPreferenceUtils.setPreference("key_trade_filedb_name", "key_fundmoney_hf_incomeratio", FundUserManager.fundmoneyHfIncomeratio);
    		SharedPreferenceUtils.setPreference("key_trade_filedb_name", "key_fundmoney_navdate", FundUserManager.fundmoneyNavdate);
    	}
    }
    
    /**
     * 获取理财基金收益率
     * @return
     */
    public static String getFundMoneyIncomeratio(){
    	// Falls back to the stored value when the field is empty, for example after a restart; if
    	// nothing was stored the result is "" and the lookup repeats on the next call.
    	if(StringUtils.isEmpty(FundUserManager.fundmoneyIncomeratio)){
    		FundUserManager.fundmoneyIncomeratio = SharedPreferenceUtils.getPreference("key_trade_filedb_name", "key_fundmoney_incomeratio", "");
    	}
    	return FundUserManager.fundmoneyIncomeratio;
    }
    
    /**
     * 获取理财基金收益率(折合万分)
     * @return
     */
    public static String getFundMoneyHfIncomeratio(){
    	// Uses the same fallback as getFundMoneyIncomeratio, reading the
    	// key_fundmoney_hf_incomeratio entry.
    	if(StringUtils.isEmpty(FundUserManager.fundmoneyHfIncomeratio)) {
    		FundUserManager.fundmoneyHfIncomeratio = SharedPreferenceUtils.getPreference("key_trade_filedb_name", "key_fundmoney_hf_incomeratio", "");
    	}
    	return FundUserManager.fundmoneyHfIncomeratio;
    }
    
    /**
     * 获取理财基金收益率(净值日期)
     * @return
     */
    public static String getFundMoneyNavdate(){
    	if(StringUtils.isEmpty(FundUserManager.fundmoneyNavdate)) {
    		FundUserManager.fundmoneyNavdate = SharedPreferenceUtils.getPreference("key_trade_filedb_name", "key_fundmoney_navdate", "");
    	}
    	return FundUserManager.fundmoneyNavdate;
    }
    
}
