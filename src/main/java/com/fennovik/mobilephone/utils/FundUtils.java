/*
 * Converts fund, plan and trade codes into Chinese display text, masks bank and client account
 * numbers, and tests codes for fund type and trade state. Each helper is a stateless static
 * lookup, and the constants name state and weekday codes that the methods also match as literals.
 */
package com.fennovik.mobilephone.utils;

import com.fennovik.commons.lang.StringUtils;

public class FundUtils {
	public static final String UNKNOWN_STATE = 	"X";//, 未知
	public static final String CONFIRMED_STATE = "W";//, 待确认
	public static final String START_STATE = "N";//, 正常
	public static final String PAUSE_STATE = "P";//, 暂停
	public static final String INVALID_STATE = "D";//, 作废
	public static final String STOP_STATE = "C";//, 终止
	public static final String CUP_comtype = "PRODUCT";// 银联PRODUCT 产品名称
	public static final String CUP_PayCenter = "0010";// 银联0010产品代码
	public static final String PayType_Band = "1";//1:银行卡
	public static final String PayType_Fund = "2";//2:基金账户
	public static final String Monday = "1";//1:周一
	public static final String Tuesday = "2";//2:周二
	public static final String Wednesday = "3";//3:周三
	public static final String Thursday = "4";//4:周四
	public static final String Friday = "5";//5:周五
	public static final String Saturday = "6";//6:周六
	public static final String Sunday = "7";//7:周日
	
	public static String formatCycle(String cycleunit,String jyrq){
		// Cycle unit 0 is monthly, 1 weekly, 2 every two weeks and 3 daily; any other unit, or an
		// empty one, gives an empty string.
		if (StringUtils.isEmpty(cycleunit))
			return "";
		else if (cycleunit.equals("0"))
			return "每月 "+jyrq+"号";
		else if (cycleunit.equals("1")||cycleunit.equals("2")){
			// An unrecognised day leaves this empty, so ("1", "9") gives "每周 " with a trailing
			// space.
			String jyrq2 = "";
			if("1".equals(jyrq)){
				jyrq2="周一";
			}else if("2".equals(jyrq)){
				jyrq2="周二";
			}else if("3".equals(jyrq)){
				jyrq2="周三";
			}else if("4".equals(jyrq)){
				jyrq2="周四";
			}else if("5".equals(jyrq)){
				jyrq2="周五";
			}
			else if("6".equals(jyrq)){
				jyrq2="周六";
			}else if("7".equals(jyrq)){
				jyrq2="周日";
			}
			
			// For example, ("2", "3") maps the day to 周三 and returns "每两周 周三".
			return  cycleunit.equals("2")? String.format("每两周 %s",jyrq2): String.format("每周 %s",jyrq2);
		}
		else if (cycleunit.equals("3"))
			return  "每日";
		else
			return "";
	}
	
	public static String formatBankName(String bankname,String bankaccount){
		// With no account the bank name stands alone; otherwise " ***" and the result of
		// rightSubstr for 3 characters are appended.
		return StringUtils.isEmpty(bankaccount)?bankname:bankname+" ***"+StringUtils.rightSubstr(bankaccount, 3, "");
	}

	/**
	 * 格式化客户号，保留前三位和后四位，中间用*号替换
	 */
	public static String formatAccountNo(String hostAccNo) {
		String accoutNo = hostAccNo;
		if(!StringUtils.isEmpty(accoutNo)) {// 若不为空串
			if(!StringUtils.isEmpty(accoutNo.trim())){//去除空格后不为空串才进行处理
				accoutNo = accoutNo.trim();
				int accountNoL = accoutNo.length();
				// Strings of seven characters or fewer are returned trimmed but unmasked.
				if (accountNoL > 7) {
					StringBuffer sb = new StringBuffer();
					// Stars fill length minus seven places, so an 11-character number gets four
					// stars between its first three characters and its tail.
					for (int i = 0; i < (accountNoL - 7); i++) {
						sb.append("*");
					}
					accoutNo = accoutNo.substring(0, 3)+sb+StringUtils.rightSubstr(accoutNo, 4, "");// 前三位后四位中间用*替换
				} 
			}else{//去除空格后
				// A whitespace-only value ends up as the empty string.
				accoutNo = accoutNo.trim();
			}
		}
		return accoutNo;
	}
	
	public static String getStateName(String state){
		// Codes other than the six state constants are returned unchanged.
		return StringUtils.isEmpty(state)?"":
			state.equals("X")?"未知":
			state.equals("W")?"待确认":
			state.equals("N")?"正常":
			state.equals("P")?"暂停":
			state.equals("D")?"作废":
			state.equals("C")?"终止":
				state;
	}
	
	public static String getShoufeiTypeName(String shoufeiType){
		return StringUtils.isEmpty(shoufeiType)?"":
			"A".equals(shoufeiType)?"前收费":
			"B".equals(shoufeiType)?"后收费":
				shoufeiType;
	}
	
	public static String getFenhongTypeName(String fenhongtype){
		return StringUtils.isEmpty(fenhongtype)?"":
			"0".equals(fenhongtype)?"红利再投资":
			"1".equals(fenhongtype)?"现金红利":
				fenhongtype;
	}
	
	public static String getKKState(String status) {
		return status;
		
	}
	
	public static String getFundTypeName(String fundType) {
		// Unlike the other lookups, an unrecognised fund type gives an empty string rather than
		// the code itself.
		return StringUtils.isEmpty(fundType)?"":
			"0".equals(fundType)?"股票型":
			"1".equals(fundType)?"债券型":
			"2".equals(fundType)?"货币型":
			"3".equals(fundType)?"混合型":
			"4".equals(fundType)?"专户基金":
			"5".equals(fundType)?"指数型":
			"6".equals(fundType)?"QDII":
			"7".equals(fundType)?"保本基金":
			"8".equals(fundType)?"理财产品":"";
	}
	
	/**
	 * 是否货币型，包括货币型和理财产品
	 */
	public static boolean isHuobiFund(String fundType) {
		// Type codes 2 and 8, labelled money-market and wealth product in getFundTypeName, both
		// count.
		return StringUtils.isEmpty(fundType)?false:("2".equals(fundType) || "8".equals(fundType));
	}
	
	public static String getBirthdayByIdCard(final String idType, final String idCard) {
		String rslt = "";
		// Only id type "0" is handled. Any other length gives "".
		if(idType != null && "0".equals(idType) && idCard != null && !"".equals(idCard)) {
			if (idCard.length() == 18) {//18位身份证
				// An 18-character number yields characters 7 to 14, eight in all, and a
				// 15-character number yields characters 7 to 12.
				rslt = idCard.substring(6, 14);
			} else if (idCard.length() == 15) {//15位身份证
				rslt = idCard.substring(6, 12);
			}
		}
		return rslt;
	}
	
	/**
	 * 是否是定投或定利
	 * 
	 * @return 空和1 为定投定利
	 */
	public static boolean isRegularly(String businType) {
		// A missing business type counts as regular.
		return (StringUtils.isEmpty(businType) || "1".equals(businType))?true:false;
	}
	public static boolean isStopTrade(String status){
		// Comparing against literals means a null status gives false.
		return ("4".equals(status) || "5".equals(status) || "6".equals(status) || "a".equals(status));
	}
	
}
