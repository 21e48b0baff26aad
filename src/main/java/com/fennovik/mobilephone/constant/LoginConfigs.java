/*
 * Keeps process-wide login and device state in static fields and wraps one SharedPreferences
 * instance for persisted login flags. initConfig or initSharedPreferences must run first, because
 * every init/get pair for first start, version, remember, auto-login and certificate reads or
 * writes SHARED_PREFERENCES directly, using key strings from Configs. The other statics, such as
 * user entity, last login time, display metrics and telephony manager, are set by their init
 * methods and read back by plain getters.
 */
package com.fennovik.mobilephone.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fennovik.common.android.base.Res;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.mobilephone.KDSEngineer;
import com.fennovik.mobilephone.gphone.R;

public class LoginConfigs {
	
	/**
	 * Starts false and nothing in this class changes it, so the code that completes a login must
	 * set it.
	 */
	public static boolean IS_LOGIN = false;
	
	public static int VERSION;
	
	public static DisplayMetrics DISPLAY_METRICS;
	
	/**
	 * Starts null and is not assigned in this class; getString dereferences it, so it must be set
	 * before any getString call.
	 */
	public static Resources APPLICATION_RESOURCES = null;
	
	public static SharedPreferences SHARED_PREFERENCES = null;
	
	public static TelephonyManager TELEPHONY_MANAGER = null;
	
	public static AccoUserLoginEntity TRADEUSERINFO = null;
	
	/**
	 * 登录客户端类型
	 */
	public static String CLIENT_TYPE  = null;
	
	/**
	 * 上次登录日期时间
	 */
	public static String LASTTIME  = null;
	
	public static String SESSIONKEY = "";
	
	public static void initConfig( Context context ){
		// Uses the app's default preference file, so these values are shared with any other code
		// that reads the default preferences.
		SHARED_PREFERENCES = PreferenceManager.getDefaultSharedPreferences( context );
	}
	/**
	 * init 初始化
	 * 
	 * @param sharedPreferences
	 */
	public static void initSharedPreferences( SharedPreferences sharedPreferences ) {
		SHARED_PREFERENCES = sharedPreferences;
	}
	/**
	 * 返回SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences() {
		// Returns whichever instance initConfig or initSharedPreferences stored last, or null if
		// neither has run.
		if (SHARED_PREFERENCES == null) {
			SHARED_PREFERENCES = null;
		}
		return SHARED_PREFERENCES;
	}
	/**
	 * init
	 */
	public static final void initTelephoneManager( TelephonyManager paramTelephonyManager ){
		TELEPHONY_MANAGER = paramTelephonyManager;
	}
	
	/**
	 * 按资源id取字符串，取不到时返回空串
	 */
	public static final String getString(int paramInt){
		String str = APPLICATION_RESOURCES.getString(paramInt);
		String localString = "";

		if (str != null){
			localString = str.toString();
		}
		return localString;
	}
	
	/**
	 * init 初始化
	 * @param accoUserLoginEntity
	 */
	public static void initUser( AccoUserLoginEntity accoUserLoginEntity ) {
		TRADEUSERINFO = accoUserLoginEntity;
	}
	/**
	 * 用户信息
	 */
	public static AccoUserLoginEntity getUser() {
		if (TRADEUSERINFO == null) {
			// Without a prior initUser, the first call builds a default entity from integer
			// resource kds_ptl_1 and caches it, so later calls return that same object until
			// initUser replaces it.
			TRADEUSERINFO = new AccoUserLoginEntity(Res.getInteger(R.integer.kds_ptl_1));
		}
		return TRADEUSERINFO;
	}
	/**
	 * 初始化 上次登录的日期和时间
	 */
	public static void initLastTime( String ltime ){
		LASTTIME  = ltime;
	}
	/**
	 * 上次登录的日期和时间
	 * @return
	 */
	public static String getLastTime(){
		if (LASTTIME == null) {
			LASTTIME = null;
		}
		return LASTTIME;
	}
	
	
	public static AccoUserLoginEntity getUserSuccess() {
		// getUser never returns null, so the result is always getUser's entity; calling this also
		// creates the cached default when none exists.
		AccoUserLoginEntity emopUser = new AccoUserLoginEntity(Res.getInteger(R.integer.kds_ptl_1));
		if (getUser() != null) {
			emopUser = getUser();
		}
		return emopUser;
	}
	
	
	/**
	 * 	获取用户登录的版本
	 * getVersion 
	 * @return
	 */
	public static final int getVersion(){
		return VERSION;
	}
	
	/**
	 * init
	 * @param paramWindowManager
	 */
	public static final void initDisplayMetrics(WindowManager paramWindowManager){
		DISPLAY_METRICS = new DisplayMetrics();
		// getDisplayMetrics returns null until this has run, and the values stay as filled here
		// unless it is called again.
		paramWindowManager.getDefaultDisplay().getMetrics(DISPLAY_METRICS);
	}
	
	/**
	 * getDisplayMetrics
	 * @return
	 */
	public static final DisplayMetrics getDisplayMetrics(){
		return DISPLAY_METRICS;
	}
	/**
	 * getClientType 获取登录客户端类型
	 * @return
	 */
	public static final String getClientType(){
		return CLIENT_TYPE ;
	}
	
	
	/**
	 * 是否第一次启动
	 */
	public static void initIsFristStart(boolean isFristStart) {
		// 保存是否第一次启动程序
		SHARED_PREFERENCES.edit().putBoolean(Configs.IS_FRISTSTART, isFristStart).commit();
	}
	public static boolean getIsFristStart() {
		// Defaults to true, so a fresh install counts as a first start until
		// initIsFristStart(false) is saved.
		return SHARED_PREFERENCES.getBoolean(Configs.IS_FRISTSTART,true);
	}
	
	
	/**
	 * 是不是新版本
	 */
	public static void initIsVersion(String type) {
		// commit writes synchronously and its success flag is ignored, as in the other init
		// methods below.
		SHARED_PREFERENCES.edit().putString(Configs.IS_VERSION, type).commit();
	}

	public static boolean getIsVersion() {
		// Example: stored "2.1" with main version "2.2" gives true; after initIsVersion("2.2") the
		// two match and it gives false.
		String type = SHARED_PREFERENCES.getString(Configs.IS_VERSION, "");
		//未保存版本，或保存的版本与当前主版本不同，即为新版本
		return type == ""
				|| !type.equals(KDSEngineer.getMainVer());// 新版本
	}
	
	/**
	 * 记住密码
	 */
	public static void initIsRemember(boolean isRemember) {
		SHARED_PREFERENCES.edit().putBoolean(Configs.IS_REMEMBER, isRemember).commit();
	}

	public static boolean getIsRemember() {
		return SHARED_PREFERENCES.getBoolean(Configs.IS_REMEMBER,false);
	}
	
	// 自动登录
	public static void initIsAutoLogin(boolean isAutoLogin) {
		SHARED_PREFERENCES.edit().putBoolean(Configs.IS_AUTOLOGIN, isAutoLogin).commit();
	}

	public static boolean getIsAutoLogin() {
		return SHARED_PREFERENCES.getBoolean(Configs.IS_AUTOLOGIN,false);
	}
	
	// 证件类型
	public static void initCertificateType(int CertificateType) {
		SHARED_PREFERENCES.edit().putInt(Configs.CERTIFICATETYPE, CertificateType).commit();
	}

	public static int getCertificateType() {
		// Returns -1 when no certificate type has been saved.
		return SHARED_PREFERENCES.getInt(Configs.CERTIFICATETYPE,-1);
	}
	
	// 证件号码
	public static void initCertificateNumber(String CertificateNumber) {
		SHARED_PREFERENCES.edit().putString(Configs.CERTIFICATENUMBER, CertificateNumber).commit();
	}

	public static String getCertificateNumber() {
		return SHARED_PREFERENCES.getString(Configs.CERTIFICATENUMBER,null);
	}
	
	// 密码, kept in memory only and never written to the preferences
	private static String PASSWORD = null;

	public static void initpassword(String password) {
		PASSWORD = password;
	}

	public static String getpassword() {
		// Null until initpassword runs, and null again after the process restarts.
		return PASSWORD;
	}

}
