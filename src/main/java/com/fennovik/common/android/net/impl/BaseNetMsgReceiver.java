package com.fennovik.common.android.net.impl;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.ProtocolParserException;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.common.protocol.service.ANetReceiveListener;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.log.Logger;

/**
 * 应答接收：解析包头，解码包体，通知监听器。
 * <br/>Reply frame (RequestCoder layout): short main, short sub, int cmdServerVersion, int ret,
 * unicode string serverMsg, buffer body. ret &gt; 0 is a server error carrying serverMsg;
 * ret &lt;= 0 means the body holds the reply.
 */
public class BaseNetMsgReceiver {

	/**
	 * Parses the reply and tells the listener, on the calling thread.
	 */
	public void onReply(NetMsg msg, byte[] reply) {
		AProtocol ptl = msg.getProtocol();
		int status;
		try {
			ResponseDecoder r = new ResponseDecoder(reply);
			short mainCmd = r.getShort();
			short subCmd = r.getShort();
			int serverVersion = r.getInt();
			int ret = r.getInt();
			String serverMsg = r.getUnicodeString();
			byte[] body = r.getBuffer();
			if (mainCmd != ptl.getMainCmd() || subCmd != ptl.getSubCmd()) {
				throw new ProtocolParserException(String.format("reply %d-%d to request %d-%d", mainCmd, subCmd, ptl.getMainCmd(), ptl.getSubCmd()));
			}
			ptl.setCmdServerVersion(serverVersion);
			msg.setServerMsg(serverMsg);
			if (ret > 0) {
				status = ANetReceiveListener.ERROR_SERVER;
			} else {
				ptl.setReceiveData(body);
				AProtocolCoder.decodeProtocol(ptl);
				status = ANetReceiveListener.SUCCESS;
			}
		} catch (ProtocolParserException e) {
			Logger.getLogger().w("Net", "parse " + msg.getMsgFlag(), e);
			status = ANetReceiveListener.ERROR_PARSE;
		} catch (RuntimeException e) {
			Logger.getLogger().w("Net", "parse " + msg.getMsgFlag(), e);
			status = ANetReceiveListener.ERROR_PARSE;
		}
		onResult(msg, status);
	}

	/**
	 * Sets the result status and calls the listener, if any.
	 */
	public void onResult(NetMsg msg, int status) {
		msg.setReceiveStatus(status);
		if (msg.getListener() != null) {
			msg.getListener().onReceive(msg);
		}
	}
}
