/*
 * Defines the single table `userstock_data` and the SQL statements `UserstockDao` runs against it.
 * `onCreate` builds the table and raises `firstCreateDB`. `UserstockDao.isFirstCreateDb` reports
 * that flag, and `UserStockMgr` uses it to import an older saved list exactly once.
 */
package com.fennovik.mobilephone.userstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 自选股数据操作帮助类
 */
public class UserstockSQLHelper extends SQLiteOpenHelper {

	private static final String name = "userstock_data";
	/**
	 * Only `onCreate` sets this flag, on this helper instance. It stays false when the database
	 * file already exists.
	 */
	public boolean firstCreateDB = false;

	public UserstockSQLHelper(Context context, int version) {
		super(context, name, null, version);
	}

	/** 自选股创建表 */
	public static final String CTREATE_TABLE =

			"CREATE TABLE IF NOT EXISTS userstock_data (" +

			"id INTEGER PRIMARY KEY," +

			"user_name VARCHAR," +

			"stockcode VARCHAR," +

			"market_id VARCHAR," +

			// 本地数据版本,格式yyyyMMddHHmmss
			"date_version VARCHAR," +

			// 分组代码
			"groupcode VARCHAR," +

			// 分组名称
			"groupname VARCHAR," +

			// 自选股类型,个股:S
			"grouptype VARCHAR," +

			// 预留1
			"reser1 VARCHAR," +

			// 预留2
			"reser2 VARCHAR" +


			")";

	/** 查询sql */
	public static final String SELECT_DATA = "select stockcode,market_id,date_version,groupcode,groupname,grouptype from userstock_data";
	
	/**
	 * This matches on stock code only and ignores the market id.
	 */
	public static final String SELECT_STOCK = "select * from userstock_data where stockcode=?";

	/** 插入sql */
	public static final String INSERT_DATA = "insert into userstock_data (user_name,stockcode,market_id,date_version,groupcode,groupname,grouptype) values(?, ?,?,?,?,?,?)";
	
	/** 删除sql(单个)*/
	public static final String DELETE_CODE = "delete from userstock_data where stockcode=? and market_id=?";
	
	/** 删除sql(全部)*/
	public static final String DELETE_DATA = "delete from userstock_data";
	
	
	/** 创建新表 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// `IF NOT EXISTS` keeps the statement harmless if the table is already there.
		db.execSQL(UserstockSQLHelper.CTREATE_TABLE);
		this.firstCreateDB = true;
	}

	/**
	 * Android calls this only when the version passed in is greater than the stored one, and
	 * `UserstockDao` always passes 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
