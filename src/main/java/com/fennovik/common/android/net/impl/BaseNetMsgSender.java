/*
 * Encodes each NetMsg into a request frame, POSTs it and hands the reply or the failure to
 * BaseNetMsgReceiver. send runs on the caller's thread: it finds or creates the single-thread
 * executor for the message's server type, marks the message waiting, shows the wait view and
 * queues process. process then encodes, looks up the type's default server, posts through the
 * connection manager and maps each failure to a status. setUp must run before the first message is
 * processed, since process uses the three objects it stores.
 */
package com.fennovik.common.android.net.impl;

import android.os.Handler;
import android.os.Looper;

import com.fennovik.common.android.base.pgsbar.ABaseNetProgressBarShower;
import com.fennovik.common.android.base.pgsbar.NetProgressBarShowerProxy;
import com.fennovik.common.net.ANetMsg;
import com.fennovik.common.net.conn.httpclient.HttpClientConnectionMgr;
import com.fennovik.common.net.serverinfo.ServerInfo;
import com.fennovik.common.net.serverinfo.ServerInfoMgr;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.AProtocolCoder;
import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.service.ANetReceiveListener;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.log.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 消息发送：每种服务器类型一个工作线程，按发送顺序编码、发送并交给接收器。
 * <br/>Requests to different server types run side by side; those to one server type land in the
 * order sent, so a page shows its latest request's reply last.
 * <br/>Request frame (RequestCoder layout): short main, short sub, int cmdVersion, byte flags
 * (bit 0, bit 1 = the protocol's two flags), string msgFlag, buffer body. It is POSTed to the
 * default server of the message's server type.
 */
public class BaseNetMsgSender {
	private BaseNetMsgReceiver receiver;
	private HttpClientConnectionMgr connMgr;
	private BaseNetProxyInfoFactory proxyFactory;
	/**
	 * Read and written only inside the synchronized send and destroy. A server type gets its
	 * executor on its first send.
	 */
	private final Map<Integer, ExecutorService> workers = new HashMap<Integer, ExecutorService>();

	public void setUp(BaseNetMsgReceiver receiver, HttpClientConnectionMgr connMgr, BaseNetProxyInfoFactory proxyFactory) {
		this.receiver = receiver;
		this.connMgr = connMgr;
		this.proxyFactory = proxyFactory;
	}

	/**
	 * Queues the message and returns at once.
	 */
	public synchronized void send(final NetMsg msg) {
		final int serverType = msg.getConnInfo().getServerType();
		ExecutorService worker = workers.get(serverType);
		if (worker == null) {
			worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "net-sender-" + serverType);
					// Daemon threads do not keep the JVM from exiting.
					t.setDaemon(true);
					return t;
				}
			});
			workers.put(serverType, worker);
		}
		// The wait view is requested before queueing, so it appears even while earlier messages of
		// the same type still occupy the worker.
		msg.setSendStatus(ANetMsg.SEND_WAIT);
		showWaitView(msg, true);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				process(msg);
			}
		});
	}

	/**
	 * Stops the workers and drops the messages not yet sent; a later send starts new workers.
	 */
	public synchronized void destroy() {
		for (ExecutorService worker : workers.values()) {
			// shutdownNow interrupts the running task and discards the queued ones. Those never
			// reach process, so they get no listener call and no wait-view removal.
			worker.shutdownNow();
		}
		workers.clear();
	}

	private void process(NetMsg msg) {
		msg.setSendStatus(ANetMsg.SENDING);
		try {
			byte[] frame;
			try {
				frame = encode(msg);
			} catch (Exception e) {
				Logger.getLogger().e("Net", "encode " + msg.getMsgFlag(), e);
				receiver.onResult(msg, ANetReceiveListener.ERROR_NET);
				return;
			}
			// The address is looked up when the message runs, not when it was queued.
			ServerInfo server = ServerInfoMgr.getInstance().getDefaultServerInfo(msg.getConnInfo().getServerType());
			if (server == null) {
				Logger.getLogger().w("Net", "no server of type " + msg.getConnInfo().getServerType());
				receiver.onResult(msg, ANetReceiveListener.ERROR_CONN);
				return;
			}
			byte[] reply;
			try {
				reply = connMgr.post(server.getUrl(), frame, proxyFactory.getProxy(server.getUrl()));
			} catch (SocketTimeoutException e) {
				receiver.onResult(msg, ANetReceiveListener.ERROR_TIMEOUT);
				return;
			} catch (ConnectException | UnknownHostException | NoRouteToHostException e) {
				Logger.getLogger().w("Net", "connect " + server.getUrl(), e);
				receiver.onResult(msg, ANetReceiveListener.ERROR_CONN);
				return;
			} catch (IOException e) {
				Logger.getLogger().w("Net", "send " + msg.getMsgFlag(), e);
				receiver.onResult(msg, ANetReceiveListener.ERROR_NET);
				return;
			}
			// onReply runs inside the try, so the listener is called before SEND_DONE is set.
			receiver.onReply(msg, reply);
		} finally {
			msg.setSendStatus(ANetMsg.SEND_DONE);
			showWaitView(msg, false);
		}
	}

	private byte[] encode(NetMsg msg) throws Exception {
		AProtocol ptl = msg.getProtocol();
		RequestCoder frame = new RequestCoder();
		frame.addShort(ptl.getMainCmd());
		frame.addShort(ptl.getSubCmd());
		frame.addInt(ptl.getCmdVersion());
		// e.g. flag1 true and flag2 false gives 1; both true gives 3.
		frame.addByte((byte) ((ptl.isFlag1() ? 1 : 0) | (ptl.isFlag2() ? 2 : 0)));
		frame.addString(msg.getMsgFlag(), false);
		frame.addBuffer(AProtocolCoder.encodeProtocol(ptl));
		return frame.getData();
	}

	private void showWaitView(final NetMsg msg, final boolean show) {
		if (!msg.isShowWaitView()) {
			return;
		}
		// Show and hide requests reach the shower in post order on the main thread. A shower that
		// is null when the task runs skips the change.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ABaseNetProgressBarShower shower = NetProgressBarShowerProxy.getInstance().getShower();
				if (shower == null) {
					return;
				}
				if (show) {
					shower.addNetMsg(msg);
				} else {
					shower.removeNetMsg(msg);
				}
			}
		});
	}
}
