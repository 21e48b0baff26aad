/*
 * Encodes and decodes the login protocol as a separate coder that works on a DLRZProtocol passed
 * in. It writes that object's req_ fields to bytes and fills its resp_ fields from
 * dlrz.getReceiveData(). It follows the same wire order and version gates as the protocol's own
 * onEncode and onDecode. Encoding stops after the version-6 fields and decoding after the
 * version-8 field, so req_sEquipInfo and resp_sZjZH are not touched here. Decoding ends by passing
 * the filled object to ServerConfig.initServerConfig.
 */
package com.fennovik.common.protocol.dl;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.log.Logger;

/**
 * Keeps no fields of its own, and every result is written back onto the protocol object passed to
 * each call.
 */
public class DLRZProtocolCoder extends AProtocolCoder<DLRZProtocol> {
	
	@Override
	protected byte[] encode(DLRZProtocol dlrz) {
		RequestCoder reqCoder = new RequestCoder();

		// Wire order must match the protocol's onEncode; moving a line shifts every later field.
		reqCoder.addBuffer(dlrz.req_sJMMS);
		reqCoder.addLong64(dlrz.req_qwUserId);
		reqCoder.addString(dlrz.req_sMobilePhone,false); 
		reqCoder.addString(dlrz.req_sDLMC,false); 
		reqCoder.addString(dlrz.req_sDLFS,false); 
		reqCoder.addString(dlrz.req_sDLMM,false); 
		reqCoder.addString(dlrz.req_sKHDBB,false); 
		reqCoder.addString(dlrz.req_sCSPP,true);  
		reqCoder.addString(dlrz.req_sZDLX,false);  
		reqCoder.addString(dlrz.req_sRJID,false);  
		reqCoder.addString(dlrz.req_sRJLX,false);
		reqCoder.addString(dlrz.req_sCSDM,false);
		reqCoder.addString(dlrz.req_sIMEI,false); 
		// Gates use the request's command version: at 5 IMSI and ZJZH are added, at 6 the two flow
		// fields too, and higher versions add nothing more here.
		int nVersion = dlrz.getCmdVersion();
		if(nVersion >= 5) {
			reqCoder.addString(dlrz.req_sIMSI,false);  
			reqCoder.addString(dlrz.req_sZJZH,false); 
		}
		
		if(nVersion >= 6) {
			reqCoder.addString(dlrz.req_sAddedFlows,false); 
			reqCoder.addString(dlrz.req_sFlowsDateTime,false); 
		}
		
		return reqCoder.getData();
	}

	@Override
	protected void decode(DLRZProtocol dlrz) throws ProtocolParserException {
		// Each read advances the decoder, so the sequence below is the layout of the response.
		ResponseDecoder r = new ResponseDecoder(dlrz.getReceiveData());
		dlrz.resp_qwUserID = r.getLong();
		dlrz.resp_dwSessionId = r.getInt();
		dlrz.resp_nDate = r.getInt();
		dlrz.resp_nTime = r.getInt();
		dlrz.resp_bHoliday = r.getByte();
		dlrz.resp_bJR = r.getByte();
		dlrz.resp_sZXKHDBB = r.getString();
		dlrz.resp_sXZDZ = r.getString();
		dlrz.resp_sGXSM = r.getUnicodeString(); 
		dlrz.resp_sRJMC = r.getUnicodeString();
		dlrz.resp_sPZXX = r.getString();  
		
		// 2
		int nCmdServerVersion = dlrz.getCmdServerVersion();
		if(nCmdServerVersion >= 2) {

			dlrz.resp_userLevel = r.getString();
		}
		 //(3)
		if(nCmdServerVersion >= 3) {
			dlrz.resp_sGG = r.getUnicodeString();	
			Logger.getLogger().d("Login.First",String.format("公告:%s", dlrz.resp_sGG));
		}
		
		 //(4)
		if(nCmdServerVersion >= 4) {
			dlrz.resp_sUserInfo = r.getString();
			dlrz.resp_sSJCGInfo = r.getUnicodeString();
		}

		// (5)
		if(nCmdServerVersion >= 5) {
			dlrz.resp_sAuthType = r.getString();
			Logger.getLogger().d("Login.First",String.format("\n\n登录类型------------:%s", dlrz.resp_sAuthType));
			dlrz.resp_sAuthTime = r.getString();
			dlrz.resp_wapurl = r.getString();
			dlrz.resp_smsOrder = r.getString(); 
			dlrz.resp_smsPort = r.getString();  
			Logger.getLogger().d("Login.First",String.format("短信端口:%s", dlrz.resp_smsPort));
			dlrz.resp_smsOperators = r.getUnicodeString(); 
			Logger.getLogger().d("Login.First",String.format("短信运营商:%s", dlrz.resp_smsOperators));
			dlrz.resp_sAuthPageHint = r.getUnicodeString();	 
			Logger.getLogger().d("Login.First",String.format("验证提示语:%s", dlrz.resp_sAuthPageHint));
			dlrz.resp_sysConfig = r.getUnicodeString();
			Logger.getLogger().d("Login.First",String.format("券商配置项:%s", dlrz.resp_sysConfig));
			dlrz.resp_sIMEI = r.getString();
		}
		// 1
		if(nCmdServerVersion >= 1) {
			// Arrays are sized from the signed short count, then filled with one five-string entry
			// per iteration, which keeps index i aligned across them.
			dlrz.resp_wCount = r.getShort();
			dlrz.resp_sFWLX_s =new String[dlrz.resp_wCount];
			dlrz.resp_sFWDZ_s = new String[dlrz.resp_wCount];
			dlrz.resp_sFWDK_s = new String[dlrz.resp_wCount];
			dlrz.resp_sCSDM_s = new String[dlrz.resp_wCount];
			dlrz.resp_sCSMC_s = new String[dlrz.resp_wCount];
			
			for (int i = 0; i <dlrz.resp_wCount; i++) {
				dlrz.resp_sFWLX_s[i] = r.getString();
				dlrz.resp_sFWDZ_s[i] = r.getString();		
				dlrz.resp_sFWDK_s[i] = r.getString();		
				dlrz.resp_sCSDM_s[i] = r.getString();		
				dlrz.resp_sCSMC_s[i] = r.getUnicodeString();		
			}
		}
		// (4)
		if(nCmdServerVersion >= 4) {
			// Read only after the server list, even though its gate is version 4.
			dlrz.resp_wZHCZCount = r.getShort();
			dlrz.resp_ZHCZDM_s = new String[dlrz.resp_wZHCZCount];
			dlrz.resp_ZHCZMC_s = new String[dlrz.resp_wZHCZCount];
			for (int i = 0; i <dlrz.resp_wZHCZCount; i++) {
				dlrz.resp_ZHCZDM_s[i] = r.getString();
				dlrz.resp_ZHCZMC_s[i] = r.getUnicodeString();		
			}
		}
		
		if(nCmdServerVersion >= 6) {
			dlrz.resp_sOverFlowHint = r.getUnicodeString();
		}
		if(nCmdServerVersion >= 7) {
			dlrz.resp_nGroupCount = r.getString();
			dlrz.resp_nDateTimeVersion = r.getString();
		}
		// Last field this coder reads, and any bytes after it are left unread.
		if(nCmdServerVersion >= 8) {
			dlrz.resp_KdsId = r.getString();
		}
		Logger.getLogger().i("Login.First", "服务器信息(认证:65,129,资讯:66,130,资讯bs:576-640,行情:68,132.交易:72,136,"
				+ "系统:80,144,互动:82,146,期货行情:96-160,港股行情:128-192,支付:320-384)");
		Logger.getLogger().i("Login",String.format("解析初始化响应后的数据.服务器个数:[%s]", dlrz.resp_wCount));
		// Logs each server from the parallel arrays; with a count of zero nothing is printed.
		for (int i = 0; i < dlrz.resp_wCount; i++) {
			Logger.getLogger().i("Login.First", String.format("初始化响应解析，服务器[%s]:%s,%s:%s,%s",i,dlrz.resp_sCSMC_s[i],dlrz.resp_sFWDZ_s[i],dlrz.resp_sFWDK_s[i],dlrz.resp_sFWLX_s[i]));
		}
		// Called last so it sees the fully decoded object.
		ServerConfig.initServerConfig(dlrz);
	
	}

	
}
