package com.fennovik.common.protocol.hq;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 6-719 行情--获取更新证券
 * 
 */
public class HQNewCodeListProtocol extends AProtocol implements Serializable {
	// subject
	public static final short SUB_CMD = 719;

	private static final long serialVersionUID = -8586124276388277158L;

	// 请求
	public String req_nDate; // 请求起始日期(8)

	// 应答
	public String resp_nDate; // 批次日期(8)
	/**
	 * Sizes the four add arrays below; decode fills all of them at the same index, so entry i of
	 * each belongs to one security.
	 */
	public short/*unsigned char*/ resp_nAddCodeNum; // 表示新增证券代码数(1)
	public String[] resp_wCodeType_s; // 数组长度为:resp_nAddCodeNum, 证券类型(8)
	public String[] resp_pszAddCode_s; // 数组长度为:resp_nAddCodeNum, 新增证券代码(8)
	public String[] resp_pszPYCode_s; // 数组长度为:resp_nAddCodeNum, 拼音(16)
	public String[] resp_pszName_s; // 数组长度为:resp_nAddCodeNum, unicode证券简称(32)
	public short/*unsigned char*/ resp_nDelCodeNum; // 表示被删除证券代码数(1)
	public String[] resp_pszDelCode_s; // 数组长度为:resp_nDelCodeNum, 删除证券代码（8）

	/**
	 * Builds the request id from main command 6, SUB_CMD and the current time, so each id looks
	 * like "6-719-" followed by that time.
	 */
	public HQNewCodeListProtocol(int subCmdVersion) {
		super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, subCmdVersion, true, false);
	}

}
