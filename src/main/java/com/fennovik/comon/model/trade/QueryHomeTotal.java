/*
 * Request and reply holder for the home summary query, sub-command 550. custNo is the one field
 * encode sends, and QueryHomeTotalCoder.decode sets the other seven strings.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：最新一天只能够查询，某一天的历史底单
 * @ClassName: QueryHomeTotal
 *
 */

public class QueryHomeTotal extends AProtocol implements Serializable {
    private static final long serialVersionUID = -8031247025198840236L;
    public static final short SUB_CMD = 550;

    public String custNo;// 客户号
    public String navdate; //动态收益确认日期
    public String fundcode;//基金代码
    public String hf_incomeratio;//每万份收益
    public String incomeratio;//七日收益
    public String totalvalue;//基金总市值
    public String fundmarketvalue;//基金市值
    public String moneyfundtotalvalue;//货币基金总市值

    public QueryHomeTotal(int cmdVersion) {
        // The id joins 6, SUB_CMD and DateUtils.getTime() with hyphens, giving "6-550-" followed
        // by that time value.
        super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()),
                (short) 6, SUB_CMD, cmdVersion,
                false, true);
    }

}
