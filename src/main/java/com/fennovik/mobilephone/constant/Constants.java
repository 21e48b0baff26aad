package com.fennovik.mobilephone.constant;

public class Constants { // 所有的静态变量 都放在这里
	
	/** 根命令 	101 */
	public static final int MODULE_FUNDTRADE	= 101;	
	/** 根命令 	102 */
	public static final int MODULE_HANGQING		= 102;
	/** 根命令	103 */
	public static final int MODULE_SETTING		= 103;	
	/** 根命令	100 */
	public static final int MODULE_HOME			= 100;		
 	
	/** 500 第一级 页面*/
	public static final int PAGE_SPLASH			= 500;	
	/** 501 第一级 页面*/
	public static final int PAGE_GUIDE			= 501;
	
	/** 600 第二级 页面*/
	public static final int PAGE_HOME			= 600;
	/** 601 第二级 页面*/
	public static final int PAGE_LOGIN			= 601;
	/** 602 第二级 页面*/
	public static final int PAGE_GONGGAO		= 602;
	
	/** 650 */
	public static final int PAGE_OPEN_ACCOUNT				= 650;
	/** 651 */
	public static final int PAGE_OPEN_ACCOUNT_FRIST			= 651;
	/** 652 */
	public static final int PAGE_OPEN_ACCOUNT_SECOND		= 652;
	/** 653 */
	public static final int PAGE_OPEN_ACCOUNT_THIRD		    = 653;
	
	/** 680 页面*/
	public static final int PAGE_BIND_CARD				= 680;
	/** 681 页面*/
	public static final int PAGE_BIND_CARD_SECOND		= 681;
	/** 682 页面*/
	public static final int PAGE_BIND_CARD_CONFIRM		= 682;

	/** 第三级 页面*/
	public static final int PAGE_FUND_INFORMATION			= 1002;
	/** 第三级 页面*/
	public static final int PAGE_FUND_INFO_INTRODUCTION		= 1003;
	/** 第三级 页面*/
	public static final int PAGE_FUND_INFO_NET				= 1004;
	/** 第三级 页面*/
	public static final int PAGE_FUND_INFO_DIVIDENDS		= 1005;
	/** 第三级 页面*/
	public static final int PAGE_FUND_INFO_INCOME			= 1006;
	/** 第三级 页面*/
	public static final int PAGE_FUND_INFO_MANAGER			= 1007;
	/** 第三级 页面*/
	public static final int PAGE_FUND_INFO_RATE				= 1008;
	
	/** 第三级 页面*/
	public static final int PAGE_FUND_NET					= 1000;
	/** 第三级 页面*/
	public static final int PAGE_FUND_TREND					= 1001;
	
	
	/** 700 基金赚钱首页 */
	public static final int MONEY_HOME				= 700;	
	/** 701 基金信息 */
	public static final int MONEY_INFO				= 701;	
	/** 702 基金存款*/
	public static final int MONEY_DEPOSIT			= 702;	
	/** 703 立即存款*/
	public static final int MONEY_IMMEDIATE			= 703;	
	/** 704 立即存款 确认*/
	public static final int MONEY_IMMEDIATE_PREVIEW	= 704;	
	/** 705 自动计划选方式*/
	public static final int MONEY_AUTOMATIC_WAY		= 705;	
	/** 710 基金存款  筹划购基金*/
	public static final int MONEY_BUY_FUND			= 710;	
	/** 711 基金存款  筹划购基金  确认*/
	public static final int MONEY_BUY_FUND_PREVIEW	= 711;	
	/** 712 固定期限提现计划*/
	public static final int MONEY_FIXED_FUNDS		= 712;	
	/** 713 智能提现计划 */
	public static final int MONEY_INTELLIGENT_FUNDS	= 713;	
	/** 714 存款交易记录*/
	public static final int MONEY_TRANSACTION_RECORD= 714;	
	/** 715 存款收益明细*/
	public static final int MONEY_EARNINGS_DETAIL	= 715;	
	/** 720 自动计划存取*/
	public static final int MONEY_AUTOMATIC			= 720;	
	/** 721 自动计划存取 添加*/
	public static final int MONEY_AUTOMATIC_PROGRAM	= 721;	
	/** 722 自动计划存取 添加 确认*/
	public static final int MONEY_AUTOMATIC_PROGRAM_PREVIEW	= 722;	
	/** 723 自动计划存取 自动计划详情*/
	public static final int MONEY_AUTOMATIC_DETATIL          = 723;	
	/** 724 自动计划存取 自动计划暂停*/
	public static final int MONEY_AUTOMATIC_PAUSE          = 724;	
	/** 725 自动计划存取 自动计划停止*/
	public static final int MONEY_AUTOMATIC_STOP          = 725;	
	/** 731 货币基金 货币基金收益*/
	public static final int MONEY_INFO_INCOME				= 731;	
	/** 732 货币基金 货币基金收益 货币基金收益 明细*/
	public static final int MONEY_INFO_INCOME_DETAIL		= 732;	
	/** 740 货币余额宝 */
	public static final int MONEY_BALANCE				= 740;
	/** 741 货币余额宝暂停*/
	public static final int MONEY_BALANCE_PAUSE			= 741;
	/** 742 货币余额宝中止*/
	public static final int MONEY_BALANCE_STOP			= 742;
	/** 743 货币余额宝计划*/
	public static final int MONEY_BALANCE_PROGRAM		= 743;
	/** 744 货币余额宝计划确认*/
	public static final int MONEY_BALANCE_PROGRAM_PREVIEW	= 744;
	/** 745 货币余额宝查看*/
	public static final int MONEY_BALANCE_SETTING		= 745;
	/** 760 现金宝 */
	public static final int MONEY_CASH			= 760;
	/** 761 现金宝快速取款 */
	public static final int MONEY_CASH_FAST			= 761;
	/** 762 现金宝快速取款确认 */
	public static final int MONEY_CASH_FAST_PREVIEW	= 762;
	/** 763 现金宝普通取款 */
	public static final int MONEY_ORDINARY_CASH		= 763;
	/** 764 现金宝普通取款 明细*/
	public static final int MONEY_ORDINARY_CASH_DETAIL		= 764;
	/** 765 现金宝普通取款 确认 */
	public static final int MONEY_ORDINARY_CASH_PREVIEW	= 765;
	/** 766 定时提现计划  */
	public static final int MONEY_FIXED_CASH	= 766;
	/** 767 定时提现计划 我要提现 */
	public static final int MONEY_FIXED_CASH_PROGRAM	= 767;
	/** 768 定时提现计划 我要提现  查看*/
	public static final int MONEY_FIXED_CASH_PROGRAM_PREVIEW	= 768;
	/** 769 定时提现计划 我要提现  详细*/
	public static final int MONEY_FIXED_CASH_DETAIL	= 769;
	/** 770 定时提现计划 我要提现  设置*/
	public static final int MONEY_FIXED_CASH_SETTING	= 770;

	public static class HQSortType{
		final public static String SORT_CODE="1";
		final public static String SORT_PINYIN="2";
		final public static String SORT_ZXJZ="3";
		final public static String SORT_LJJZ="4";
		final public static String SORT_ZDZ="5";
		final public static String SORT_SYL="6";
		final public static String SORT_TMSYL="7";
		final public static String SORT_SMSYL="8";
		final public static String SORT_OYSYL="9";
		/**分时收益率 */
		final public static String SORT_FSSYL="10";
		/**分天月收益率*/
		final public static String SORT_FTYSYL="11";
		/** 万份收益*/
		final public static String SORT_WFSY="12";
		/** 7日年华*/
		final public static String SORT_7RNH="13";

		final public static String SORT_NONE="0"; 			//不排序
	}

	public static class HQSortDirection{
		final public static String SORT_ASCENDING="0"; 		//正序
		final public static String SORT_DESCENDING="1";		//倒序
	}
	
	/**
	 * 产品排序
	 */
	public static final class ProductSort {
		/** 自选 */
		public static final String OPTIONAL = "";
		/** 普通 */
		public static final String GENERAL = "0";
		/** 债券 */
		public static final String BOND = "1";
		/** 货币 */
		public static final String CURRENCY = "2";
		/** 混合 */
		public static final String HYBRID = "3";
		/** 理财 */
		public static final String ACCOUNTS = "4";
		/** 指数 */
		public static final String EXPONENTIAL= "5";
		/**	QDII */
		public static final String QDII = "6";
		/** 保本 */
		public static final String GUARANTEED = "7";
		/** 理财 */
		public static final String FINANCIAL = "8";
		public final static String ALL = "ALL";
	}
	
	/** 第二级 基金权益页面*/
	public static final int MORE_INFO			= 1200;
	/** 第三级 基金联系客服 */
	public static final int MORE_INFO_CONTACT	= 1201;
	/** 第三级 基金意见反馈 */
	public static final int MORE_INFO_OPINION	= 1202;
	/** 第三级 基金设置 */
	public static final int MORE_INFO_RESET		= 1203;

	/** 第二级 基金交易*/
	public static final int FUND_HOME			= 800;
	/** 第三级 基金交易 基金查询*/
	public static final int FUND_QUERY_HOME		= 801;
	/** 第四级 基金交易 基金查询 申请查询*/
	public static final int FUND_QUERY_SQ		= 802;
	/** 第四级 基金交易 基金查询 交易查询*/
	public static final int FUND_QUERY_QUER		= 803;
	/** 第四级 基金交易 基金查询 撤单查询*/
	public static final int FUND_QUERY_CHEDAN		= 804;
	/** 第二级 基金交易 */
	public static final int FUND_TRADE_HOME             =  850;
	/** 第三级 基金交易 基金列表 */
	public static final int FUND_TRADE_FUNDLIST         =  867;
	/** 第三级 基金交易  通过list跳入到交易详情*/
	public static final int FUND_TRATE_DETAIL           =  851;
	/** 第三级 基金交易  定投详情*/
	public static final int FUND_TRATE_DT_DETAIL        =  852;
	/** 第三级 基金交易  申购页面*/
	public static final int FUND_TRADE_PURCHASE         =  853;
	/** 第四级 基金交易  申购页面*/
	public static final int FUND_TRADE_PURCHASE_ORDER     =  854;
	/** 第五级 基金交易  申购订单预览*/
	public static final int FUND_TRADE_PURCHASE_ORDER_PREVIEW   =  855;
	/** 第四级 基金交易  赎回订单*/
	public static final int FUND_TRADE_REDEEM_ORDER = 857;
	/** 第五级 基金交易  赎回订单预览 */
	public static final int FUND_TRADE_REDEEM_ORDER_PREVIEW = 858;
	
	/** 第三级 基金交易  转换预览页面*/
	public static final int FUND_TRADE_CONVERSION       =  859;
	/** 第四级 基金交易  转换订单页面*/
	public static final int FUND_TRADE_CONVERSION_ORDER  =  860;
	/** 第五级 基金交易  转换订单预览*/
	public static final int FUND_TRADE_CONVERSION_ORDER_PREVIEW =  861;
	
	/** 基金交易——定投首页*/
	public static final int FUND_TRADE_HOME_DINGTOU = 866;
	/** 基金交易——定期定额定投*/
	public static final int FUND_TRADE_DT_DQDE = 864;
	/** 基金交易——智能定投*/
	public static final int FUND_TRADE_DT_ZNDT = 865;

	/** 基金交易——新建定投计划*/
	/** 第三级 基金交易  新建定投计划*/
	public static final int FUND_TRATE_DT_NEW      =  900;
	/** 第四级 基金交易  新建定向计划 智能定向*/
	public static final int FUND_TRATE_DT_NEW_INTELLIGENCE   =  901;
	/** 第五级 基金交易  智能定向 预览*/
	public static final int FUND_TRATE_DT_NEW_INTELLIGENCE_PREVIEW  =  902;
	/** 第四级 基金交易  新建定向计划 规律定向*/
	public static final int FUND_TRATE_DT_NEWS_REGULARLY =  903;
	/** 第五级 基金交易  规律定向 预览*/
	public static final int FUND_TRATE_DT_NEWS_REGULARLY_PREVIEW =  904;

	/** 基金交易——暂停定投计划*/
	/** 第三级 基金交易 暂停定投计划 */
	public static final int FUND_TRATE_DT_PUASE     				 =  905;
	/** 第四级 基金交易 暂停定投计划 预览*/
	public static final int FUND_TRATE_DT_PUASE_PREVIEW  				 =  906;
	/** 第三级 基金交易 终止定投计划*/
	public static final int FUND_TRATE_DT_STOP     				 =  907;
	/** 第四级 基金交易 终止定投计划 预览*/
	public static final int FUND_TRATE_DT_STOP_PREVIEW  				 =  908;

	/** 基金交易——修改定投计划*/
	/** 第三级 基金交易  修改定投计划*/
	public static final int FUND_TRATE_DT_UPDATE      								 =  909;
	/** 第四级 基金交易  修改定向计划 智能定向*/
	public static final int FUND_TRATE_DT_UPDATE_INTELLIGENCE   				 =  910;
	/** 第四级 基金交易  修改定向计划 规律定向*/
	public static final int FUND_TRATE_DT_UPDATE_REGULARLY   				 =  911;
	/** 第五级 基金交易  规律定向 预览*/
	public static final int FUND_TRATE_DT_UPDATE_REGULARLY_PREVIEW  				 =  912;
	
	/** 第三级 基金交易  定投查詢*/
	public static final int FUND_TRATE_DT           				 =  883;
	/** 第三级 基金详情页*/
	public static final int FUND_TRATE_FUND_DETAIL           =  882;
	
	/** 第二级 基金交易 基金净值 */
	public static final int FUND_TRADE_HOME_INFO             =  880;
	
	/** 客服首页 */
	public static final int CUSTOMER_SERVICES_HOME = 1100;
	
	/** 第二级 查询交易导航页*/
	public static final int QUERY_HOME			= 1300;
	/** 第三级 撤单查询*/
	public static final int QUERY_CANCEL		= 1301;
	/** 第四级 撤单查询*/
	public static final int QUERY_CANCEL_PREVIEW		= 1302;
	/** 第三级 货币基金实时余额查询*/
	public static final int QUERY_MONEY		= 1303;
	/** 第三级 货币基金交易查询*/
	public static final int QUERY_MONEY_TRADE		= 1304;
	/** 第三级 基金相关查询*/
	public static final int QUERY_FUND		= 1305;
	
	/**
	 * 		手势页面
	 */
	public static final int GESTURE_PASSWORD          				 			= 1400;
	/**
	 * 		手势设置页面
	 */
	public static final int GESTURE_PASSWORD_SETING          				 	= 1401;
	/**
	 * 		手势登录页面
	 */
	public static final int GESTURE_PASSWORD_LOGIN          				 	= 1402;
	/**
	 * 		WEB页面
	 */
	public static final int PAGE_WEB 	          				 	= 1500;
	
	
	/** 第二级 基金账户首页*/
	public static final int ACCOUNT_HOME				= 900;  
	/** 第二级 基金账户信息*/
	public static final int ACCOUNT_INFO				= 901;  
	/** 第二级 银行卡信息*/
	public static final int ACCOUNT_BANK				= 902;  
	/** 第二级 修改交易密码*/
	public static final int ACCOUNT_CHANGE_PWD			= 903;  
	

	
	/** 命令	400 */
	public static final int CMD_MORE				= 400;

	public class BundlesKey{
		public static final String KEY_USERNAME = "key_username";
		public static final String KEY_USER_ACCOUNT = "key_user_account";
		public static final String KEY_FUND_AMOUNT = "key_fund_amount";
		public static final String KEY_BANK_ACCOUNT = "key_bank_account";
		public static final String KEY_BANK_NAME = "key_bank_name";
		public static final String KEY_ACTION="key_action";
		public static final String KEY_STATE = "key_state";
		public static final String KEY_OBJ3 = "key_obj3";
		public static final String KEY_OBJ2 = "key_obj2";
		public static final String KEY_OBJ = "key_obj";
		public static final String KEY_TARGET_OBJ = "key_targetObj";
		public static final String KEY_TARGET_FUNDCODE = "key_target_fundcode";
		public static final String KEY_TARGET_FUNDNAME = "key_target_fundname";
		public static final String KEY_TARGET_SHARETYPE = "key_target_sharetype";
		public static final String KEY_CYCLE = "key_state";
		public static final String KEY_CYCLE_NUM= "key_cycle_num";
		public static final String KEY_CYCLE_DAY= "key_cycle_days";
		public static final String KEY_SELECT_NAME= "key_select_name";
		public static final String KEY_SELECT_VALUE= "key_select_value";
		public static final String KEY_PAY_TYPE= "key_pay_type";
		public static final String KEY_FENHONG_TYPE= "key_fenhong_type";
		public static final String KEY_GO = "key_bundle_go";
		public static final String KEY_SHOUFEI_TYPE = "key_shoufei_type";
		public static final String KEY_MONEY_MAX = "key_money_max";
		public static final String KEY_MONEY_KEEP = "key_money_keep";
		public static final String KEY_MONEY_AMOUNT = "key_money_amount";
		public static final String KEY_MONEY_BUY_OBJ = "key_buyfund_obj";
		
		public static final String KEY_NEXT_DATE = "key_next_date";
		public static final String KEY_FUND_CODE= "key_fund_code";
		public static final String KEY_FUND_NAME= "key_fund_name";
		public static final String KEY_IS_ADD= "key_add";
	}
	/**
	 * MoneySource
	 * 
	 * 资金来源
	 */
	public static final class MoneySource {
		/** 银行卡 */
		public static final String BANK = "0";
		/** 现金宝 */
		public static final String XIANJINBAO = "1";
	}

//	业务代码 1	认购	20
//	申购	22
//	分红方式	29
//	赎回	24
//	定投	39
//	定投转换	98
//	分红	43
//	转换	36
//	D2赎回	D2
	public static  final class BusinessCode{
		public static final String RENGOU = "20";

		public static final String SHENGOU = "22";

		public static final String SHUHUI = "24";

		public static final String DINGTOU = "39";

		public static final String DINGTOU_CONVERT = "98";

		public static final String ZHUANHUAN = "36";

		public static final String DIVIDEND = "43";

		public static final String DIVIDEND_WAY = "29";
		
		public static final String T_0 = "D2";
	}
	
	public class FundType{
		
		/**股票型**/
		public static final String STOCK = "1";
		
		/**混合型*/
		public static final String HUN_HE_XING = "2";
		
		/**债券*/
		public static final String ZHAIQUAN = "4";

		/**货币*/
		public static final String HUOBI = "16";
		
		/**保本*/
		public static final String BAOBEN = "1024";
		
		/**封闭*/
		public static final String FENGBI = "32";
		
		/**QDII*/
		public static final String QDII = "8";
		
		/**ETF*/
		public static final String ETF = "64";
		
		/**lof*/
		public static final String LOF = "512";
		
		/**短期理财*/
		public static final String DUANQI_LICAI = "256";
		
		/**指数型**/
		public static final String ZHISHU = "128";
		
		/**结构型*/
		public static final String JIEGOU ="4096";
		
		public static final String ALL = "1023";
		
		public static final String UNKNOW = "0";
		
		/** 自己定义的虚拟根节点 **/
		public static final String ZIXUAN =  "1001";
		
		/** 自己定义的虚拟根节点type **/
		public static final String SIMU =  "2018";
		
		
		
	}
	
	/** 字典相关接口所需 key相关常量*/
	public static final class FundDicType {
		/** 客户资金密码标识	1	*/
		public static final String DicType_WSJYGRZJLX="1";
		/** 资金方式	2	*/
		public static final String DicType_ZJFS="2";
		/** 费率类型	3	*/
		public static final String DicType_FELB="3";
		/** 基金分销的需要可显示的机构	4	*/
		public static final String DicType_JJFXDJ="4";
		/** 交易类别	5	*/
		public static final String DicType_JJLB="5";
		/** 分红方式	6	*/
		public static final String DicType_FHFS="6";
		
		/** 证券账号需验证标志	7	*/
		public static final String DicType_JYQRBZ="7";
		/** 业务类别	8	*/
		public static final String DicType_CXYWLB="8";
		/** 传入业务类别	9	*/
		public static final String DicType_CXQRYWLB="9";
		/** 申请交易类别	10	*/
		public static final String DicType_SQJY="10";
		/** 交易主账户类型	11	*/
		public static final String DicType_JYZHZT="11";
		/** 风险等级	12	*/
		public static final String DicType_FXBZ="12";
		/** 网上基金产品名称	13	*/
		public static final String DicType_JJMC="13";
		/** 智能定投中使用的投资因子基金的代码标志	14	*/
		public static final String DicType_ZNDTZSDM="14";
		/** 交易类型	15	*/
		public static final String DicType_JXLX="15";

		/** 智能定投基金	16	*/
		public static final String DicType_ZNDTJC="16";

		/** 投资者风险承受能力	26	*/
		public static final String DicType_TZRFXCSNL="26";
		/** 基金状态	27	*/
		public static final String DicType_JJZT="27";

		/** 优选推荐	28	*/
		public static final String DicType_YYTJ="28";
		/** 易优时交易账号可赎的款项代码	29	*/
		public static final String DicType_YYJYZSDM="29";
		/** 易优时赎回账户的赎回款项对应的赎回类型	30	*/
		public static final String DicType_YYSGZSLX="30";
		/** 易优时赎回账户的赎回款项对应的赎回类型	31	*/
		public static final String DicType_YYZHZSLX="31";
		/** 易优时申赎回账户的赎回款项对应的赎回类型	32	*/
		public static final String DicType_YYSHZSLX="32";

		/** 业务名称	33	*/
		public static final String DicType_YWMC="33";
		/** 打新收益的tacode	34	*/
		public static final String DicType_TACODE="34";
		/** 交易主账户状态	35	*/
		public static final String DicType_JJZHZT="35";
		
		/** 基金信息类别	79	*/
		public static final String DicType_JJXXLB="79";
		/** 银港通银行编号最后的号	80	*/
		public static final String DicType_YGTYHBHZH="80";
		/** 银行编号	81	*/
		public static final String DicType_YHBH="81";
	}
	
	public static final class HistoryTrendType{
		public static final String DEFAULT="0";
		public static final String ONE_MONTH="1";//一月
		public static final String THREE_MONTH="2";
		public static final String SIX_MONTH="3";
		public static final String ONE_YEAR="4";
		public static final String TWO_YEAR="5";
		public static final String USER_DEFINED="6";
		public static final String SINCE_CREATE="7";//成立以来

	}
	
	/**
	 * ShoufeiType
	 * 
	 * 收费模式
	 */
	public static final class ShoufeiType {
		/** 前 */
		public static final String QIAN_SHOUFEI = "A";
		/** 后 */
		public static final String HOU_SHOUFEI = "B";
	}
	
	
	public class DbConstants{
		//存储xml时使用	
		//定义字典信息固定的key
		/** 存储字典表数据字符串的xmldb名称 */
		public static final String KEY_XMLDB_DICINFO = "key_xmdb_dicinfo";
		/** 字典表数据字符串的 数据版本号的key*/
		public static final String KEY_DICINFO_DATEVER = "key_dicinfo_datevr";
		/** 字典表数据字符串的 数据字符串的key*/
		public static final String KEY_DICINFO_JSONSTR = "key_dicinfo_jsonstr";
		
		/** 存储用户信息的xmldb名称 */
		public static final String KEY_XMLDB_USER = "key_xmldb_user";
		/** 定时任务标志 */
		public static final String KEY_SPIRIT_TIME = "key_spirit_%s";
		/** 基金收益率的key*/
		public static final String KEY_FUNDMONEY_INCOMERATIO = "key_fundmoney_incomeratio";
		public static final String KEY_FUNDMONEY_HF_INCOMERATIO = "key_fundmoney_hf_incomeratio";
		/** 基金净值日期的key*/
		public static final String KEY_FUNDMONEY_NAVDATE = "key_fundmoney_navdate";
		
		/** 认证服务名称的固定标示*/
		public static final String KEY_AUTH_SERVER_NAME = "key_auth_server_name";
		/** 认证服务地址的固定标示 */
		public static final String KEY_AUTH_SERVER_URL = "key_auth_server_url";
		/** 用户登录标示 */
		public static final String KEY_TRADE_LOGIN = "key_trade_login";
				
		/** 交易数据xmldb名称的固定标示*/
		public static final String KEY_TRADE_XMLDB_NAME = "key_trade_filedb_name";
		
		/** dps服务获取的固定标示 */
		public static final String XMLDB_SERVER_NAME= "KDS_SERVERS_F";
	}
}
