/*
 * Sets up the process when it starts. It gives KDSEngineer the application context, starts the
 * engine and then loads server info from config. It also keeps one SQLite connection pool, which
 * it creates the first time the pool is asked for.
 */
package com.fennovik.mobilephone;

import android.app.Application;

import com.fennovik.commons.db.KdsSQLiteDatabasePool;
import com.fennovik.mobilephone.utils.AuthServerInfoUtils;

public class KdsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// The context is set before startEngineer and before any Res lookup, because KDSEngineer's
		// getters and resource-reading code need it.
		KDSEngineer.getInstance().setContext(this.getApplicationContext());
		KDSEngineer.getInstance().startEngineer();

		AuthServerInfoUtils.getServerInfoFromConfig();
	}

	/** 数据库连接池 */
	private KdsSQLiteDatabasePool mSQLiteDatabasePool;

	/**
	 * 获取数据库连接池
	 */
	public KdsSQLiteDatabasePool getSQLiteDatabasePool() {
		// The pool is built and createPool is called only when the field is null; later calls
		// return the same pool, and setting it to null through the setter makes the next call
		// build a new one.
		if (mSQLiteDatabasePool == null) {
			mSQLiteDatabasePool = KdsSQLiteDatabasePool.getInstance(this);
			mSQLiteDatabasePool.createPool();
		}
		return mSQLiteDatabasePool;
	}

	public void setSQLiteDatabasePool(KdsSQLiteDatabasePool sqliteDatabasePool) {
		mSQLiteDatabasePool = sqliteDatabasePool;
	}

}
