/*
 * Keeps the user's watchlist in the SQLite table through `UserstockDao`, with a cached copy in
 * `my_codes`. Every method that changes data opens a writable database, changes the rows, closes
 * the database in a finally block and then reloads `my_codes` through `selCodes`, so the cache
 * matches the table. `user_name` is filled lazily from a string resource before every database
 * call. The group values are fixed when the object is built. The first time the database file is
 * created, `selCodes` imports a list saved under an older preference key.
 */
package com.fennovik.mobilephone.userstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennovik.common.android.base.OriginalContext;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.android.base.data.SharedPreferenceUtils;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.mobilephone.gphone.R;

import java.util.Date;

public class UserStockMgr {
	/**
	 * Holds two strings: [0] is the comma-joined stock codes and [1] is the comma-joined market
	 * ids in the same order, e.g. {"600000,000001", "1,0"}.
	 */
	private String[] my_codes = null;
	private String groupcode;
	private String groupname;
	private String grouptype;
	private String user_name = "";
	private Context context;
	private static UserStockMgr instance;

	public static String ServerDateVer; // 服务器日期

	public static String LocalDateVer; // 本地自选股记录的日期

	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static final UserStockMgr getInstance() {
		if (instance == null)
			instance = new UserStockMgr();
		return instance;
	}

	public UserStockMgr() {
		initMyCodes();
	}

	/** 初始化自选股 */
	private void initMyCodes() {
		// The group values must be set before `selCodes` runs, because `selCodes` passes
		// `groupcode` to the query.
		if (my_codes == null) {
			context = OriginalContext.getContext();
			groupcode = "1";
			groupname = "我的自选";
			grouptype = "S";
			my_codes = selCodes();
		}
	}

	/** 初始化用户名，为空时取默认名 */
	private void initUseName() {
		if (StringUtils.isEmpty(user_name)) {
			// `user_name` starts as "", so the first database call replaces it with the resource
			// string, and later calls keep that value.
			user_name = Res.getString(R.string.kds_cpid);
		}
	}

	public void addDefaultCodes() {
	}

	/**
	 * 批量更新自选股(会清空之前的)
	 */
	public void setCodes(String[] stockcode_s, String[] market_id_s) {
		// Deleting and inserting happen in one transaction. If either step throws,
		// `endTransaction` runs without `setTransactionSuccessful` and both steps are rolled back.
		UserstockDao dao = new UserstockDao(context);
		SQLiteDatabase db = dao.getWdb();
		String date_version = DateUtils
				.format_YYYYMMDDHHMMSS(new Date());
		initUseName();

		try {
			db.beginTransaction();
			dao.delUserAll(db, user_name, grouptype);
			dao.add(db, user_name, stockcode_s, market_id_s, date_version,
					groupcode, groupname, grouptype);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		my_codes = selCodes();
	}

	/**
	 * 批量替换自选股(会清空之前的) @param
	 * stockcodes 多个股票代码，用逗号分隔 @param market_ids
	 * 多个股票市场类型，用逗号分隔 @param date_version 自选股记录的版本日期
	 */
	public void addAll(String stockcodes, String market_ids, String date_version) {
		UserstockDao dao = new UserstockDao(context);
		SQLiteDatabase db = dao.getWdb();
		initUseName();
		// `String.split` never returns null. It returns an empty array only when `market_ids`
		// holds nothing but commas, such as ",,", because trailing empty entries are dropped.
		String[] stockcode_s = stockcodes.split(",");
		String[] market_id_s = market_ids.split(",");
		if (market_id_s == null || market_id_s.length == 0) {
			// 市场ID为空,自动填充为空的
			market_id_s = new String[stockcodes.length()];
			for (int i = 0; i < market_id_s.length; i++)
				market_id_s[i] = "";
		}

		try {
			db.beginTransaction();
			dao.delUserAll(db, user_name, grouptype);
			dao.add(db, user_name, stockcode_s, market_id_s, date_version,
					groupcode, groupname, grouptype);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		my_codes = selCodes();
	}

	/**
	 * 添加自选股
	 * 
	 * @param stockcode
	 *            代码
	 * @param stockName
	 *            股票名称，未使用
	 * @param market_id
	 *            交易所标识
	 * @return 添加成功否
	 */
	public boolean addCode(String stockcode, String stockName, String market_id,
			String date_version) {
		initUseName();
		// A code already present counts as success and nothing is written. The DAO check matches
		// on stock code alone.
		if (isExistCode(stockcode, market_id)) {
			return true;
		} else {
			UserstockDao dao = new UserstockDao(context);
			SQLiteDatabase db = dao.getWdb();
			try {
				// This single insert runs without a transaction, and the cache is reloaded only if
				// the insert does not throw.
				dao.add(db, user_name, stockcode, market_id, date_version,
						groupcode, groupname, grouptype);
				my_codes = selCodes();
				return true;
			} finally {
				db.close();
			}
		}
	}

	/** 删除所有自选股 */
	public void delAll() {
		initUseName();
		UserstockDao dao = new UserstockDao(context);
		SQLiteDatabase db = dao.getWdb();
		try {
			// The DAO's delete removes every row in the table, whatever the user name or type.
			dao.delUserAll(db, user_name, grouptype);
		} finally {
			db.close();
		}
		my_codes = selCodes();
	}

	/**
	 * 删除自选股 @param stockcode 代码 @return 删除成功否
	 */
	public boolean delCode(String stockcode, String marketId) {
		initUseName();
		// An empty code or a code not found returns false. The existence check matches on code
		// alone, while the delete also requires the market id to match.
		if (!StringUtils.isEmpty(stockcode) && isExistCode(stockcode, marketId)) {
			UserstockDao dao = new UserstockDao(context);
			SQLiteDatabase db = dao.getWdb();
			try {
				dao.delCode(db, stockcode, user_name, grouptype, marketId);
			} finally {
				db.close();
			}
			my_codes = selCodes();
			return true;
		} else {
			return false;
		}
	}

	/** 查询代码，用于后续操作 */
	public String[] selCodes() {
		initUseName();
		// The result starts as two empty strings, so a table with no rows gives {"", ""} rather
		// than null.
		String[] stockcode_s = new String[] { "", "" };// 第一个元素就是自选股代码，第二个元素是市场ID，用逗号分隔
		UserstockDao dao = new UserstockDao(context);
		SQLiteDatabase db = dao.getWdb();
		boolean isFirstCreateDb = false;
		try {
			// `sel` returns null when there are no rows, not an empty array.
			String[][] codes_s = dao.sel(db, user_name, groupcode);
			// No rows: on a freshly created database file, the list saved under the older
			// preference key is returned. It is also written to the table.
			// Otherwise the list is empty.
			if (codes_s == null) {
				// The flag is true only if opening this DAO's database at the top of the method
				// created the file.
				isFirstCreateDb = dao.isFirstCreateDb();
				if (isFirstCreateDb) {
					stockcode_s = getOldStockV1();
					// Market ids are split with limit -1 so trailing empty entries are kept. For
					// codes "a,b" the stored ids are ",", which gives ["", ""]: two ids for two
					// codes.
					if (stockcode_s == null)
						stockcode_s = new String[] { "", "" };
					else
						dao.add(db, user_name, stockcode_s[0].split(","),
								stockcode_s[1].split(",", -1),
								DateUtils.format_YYYYMMDDHHMMSS(new Date()),
								groupcode, groupname, grouptype);
				} else {
					stockcode_s = new String[] { "", "" };
				}
				Logger.getLogger().d("UserStock", "未查到自选股票");
			} else {
				for (int i = 0; i < codes_s.length; i++) {
					// The first row starts both strings and later rows are added with a leading
					// comma. For example, rows (600000, 1) and (000001, 0) give {"600000,000001",
					// "1,0"}.
					if (stockcode_s[0].length() == 0) {
						stockcode_s[0] = codes_s[i][0];
						stockcode_s[1] = codes_s[i][2];
					} else {
						stockcode_s[0] += "," + codes_s[i][0];
						stockcode_s[1] += "," + codes_s[i][2];
					}
					Logger.getLogger()
							.d("UserStock",
									String.format("从数据库得到自选股，%s,%s",
											stockcode_s[0], stockcode_s[1]));
					Logger.getLogger()
							.d("gg",
									String.format("从数据库得到自选股，%s,%s",
											stockcode_s[0], stockcode_s[1]));
				}
			}
		} finally {
			db.close();
		}

		//数据库首次创建后,重置默认自选股
		if (isFirstCreateDb) {
			addDefaultCodes();
		}
		return stockcode_s;
	}

	// 获取旧版本保存的自选股
	public String[] getOldStockV1() {
		// An empty or missing preference returns null, which `selCodes` treats as no old list.
		String s = SharedPreferenceUtils.getPreference("DATA_USER",
				"USER_STOCKET_CODES", "");
		if (!StringUtils.isEmpty(s)) {
			// The ids string gets count-1 commas, so each code has an empty market id: "a,b,c"
			// gives ",,". Trailing empty entries are dropped from the count, so "a,b," counts as
			// 2.
			int count = s.split(",").length;
			StringBuilder market_ids = new StringBuilder();
			for (int i = 0; i < count; i++) {
				market_ids.append("");
				if (i != count - 1) {
					market_ids.append(",");
				}
			}
			String market_id = market_ids.toString();
			return new String[] { s, market_id };
		} else
			return null;
	}

	/** 获取自选股数量 */
	public int getCount() {
		// The count comes from the cache, not the database. An empty code string counts as 0,
		// because `"".split(",")` gives one element. "600000,000001" counts as 2.
		return my_codes != null && my_codes[0].length() > 0 ? my_codes[0].split(",").length : 0;
	}

	/**
	 * 某个自选股是否存在
	 * 
	 * @param stockCode
	 *            股票代码
	 * @return 存在返回true，否则返回false
	 */
	public boolean isExistCode(String stockCode, String marketId) {
		initUseName();
		UserstockDao dao = new UserstockDao(context);
		// A readable database is enough here. The DAO ignores `marketId` and matches on stock code
		// only.
		SQLiteDatabase db = dao.getRdb();
		try {
			return dao.isMyUserStock(db, user_name, groupcode, stockCode,
					marketId);
		} finally {
			db.close();
		}

	}

}
