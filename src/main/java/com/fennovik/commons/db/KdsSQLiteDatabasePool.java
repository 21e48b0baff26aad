package com.fennovik.commons.db;

import android.content.Context;

/**
 * 数据库连接池. Holds the application context; the DAOs in this tree open their own
 * SQLiteOpenHelper connections, so createPool has nothing to open.
 */
public class KdsSQLiteDatabasePool {

	private static KdsSQLiteDatabasePool instance;
	private final Context context;

	private KdsSQLiteDatabasePool(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized KdsSQLiteDatabasePool getInstance(Context context) {
		if (instance == null) {
			instance = new KdsSQLiteDatabasePool(context);
		}
		return instance;
	}

	public void createPool() {
	}
}
