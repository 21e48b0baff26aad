/*
 * Builds the initialisation request and parses its reply for the JsonAProtocol base class.
 * onEncode sends the client type and version as one JSON text written by RequestCoder. onDecode
 * reads one string from the received data, parses the object under its "results" entry, fills the
 * scalar fields and appends entries to the server, marquee and picture lists. Those lists are
 * created with the entity and never cleared, so each instance should be decoded once.
 */
package com.fennovik.common.model.xt;

import android.util.Log;

import com.fennovik.common.protocol.JsonAProtocol;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.json.BaseJSONArray;
import com.fennovik.commons.json.BaseJSONObject;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取初始化信息
 */
public class InitEntity extends JsonAProtocol implements Serializable  {
	
	/**
	 * Sub-command within main command 3; it also appears in the request id that the constructor
	 * builds.
	 */
	public static final short SUB_CMD = 1;
	

	
	private static final long serialVersionUID = 1628588338640066962L;

	/** clienttype - String(20) 终端类型 例如：安卓：android 微信：weixin */
	public String clientType;

	/** clientversion - String(20) 客户端程序版本号 例如：1.0.0 */
	public String clientVersion;
	/** clientname - char(20) 渠道名称，例如：天天基金 */
	public String clientName="示例理财";

	/** autoupdate - int(1) 是否允许客户端自动更新 例如：允许：Y 不允许N */
	public String autoUpdate;

	/** updatemode - String(3) 更新方式 例如：加密：encryption 不加密normal */
	public String updateMode;

	/** updateinfo - String(400) 更新提示信息 */
	public String updateInfo;

	/** updateURL - String(20) 更新下载地址 */
	public String updateURL;

	/** ifthelatestversion - String(1) 是否是最新版本 例如：是Y 不是N */
	public String ifLatestVersion;

	/** lastversion - String(20) 最新版本 例如1.0.0 */
	public String lastVersion;

	/** notice - String(100) 系统公告 */
	public String notice;
	
	/** moneyfundincomeratio - String(20) 七日年化 */
	public String sevenYields;

	/** hf_incomeratio - String(20) 万份年化收益 */
	public String millionYields;

	/** navdate - String(20) 取数日期 例如：4月9日 */
	public String navDate;
	
	/**	serveritems	-服务器列表*/
	public ArrayList<ServerInfoListEntity> serverItems = new ArrayList<ServerInfoListEntity>();
	
	/**	homepagepicitems	-首页图片列表*/
	public ArrayList<HomepagePicItemsListEntity> picItems = new ArrayList<HomepagePicItemsListEntity>();
	
	/**	marqueeitems	-跑马灯列表*/
	public ArrayList<MarqueeItemsListEntity> marqueeItems = new ArrayList<MarqueeItemsListEntity>();
	
	
	/**
	 * 初始化信息
	 */
	public InitEntity(int cmdVersion) {
		// The id is the main command, SUB_CMD and DateUtils.getTime() joined by dashes, for
		// example "3-1-" followed by the time. The same command numbers are also passed as
		// separate arguments.
		super(String.format("%s-%s-%s", (short) 3, SUB_CMD, (DateUtils.getTime())), (short) 3, SUB_CMD, cmdVersion, false, true);
	}
	
	

	@Override
	protected byte[] onEncode() {
		BaseJSONObject json = new BaseJSONObject();
		json.put("clienttype", clientType);
		json.put("clientversion", clientVersion);
		
		Log.e("NetJson", "1请求参数:"+json.toString());
		
		RequestCoder reqCoder = new RequestCoder();
		// The whole JSON request travels as a single string field, so the server side must parse
		// it as JSON rather than as positional fields.
		reqCoder.addString(json.toString(), false);
		return reqCoder.getData();
	}

	@Override
	protected void onDecode() throws ProtocolParserException {
		ResponseDecoder r = new ResponseDecoder(getReceiveData());
		getCmdServerVersion();
		
		// The entire response body is read as one string from the start of the received data.
		String temp = r.getString();
		
		// An empty or missing body leaves every field at its prior value, including the default
		// clientName.
		if(!StringUtils.isEmpty(temp)) {
			Logger.getLogger().d("NetJson", String.format("初始化响应>>>\n%s", temp));
			
			BaseJSONObject json=null;
			// The outer text is parsed, then the text of its "results" entry is parsed again as
			// its own object. Any failure is printed and swallowed, which leaves json null so that
			// no field is filled.
			try {
				BaseJSONObject jsonObject= new BaseJSONObject(temp);
				json = new BaseJSONObject(jsonObject.optString("results"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(json!=null){
				// clientVersion is not read back, so it keeps the value that was sent in the
				// request.
				clientType = json.optString("clienttype");
				clientName = json.optString("clientname");
				autoUpdate = json.optString("autoupdate");
				updateMode = json.optString("updatemode");
				updateInfo = json.optString("updateinfo");
				updateURL = json.optString("updateURL");
				ifLatestVersion = json.optString("ifthelatestversion");
				lastVersion = json.optString("lastversion");
				notice = json.optString("notice");
				sevenYields=json.optString("moneyfundincomeratio");
				millionYields=json.optString("hf_incomeratio");
				navDate=json.optString("navdate");
				
				BaseJSONArray jsonArray=null;
				BaseJSONObject jsonObj=null;
				int itemCount;
				//serveritems	-服务器列表
				jsonArray= json.getJSONArray("serveritems");
				// Each array is optional here: a null or empty array adds nothing to its list.
				if(jsonArray!=null && jsonArray.length() > 0){
					itemCount = jsonArray.length();
					for(int i=0;i<itemCount;i++){
						jsonObj = jsonArray.getJSONObject(i);
						ServerInfoListEntity serverList = new ServerInfoListEntity();
						// When getJSONObject returns null for an entry, an entity with all fields
						// null is still added, which keeps list positions aligned with the array.
						if (jsonObj!=null) {
							serverList.serverType=jsonObj.optString("servertype");
							serverList.serverURL=jsonObj.optString("serverurl");
							serverList.serverPort=jsonObj.optString("serverport");
						}
						// Entries are appended to the existing list, so decoding the same instance
						// twice would duplicate every server.
						serverItems.add(serverList);
					}
				}
				
				//marqueeitems	-跑马灯列表
				jsonArray=json.getJSONArray("marqueeitems");
				if(jsonArray!=null && jsonArray.length() > 0){
					itemCount = jsonArray.length();
					for(int i=0;i<itemCount;i++){
						jsonObj = jsonArray.getJSONObject(i);
						MarqueeItemsListEntity marqueeList = new MarqueeItemsListEntity();
						if (jsonObj!=null) {
							marqueeList.content=jsonObj.optString("content");						
						}
						marqueeItems.add(marqueeList);
					}
				}
				
				//homepagepicitems	-首页图片列表
				jsonArray=json.getJSONArray("homepagepicitems");
				if(jsonArray!=null && jsonArray.length() > 0){
					itemCount = jsonArray.length();
					for(int i=0;i<itemCount;i++){
						jsonObj = jsonArray.getJSONObject(i);
						HomepagePicItemsListEntity homepageList = new HomepagePicItemsListEntity();
						if (jsonObj!=null) {
							// The response key is lowercase "picname", while the field is picName.
							homepageList.url=jsonObj.optString("url");	
							homepageList.picName=jsonObj.optString("picname");	
						}						
						picItems.add(homepageList);
					}
				}
			}
		}
	}
}
