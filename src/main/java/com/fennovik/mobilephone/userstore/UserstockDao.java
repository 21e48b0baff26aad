/*
 * Wraps `UserstockSQLHelper` for the watchlist table. Each instance builds its own helper. Callers
 * take a database from `getWdb` or `getRdb`, pass it to the other methods and close it themselves.
 * Statements come from the helper's SQL constants. The user name, group and type arguments are not
 * bound by `sel`, `delUserAll`, `delCode` or `isMyUserStock`, so those methods act on every row
 * that matches code and market, or on all rows.
 */
package com.fennovik.mobilephone.userstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennovik.commons.lang.ArrayUtils;

/**
 * 自选股操作DAO
 */
public class UserstockDao {

	private UserstockSQLHelper helper;

	public UserstockDao(Context context) {
		// The version is always 1, so the helper only ever creates the table and never upgrades
		// it.
		helper = new UserstockSQLHelper(context, 1);
	}

	public SQLiteDatabase getWdb() {
		return helper.getWritableDatabase();
	}

	public SQLiteDatabase getRdb() {
		return helper.getReadableDatabase();
	}

	public void add(SQLiteDatabase db, String user_name, String[] stockcode_s,
			String[] market_id_s, String date_version, String groupcode,
			String groupname, String grouptype) {
		// One INSERT runs for each code. The market id at the same index is read with
		// `ArrayUtils.getValue`, defaulting to "".
		for (int i = 0; i < stockcode_s.length; i++) {
			Object[] param = { user_name, stockcode_s[i],
					ArrayUtils.getValue(market_id_s, i, ""), date_version,
					groupcode, groupname, grouptype };
			db.execSQL(UserstockSQLHelper.INSERT_DATA, param);
		}
	}

	/**
	 * 增加单个自选股
	 */
	public void add(SQLiteDatabase db, String user_name, String stockcode,
			String market_id, String date_version, String groupcode,
			String groupname, String grouptype) {
		Object[] param = { user_name, stockcode, market_id, date_version,
				groupcode, groupname, grouptype };
		db.execSQL(UserstockSQLHelper.INSERT_DATA, param);
	}

	/** 删除全部自选股 */
	public void delUserAll(SQLiteDatabase db, String user_name, String grouptype) {
		// The DELETE has no WHERE clause, so the user name and type arguments have no effect.
		db.execSQL(UserstockSQLHelper.DELETE_DATA);
	}

	/** 删除该自选股代码 */
	public void delCode(SQLiteDatabase db, String stockcode, String user_name,
			String grouptype, String marketId) {
		Object[] param = { stockcode, marketId };
		// A row is removed only if both its code and its market id match.
		db.execSQL(UserstockSQLHelper.DELETE_CODE, param);
	}

	/**
	 * 
	 * 查询所有代码 返回二维数组为{{stockcode,
	 * grouptype, market_id},{stockcode, grouptype, market_id}.....}*/
	public String[][] sel(SQLiteDatabase db, String user_name, String groupcode) {
		String[][] dailyservice_s = null;
		// In `SELECT_DATA`, column 0 is `stockcode`, column 1 is `market_id` and column 5 is
		// `grouptype`. The returned rows are ordered {code, type, market}.
		Cursor cursor = db.rawQuery(UserstockSQLHelper.SELECT_DATA, null);

		try {
			if (cursor.getCount() > 0) {
				dailyservice_s = new String[cursor.getCount()][3]; // 3个字段值：stockcode,grouptype,market_id
				int p = 0;
				while (cursor.moveToNext()) {
					dailyservice_s[p][0] = cursor.getString(0);
					dailyservice_s[p][1] = cursor.getString(5);
					dailyservice_s[p][2] = cursor.getString(1);
					p++;
				}
			}
		} finally {
			cursor.close();
		}
		return dailyservice_s;
	}

	/** 是否存在(只按代码判断) */
	public boolean isMyUserStock(SQLiteDatabase db, String user_name,
			String groupcode1, String code, String market_id) {
		boolean flag = false;
		// The query matches on code alone. Any matching row gives true, and zero rows give false.
		Cursor cursor = db.rawQuery(UserstockSQLHelper.SELECT_STOCK, new String[] {code});
		if (cursor != null) {
			try {
				int c = cursor.getCount();
				if (c == 0)
				{
					return flag;
				}
			} finally {
				cursor.close();
			}
			flag = true;
		}
		return flag;
	}

	public boolean isFirstCreateDb() {
		return helper.firstCreateDB;
	}
}
