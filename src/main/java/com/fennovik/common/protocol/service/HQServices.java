/*
 * Builds quote requests. hq_newcodelist returns an unsent NetMsg for the caller to send or queue,
 * while reqFundTrendList sends its trend request at once with connection argument 4.
 */
package com.fennovik.common.protocol.service;

import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.conn.ConnInfo;
import com.fennovik.common.net.receiver.INetReceiveListener;
import com.fennovik.common.protocol.ProtocolUtils;
import com.fennovik.common.protocol.hq.HQNewCodeListProtocol;
import com.fennovik.common.protocol.hq.HangqingTrendEntity;

public class HQServices {
	
	/**
	 * 基金代码
	 * */
	public static NetMsg hq_newcodelist(String reqDate, int itemId,
			INetReceiveListener listener, EMsgLevel netMsgLevel,
			String uniKey, int minicmdversion, boolean isShowWaitView) {
		HQNewCodeListProtocol ncodehqpt = new HQNewCodeListProtocol(minicmdversion);
		ncodehqpt.req_nDate = reqDate;
		// The connection argument comes from ProtocolUtils mapping the market item id, so the
		// target follows itemId rather than a fixed value.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(itemId);
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(serverType);
		// Not sent here, so the caller controls priority, wait view and when it goes out.
		return new NetMsg(ncodehqpt.getFlag(), netMsgLevel, ncodehqpt, connInfo, isShowWaitView, listener);
	}
	
	/**
	 * 走势图信息请求
	 * @param listener
	 * @param iMiniCmdVersion
	 * @param isShowWaitDialog
	 * @param isAutoRefresh
	 * @param jzType
	 * @param fundcode
	 * @param begindate
	 */
	public static void reqFundTrendList(INetReceiveListener listener,
			int iMiniCmdVersion,
			boolean isShowWaitDialog,
			boolean isAutoRefresh,
			String jzType,
			String fundcode, 
			String begindate) {

		HangqingTrendEntity ptl = new HangqingTrendEntity(iMiniCmdVersion);
		// Auto-refresh is set on the entity before it is wrapped, together with jzType, the fund
		// code and the start date.
		ptl.setAutoRefresh(isAutoRefresh);
		ptl.req_wlsjzType = jzType;
		ptl.req_pszCodes = fundcode;
		ptl.req_nDate = begindate;
		
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(4);
	
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, isShowWaitDialog, listener);
		NetMsgSend.sendMsg(msg);
	}
}
