package com.fennovik.commons.lang;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StringUtils {
	
	/**
	 * 判断字符串是否不存在
	 * @param str
	 * @return 若为null或长度为0时，为true，否则为false。
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 判断两字符串是否相等
	 * @param str1 第1个字符串
	 * @param str2 第2个字符串
	 * @return 若两字符串相等为true，否则为false。
	 */
	public static boolean equals(String str1, String str2) {
		// null equals only null.
		return str1 == null ? str2 == null : str1.equals(str2);
	}
	
	/**
	 * 字符串转换成整型
	 * @param str
	 * @return 若失败默认为0
	 */
	public static int stringToInt(String str){
		return stringToInt(str, 0);
	}
	
	/**
	 * 字符串转换成整型
	 * @param str 
	 * @param defaultValue 转换失败时默认的返回值
	 * @return 若失败返回默认值
	 */
	public static int stringToInt(String str,int defaultValue){
		int returnValue = defaultValue;
		try {
			// parseInt(null) throws NumberFormatException, so null input also yields the default.
			returnValue = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return returnValue;
	}
	
	/**
	 * 字符串转换成浮点型
	 * @param str
	 * @return 若失败默认为0
	 */
	public static double stringToDouble(String str){
		return stringToDouble(str, 0);
	}
	
	/**
	 * 字符串转换成浮点型
	 * @param str 
	 * @param defaultValue 转换失败时默认的返回值
	 * @return 若失败返回默认值
	 */
	public static double stringToDouble(String str,int defaultValue){
		double returnValue = defaultValue;
		try {
			// parseDouble(null) throws NullPointerException, which is also caught, so null input yields the default.
			returnValue = Double.parseDouble(str);
		} catch (NumberFormatException | NullPointerException e) {
		}
		return returnValue;
	}

	/**
	 * 格式化成百分比
	 * @param dValue  传入数值0--1.00
	 * @return 返回两位小数的百分比字符
	 */
	public static String formatPrecent(float dValue) {
		// The percent format multiplies by 100 and follows the default locale, e.g. 0.1234f gives
		// "12.34%".
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		return format.format(dValue);
	}

	/**
	 * 格式化成百分比
	 * @param fValue  传入数值0--1.00
	 * @param decimalsNums  保留小数点后面位数
	 * @return 返回保留decimalsNums位小数的百分比字符
	 */
	public static String formatPrecent(float fValue, int decimalsNums) {
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMaximumFractionDigits(decimalsNums);
		format.setMinimumFractionDigits(decimalsNums);
		return format.format(fValue);
	}
	
	/**
	 * 格式化成百分比
	 * @param sValue  传入数值0.0--1.00
	 * @param decimalsNums  保留小数点后面位数
	 * @return 返回百分比字符； 为空时按0格式化；已是百分号结尾时原样返回
	 */
	public static String formatPrecent(String sValue, int decimalsNums) {
		if (isEmpty(sValue)) {
			return formatPrecent(0.00f, decimalsNums);
		} else {
			// 不是百分号结尾，如0.05
			if (sValue.lastIndexOf("%") != sValue.length() - 1) {
				if (sValue.indexOf(".") == 0) {
					sValue = "0" + sValue;
				}
				float fValue = NumberUtils.toFloat(sValue, 0.00f);
				return formatPrecent(fValue, decimalsNums);
			} else {
				return sValue;
			}
		}
	}


	/**
	 * 格式化成钱格式，整数部分每三位以逗号隔开，小数部分原样保留 <br>
	 * 如：<br>
	 * money=0 ，return；0 <br>
	 * money=1234344.001 ，return；1,234,344.001 <br>
	 * money=234 ，return；234 <br>
	 * money=.34 ，return；0.34 <br>
	 * 
	 * @return
	 * @param money
	 */
	public static String intMoneyFormat(String money) {
		if (isEmpty(money)) {
			return "";
		} else {
			// 小数点为第一位比如.5，统一改成0.5，不然int为0
			if (money.indexOf(".") == 0) {
				money = "0" + money;
			}
			// Splits on the first dot and keeps any second fraction part verbatim. The integer
			// part goes through BigDecimal, so a sign is kept, e.g. "-1234.5" gives "-1,234.5".
			String[] str = money.split("\\.");

			if (str.length >= 1) {
				BigDecimal bd = new BigDecimal(str[0]);

				DecimalFormat df = new DecimalFormat(",##0");
				if (str.length == 1) {
					return df.format(bd);
				} else {
					return df.format(bd) + "." + str[1];
				}
			}
			return "";
		}
	}
	
	/**
	 * 格式化成钱格式，整数部分每三位以逗号隔开，指定小数点保留位数
	 * 
	 * @return
	 * @param money 可以为正数负数也可以为空
	 * @param decimalsNums  指定小数点保留位数
	 */
	public static String intMoneyFormat(String money, int decimalsNums) {
		if (isEmpty(money)) {
			return "";
		} else {
			// 小数点为第一位比如.5，统一改成0.5，不然int为0
			if (money.indexOf(".") == 0) {
				money = "0" + money;
			}
			String[] str = money.split("\\.");
			
			if (str.length >= 1) {
				BigDecimal bd = new BigDecimal(str[0]);

				DecimalFormat df = new DecimalFormat(",##0");
				if (str.length == 1) {
					String result = "";
					// With no fraction the result is zero-padded, e.g. "1234" with 2 gives
					// "1,234.00".
					for(int i=0;i<decimalsNums;i++){
						result += "0";
					}
					return df.format(bd)+"."+result;
				} else {
					if (str[1].length() > decimalsNums) {
						// Extra digits are truncated, not rounded, e.g. "1.239" with 2 gives
						// "1.23".
						return df.format(bd) + "." + str[1].substring(0, decimalsNums);
					} else if (str[1].length() < decimalsNums) {
						for(int i=str[1].length();i<decimalsNums;i++){
							str[1] = str[1] + "0";
						}
						return df.format(bd) + "." + str[1];
					}else{
						return df.format(bd) + "." + str[1];
					}
				}
			}
			return "";
		}
	}
	
	/**
	 * 格式化成钱格式，整数部分每三位以逗号隔开，取两位小数点 <br>
	 * 如：<br>
	 * money=0 ，return；0.00 <br>
	 * money=1234344.001 ，return；1,234,344.00 <br>
	 * money=234 ，return；234.00 <br>
	 * money=.34 ，return；0.34 <br>
	 * 
	 * @return
	 * @param money
	 */
	public static String intMoneyFormat2(String money) {
		return intMoneyFormat(money, 2);
	}
	
	/**
	 * 格式化百分比
	 * 
	 * @param value
	 *            原参数8位
	 * @param length
	 *            要截取的数字
	 * @return
	 */
	public static String intFormatPrecent(String value, int length) {
		// 1) 加8个0
		String strNumber = saddString(value, "0.00000000");

		// saddString returns null when value does not parse, so this falls back to zero.
		if (isEmpty(strNumber)) {
			strNumber = "0.00000000";
		}

		if (strNumber.indexOf(".") == 0) {
			strNumber = "0" + strNumber;
		}
		String[] str = strNumber.split("\\.");

		// 2) 整数部分每三位以逗号隔开，小数部分截取length位
		BigDecimal bd2 = new BigDecimal(str[0]);
		DecimalFormat df2 = new DecimalFormat(",##0");

		if (str.length == 1) {
			return df2.format(bd2) + "%";
		} else {
			// Adding 0.00000000 guarantees at least 8 fraction digits, so length may be 0 to 8.
			// For example "12.5" with 2 gives "12.50%". The value is not multiplied by 100.
			return df2.format(bd2) + "." + str[1].substring(0, length) + "%";
		}
	}


	/**
	 * 相加,输出str
	 * 
	 * @param v1
	 * @param v2
	 * @return
	 */
	public static String saddString(String v1, String v2) {
		try {
			BigDecimal b1;
			if (isEmpty(v1)) {
				b1 = BigDecimal.ZERO;
			} else {
				b1 = new BigDecimal(v1);
			}
			BigDecimal b2 = new BigDecimal(v2);
			return b1.add(b2).toPlainString();
		} catch ( Exception e) {
		}
		return null;
	}

	/**
	 * 转换成double
	 * 
	 * @param v1
	 * @return
	 */
	public static double saddDouble(String v1) {
		BigDecimal b1 = new BigDecimal(v1);
		return b1.doubleValue();
	}

	/**
	 * 相除
	 * 
	 * @return
	 */
	public static double div(String v1, String v2) {
		// A zero divisor still throws ArithmeticException.
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		// 无限小数时需指定精度，否则抛出ArithmeticException
		return b1.divide(b2, MathContext.DECIMAL128).doubleValue();
	}

	/**
	 * 相乘
	 * 
	 * @return
	 */
	public static double mul(String v1, String v2) {
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 判断两个数组是否程完全相等(顺序必须相等)
	 * @param s1 字符串数组1
	 * @param s2 字符串数组2
	 * @return 两数组是否完全相等
	 */
	public static boolean isArrayEqual(String[] s1, String[] s2) {
		if(s1 == null && s2 ==null){
			return true;
		}
		if(s1 == null && s2 != null || s1 != null && s2 == null){
			return false;
		}
		if(s1.length != s2.length){
			return false;
		}
		for(int i = 0; i < s1.length; i++){
			// Elements of s1 must be non-null. Null elements in s2 compare as unequal.
			if(s1[i].equals(s2[i]) == false){
				return false;
			}
		}
		return true;
	}

	/**
	 * 赋默认值
	 * @param source
	 * @param defaultValue
	 * @return
	 */
	public static String displayDefaultValue(String source,String defaultValue){
		// Both null and an empty string take the default.
		if(isEmpty(source)){
			return defaultValue;
		}else{
			return source;
		}
	}
	
	/**
	 * 取字符串最右边的len位，为空时返回默认值
	 * @param source
	 * @param len
	 * @param defalutValue
	 * @return
	 */
	public static String rightSubstr(String source,int len,String defalutValue){
		String result=defalutValue;
		if(isEmpty(source)){
			return result;
		}else{
			int maxLen = source.length();
			// When len covers the whole string it is returned as is. Otherwise the last len
			// characters are kept, e.g. "ABCDEF" with 3 gives "DEF".
			if(maxLen<=len){
				result = source;
			}else{
				result = source.substring(maxLen-len);
			}
		}
		return result;
	}
	
}
