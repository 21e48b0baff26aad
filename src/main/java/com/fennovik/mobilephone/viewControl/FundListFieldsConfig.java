/*
 * Supplies the ordered column keys of the fund holdings list, read from a string-array resource.
 */
package com.fennovik.mobilephone.viewControl;

import com.fennovik.common.android.base.Res;
import com.fennovik.mobilephone.gphone.R;

public class FundListFieldsConfig {
	/**
	 * 基金持仓的字段
	 */
	public static String[] getFundPortionColumns() {
		return Res.getStringArray(R.array.fundtrade_myfund_columns);
	}
}
