/*
 * Declares shared constants only: string keys and integer codes that other classes import, or
 * inherit by implementing the interface, with no methods and no state. Each value is a
 * compile-time constant, so it is copied into every class that uses it, and a changed value takes
 * effect there only after that class is recompiled. Several keys hold a string that differs from
 * the constant's own name. Some string values and many int values are reused across groups, so
 * callers must go by the constant, not by its spelling or its number.
 */
package com.fennovik.android.phone;

/**
 * Every field here is implicitly public, static and final, so the modifiers written on each line
 * add nothing. A class that implements this interface can use the names without qualifying them.
 */
public interface BundleKeyValue {
	/**
	 * Most string keys below hold their own name as their value, so a key can be found by
	 * searching the code for that name; the exceptions are noted where they occur.
	 */
	public static final String CODE = "CODE";
	public static final String NAME = "NAME";
	public static final String YHJE = "YHJE";
	public static final String YHSL = "YHSL";
	public static final String GO = "GO";
	public static final String HYSX = "HYSX";
	/**
	 * Date keys here and below come in START_DATE and END_DATE pairs that share a prefix, so a new
	 * query range needs both keys added together.
	 */
	public static final String JY_WTCX_START_DATE = "JY_WTCX_START_DATE";
	public static final String JY_WTCX_END_DATE = "JY_WTCX_END_DATE";
	public static final String JY_CJCX_START_DATE = "JY_CJCX_START_DATE";
	public static final String JY_CJCX_END_DATE = "JY_CJCX_END_DATE";
	public static final String JY_HYCX_START_DATE = "JY_HYCX_START_DATE";
	public static final String JY_HYCX_END_DATE = "JY_HYCX_END_DATE";
	public static final String JY_RZRQ_HYLB = "JY_RZRQ_HYLB";
	public static final String JY_RZRQ_HYFX = "JY_RZRQ_HYFX";
	public static final String SITE_SERVER_TYPE = "SITE_SERVER_TYPE";
	public static final String BANK_SH_KYFE = "BANK_SH_KYFE";

	/** 应用入口的index */
	public static final String FIRST_ACTIVITY = "first_activity_key";
	
	/**
	 * Six keys share the JJ_XJB_PZXXSZ_ prefix, each holding its own name.
	 */
	public static final String JJ_XJB_PZXXSZ_PRONAME = "JJ_XJB_PZXXSZ_PRONAME";
	public static final String JJ_XJB_PZXXSZ_PROCODE = "JJ_XJB_PZXXSZ_PROCODE";
	public static final String JJ_XJB_PZXXSZ_ZTQX = "JJ_XJB_PZXXSZ_ZTQX";
	public static final String JJ_XJB_PZXXSZ_XYZT = "JJ_XJB_PZXXSZ_XYZT";
	public static final String JJ_XJB_PZXXSZ_BLQX = "JJ_XJB_PZXXSZ_BLQX";
	public static final String JJ_XJB_PZXXSZ_BLJE = "JJ_XJB_PZXXSZ_BLJE";

	/** 打开交易module的方式 */
	public static final String SUB_MODE = "submode";

	/** 交易登陆前缓存最后选择的基金代码 */
	public static final String JY_STOCKCODE = "JY_STOCKCODE";
	/** 行情-板块行情传入信息 */
	public static final String HQ_BK_CODE = "HQ_BK_CODE";
	/**
	 * Kept apart from HQ_BK_CODE, so a level-2 request code can be passed alongside the plain code
	 * under its own key.
	 */
	public static final String HQ_BK_CODE_FOR_REQ_LEVEL2 = "HQ_BK_CODE_FOR_REQ_LEVEL2";
	public static final String HQ_BK_TYPE = "HQ_BK_TYPE";
	/**
	 * The value is HQ_BK_MARKET, without the ID suffix that the constant's name has, so anything
	 * reading this key by a literal must use the shorter string.
	 */
	public static final String HQ_BK_MARKETID = "HQ_BK_MARKET";
	public static final String JY_SBJG = "JY_SBJG";
	public static final String JY_XWH = "JY_XWH";
	public static final String JY_YDBH = "JY_YDBH";
	public static final String JY_HYBH = "JY_HYBH";
	public static final String JY_LOGIN_ACCOUNT_KEY = "JY_LOGIN_ACCOUNT_KEY";
	/**
	 * The value spells SAVEACCOUNT with two Cs while the constant name has one; only the stored
	 * string counts.
	 */
	public static final String JY_LOGIN_SAVEACOUNT_KEY = "JY_LOGIN_SAVEACCOUNT_KEY";
	public static final String JY_MM = "JY_MM";

	public static final String JY_LOGIN_ACCOUNTTYPE_KEY = "JY_LOGIN_ACCOUNTTYPE_KEY";
	public static final String JY_LOGIN_ACCOUNT_PNAME = "JY_LOGIN_ACCOUNT_PNAME";
	public static final String JY_LOGIN_ACCOUNTTYPE_PNAME = "JY_LOGIN_ACCOUNTTYPE_PNAME";

	public final static String JYSDM = "JYSDM";

	/**
	 * 约定购回查询日期
	 */
	public final static String JY_YDGH_PZXXCX_START_DATE = "JY_YDGH_PZXXCX_START_DATE";
	/**
	 * Five YDGH query prefixes each get a start and an end key, ten keys in all.
	 */
	public final static String JY_YDGH_PZXXCX_END_DATE = "JY_YDGH_PZXXCX_END_DATE";
	public final static String JY_YDGH_DGHHYCX_START_DATE = "JY_YDGH_DGHHYCX_START_DATE";
	public final static String JY_YDGH_DGHHYCX_END_DATE = "JY_YDGH_DGHHYCX_END_DATE";
	public final static String JY_YDGH_CWJSHYCX_START_DATE = "JY_YDGH_CWJSHYCX_START_DATE";
	public final static String JY_YDGH_CWJSHYCX_END_DATE = "JY_YDGH_CWJSHYCX_END_DATE";
	public final static String JY_YDGH_GHHYCX_START_DATE = "JY_YDGH_GHHYCX_START_DATE";
	public final static String JY_YDGH_GHHYCX_END_DATE = "JY_YDGH_GHHYCX_END_DATE";
	public final static String JY_YDGH_YQHYCX_START_DATE = "JY_YDGH_YQHYCX_START_DATE";
	public final static String JY_YDGH_YQHYCX_END_DATE = "JY_YDGH_YQHYCX_END_DATE";

	/**
	 * These are int codes, unlike the string keys around them; 3 and 4 are not used by any other
	 * constant here.
	 */
	public static final int JY_FROM_TRADE = 3;
	public static final int JY_FROM_ZHPM = 4;
	public static final String JY_ZQHG = "JY_ZQHG";
	public static final String ZQHG = "ZQHG";
	/** 行情进入之前的位置 */
	public static final String HQ_FROM = "HQ_FROM";
	/** 从首页进入行情 */
	public static final int HQ_FROM_HOME = 0;
	/** 从行情列表进入行情 */
	public static final int HQ_FROM_HQLIST = 1;
	/** 从自选列表进入行情 */
	public static final int HQ_FROM_USERSTOCK = 2;
	/** 行情-个股行情传入数据 */
	public static final String HQ_STOCKCODE = "HQ_STOCKCODE";
	public static final String HQ_STOCKNAME = "HQ_STOCKNAME";
	public static final String HQ_STOCKTYPE = "HQ_STOCKTYPE";
	public static final String HQ_STOCKDATA = "HQ_STOCKDATA";

	public static final String HQ_ZS_LIST_SELECTED_INDEX = "HQ_ZS_LIST_SELECTED_INDEX";

	public static final String HQ_MARKETID = "HQ_MARKETID";
	public static final String HQ_HQZS = "HQ_HQZS";
	public static final String HQ_GANGGU_TYPE = "HQ_GANGGU_TYPE";
	public static final String HQ_ISNEW = "HQ_ISNEW";
	public static final String HQ_SHICHANG_TYPE = "HQ_SHICHANG_TYPE"; // 沪深A、沪深B、创业板等，对应服务器的shichang字段
	public static final String HQ_SHICHANG_MARKETID = "HQ_SHICHANG_MARKETID"; // 行情模块“沪深市场”的市场类型marketid，应对应行情服务器的shichangid
	public static final String HQ_QIHUO_MARKETID = "HQ_QIHUO_MARKETID";
	public static final String HQ_QIHUO_TYPE = "HQ_QIHUO_TYPE";
	/** 自选代码 */
	public static final String STOCKINDEX = "STOCKINDEX";
	/** 自选股类型 */
	public static final String STOCKTYPE = "STOCKTYPE";
	/** 自选信息 */
	public static final String STOCKPTL = "STOCKPTL";
	/** 长线精灵--资源key的使用位置 HY or GG */
	public static final String XX_RESOURCETYPE_KEY = "XX_RESCOURCE_TYPE";
	/** 长线精灵--资源key */
	public static final String XX_RESOURCE_KEY = "XX_RESOURCE_KEY";
	/** 首页自选股宫格 */
	public static final String HOME_GG_KEY = "HOME_GG_KEY";

	/**
	 * USER_TO_LOGIN, FROM and GO_BACK each hold their own name and carry no prefix, unlike the
	 * grouped keys.
	 */
	public static final String USER_TO_LOGIN = "USER_TO_LOGIN";

	public static final String FROM = "FROM";

	/** 交易进入快速转账界面的标记 */
	public static final String JY_FROM_HOME_TO_GHZH = "JY_FROM_HOME_TO_GHZH";
	public static final String GO_BACK = "GO_BACK";

	/** 行情界面按钮的点选暂留标记 */
	public static final String HOME_ITEM_CHANGE_POSITION = "HOME_ITEM_CHANGE_POSITION";

	public static final String JY_HOME = "JY_HOME";


	/** 首页暂留位置：精华资讯或长线精灵或交易提醒 */
	public static final String HOME_VIEW_NOW = "HOME_VIEW_NOW";

	/** 用户的登录信息--Key */
	public static final String USER_LOGIN_NAME = "USER_LOGIN_NAME";
	/** 用户的登录信息--用户名 */
	public static final String USER_LOGIN_TEL_KEY = "key_name";
	/**
	 * Holds user_data, the same string as USER_LOGIN_PWD_VEL and USER_DB, so these three constants
	 * cannot be told apart by value.
	 */
	public static final String USER_LOGIN_TEL_VEL = "user_data";
	/** 用户的登录信息--密码 */
	public static final String USER_LOGIN_PSW = "USER_LGOIN_PSW";
	/**
	 * Differs from USER_LOGIN_TEL_KEY, so the two KEY constants stay distinct even though their
	 * VEL partners are equal.
	 */
	public static final String USER_LOGIN_PWD_KEY = "key_pwd";
	public static final String USER_LOGIN_PWD_VEL = "user_data";
	/** 用户的登录信息--标记是否登录 */
	public static final String USER_LOGIN_FLAG_KEY = "USER_LOGIN_FLAG_KEY";
	/**
	 * Unlike the TEL and PWD pairs, the FLAG and AUTOLOGFLAG pairs use VEL values that differ from
	 * each other and from their keys.
	 */
	public static final String USER_LOGIN_FLAG_VEL = "USER_LOGIN_FLAG_VEL";

	/** 用户登录自动登录标记 */
	public static final String USER_LOGIN_AUTOLOGFLAG_KEY = "USER_LOGIN_AUTOLOGFLAG_KEY";
	public static final String USER_LOGIN_AUTOLOGFLAG_VEL = "USER_LOGIN_AUTOLOGFLAG_VEL";

	/** 首页区域设置 */
	public static final String HOME_AREA_SET_OPT_KEY = "HOME_AREA_SETS_OPT_KEY";

	/** 标记是否将一些用户输入信息保存起来 */
	public static final String IACT_TRADE_LOGIN_SAVEACCOUNT_KEY = "IACT_LOGIN_SAVEACCOUNT_KEY";
	/**
	 * Its neighbour IACT_TRADE_LOGIN_SAVEACCOUNT_KEY holds IACT_LOGIN_SAVEACCOUNT_KEY, which drops
	 * TRADE from its name, so both IACT strings share the IACT_LOGIN_ prefix.
	 */
	public static final String IACT_LOGIN_ACCOUNT_PNAME = "IACT_LOGIN_ACCOUNT_PNAME";

	/** 正常交易代码 */
	public static final int JY_MR = 0;
	/**
	 * Trade codes run 0 to 2, then 10 to 22 without a gap, then 62. The values 0, 1 and 2 are also
	 * the HQ_FROM codes, for example 1 is both JY_MC and HQ_FROM_HQLIST, so a received int means
	 * something only when the receiver knows its group.
	 */
	public static final int JY_MC = 1;
	public static final int JY_WTCD = 2;
	public static final int JY_YXMR = 10;
	public static final int JY_YXMC = 11;
	public static final int JY_CJMR = 12;
	public static final int JY_CJMC = 13;
	public static final int JY_DJMR = 14;
	public static final int JY_DJMC = 15;
	/**
	 * The RZRQ codes 16 to 21 continue the JY numbering, so the block from 10 to 22 has no
	 * duplicate value.
	 */
	public static final int RZRQ_DBMR = 16;
	public static final int RZRQ_DBMC = 17;
	public static final int RZRQ_RZMR = 18;
	public static final int RZRQ_RQMC = 19;
	public static final int RZRQ_MQHQ = 20;
	public static final int RZRQ_SQHK = 21;
	public static final int JY_GGZH = 22;
	/**
	 * 62 sits among JY_FROM_CHANGEPASS at 60, HQ_FROM_HOME_ZIXUAN at 61 and FROM_YAOYIYAO at 63,
	 * which belong to other groups; a new code in this range must avoid all four.
	 */
	public static final int JY_CCCX = 62;
	/**
	 * 当从交易登陆界面选择运营商的时候记录一些信息，以供退出登录的时候给服务器传递
	 */
	public static final int SELECT_OPERATOR = 109;

	public static final int JY_FROM_CHANGEPASS = 60;// 从修改密码进入

	public static final int JY_HBJJSG = 201; // 货币基金申购

	/** 债券回购的交易代码 */
	public static final int JY_ZHG = 301;// 正回购
	/**
	 * The bond repo and pledge codes form one run from 301 to 304, clear of every other int here.
	 */
	public static final int JY_NHG = 302;// 逆回购
	/** 债券质押库存的交易代码 */
	public static final int ZQHG_ZYRK = 303;// 质押入库
	public static final int ZQHG_ZYCK = 304;// 质押出库

	/** 融资融券 */
	public static final String RZRQ_LOGIN_ACCOUNT_KEY = "RZRQ_LOGIN_ACCOUNT_KEY";
	/**
	 * These keys repeat the JY login keys with an RZRQ_ prefix, so margin login values and normal
	 * trade login values never share an entry.
	 */
	public static final String RZRQ_LOGIN_ACCOUNT_PNAME = "RZRQ_LOGIN_ACCOUNT_PNAME";
	public static final String RZRQ_LOGIN_SAVEACOUNT_KEY = "RZRQ_LOGIN_SAVEACCOUNT_KEY";
	public static final String RZRQ_JY_LOGIN_ACCOUNTTYPE_KEY = "RZRQ_JY_LOGIN_ACCOUNTTYPE_KEY";
	public static final String RZRQ_JY_LOGIN_ACCOUNTTYPE_PNAME = "RZRQ_JY_LOGIN_ACCOUNTTYPE_PNAME";
	/** 融资融券交易所代码 */
	public static final String RZRQ_JYSDM = "RZRQ_JYSDM";
	/** 融资融券股东代码 */
	public static final String RZRQ_GDDM = "RZRQ_GDDM";
	public static final String RZRQ_YHSL = "RZRQ_YHSL";
	/**
	 * Named YHJK but holds RZRQ_YHJE, which matches the YHJE key above with the RZRQ_ prefix
	 * added.
	 */
	public static final String RZRQ_YHJK = "RZRQ_YHJE";
	public static final String RZRQ_TPGN_AMOUNT = "RZRQ_TPGN_AMOUNT";
	public static final String RZRQ_TPGN_TYPE = "RZRQ_TPGN_TYPE";
	public static final String RZRQ_TPGN_TYPENAME = "RZRQ_TPGN_TYPENAME";
	public static final String RZRQ_TPGN_TPDM = "RZRQ_TPGN_TPDM";
	public static final String RZRQ_TPGN_YADM = "RZRQ_TPGN_YADM";

	/** 精华资讯传值的使用 */
	public static final String FROM_HOME_TO_QIHUO = "FROM_HOME_TO_QIHUO";
	public static final String FROM_HOME_TO_QUANQIU = "FROM_HOME_TO_QUANQIU";
	public static final String FROM_HOME_TO_HK = "FROM_HOME_TO_HK";
	public static final String FROM_HOME_TO_DAPAN = "FROM_HOME_TO_DAPAN";
	/** From preMarket to detail activity */
	public static final String CS_NEWS_KEY = "CS_NEWS_KEY";
	/**
	 * The CS_NEWS keys travel as a set with CS_NEWS_KEY and differ only in their suffix.
	 */
	public static final String CS_NEWS_TYPE = "CS_NEWS_TYPE";
	public static final String CS_NEWS_EXPAND = "CS_NEWS_EXPAND";
	public static final String CS_NEWS_COLOR = "CS_NEWS_COLOR";
	public static final String CS_NEWS_TITLE = "CS_NEWS_TITLE";

	/** User register SMSCommand. */
	public static final String REG_SMS_COMMAND = "reg_smscommand_key";

	/** From trade pop to the logined trade */
	public static final int POP = 5;

	/**
	 * These values are lowercase key_ strings, like USER_LOGIN_TEL_KEY and USER_LOGIN_PWD_KEY,
	 * rather than the constant's name.
	 */
	public static final String USERDB_HELP_ON_FIRST = "key_help_on_first";
	public static final String USERDB_RISK_ON_FIRST = "key_risk_on_first";
	public static final String USERDB_SELECTSITE_ON_FIRST = "key_selectsite_on_first";
	/**
	 * This is the third constant equal to user_data; see USER_LOGIN_TEL_VEL.
	 */
	public static final String USER_DB = "user_data";
	/** P1显示股东信息 */
	public static final String stock_holder = "stock_holder";

	/**
	 * F10-ZXGL界面，修改自选股界面发过来的消息。可发事件，也可按下面的方式积累-消费.
	 */
	public static final int EVENT_ZX_ADD = 100;
	/**
	 * EVENT_ZX codes run 100 to 104. EVENT_BUY to EVENT_F10 (105 to 107), FUND (108) and
	 * SELECT_OPERATOR (109) continue the run, so each value from 100 to 109 is used once.
	 */
	public static final int EVENT_ZX_DEL = 101;
	public static final int EVENT_ZX_DELALL = 102;
	public static final int EVENT_ZX_MOVEUP = 103;
	public static final int EVENT_ZX_MOVEDOWN = 104;

	//从StockCompanyActivity传递
	public static final int EVENT_BUY = 105;
	public static final int EVENT_SELL = 106;
	public static final int EVENT_F10 = 107;

	/**
	 * An int code, while FUND_DTSQ below is a string key; the two share a prefix but not a type.
	 */
	public static final int FUND = 108;

	public static final String FUND_DTSQ = "FUND_DTSQ";

	public static final String ITEM_ID = "ITEM_ID";

	public static final String JJ_FECX = "JJ_FECX";
	public static final String JJ_DMCX = "JJ_DMCX";
	public static final String JJ_DQTZDM = "JJ_DQTZDM";

	/** 交易--资金流水 */
	public static final String JY_ZJLS_START_DATE = "zjls_btn_start_date";
	/**
	 * Both ZJLS values are lowercase zjls_btn_ strings, unlike the other date keys, which hold
	 * their own names.
	 */
	public static final String JY_ZJLS_END_DATE = "zjls_btn_end_date";

	/** 从查询列表传入要重新查的参数 */
	public static final String FROM_CJCXLIST_TO_CJCX = "FROM_CJCXLIST_TO_CJCX";
	public static final String FROM_WTCXLIST_TO_WTCX = "FROM_WTCXLIST_TO_WTCX";

	/**
	 * 61 is an HQ_FROM-style entry code set far from the 0 to 2 group.
	 */
	public static final int HQ_FROM_HOME_ZIXUAN = 61;

	public static final String FROM_BROADCAST_XXTZ_TO_NEWS = "FROM_BROADCAST_XXTZ_TO_NEWS";
	public static final String FROM_BROADCAST_YJXX_TO_NEWS = "FROM_BROADCAST_YJXX_TO_NEWS";
	public static final String FROM_HOME_ZIXUN_TITLE = "FROM_HOME_ZIXUN_TITLE";
	public static final int FROM_YAOYIYAO = 63;  //从摇一摇界面传入
	public static final String FROM_BROADCAST_WDZX_TO_NEWS = "FROM_BROADCAST_WDZX_TO_NEWS";  //我的资讯界面进入资讯汇总
	public static final String FROM_GPYJ_NEWS="FROM_GPYJ_NEWS";              //股票预警

	/** 报价回购 */
	public static final String JY_BJHG_Info_ID = "JY_BJHG_Info_ID";
	/**
	 * The BJHG keys pair start and end dates for two queries, while JY_BJHG_ZZRQ_DATE stands alone
	 * without a partner.
	 */
	public static final String JY_BJHG_CJCX_START_DATE = "JY_BJHG_CJCX_START_DATE";
	public static final String JY_BJHG_CJCX_END_DATE = "JY_BJHG_CJCX_END_DATE";
	public static final String JY_BJHG_WTCX_START_DATE = "JY_BJHG_WTCX_START_DATE";
	public static final String JY_BJHG_WTCX_END_DATE = "JY_BJHG_WTCX_END_DATE";
	public static final String JY_BJHG_ZZRQ_DATE = "JY_BJHG_ZZRQ_DATE";

	/**
	 * The ten JY_ZRTCJ_ keys share one prefix, and each holds its own name.
	 */
	public static final String JY_ZRTCJ_CODE = "JY_ZRTCJ_CODE";
	public static final String JY_ZRTCJ_MAXNUM = "JY_ZRTCJ_MAXNUM";
	public static final String JY_ZRTCJ_HYNUM = "JY_ZRTCJ_HYNUM";
	public static final String JY_ZRTCJ_HQKFS = "JY_ZRTCJ_HQKFS";
	public static final String JY_ZRTCJ_JYDATE = "JY_ZRTCJ_JYDATE";
	public static final String JY_ZRTCJ_KYJE = "JY_ZRTCJ_KYJE";
	public static final String JY_ZRTCJ_KCRQ = "JY_ZRTCJ_KCRQ";
	public static final String JY_ZRTCJ_HYBZ = "JY_ZRTCJ_HYBZ";
	public static final String JY_ZRTCJ_HYBH = "JY_ZRTCJ_HYBH";
	/**
	 * Separate from JY_ZRTCJ_HYBH above and from JY_HYBH, so each of these contract numbers is
	 * kept under its own key.
	 */
	public static final String JY_ZRTCJ_CHMXHYBH = "JY_ZRTCJ_CHMXHYBH";
	/** 交易登录界面跳转需传的参数 */
	public static final String MODE_ID_KEY = "MODE_ID_KEY";
}
