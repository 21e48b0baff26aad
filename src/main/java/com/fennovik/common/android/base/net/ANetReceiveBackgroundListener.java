/*
 * Hands each received message to a new thread that calls onReceive_sub, so subclasses handle
 * messages off the caller's thread. Because onReceive is final, no handling order between messages
 * is guaranteed.
 */
package com.fennovik.common.android.base.net;

import com.fennovik.common.net.ANetMsg;
import com.fennovik.common.protocol.service.ANetReceiveListener;

public class ANetReceiveBackgroundListener extends ANetReceiveListener {

	// 在新线程中处理收到的消息
	@Override
	public final void onReceive(ANetMsg msg) {
		new MessengerThread(msg).start();
	}
	
	private class MessengerThread extends Thread{
		private ANetMsg msg;
		
		private MessengerThread(ANetMsg msg){
			this.msg = msg;
		}
		
		@Override
		public void run(){
			onReceive_sub(msg);
		}
	}
}
