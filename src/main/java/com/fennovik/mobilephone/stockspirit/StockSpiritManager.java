/*
 * Reads and writes the StockSpirit table defined by StockSpiritDbHelper. A prebuilt copy can be
 * installed from the app assets, a market-data code-list reply adds and deletes rows, and a fund
 * list can replace the whole table. The two protocol handlers run their statements in one
 * transaction on a database they then close, and both record a data version in SharedPreferences
 * under key_spirit_3. req sends that stored version as the date of its code-list request. search
 * does prefix lookups and returns the rows as string arrays.
 */
package com.fennovik.mobilephone.stockspirit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennovik.common.android.base.Res;
import com.fennovik.common.android.base.data.SharedPreferenceUtils;
import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.receiver.INetReceiveListener;
import com.fennovik.common.protocol.hq.HQNewCodeListProtocol;
import com.fennovik.common.protocol.service.HQServices;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.common.protocol.service.NetMsgSend;
import com.fennovik.commons.db.DbUtils;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.comon.model.trade.QueryFundInformationListEntity;
import com.fennovik.mobilephone.gphone.R;

import java.io.IOException;
import java.util.List;

public class StockSpiritManager {

	/**
	 * Every database handle used by this class comes from this helper; search and the protocol
	 * handlers close the handle when they are done.
	 */
	private SQLiteOpenHelper sqliteOpenHelper;

	public StockSpiritManager(Context context) {
		sqliteOpenHelper = new StockSpiritDbHelper(context);
	}

	/**
	 * The protocol handlers use this handle for their inserts and deletes.
	 */
	public SQLiteDatabase getWdb() {
		return sqliteOpenHelper.getReadableDatabase();
	}
	
	public static boolean checkDbExist(String assets_name, String appPackage){
		// Builds the path of the named file in the package's databases folder, the same path that
		// copyDbFile writes to.
		String dbFile = String.format("/data/data/%s/databases/%s", appPackage, assets_name);
		return DbUtils.checkDataBase(dbFile);
	}
	public static boolean copyDbFile(Context context, String assets_name, String appPackage) {
		boolean flag = false;
		String dbFile = String.format("/data/data/%s/databases/%s", appPackage, assets_name);
		Logger.getLogger().d("Login.First", String.format("copy键盘精灵:%s",dbFile));
		try {
			// On IOException the error is logged and false is returned, and the version key is
			// left untouched.
			DbUtils.copyDataBase(context, assets_name, dbFile);
			flag = true;
		} catch (IOException e) {
			Logger.getLogger().e("Login.First", e.getMessage());
		}
		if(flag) {
			// (short)3 formats as "3", so the key is key_spirit_3, the same key getVer reads; the
			// value stored is the integer resource kds_stockspirit_datever.
			SharedPreferenceUtils.setPreference("key_xmldb_user", String.format("key_spirit_%s",(short)3), Res.getInteger(R.integer.kds_stockspirit_datever));
		}
		return flag;
	}
	
	
	/**
	 * 添加数据库
	 * @param db
	 * @param code
	 * @param name
	 * @param pycodes
	 */
	public void add(SQLiteDatabase db, String[] code, String[] name, String[] pycodes, short[] wMarketID, short[] wCodeType) {
		// The loop count comes from pycodes, so code, name, wMarketID and wCodeType must be at
		// least as long; py is stored in upper case to match the upper-cased pattern in search(py,
		// wMarketId).
		for ( int i = 0; i < pycodes.length; i++ ) {
			db.execSQL(StockSpiritDbHelper.DATA_INSERT, new Object[] { code[i], name[i], pycodes[i].toUpperCase(), wMarketID[i], wCodeType[i] });
		}
	}
	
	/**
	 * 添加数据库
	 * @param db
	 * @param code
	 * @param name
	 * @param pycodes
	 */
	public void add(SQLiteDatabase db, String[] code, String[] name, String[] pycodes, String[] codeType) {
		int i=0;
		for ( String stockcode : pycodes ) {
			// Every row gets marketId -1, the value del(db, code) matches on; because of the
			// unique (code, market) key, a repeated code replaces its earlier row.
			db.execSQL(StockSpiritDbHelper.DATA_INSERT, new Object[] { code[i], name[i], stockcode.toUpperCase(), (short)-1, codeType[i] });
			i++;
		}
	}
	
	/**
	 * 添加数据库(基金)
	 * @param db
	 * @param items
	 */
	public void add(SQLiteDatabase db, List<QueryFundInformationListEntity> items) {
		// Null or empty input writes nothing; in parseProtocolAll the table has already been
		// emptied at that point.
		if(items==null || items.isEmpty()){
			return;
		}
		
		for ( QueryFundInformationListEntity stockcode : items ) {
			
			// Fund rows get an empty py and market -1, so a search finds them through the code
			// column.
			db.execSQL(StockSpiritDbHelper.DATA_INSERT, new Object[] { stockcode.getFundcode(), stockcode.getFundname(), "", (short)-1, stockcode.getFundtype() });
		}
	}
	
	/**
	 * 删除数据库数据
	 * @param db
	 * @param code
	 * @param wMarketID
	 */
	public void del(SQLiteDatabase db, String[] code, short[] wMarketID) {
		for ( int i = 0; i < code.length; i++ ) {
			// Each code is paired with the market id at the same index, and both must match for a
			// row to be deleted.
			db.execSQL(StockSpiritDbHelper.DATA_DELETE, new Object[] { code[i], wMarketID[i] });
		}
	}
	
	/**
	 * 删除数据库数据（基金）
	 * @param db
	 * @param code
	 */
	public void del(SQLiteDatabase db, String[] code) {
		for ( int i = 0; i < code.length; i++ ) {
			db.execSQL(StockSpiritDbHelper.DATA_DELETE, new Object[] { code[i], (short)-1 });
		}
	}
	
	/**
	 * 删除全部数据
	 * @param db
	 */
	public void delAll(SQLiteDatabase db) {
		db.execSQL(StockSpiritDbHelper.DATA_DELETE_ALL);
	}
	
	/**
	 * 数据查询
	 * @param py Py 
	 * @return
	 */
	public String[][] search(String py, int wMarketId) {
		SQLiteDatabase db = sqliteOpenHelper.getReadableDatabase();
		// Upper-cases the input and appends %, so "pa" becomes "PA%", a prefix match on py or
		// stockCode within the one market.
		String pys = String.format("%s%%", py.toUpperCase());
		Cursor results = null;
		try {
			results = db.rawQuery(StockSpiritDbHelper.DATA_SELECT, new String[] { pys,pys, String.valueOf(wMarketId) });
			// The array is sized from the cursor count, with four columns per row: code, name, py
			// and codeType.
			String[][] item = new String[results.getCount()][4];
			int i = 0;
			while (results.moveToNext()) { 
				item[i][0] = results.getString(0);
				item[i][1] = results.getString(1);
				item[i][2] = results.getString(2);
				item[i][3] = results.getString(3);
				i++;
			}
			return item;
		} finally {
			if (results != null) {
				results.close();
			}
			// The database is closed in finally even when the query throws, so every call opens it
			// again through the helper.
			db.close();
		}
	}
	
	/**
	 * 数据查询
	 * @param py Py 
	 * @return
	 */
	public String[][] search(String py) {
		SQLiteDatabase db = sqliteOpenHelper.getReadableDatabase();
		Cursor results = null;
		try {
			// All-digit input such as "600" searches only stockCode, with the pattern "600%"; any
			// other input matches py or stockCode by prefix and is not upper-cased here.
			if(NumberUtils.isDigits(py)){
				results = db.rawQuery(StockSpiritDbHelper.DATA_SELECT_ALL_BYCODE, new String[] { String.format("%s%%",py) });
			}else{
				py = String.format("%s%%", py);
				results = db.rawQuery(StockSpiritDbHelper.DATA_SELECT_ALL, new String[] { py,py });
			}
			// Five columns per row; the fifth is marketId.
			String[][] item = new String[results.getCount()][5];
			int i = 0;
			while (results.moveToNext()) { 
				item[i][0] = results.getString(0);
				item[i][1] = results.getString(1);
				item[i][2] = results.getString(2);
				item[i][3] = results.getString(3);
				item[i][4] = results.getString(4);
				i++;
			}
			return item;
		} finally {
			if (results != null) {
				results.close();
			}
			db.close();
		}
	}
	
	public static String getVer() {
		// Defaults to "0" when no version has been stored yet, for example before copyDbFile or
		// the first parseProtocol run.
		return SharedPreferenceUtils.getPreference("key_xmldb_user", String.format("key_spirit_%s",(short)3), "0");
	}
	
	public static final void req(int wMarketID,INetReceiveListener listener,String args_group){
		String date = StockSpiritManager.getVer();
		NetMsg msg = HQServices.hq_newcodelist(date, wMarketID, listener, EMsgLevel.normal, args_group, Res.getInteger(R.integer.kds_ptl_719), false); 
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 解析行情协议
	 * @param ptl
	 */
	public static final void parseProtocol(Activity activity,HQNewCodeListProtocol ptl) {
		// Deletes run before adds in one transaction, so a failure rolls both back; the finally
		// block ends the transaction and closes the database either way.
		StockSpiritManager dbutil = new StockSpiritManager(activity);
		SQLiteDatabase db = dbutil.getWdb();
		db.beginTransaction();
		try {
			// Codes in the reply carry no market, so rows are deleted and added under market -1.
			dbutil.del(db, ptl.resp_pszDelCode_s);
			dbutil.add(db, ptl.resp_pszAddCode_s, ptl.resp_pszName_s, ptl.resp_pszPYCode_s, ptl.resp_wCodeType_s);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		// Reached only if the transaction block did not throw.
		SharedPreferenceUtils.setPreference("key_xmldb_user", String.format("key_spirit_%s",(short)3), ptl.resp_nDate);
		
	}
	
	/**
	 * 用基金列表重建数据
	 * @param items
	 */
	public static final void parseProtocolAll(Activity activity,List<QueryFundInformationListEntity> items) {
		StockSpiritManager dbutil = new StockSpiritManager(activity);
		SQLiteDatabase db = dbutil.getWdb();
		db.beginTransaction();
		try {
			// Removes every row, stock or fund, before the fund list is inserted.
			dbutil.delAll(db);
			dbutil.add(db, items);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		// Resets the data version to "0" after a rebuild.
		SharedPreferenceUtils.setPreference("key_xmldb_user", String.format("key_spirit_%s",(short)3), "0");
		
	}
	
}
