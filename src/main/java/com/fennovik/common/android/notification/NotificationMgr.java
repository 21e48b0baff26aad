/*
 * Posts, cancels and clears status-bar notifications through one shared NotificationManager.
 * getInstance must run before any other method, because it fills the static context and manager
 * that showNotification, cancel and cancelAll read. Once context is set, the argument of later
 * getInstance calls is ignored.
 */
package com.fennovik.common.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fennovik.commons.log.Logger;

/**
 * 
* <p>
* Title:推送消息到通知栏
* </p>
 */ 
public class NotificationMgr {
	private static NotificationMgr instance = new NotificationMgr();
	private static Context context = null;
	private static NotificationManager notificationManager = null;
	
	public static NotificationMgr getInstance(Context c){
		if (context == null){
			context = c;
		}
		if (notificationManager == null){
			notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return instance;
	}	
    /**
     * 显示通知信息
     * @param notificationId：通知的唯一标记
     * @param tickerText：通知的标题
     * @param contectTitle： 通知的内容标题
     * @param contentText：通知的内容测试
     * @param iconId：通知的图标
     * @param TargetClass：点击后要激活的类
     * @param toSound:是否出声
     * @param toVibrate：是否震动
     */
    public void showNotification(int notificationId, String tickerText, String contectTitle,
    		String contentText,int iconId, Class<?> TargetClass, boolean toSound, boolean toVibrate){
    	// The time stamp is the moment of posting. Sound and vibration are OR-ed into defaults, so
    	// asking for both gives DEFAULT_SOUND | DEFAULT_VIBRATE, which is 1 | 2 = 3.
    	Notification notification = new Notification(iconId, tickerText, System.currentTimeMillis());
		if (toSound){	// 是否出声
			notification.defaults |= Notification.DEFAULT_SOUND;	// 声音
		}
		if (toVibrate){	// 是否震动
			notification.defaults |= Notification.DEFAULT_VIBRATE;	// 震动
		}
		Logger.getLogger().d("Push", String.format("showNotification(),context:%s,TargetClass:%s",
				context==null?"null":"not null", TargetClass==null?"null":"not null"));
		// FLAG_ACTIVITY_NEW_TASK lets the target activity start from the stored context, which
		// need not be an activity.
		Intent intent = new Intent(context, TargetClass)
		.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		// 设置通知
		notification.setLatestEventInfo(context, contectTitle, contentText, pendingIntent);
		// 发它！		
		notificationManager.notify(notificationId, notification);    	
    }	
    /**
     * 取消通知
     * @param notificationId 通知的唯一标记
     */
	public void cancel(int notificationId){
		notificationManager.cancel(notificationId);
	}
    /**
     * 取消全部的通知
     */
	public void cancelAll(){
		notificationManager.cancelAll();
	}
}
