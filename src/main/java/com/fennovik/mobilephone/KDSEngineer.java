/*
 * Sets up the app's shared runtime: a lazily created single instance whose startEngineer installs
 * a BaseLogger and initializes ProtocolServiceInit with sender, receiver, connection manager and
 * proxy factory, guarded by a static flag. setContext passes the Android context to
 * OriginalContext and Res. The static getters read string resources through Res, so setContext has
 * to run before any of them.
 */
package com.fennovik.mobilephone;

import android.content.Context;

import com.fennovik.common.android.base.OriginalContext;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.android.base.log.BaseLogger;
import com.fennovik.common.android.net.impl.BaseNetMsgReceiver;
import com.fennovik.common.android.net.impl.BaseNetMsgSender;
import com.fennovik.common.android.net.impl.BaseNetProxyInfoFactory;
import com.fennovik.common.net.conn.httpclient.HttpClientConnectionMgr;
import com.fennovik.common.protocol.service.ProtocolServiceInit;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.mobilephone.gphone.R;

public class KDSEngineer {
	private static KDSEngineer mInstance = null;
	/**
	 * Static flag, so it lasts for the process; startEngineer checks it so the logger and protocol
	 * setup run once only.
	 */
	private static boolean mInited = false;

	public static KDSEngineer getInstance() {
		if (mInstance == null) {
			mInstance = new KDSEngineer();
		}
		return mInstance;
	}

	private KDSEngineer() {

	}

	public boolean startEngineer() {
		if (!mInited) {
			Logger.setLogger(new BaseLogger(true));

			ProtocolServiceInit.init(new BaseNetMsgSender(),
					new BaseNetMsgReceiver(),
					new HttpClientConnectionMgr(),
					new BaseNetProxyInfoFactory());
			mInited = true;
		}
		return mInited;
	}

	public boolean reStartEngineer() {
		mInited = true;
		return mInited;
	}

	public void checkEngineer() {
		mInited = true;

	}

	/**
	 * 销毁
	 */
	public void stopEngineer() {

	}

	/**
	 * 设置上下文
	 */
	public void setContext(Context context) {
		OriginalContext.setContext(context);
		Res.setContext(context);
	}

	public static String getClientType() {
		return Res.getString(R.string.kds_app_type);
	}

	/**
	 * 获取主版本号
	 */
	public static String getMainVer() {
		return Res.getString(R.string.kds_mian_ver);
	}

	/**
	 * 获取长版本号
	 */
	public static String getLongVersion() {
		// Joins the main version and the raw publish-date resource with a dot, so main version M
		// and publish date D give "M.D".
		return String.format("%s.%s", getMainVer(),
				Res.getString(R.string.kds_publish_date));
	}

	/**
	 * 获取发布时间
	 */
	public static String getPublicDate() {
		// Reads the same publish-date resource as getLongVersion, but passes it through
		// DateUtils.format_YYYY_MM_DD instead of using the raw string.
		return DateUtils.format_YYYY_MM_DD(Res
				.getString(R.string.kds_publish_date));
	}
}
