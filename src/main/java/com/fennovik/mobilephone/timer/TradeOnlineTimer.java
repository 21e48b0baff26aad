/*
 * Logs the fund user out after a period with no trading. A TimerRunner tick calls tradeMonitor,
 * which compares the time since lastTradeTime with the limit in minutes. On timeout it closes
 * popups, notifies the current page if it is in the trade module, logs out, shows a toast and
 * stops the timer.
 */
package com.fennovik.mobilephone.timer;

import android.widget.Toast;

import com.fennovik.common.android.base.OriginalContext;
import com.fennovik.common.android.base.Res;
import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;

import custom.android.utils.SysInfo;

/**
 * 交易定时器（交易超时情况）
 */
public class TradeOnlineTimer {

	private static TradeOnlineTimer instance = new TradeOnlineTimer();
	
	public static TradeOnlineTimer getInstance() {
		return instance;
	}
	
	/**
	 * Static and 0 until updateLastTradeTime runs, so before then the elapsed time exceeds any
	 * positive limit.
	 */
	private static long lastTradeTime; //最后一次交易时间
	private int jyOutTime; //交易超时时间(单位:分钟)
    
	protected IPageView mCurrentPage;
	
	public void initJYTimer() {
		// The same minute value is also passed to setDelayTime, which divides it by six.
		jyOutTime = Res.getInteger(R.integer.kds_fundtrade_online_timer);
		TimerRunner.getInstance().setDelayTime(jyOutTime);
		TimerRunner.getInstance().initTimerRunner(new JYTimerNetListener());
	}

	public boolean tradeMonitor() {
		boolean isTimeOut = false;
		// A limit of 0 or less, or no logged-in user, always yields false.
		if(jyOutTime > 0 && FundUserManager.isLogined()){
			long thisTradeTime = System.currentTimeMillis();
			long interval = thisTradeTime - lastTradeTime;
			// The product is computed in int; with a limit of 5 the threshold is 5 * 60 * 1000 =
			// 300000 ms.
			if (interval > jyOutTime * 60 * 1000) {
				isTimeOut = true;
			}else{
				isTimeOut = false;
			}
		}
		return isTimeOut;
	}

	private class JYTimerNetListener implements INetTimerListener {

		@Override
		public void onTime() {
			if(FundUserManager.isLogined()) {
				if (tradeMonitor()) {
					// Logout happens before the toast and the stop, so the user is already signed
					// out when the message appears.
					jyQuit();
					String msg = "交易超时，请重新登录";
					timerStop(msg);
				}
			}
		}
	}

	private void timerStop(String msg) {
		Toast.makeText(OriginalContext.getContext(), msg, Toast.LENGTH_LONG).show();
		timerStop();
	}
	
	public void timerStop() {
		TimerRunner.getInstance().stop();
	}

	public void setCurrentSubTabView(IPageView subTabView) {
		mCurrentPage = subTabView;
	}

	private void jyQuit() {
		SysInfo.closePopupWindow();
		// mCurrentPage must have been set through setCurrentSubTabView before a timeout, since it
		// is dereferenced here without a check.
		if (mCurrentPage.isFundTradeModule()) {
			mCurrentPage.onTradeOnlineTimeOut();
		} 
		FundUserManager.logout();
	}

	public static void updateLastTradeTime() {
		lastTradeTime = System.currentTimeMillis();
	}
}
