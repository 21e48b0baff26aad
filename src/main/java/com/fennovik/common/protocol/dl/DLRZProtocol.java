/*
 * Holds the login request fields and the fields parsed from its response, and turns each side into
 * or out of bytes. onEncode writes the req_ fields in a fixed wire order and appends trailing
 * fields according to getCmdVersion. onDecode reads the received bytes in stream order and reads
 * optional blocks according to getCmdServerVersion. Callers set the req_ fields before encoding
 * and read the resp_ fields, or the small getters, only after onDecode has run. Its last step
 * hands the filled object to ServerConfig.initServerConfig.
 */
package com.fennovik.common.protocol.dl;

import com.fennovik.common.protocol.JsonAProtocol;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.log.Logger;

/**
 * 登录认证协议。
 */
public class DLRZProtocol extends JsonAProtocol {
	/**
	 * Passed to the superclass constructor, after the fixed value 5.
	 */
	public final static short RZ_DL = 0x01;
	// 请求的参数
	public String req_sCSDM;
	/**
	 * Raw bytes written first through addBuffer, ahead of every string field.
	 */
	public byte[] req_sJMMS;
	public long req_qwUserId;
	public String req_sMobilePhone;
	public String req_sDLMC;
	public String req_sDLFS;
	public String req_sDLMM;
	public String req_sKHDBB;
	public String req_sCSPP;
	public String req_sZDLX;
	public String req_sRJID;
	public String req_sRJLX;
	public String req_sIMSI;
	public String req_sIMEI;
	public String req_sZJZH;// 资金账号
	public String req_sAddedFlows;
	public String req_sFlowsDateTime;
	public String req_sEquipInfo;									//当前客户端设备信息,版本10
	
	public int resp_dwSessionId;
	public long resp_qwUserID;
	public int resp_nDate;
	public int resp_nTime;
	public byte resp_bHoliday;
	public byte resp_bJR;
	public String resp_sZXKHDBB; // 最新客户端版本
	public String resp_sXZDZ;
	public String resp_sGXSM;
	public String resp_sRJMC;
	public String resp_sPZXX;
	public String resp_sYJZZLX;
	public String resp_userLevel;
	public String resp_sGG;
	public String resp_sUserInfo;
	public String resp_sSJCGInfo;
	public String resp_sOverFlowHint;
	public String resp_nGroupCount;
	public String resp_nDateTimeVersion;
	public String resp_sIMEI;
	public short resp_wCount;
	/**
	 * resp_sFWLX_s through resp_sCSMC_s are parallel arrays of length resp_wCount, and index i
	 * across them describes one server entry.
	 */
	public String[] resp_sFWLX_s;
	public String[] resp_sFWDZ_s;
	public String[] resp_sFWDK_s;
	public String[] resp_sCSDM_s;
	public String[] resp_sCSMC_s;
	public short resp_wZHCZCount;
	/**
	 * Parallel pair sized by resp_wZHCZCount, filled only when the server version is 4 or above.
	 */
	public String[] resp_ZHCZDM_s;
	public String[] resp_ZHCZMC_s;
	public String resp_wapurl;
	public String resp_smsOrder;
	public String resp_smsPort; // 短信发送端口(规则:,分隔)
	public String resp_smsOperators; // 短信发送运营商
	public String resp_sAuthType;		// 登录方式
	public String resp_sAuthTime; // 验证时间间隔
	public String resp_sAuthPageHint;
	public String resp_KdsId;
	public String resp_sZjZH;
	public String resp_sysConfig;

	public String getAuthTime() {
		return resp_sAuthTime;
	}

	public String getAuthType() {
		return resp_sAuthType;
	}

	public String getSmsCommand() {
		return resp_smsOrder;
	}

	/**
	 * Splits the comma-separated port list: "a,b" gives {"a","b"}, an empty string gives a
	 * one-element array holding "", and a null field gives null.
	 */
	public String[] getSmsPort() {
		return null == resp_smsPort ? null : resp_smsPort.split(",");
	}

	public String[] getSmsProvider() {
		return null == resp_smsOperators ? null : resp_smsOperators.split(",");
	}

	public String getServerConfig(){
		return resp_sysConfig;
	}

	public String getSmsAuthPageHint() {
		return resp_sAuthPageHint;
	}

	public DLRZProtocol(String moduleName, int nCmdServerVersion) {
		super(moduleName, (short) 5, RZ_DL, nCmdServerVersion, false, true);
	}

	@Override
	protected byte[] onEncode() {
		RequestCoder reqCoder = new RequestCoder();

		// Field order here is the wire order, so reordering or inserting a field shifts every
		// later value the server reads; req_sCSPP is the only string written with true as the
		// second argument.
		reqCoder.addBuffer(req_sJMMS);
		reqCoder.addLong64(req_qwUserId);
		reqCoder.addString(req_sMobilePhone, false);
		reqCoder.addString(req_sDLMC, false);
		reqCoder.addString(req_sDLFS, false);
		reqCoder.addString(req_sDLMM, false);
		reqCoder.addString(req_sKHDBB, false);
		reqCoder.addString(req_sCSPP, true);
		reqCoder.addString(req_sZDLX, false);
		reqCoder.addString(req_sRJID, false);
		reqCoder.addString(req_sRJLX, false);
		reqCoder.addString(req_sCSDM, false);
		reqCoder.addString(req_sIMEI, false);
		// Optional tail fields are appended by ascending version: a version-6 request carries
		// IMSI, ZJZH, AddedFlows and FlowsDateTime, and one at 10 or above also carries EquipInfo.
		int nVersion = getCmdVersion();
		if (nVersion >= 5) {
			reqCoder.addString(req_sIMSI, false);
			reqCoder.addString(req_sZJZH, false);
		}

		if (nVersion >= 6) {
			reqCoder.addString(req_sAddedFlows, false);
			reqCoder.addString(req_sFlowsDateTime, false);
		}
		if(nVersion >= 10){
			reqCoder.addString(req_sEquipInfo, false);
		}

		return reqCoder.getData();
	}

	@Override
	protected void onDecode() throws ProtocolParserException {
		// Each getter consumes the next value, so a skipped or extra read misaligns everything
		// after it.
		ResponseDecoder r = new ResponseDecoder(getReceiveData());
		resp_qwUserID = r.getLong();
		resp_dwSessionId = r.getInt();
		resp_nDate = r.getInt();
		resp_nTime = r.getInt();
		resp_bHoliday = r.getByte();
		resp_bJR = r.getByte();
		resp_sZXKHDBB = r.getString();
		resp_sXZDZ = r.getString();
		resp_sGXSM = r.getUnicodeString();
		resp_sRJMC = r.getUnicodeString();
		resp_sPZXX = r.getString();
		// 2
		int nCmdServerVersion = getCmdServerVersion();
		if (nCmdServerVersion >= 2) {
			resp_userLevel = r.getString();
		}
		// 3
		if (nCmdServerVersion >= 3) {
			resp_sGG = r.getUnicodeString();
			Logger.getLogger().d("Login.First", String.format("公告:%s", resp_sGG));
		}
		// 4
		if (nCmdServerVersion >= 4) {
			resp_sUserInfo = r.getString();
			resp_sSJCGInfo = r.getUnicodeString();
		}
		// (5)
		if (nCmdServerVersion >= 5) {
			resp_sAuthType = r.getString();
			Logger.getLogger().d("Login.First", String.format("\n\n登录类型------------:%s", resp_sAuthType));
			resp_sAuthTime = r.getString();
			resp_wapurl = r.getString();
			resp_smsOrder = r.getString();
			resp_smsPort = r.getString();
			Logger.getLogger().d("Login.First", String.format("短信端口:%s", resp_smsPort));
			resp_smsOperators = r.getUnicodeString();
			Logger.getLogger().d("Login.First", String.format("短信运营商:%s", resp_smsOperators));
			resp_sAuthPageHint = r.getUnicodeString();
			Logger.getLogger().d("Login.First", String.format("验证提示语:%s", resp_sAuthPageHint));
			resp_sysConfig = r.getUnicodeString();
			Logger.getLogger().d("Login.First", String.format("券商配置项:%s", resp_sysConfig));
			resp_sIMEI = r.getString();
		}
		// 1
		if (nCmdServerVersion >= 1) {
			// The count is a signed short, and the five arrays are sized from it before the loop
			// reads one five-string entry at a time.
			resp_wCount = r.getShort();
			resp_sFWLX_s = new String[resp_wCount];
			resp_sFWDZ_s = new String[resp_wCount];
			resp_sFWDK_s = new String[resp_wCount];
			resp_sCSDM_s = new String[resp_wCount];
			resp_sCSMC_s = new String[resp_wCount];

			for (int i = 0; i < resp_wCount; i++) {
				resp_sFWLX_s[i] = r.getString();
				resp_sFWDZ_s[i] = r.getString();
				resp_sFWDK_s[i] = r.getString();
				resp_sCSDM_s[i] = r.getString();
				resp_sCSMC_s[i] = r.getUnicodeString();
			}
		}
		// (4)
		if (nCmdServerVersion >= 4) {
			// Second count-prefixed list, read only after the server list even though its gate is
			// version 4.
			resp_wZHCZCount = r.getShort();
			resp_ZHCZDM_s = new String[resp_wZHCZCount];
			resp_ZHCZMC_s = new String[resp_wZHCZCount];
			for (int i = 0; i < resp_wZHCZCount; i++) {
				resp_ZHCZDM_s[i] = r.getString();
				resp_ZHCZMC_s[i] = r.getUnicodeString();
			}
		}

		if (nCmdServerVersion >= 6) {
			// Version 6 and later fields follow both lists, in ascending version order.
			resp_sOverFlowHint = r.getUnicodeString();
		}
		if (nCmdServerVersion >= 7) {
			resp_nGroupCount = r.getString();
			resp_nDateTimeVersion = r.getString();
		}
		if (nCmdServerVersion >= 8) {
			resp_KdsId = r.getString();
		}
		if(nCmdServerVersion >= 10){
			resp_sZjZH = r.getString();
		}
		Logger.getLogger().i("Login.First", "服务器信息(认证:65,129,资讯:66,130,资讯bs:576-640,行情:68,132.交易:72,136,"
				+ "系统:80,144,互动:82,146,期货行情:96-160,港股行情:128-192,支付:320-384)");
		Logger.getLogger().i("Login", String.format("解析初始化响应后的数据.服务器个数:[%s]", resp_wCount));
		// At server version 0 nothing sets resp_wCount, so on a fresh object it stays 0, this loop
		// logs nothing, and the arrays remain null.
		for (int i = 0; i < resp_wCount; i++) {
			Logger.getLogger().i("Login.First",
					String.format("初始化响应解析，服务器[%s]:%s,%s:%s,%s", i, resp_sCSMC_s[i], resp_sFWDZ_s[i], resp_sFWDK_s[i], resp_sFWLX_s[i]));
		}
		// Runs last so the configuration sees every field decoded above.
		ServerConfig.initServerConfig(this);
	}
	
}
