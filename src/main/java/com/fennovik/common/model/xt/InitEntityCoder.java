/*
 * Encodes and decodes InitEntity in a positional binary layout rather than JSON. encode writes
 * clientType and then clientVersion as two strings. decode reads twelve scalar fields in a fixed
 * order, then three short-counted lists: servers, pictures and marquee texts.
 */
package com.fennovik.common.model.xt;

import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;

public class InitEntityCoder extends AProtocolCoder<InitEntity>{

	@Override
	protected byte[] encode(InitEntity protocol) {
		RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(protocol.clientType, false);
		requestCoder.addString(protocol.clientVersion, false);
		return requestCoder.getData();
	}

	@Override
	protected void decode(InitEntity protocol) throws ProtocolParserException {
		// Every read consumes the next field, so the call order and the choice between getString
		// and getUnicodeString must match the sender's layout exactly. One mismatch shifts every
		// later value.
		ResponseDecoder rCode = new ResponseDecoder(protocol.getReceiveData());
		protocol.clientType = rCode.getString();
		protocol.clientName = rCode.getUnicodeString();
		protocol.autoUpdate = rCode.getString();
		protocol.updateMode = rCode.getString();
		protocol.updateInfo = rCode.getUnicodeString();
		protocol.updateURL = rCode.getString();
		protocol.ifLatestVersion = rCode.getString();
		protocol.lastVersion = rCode.getString();
		protocol.notice = rCode.getUnicodeString();
		protocol.sevenYields = rCode.getString();
		protocol.millionYields = rCode.getString();
		protocol.navDate = rCode.getString();
		
		//serveritems
		// a.服务器类型
		// b.服务器url
		// c.服务器端口
		int i;
		// Each list is prefixed by a short count. A count of zero or below reads nothing further
		// for that list, and the items read are appended to the entity's existing list.
		short itemCount = rCode.getShort();
		if(itemCount > 0){
			for(i=0; i< itemCount; i++){
				ServerInfoListEntity serverItem = new ServerInfoListEntity();	
				 serverItem.serverType = rCode.getString();
				 serverItem.serverURL = rCode.getString();
				 serverItem.serverPort = rCode.getString();
				 protocol.serverItems.add(serverItem);
			}
		}
				
		//picitems
		// a. url
		// b.图片名称
		itemCount = rCode.getShort();
		if(itemCount > 0){
			for(i=0; i< itemCount; i++){
				HomepagePicItemsListEntity picItem = new HomepagePicItemsListEntity();
				picItem.url = rCode.getString();
				picItem.picName = rCode.getUnicodeString();
				protocol.picItems.add(picItem);
			}
		}
				
		//marqueeitems
		// a.内容
		itemCount = rCode.getShort();
		if(itemCount > 0){
			for(i=0; i< itemCount; i++){
				MarqueeItemsListEntity marqueeItem = new MarqueeItemsListEntity();	
				 marqueeItem.content = rCode.getUnicodeString();
				 protocol.marqueeItems.add(marqueeItem);
			}
		}
	}
}
