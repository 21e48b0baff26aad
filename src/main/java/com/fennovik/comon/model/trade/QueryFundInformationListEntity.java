package com.fennovik.comon.model.trade;

import java.io.Serializable;

public class QueryFundInformationListEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4298962918132729331L;
	/**
	 * Set by the coder from the request's sort field, so it is the same on every row of one
	 * response. The comparator reads it from o1 only.
	 */
	private String sortType; // 字段类型
	/**
	 * The coder only checks whether this equals "0". "0" sorts smaller values first; any other
	 * value, or null, sorts larger first.
	 */
	private String sortDirection;// 排序方向 0 表示 降序 1 表示 升序;
	/**
	 * Fields from here on are declared in the order the coder reads them, which makes the two easy
	 * to compare side by side.
	 */
	private String tacode;// 交易系统基金代码
	/**
	 * Also the sort key for type 2. It is parsed as a float, so leading zeros are ignored when
	 * ordering.
	 */
	private String fundcode;// 基金代码
	private String fundname;// 基金名称
	private String fundtype;// 基金类型
	private String fundtypeStr;// 基金类型说明
	private String fundrisklevel;// 风险等级
	private String risklevelmsg;// 风险信息名称
	/**
	 * Sort key for type 3. "%" and "--" are removed before parsing, and unparsable text counts as
	 * 0.
	 */
	private String pernetvalue;// 每份净值
	/**
	 * Sort key for type 13, parsed the same way as pernetvalue.
	 */
	private String nav7Days;// 七日年化收益率（%）
	private String navMon;// 近乙月收益率（%）
	/**
	 * Sort key for type 7, parsed the same way as pernetvalue.
	 */
	private String seasonhinc;// 季度回报率（%）
	private String nav6Mon;// 六个月来的收益率（%）
	private String navThisYear;// 本年度来的收益率（%）
	private String yearincyear;
	private String frombegin;// 从成立日至今（%）
	/**
	 * Sort key for type 12, parsed the same way as pernetvalue.
	 */
	private String hf_incomeratio;// 万份收益
	private String fundStatus;// 基金状态
	private String fundStatusMsg;// 基金状态说明
	private String navdate;// 每份净值日期
	private String sharetype;// 收益分配方式
	/**
	 * Sort key for every sort type other than 2, 3, 7, 12 and 13.
	 */
	private String lastday;// 最近一日收益率
	private String deadline;// 有效周期
	private String cumulativeVal;// 累计净值
	/**
	 * The only numeric field. The coder stores 0 when the text was empty or null, so it is
	 * non-null after decode but null on a fresh object.
	 */
	private Float nearlyDayVal;// 近日单位净值
	private String nearlyDayRate;// 近日单位收益率
	/**
	 * The coder's field notes give 0 as restricted and 1 as open. The same codes apply to
	 * withdrawstate and valuagrstate.
	 */
	private String declarestate;// 申购状态
	private String withdrawstate;// 赎回状态
	private String valuagrstate;// 定投状态
	private String subscribestate;// 基金产品子状态码
	private String recommendlevel;// 推荐度
	private String issupmoneyfund;
	/**
	 * The decoder never sets this, so it stays false unless a caller changes it.
	 */
	public boolean mIsFromTrendHQ = false;

	/**
	 * @return sortType 字段
	 */
	public String getSortType() {
		return sortType;
	}
	
	/**
	 * @param sortType sortType 字段
	 */
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	
	/**
	 * @return sortDirection 排序方向 0 表示 降序 1 表示 升序
	 */
	public String getSortDirection() {
		return sortDirection;
	}
	
	/**
	 * @param sortDirection 排序方向 0 表示 降序 1 表示 升序
	 */
	public void setSortDirection(String sortDirection) {
		this.sortDirection = sortDirection;
	}
	
	/**
	 * @return tacode 交易系统基金代码
	 */
	public String getTacode() {
		return tacode;
	}
	
	/**
	 * @param tacode 交易系统基金代码
	 */
	public void setTacode(String tacode) {
		this.tacode = tacode;
	}
	
	/**
	 * @return fundcode 基金代码
	 */
	public String getFundcode() {
		return fundcode;
	}
	
	/**
	 * @param fundcode 设置 基金代码
	 */
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	
	/**
	 * @return fundname 基金名称
	 */
	public String getFundname() {
		return fundname;
	}
	
	/**
	 * @param fundname 基金名称
	 */
	public void setFundname(String fundname) {
		this.fundname = fundname;
	}
	
	/**
	 * @return fundtype 基金类型
	 */
	public String getFundtype() {
		return fundtype;
	}
	
	/**
	 * @param fundtype 基金类型
	 */
	public void setFundtype(String fundtype) {
		this.fundtype = fundtype;
	}
	
	/**
	 * @return fundtypeStr 基金类型说明
	 */
	public String getFundtypeStr() {
		return fundtypeStr;
	}
	
	/**
	 * @param fundtypeStr 基金类型说明
	 */
	public void setFundtypeStr(String fundtypeStr) {
		this.fundtypeStr = fundtypeStr;
	}
	
	/**
	 * @return fundrisklevel 风险等级
	 */
	public String getFundrisklevel() {
		return fundrisklevel;
	}
	
	/**
	 * @param fundrisklevel 风险等级
	 */
	public void setFundrisklevel(String fundrisklevel) {
		this.fundrisklevel = fundrisklevel;
	}
	
	/**
	 * @return risklevelmsg 风险信息名称
	 */
	public String getRisklevelmsg() {
		return risklevelmsg;
	}
	
	/**
	 * @param risklevelmsg 风险信息名称
	 */
	public void setRisklevelmsg(String risklevelmsg) {
		this.risklevelmsg = risklevelmsg;
	}
	
	/**
	 * @return pernetvalue 每份净值
	 */
	public String getPernetvalue() {
		return pernetvalue;
	}
	
	/**
	 * @param pernetvalue 每份净值
	 */
	public void setPernetvalue(String pernetvalue) {
		this.pernetvalue = pernetvalue;
	}
	
	/**
	 * @return nav7Days 七日年化收益率（%）
	 */
	public String getNav7Days() {
		return nav7Days;
	}
	
	/**
	 * @param nav7Days 七日年化收益率（%）
	 */
	public void setNav7Days(String nav7Days) {
		this.nav7Days = nav7Days;
	}
	
	/**
	 * @return navMon 近乙月收益率（%）
	 */
	public String getNavMon() {
		return navMon;
	}
	
	/**
	 * @param navMon 近乙月收益率（%）
	 */
	public void setNavMon(String navMon) {
		this.navMon = navMon;
	}
	
	/**
	 * @return seasonhinc 季度回报率（%）
	 */
	public String getSeasonhinc() {
		return seasonhinc;
	}
	
	/**
	 * @param seasonhinc 季度回报率（%）
	 */
	public void setSeasonhinc(String seasonhinc) {
		this.seasonhinc = seasonhinc;
	}
	
	/**
	 * @return nav6Mon 六个月来的收益率（%）
	 */
	public String getNav6Mon() {
		return nav6Mon;
	}
	
	/**
	 * @param nav6Mon 六个月来的收益率（%）
	 */
	public void setNav6Mon(String nav6Mon) {
		this.nav6Mon = nav6Mon;
	}
	
	/**
	 * @return navThisYear 本年度来的收益率（%）
	 */
	public String getNavThisYear() {
		return navThisYear;
	}
	
	/**
	 * @param navThisYear 本年度来的收益率（%）
	 */
	public void setNavThisYear(String navThisYear) {
		this.navThisYear = navThisYear;
	}
	
	/**
	 * @return yearincyear
	 */
	public String getYearincyear() {
		return yearincyear;
	}
	
	/**
	 * @param yearincyear 设置
	 */
	public void setYearincyear(String yearincyear) {
		this.yearincyear = yearincyear;
	}
	
	/**
	 * @return frombegin 从成立日至今（%）
	 */
	public String getFrombegin() {
		return frombegin;
	}
	
	/**
	 * @param frombegin 从成立日至今（%）
	 */
	public void setFrombegin(String frombegin) {
		this.frombegin = frombegin;
	}
	
	/**
	 * @return hf_incomeratio 货币基金-万份基金单位收益
	 */
	public String getHf_incomeratio() {
		return hf_incomeratio;
	}
	
	/**
	 * @param hf_incomeratio 货币基金-万份基金单位收益
	 */
	public void setHf_incomeratio(String hf_incomeratio) {
		this.hf_incomeratio = hf_incomeratio;
	}
	
	/**
	 * @return fundStatus
	 */
	public String getFundStatus() {
		return fundStatus;
	}
	
	/**
	 * @param fundStatus 设置
	 */
	public void setFundStatus(String fundStatus) {
		this.fundStatus = fundStatus;
	}
	
	/**
	 * @return fundStatusMsg
	 */
	public String getFundStatusMsg() {
		return fundStatusMsg;
	}
	
	/**
	 * @param fundStatusMsg 设置
	 */
	public void setFundStatusMsg(String fundStatusMsg) {
		this.fundStatusMsg = fundStatusMsg;
	}
	
	/**
	 * @return navdate
	 */
	public String getNavdate() {
		return navdate;
	}
	
	/**
	 * @param navdate 设置
	 */
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
	
	/**
	 * @return sharetype
	 */
	public String getSharetype() {
		return sharetype;
	}
	
	/**
	 * @param sharetype 设置
	 */
	public void setSharetype(String sharetype) {
		this.sharetype = sharetype;
	}
	
	/**
	 * @return lastday
	 */
	public String getLastday() {
		return lastday;
	}
	
	/**
	 * @param lastday 设置
	 */
	public void setLastday(String lastday) {
		this.lastday = lastday;
	}
	
	/**
	 * @return deadline
	 */
	public String getDeadline() {
		return deadline;
	}
	
	/**
	 * @param deadline 设置
	 */
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	
	/**
	 * @return cumulativeVal
	 */
	public String getCumulativeVal() {
		return cumulativeVal;
	}
	
	/**
	 * @param cumulativeVal 设置
	 */
	public void setCumulativeVal(String cumulativeVal) {
		this.cumulativeVal = cumulativeVal;
	}
	
	/**
	 * @return nearlyDayVal
	 */
	public Float getNearlyDayVal() {
		return nearlyDayVal;
	}
	
	/**
	 * @param nearlyDayVal 设置
	 */
	public void setNearlyDayVal(Float nearlyDayVal) {
		this.nearlyDayVal = nearlyDayVal;
	}
	
	/**
	 * @return nearlyDayRate 近日单位收益率
	 */
	public String getNearlyDayRate() {
		return nearlyDayRate;
	}
	
	/**
	 * @param nearlyDayRate 近日单位收益率
	 */
	public void setNearlyDayRate(String nearlyDayRate) {
		this.nearlyDayRate = nearlyDayRate;
	}
	
	/**
	 * @return declarestate
	 */
	public String getDeclarestate() {
		return declarestate;
	}
	
	/**
	 * @param declarestate 设置
	 */
	public void setDeclarestate(String declarestate) {
		this.declarestate = declarestate;
	}
	
	/**
	 * @return withdrawstate
	 */
	public String getWithdrawstate() {
		return withdrawstate;
	}
	
	/**
	 * @param withdrawstate 设置
	 */
	public void setWithdrawstate(String withdrawstate) {
		this.withdrawstate = withdrawstate;
	}
	
	/**
	 * @return valuagrstate
	 */
	public String getValuagrstate() {
		return valuagrstate;
	}
	
	/**
	 * @param valuagrstate 设置
	 */
	public void setValuagrstate(String valuagrstate) {
		this.valuagrstate = valuagrstate;
	}
	
	/**
	 * @return subscribestate
	 */
	public String getSubscribestate() {
		return subscribestate;
	}
	
	/**
	 * @param subscribestate 设置
	 */
	public void setSubscribestate(String subscribestate) {
		this.subscribestate = subscribestate;
	}
	
	/**
	 * @return recommendlevel
	 */
	public String getRecommendlevel() {
		return recommendlevel;
	}
	
	/**
	 * @param recommendlevel 设置
	 */
	public void setRecommendlevel(String recommendlevel) {
		this.recommendlevel = recommendlevel;
	}
	
	/**
	 * @return issupmoneyfund
	 */
	public String getIssupmoneyfund() {
		return issupmoneyfund;
	}
	
	/**
	 * @param issupmoneyfund 设置
	 */
	public void setIssupmoneyfund(String issupmoneyfund) {
		this.issupmoneyfund = issupmoneyfund;
	}

	public boolean ismIsFromTrendHQ() {
		return mIsFromTrendHQ;
	}

	public void setmIsFromTrendHQ(boolean mIsFromTrendHQ) {
		this.mIsFromTrendHQ = mIsFromTrendHQ;
	}
	
	
}
