/*
 * Reacts on the UI side to each outcome of a network request: success, server error, parse,
 * connection and send failures, and send timeout. The only visible effect is in onServerError,
 * which shows the server's message as a toast when there is no activity and shows nothing when the
 * activity is finishing.
 */
package com.fennovik.android.phone.net;

import android.app.Activity;
import android.widget.Toast;

import com.fennovik.common.android.base.OriginalContext;
import com.fennovik.common.android.base.net.ANetReceiveUIListener;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;

/**
 * 网络消息接收监听器<br>
 */
public class UINetReceiveListener extends ANetReceiveUIListener
{
	/**
	 * May be null; onServerError checks for that before using it.
	 */
	protected Activity activity;
	
	public UINetReceiveListener(Activity activity){
		super(activity);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(NetMsg msg, AProtocol ptl)
	{

	}
	
	// 服务器返回错误
	@Override
	protected void onServerError(NetMsg msg)
	{
		if(activity==null){
			// Without an activity, this falls back to the context from OriginalContext; duration 1
			// equals Toast.LENGTH_LONG.
			Toast.makeText(OriginalContext.getContext(), msg.getServerMsg(), 1).show();
		}else{
			if (activity.isFinishing()){
				// 当前窗体已注销
			} else{
				if(msg != null && StringUtils.isEmpty(msg.getServerMsg())){
				}
			}
		}
	}

	// 解析错误
	@Override
	protected void onParseError(NetMsg msg)
	{
		if (msg.isAutoRefresh()){
		}
	}
	
	// 连接错误
	@Override
	protected void onConnError(NetMsg msg)
	{
		if (msg.isAutoRefresh()){
		}
	}
	
	// 发送错误
	@Override
	protected void onNetError(NetMsg msg)
	{
		if (msg.isAutoRefresh()){
		}
	}

	// 发送超时
	@Override
	protected void onSentTimeout(NetMsg msg)
	{
		if (activity.isFinishing() || !msg.isAutoRefresh()) {
		}
	}
}
