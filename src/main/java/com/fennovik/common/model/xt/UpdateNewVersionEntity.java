/*
 * Requests version-update information and parses the reply for the JsonAProtocol base class.
 * onEncode sends a JSON text built from req_clienttype and clientversion. onDecode reads one
 * string, parses its "results" object and fills the code, message and update fields. The request's
 * client type and the response's client type are held in separate fields, so a reply never
 * overwrites what was sent.
 */
package com.fennovik.common.model.xt;

import android.util.Log;

import com.fennovik.common.protocol.JsonAProtocol;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.json.BaseJSONObject;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

import java.io.Serializable;

/**
 * 版本升级信息
 */
public class UpdateNewVersionEntity extends JsonAProtocol implements Serializable  {
	
	/**
	 * Sub-command 2 of main command 3; for example, the request id becomes "3-2-" followed by
	 * DateUtils.getTime().
	 */
	public static final short SUB_CMD = 2;

	private static final long serialVersionUID = -7291307593352713863L;

	/** 请求: clienttype - String(20) 终端类型 例如：安卓：android 微信：weixin */
	public String req_clienttype;

	/** 请求: clientversion - String(20) 客户端程序版本号 例如：1.0.0 */
	public String clientversion;

	/** 响应: code - String(20) 返回码 */
	public String code;
	
	/** 响应: message - String(20) 响应结果描述 */
	public String message;
	
	
	/**
	 * These response fields are filled only from the "results" object. Unlike the initialisation
	 * reply, no notice, yields or lists are read.
	 */
	public String clienttype;
	public String clientname = "示例理财";
	public String autoupdate;
	public String updatemode;
	public String updateinfo;
	public String updateURL;
	public String lastversion;
	public String ifthelatestversion;
	
	/**
	 * 版本升级请求
	 */
	public UpdateNewVersionEntity(int cmdVersion) {
		super(String.format("%s-%s-%s", (short) 3, SUB_CMD, (DateUtils.getTime())), (short) 3, SUB_CMD, cmdVersion, false, true);
	}
	
	@Override
	protected byte[] onEncode() {
		BaseJSONObject json = new BaseJSONObject();
		json.put("clienttype", req_clienttype);
		json.put("clientversion", clientversion);
		
		Log.d("NetJson", "1请求参数:"+json.toString());
		
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(json.toString(), false);
		return reqCoder.getData();
	}

	@Override
	protected void onDecode() throws ProtocolParserException {
		ResponseDecoder r = new ResponseDecoder(getReceiveData());
		getCmdServerVersion();
		
		String temp = r.getString();
		// An empty body leaves every response field untouched, and clientname keeps its default.
		if (!StringUtils.isEmpty(temp)) {
			Logger.getLogger().d("NetJson", String.format("升级响应>>>\n%s", temp));
			
			BaseJSONObject json=null;
			// A parse failure is printed and swallowed, so all response fields keep their prior
			// values.
			try {
				BaseJSONObject jsonObject= new BaseJSONObject(temp);
				json = new BaseJSONObject(jsonObject.optString("results"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(json != null){
				// code and message are taken from inside "results", next to the update fields, not
				// from the outer object.
				code = json.optString("code");
				message = json.optString("message");
				
				clienttype = json.optString("clienttype");
				clientname = json.optString("clientname");
				autoupdate = json.optString("autoupdate");
				updatemode = json.optString("updatemode");
				updateinfo = json.optString("updateinfo");
				updateURL = json.optString("updateURL");
				lastversion = json.optString("lastversion");
				ifthelatestversion = json.optString("ifthelatestversion");
			}
		}
	}
}
