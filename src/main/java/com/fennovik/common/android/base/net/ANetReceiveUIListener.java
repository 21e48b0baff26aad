/*
 * Abstract network listener that moves each result onto the main thread. There it gives subclasses
 * a status hook, then exactly one handler chosen by the status stored in the message.
 */
package com.fennovik.common.android.base.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fennovik.common.net.ANetMsg;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.ANetReceiveListener;
import com.fennovik.common.protocol.service.NetMsg;

/**
 * 界面网络监听：在主线程上先调onShowStatus，再按结果调一个处理方法
 */
public abstract class ANetReceiveUIListener extends ANetReceiveListener {

	/**
	 * The activity may be null; subclasses keep it if they need it.
	 */
	public ANetReceiveUIListener(Activity activity) {
	}

	@Override
	public final void onReceive(final ANetMsg msg) {
		// A new main-looper Handler posts each message, so the handlers may touch views. onReceive
		// is final, so subclasses cannot skip this hop.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onReceive_sub(msg);
			}
		});
	}

	@Override
	protected void onReceive_sub(ANetMsg msg) {
		// The cast expects every message reaching this listener to be a NetMsg; any other ANetMsg
		// throws ClassCastException on the main thread.
		NetMsg netMsg = (NetMsg) msg;
		int status = netMsg.getReceiveStatus();
		onShowStatus(status, netMsg);
		switch (status) {
		case SUCCESS:
			onSuccess(netMsg, netMsg.getProtocol());
			break;
		case ERROR_SERVER:
			onServerError(netMsg);
			break;
		case ERROR_PARSE:
			onParseError(netMsg);
			break;
		case ERROR_CONN:
			onConnError(netMsg);
			break;
		case ERROR_TIMEOUT:
			onSentTimeout(netMsg);
			break;
		// ERROR_NET and any status not listed above go to onNetError.
		default:
			onNetError(netMsg);
			break;
		}
	}

	/**
	 * 结果状态，在处理方法之前调用
	 */
	protected void onShowStatus(int status, NetMsg msg) {
	}

	protected abstract void onSuccess(NetMsg msg, AProtocol ptl);

	protected abstract void onServerError(NetMsg msg);

	protected abstract void onParseError(NetMsg msg);

	protected abstract void onConnError(NetMsg msg);

	protected abstract void onNetError(NetMsg msg);

	protected abstract void onSentTimeout(NetMsg msg);
}
