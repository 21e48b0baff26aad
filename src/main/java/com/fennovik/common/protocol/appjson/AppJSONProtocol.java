/*
 * Sends a request as one JSON string and turns the reply into a JSON object. onEncode writes
 * request's text into a RequestCoder, and onDecode reads one string from the received bytes and
 * parses it into respone. request must be set before encoding.
 */
package com.fennovik.common.protocol.appjson;

import android.util.Log;

import com.fennovik.common.protocol.JsonAProtocol;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.commons.json.BaseJSONObject;
import com.fennovik.commons.lang.StringUtils;

/** 以JSON字符串收发请求与应答的通用协议 */
public class AppJSONProtocol extends JsonAProtocol
{
	public BaseJSONObject request;
	public BaseJSONObject respone;

	public AppJSONProtocol(String flag, int cmdVersion, short mainFuncNo, short childFuncNo)
	{
		// cmdVersion is passed after the two function numbers, not in its own position.
		super(flag, mainFuncNo, childFuncNo, cmdVersion, false, true);
	}

	@Override
	protected byte[] onEncode()
	{
		RequestCoder reqCoder = new RequestCoder();
		Log.e("NetJson", "1请求参数:"+request.toString());
		reqCoder.addString(request.toString(),false);
		return reqCoder.getData();
	}

	@Override
	protected void onDecode() throws ProtocolParserException
	{

		ResponseDecoder decoder = new ResponseDecoder(getReceiveData());
		try
		{
			String temp = decoder.getString();
			// A null or empty reply gives an empty object instead of a parse attempt.
			if(StringUtils.isEmpty(temp))
			{
				respone = new BaseJSONObject();
			}else{
				respone = new BaseJSONObject(temp);
			}
            Log.e("NetJson", "返回结果:"+respone.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failed read or malformed JSON also leaves respone as an empty object, and no
			// exception is thrown.
			respone = new BaseJSONObject();
		}
	}
}
