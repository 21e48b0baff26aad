/*
 * Returns the string array resource kds_fund_query_revoke_titles, read from resources on each
 * call.
 */
package com.fennovik.mobilephone.config;

import com.fennovik.common.android.base.Res;
import com.fennovik.mobilephone.gphone.R;

public class FundQueryConfig {
	public final static String[] init_fund_query_revoke(){
		return Res.getStringArray(R.array.kds_fund_query_revoke_titles);
	}
}
