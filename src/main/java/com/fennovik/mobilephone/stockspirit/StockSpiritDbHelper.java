/*
 * Creates and opens the SQLite database KdsStockSpirit at version 1, which holds the StockSpirit
 * table of codes, names, py strings, market ids and code types; it also holds the SQL text that
 * StockSpiritManager runs against that table.
 */
package com.fennovik.mobilephone.stockspirit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StockSpiritDbHelper extends SQLiteOpenHelper
{
	public static final String XMLDB_STOCKSPIRIT_UPDATE_TIME = "STOCKSPIRIT_UPDATE_TIME_%s";
	
	public static final String DATABASE_NAME = "KdsStockSpirit";
	public static final int DATABASE_VERSION = 1;
	
	/**
	 * 创建键盘精灵表
	 */
	private static final String TABLE_CREATE = "CREATE TABLE StockSpirit(stockCode VARCHAR ,stockName VARCHAR,py VARCHAR,marketId INTEGER,codeType INTEGER, constraint stockCode_marketId unique(stockCode,marketId))";
	/**
	 * The unique (stockCode, marketId) constraint lets DATA_INSERT's INSERT OR REPLACE overwrite
	 * the row for an existing code and market instead of adding a duplicate; this index on py
	 * serves the prefix searches.
	 */
	private static final String INDEX_CREATE = "CREATE INDEX index_stockspirit_py ON StockSpirit(py)";// 建立py索引
	
	/**
	 * Parameters are the py pattern, the code pattern and the market id; the caller adds the %
	 * wildcard to the patterns.
	 */
	public static final String DATA_SELECT = "SELECT stockCode,stockName,py,codeType from StockSpirit where (py like ? or stockcode like ?) and marketId=?";
	public static final String DATA_SELECT_ALL = "SELECT stockCode,stockName,py,codeType,marketId from StockSpirit where py like ? or stockcode like ?";
	public static final String DATA_SELECT_ALL_BYCODE = "SELECT stockCode,stockName,py,codeType,marketId from StockSpirit where stockcode like ?";
	/**
	 * Column order is code, name, py, marketId, codeType, and the bind arrays in
	 * StockSpiritManager.add follow that order.
	 */
	public static final String DATA_INSERT = "INSERT OR REPLACE INTO StockSpirit(stockCode,stockName,py,marketId,codeType) values(?,?,?,?,?)";

	public static final String DATA_DELETE = "DELETE FROM StockSpirit where stockCode=? and marketId=?";
	public static final String DATA_DELETE_ALL = "DELETE FROM StockSpirit";

	/**
	 * 构造 SqliteOpenHelper
	 */
	public StockSpiritDbHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		 // Runs only when the database file does not exist yet; the index is created after the
		 // table it refers to.
		 db.execSQL(TABLE_CREATE);
		 db.execSQL(INDEX_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

	}



}
