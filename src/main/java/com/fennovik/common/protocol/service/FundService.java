/*
 * Static entry points for fund trading requests. Each method takes or builds a trade entity,
 * creates a socket-post ConnInfo, wraps both with the caller's listener in a normal-priority
 * NetMsg with the wait view off, and passes it to NetMsgSend.sendMsg. Nothing is returned, so
 * results reach the caller only through the INetReceiveListener, and no state is kept between
 * calls. Most methods use connection argument 6, QueryFundInformation uses 4 and serNewApply uses
 * 256. accoTradeLogin, queryBankList, tranCancellationFund, the longer fixedProtocol overload,
 * serNewApply and commitUserFeedback build their entity from loose arguments; the rest send a
 * caller-filled entity unchanged.
 */
package com.fennovik.common.protocol.service;

import android.app.Activity;

import com.fennovik.common.net.EMsgLevel;
import com.fennovik.common.net.conn.ConnInfo;
import com.fennovik.common.net.receiver.INetReceiveListener;
import com.fennovik.common.protocol.coder.KCodeEngine;
import com.fennovik.comon.model.trade.AccoAccessToBankInterfaceListEntity;
import com.fennovik.comon.model.trade.AccoCheckPasswordEntity;
import com.fennovik.comon.model.trade.AccoMerchantOpenAccountEntity;
import com.fennovik.comon.model.trade.AccoOpenAccountEntity;
import com.fennovik.comon.model.trade.AccoUserBankCardEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.BankQuickAuthenticationEntity;
import com.fennovik.comon.model.trade.CashTreasureInfo;
import com.fennovik.comon.model.trade.ExitSystemEntity;
import com.fennovik.comon.model.trade.FixedFirstTranDateEntity;
import com.fennovik.comon.model.trade.FixedModifyApplyEntity;
import com.fennovik.comon.model.trade.FixedNewApplyEntity;
import com.fennovik.comon.model.trade.FixedNewConvertEntity;
import com.fennovik.comon.model.trade.FixedPauseResumeEntity;
import com.fennovik.comon.model.trade.FixedProtocolEntity;
import com.fennovik.comon.model.trade.FixedTerminationEntity;
import com.fennovik.comon.model.trade.FundsWithdrawalEntity;
import com.fennovik.comon.model.trade.IsHasAccountEntity;
import com.fennovik.comon.model.trade.NextWorkdayEntity;
import com.fennovik.comon.model.trade.QueryFundIncomeEntity;
import com.fennovik.comon.model.trade.QueryFundInformationEntity;
import com.fennovik.comon.model.trade.QueryFundShareEntity;
import com.fennovik.comon.model.trade.QueryHistoryFundMarketEntity;
import com.fennovik.comon.model.trade.QueryHomeTotal;
import com.fennovik.comon.model.trade.QueryObtainSingleEntity;
import com.fennovik.comon.model.trade.QueryTransactionAppEntity;
import com.fennovik.comon.model.trade.SerSendVerificationEntity;
import com.fennovik.comon.model.trade.SerUserFeedbackEntity;
import com.fennovik.comon.model.trade.TranBuyFundEntity;
import com.fennovik.comon.model.trade.TranBuyFundFormEntity;
import com.fennovik.comon.model.trade.TranCancellationFundEntity;
import com.fennovik.comon.model.trade.TranDepositFundEntity;
import com.fennovik.comon.model.trade.TranGetIntoTargetFundEntity;
import com.fennovik.comon.model.trade.TranSellFundEntity;
import com.fennovik.comon.model.trade.UsersAssetsInfo;

/**
 * Has no fields and only static methods, so it is used purely as a namespace and never needs an
 * instance.
 */
public class FundService {
	
	/**
	 * 登录
	 * @param activity
	 * @param sCertificateType
	 * @param sCertificateNo
	 * @param passWord
	 * @param iMiniCmdVersion
	 * @param netListener
	 */
	public static void accoTradeLogin(Activity activity,
			String sCertificateType, String sCertificateNo
			,String passWord,
			int iMiniCmdVersion,
			INetReceiveListener netListener) {
		
		// Built with the caller's command version, then filled with the certificate type,
		// certificate number and password exactly as passed, with no trimming or checks.
		AccoUserLoginEntity tradeUser = new AccoUserLoginEntity(iMiniCmdVersion);
		
		byte[] sEncryptKey = new byte[16];
		// 从密钥数组中获取密钥
		System.arraycopy(KCodeEngine.getEncryptKey(), 0, sEncryptKey, 0, 16);
		tradeUser.certificateType = sCertificateType;
		tradeUser.certificateNo = sCertificateNo;
		tradeUser.password = passWord;
		// The login type is fixed to "7" here, unlike LoginService.TradeLogin, which takes the
		// login type from its caller.
		tradeUser.logintype = "7";
		
		// Connection argument 6 is shared by nearly every request in this class.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		// The entity's getFlag() value becomes the message flag. The false sits in the position
		// that HQServices fills with its wait-view flag, so no wait view is shown.
		NetMsg msg = new NetMsg(tradeUser.getFlag(), EMsgLevel.normal, tradeUser, connInfo, false, netListener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 账户开通
	 * @param activity
	 * @param listener
	 * @param ptl
	 */
	public static void accoOpenAccount(Activity activity,
			INetReceiveListener listener,
			AccoOpenAccountEntity ptl) {
		// The entity is sent exactly as the caller filled it and is neither checked nor completed
		// here. A null ptl throws a NullPointerException at getFlag() before anything is sent.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 校验密码
	 * @param listener
	 * @param ptl
	 */
	public static void accoCheckPassword(INetReceiveListener listener,
			AccoCheckPasswordEntity ptl) {
		// Same send path as accoOpenAccount, only without an Activity parameter.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 账户开通
	 * @param listener
	 * @param ptl
	 */
	public static void accoMerchantOpenAccount(INetReceiveListener listener,
			AccoMerchantOpenAccountEntity ptl) {
		// Sends an AccoMerchantOpenAccountEntity with the same connection argument and priority as
		// accoOpenAccount.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 查询可使用银行列表
	 */
	public static void queryBankList(Activity activity,
			INetReceiveListener listener,
			int iMiniCmdVersion,
			String busitype) {
		// Only busitype is set after construction. Every other field keeps whatever the
		// constructor gives it for this command version.
		AccoAccessToBankInterfaceListEntity ptl = new AccoAccessToBankInterfaceListEntity(
				iMiniCmdVersion);
		ptl.busitype = busitype;
		
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 退出系统
	 * @param listener
	 * @param ptl
	 */
	public static void accoExitSystem(INetReceiveListener listener,
			ExitSystemEntity ptl) {
		// Sent like any other request, with no ordering enforced against messages still in flight.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 快速认证
	 * @param activity
	 * @param listener
	 * @param ptl
	 */
	public static void bankQuickAuthentication(Activity activity,
			INetReceiveListener listener,
			BankQuickAuthenticationEntity ptl) {
		// The caller must fill the authentication entity completely, because nothing is added
		// here.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 查询基金份额
	 * @param listener
	 * @param ptl
	 */
	public static void QueryFundShare(INetReceiveListener listener,
			QueryFundShareEntity ptl) {

		// Share queries go out with connection argument 6, unlike the fund information query
		// below.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 基金基本信息
	 * @param listener
	 * @param ptl
	 */
	public static void QueryFundInformation(INetReceiveListener listener,
			QueryFundInformationEntity ptl) {

		// Uses connection argument 4 instead of 6, the same value HQServices.reqFundTrendList
		// uses, so this query gets a different connection than the trade calls.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(4);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 查询交易申请
	 * @param activity  
	 * @param tradeUser
	 * @param netListener
	 */
	public static void QueryTransactionApplications(Activity activity,QueryTransactionAppEntity tradeUser,  
			INetReceiveListener netListener) {

		// Here the entity comes before the listener and is named tradeUser, the reverse of the
		// listener-first order used by most methods in this class.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(tradeUser.getFlag(), EMsgLevel.normal, tradeUser, connInfo, false, netListener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 查询基金收益明细
	 * @param activity
	 * @param tradeUser
	 * @param netListener
	 */
	public static void QueryFundIncomeDetails(Activity activity,QueryFundIncomeEntity tradeUser, INetReceiveListener netListener) {

		// Takes its parameters in the same entity-then-listener order as
		// QueryTransactionApplications.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(tradeUser.getFlag(), EMsgLevel.normal, tradeUser, connInfo, false, netListener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 查询单笔交易
	 * @param listener
	 * @param ptl
	 */
	public static void QueryObtainSingleTransaction(INetReceiveListener listener,
			QueryObtainSingleEntity ptl) {

		// The single-transaction entity must already identify the transaction, because no field is
		// set here.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 历史市值
	 * @param listener
	 * @param ptl
	 */
	public static void QueryHistoryFundMarket(INetReceiveListener listener,
			QueryHistoryFundMarketEntity ptl) {

		// History queries share the standard trade connection argument and normal priority.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 获取下一工作日
	 */
	public static void queryNextworkdate(INetReceiveListener listener,
			NextWorkdayEntity ptl) {

		// The workday result arrives only through the listener, so callers cannot read it
		// synchronously.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 总资产查询
	 */
	public static void QueryHomeTotal(INetReceiveListener listener,
			QueryHomeTotal ptl) {

		// Despite the type name lacking an Entity suffix, QueryHomeTotal is passed and sent like
		// every other entity.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 购买
	 */
	public static void tranBuyFund(INetReceiveListener listener,
			TranBuyFundEntity ptl) {

		// Fire and forget: success or failure of the purchase is reported only through the
		// listener.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 充值
	 */
	public static void tranDepositFund(INetReceiveListener listener,
			TranDepositFundEntity ptl) {

		// Deposits follow the same path as purchases, with no retry or duplicate guard in this
		// method.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 转入
	 */
	public static void tranTranGetIntoTargetFund(INetReceiveListener listener,
			TranGetIntoTargetFundEntity ptl) {

		// Sending twice creates two separate messages, because nothing here tracks requests
		// already sent.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 转出
	 */
	public static void tranSellFund(INetReceiveListener listener,
			TranSellFundEntity ptl) {

		// Sell requests are sent with normal priority, the same as queries, with no higher level
		// for money movement.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 撤单
	 */
	public static void tranCancellationFund(Activity activity,
			INetReceiveListener listener,
			int iMiniCmdVersion,
			String custno, String tradepassword, String applyserial) {
		// Builds the cancel request from loose arguments. custno, tradepassword and applyserial
		// are stored unchecked, so null or empty values reach the entity as given.
		TranCancellationFundEntity ptl = new TranCancellationFundEntity(
				iMiniCmdVersion);
		ptl.custno = custno;
		ptl.tradepassword = tradepassword;
		ptl.req_applyserial = applyserial;

		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 购买接口(表单)
	 */
	public static void tranBuyFundForm(INetReceiveListener listener,
			TranBuyFundFormEntity ptl) {

		// The form variant of purchase is sent the same way as tranBuyFund.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 定投协议列表-定投签约
	 */
	public static void fixedProtocol(Activity activity,
			INetReceiveListener listener,
			int iMiniCmdVersion,
			String custno, String password, String tacode, String fundCode,
			String searchtype, String pageno) {
		// Convenience overload that copies six loose arguments onto a new FixedProtocolEntity and
		// then sends it the same way as the entity-taking overload below.
		FixedProtocolEntity ptl = new FixedProtocolEntity(iMiniCmdVersion);
		ptl.custno = custno;
		ptl.password = password;
		ptl.tacode = tacode;
		ptl.fundCode = fundCode;
		ptl.searchtype = searchtype;
		// pageno stays a String with no parsing or range check.
		ptl.pageno = pageno;

		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 定投协议列表-定投签约
	 */
	public static void fixedProtocol(INetReceiveListener listener,
			FixedProtocolEntity ptl) {
		
		// Entity overload for callers that have already filled a FixedProtocolEntity themselves.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 定投申请
	 */
	public static void fixedNewApply(INetReceiveListener listener,
			FixedNewApplyEntity ptl) {
		
		// The new-application entity is sent unchanged and without validation.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 定投暂停/恢复
	 */
	public static void fixedPauseResume(INetReceiveListener listener,
			FixedPauseResumeEntity ptl) {
		// A single entity type covers both pause and resume, so the choice must already be set in
		// ptl.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 定投修改
	 */
	public static void fixedmodifyApply(INetReceiveListener listener,
			FixedModifyApplyEntity ptl) {
		// Modifications use the same connection argument and priority as new applications.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 定投终止
	 */
	public static void fixedTermination(INetReceiveListener listener,
			FixedTerminationEntity ptl) {
		// Nothing here asks for confirmation, so termination goes out as soon as this is called.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 定投转换
	 */
	public static void fxiedNewConvert(INetReceiveListener listener,
			FixedNewConvertEntity ptl) {
		// Conversion requests follow the same path as the other fixed-investment calls.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 查询定投起始日
	 */
	public static void fixedFirstTranDate(INetReceiveListener listener,
			FixedFirstTranDateEntity ptl) {
		// The start date comes back only through the listener callback.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 发送验证信息
	 */
	public static void serNewApply(Activity activity,
			INetReceiveListener listener,
			int iMiniCmdVersion, String mobile, String bustype, String content) {
		// Builds a SerSendVerificationEntity from mobile, bustype and content, passing the command
		// version to its constructor.
		SerSendVerificationEntity ptl = new SerSendVerificationEntity(
				iMiniCmdVersion);
		ptl.mobile = mobile;
		ptl.bustype = bustype;
		ptl.content = content;

		// The only call in this class with connection argument 256; the others use 6 or 4.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(256);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 用户反馈信息保存
	 */
	public static void commitUserFeedback(Activity activity,
			INetReceiveListener listener,
			int iMiniCmdVersion,
			String feedbackmsg, String mobile, String identitytype,
			String identityno) {
		// All four feedback values are copied unchecked, so the identity type and number travel
		// with the feedback text and mobile.
		SerUserFeedbackEntity ptl = new SerUserFeedbackEntity(iMiniCmdVersion);
		ptl.feedbackmsg = feedbackmsg;
		ptl.mobile = mobile;
		ptl.identitytype = identitytype;
		ptl.identityno = identityno;

		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 提现
	 */
	public static void fundsWithdrawal(INetReceiveListener listener,
			FundsWithdrawalEntity ptl) {

		// Withdrawals go out at normal priority with the wait view off, like every call in this
		// class.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}

	/**
	 * 查询户名下银行卡
	 */
	public static void queryUserBankCard(INetReceiveListener listener,
			AccoUserBankCardEntity ptl) {
		// The bank card list arrives asynchronously through the listener.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 资产数据查询
	 */
	public static void queryUserProp(INetReceiveListener listener,
			UsersAssetsInfo ptl) {
		// UsersAssetsInfo is sent as is, with no fields set here.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 活钱宝
	 */
	public static void QueryCashTreasure(INetReceiveListener listener,
			CashTreasureInfo ptl) {
		// CashTreasureInfo is sent unchanged with the standard connection argument.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
	
	/**
	 * 判断用户有无开户
	 */
	public static void IsHasAccount(INetReceiveListener listener,
			IsHasAccountEntity ptl) {
		// The account-existence answer is delivered only to the listener, because this method
		// returns nothing.
		ConnInfo connInfo = ConnInfo.newConnectionInfoSockePost(6);
		
		NetMsg msg = new NetMsg(ptl.getFlag(), EMsgLevel.normal, ptl, connInfo, false, listener);
		NetMsgSend.sendMsg(msg);
	}
}
