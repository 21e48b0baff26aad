/*
 * Switches tabs of a TabActivity by broadcast. setCurrentTabByTag and setCurrentTabByTagOnResume
 * send the subclass's broadcast intent with a tag and a force flag, and the inner receiver
 * registered in init applies them to the TabHost. init must run first, because it sets activity
 * and the receiver that the other methods use, and destroy unregisters that receiver. onPuase and
 * onResume push lifecycle calls to the tab activity through Instrumentation.
 */
package com.fennovik.common.android.phone;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TabHost;

public abstract class ATabHostGuide {
	
	private final static String KEY_TAG = "KEY_TAG";
	
	private final static String KEY_FORCE = "KEY_FORCE";
	
	protected TabActivity activity;
	
	protected abstract IntentFilter getIntentFilter();
	
	protected abstract Intent getBroadcastIntent();
	
	protected abstract void initTabs(Activity activity,  TabHost th);
	
	private BroadcastReceiver broadcatReceiver;
	private Instrumentation instrumentation = new Instrumentation();
	
	public final void init(TabActivity activity, TabHost tabhost){
		this.activity = activity;
		// The receiver keeps its own references to the activity and the tab host. It is registered
		// with the subclass filter, which must match the intent from getBroadcastIntent for tab
		// switches to arrive.
		broadcatReceiver = new TabHostGuideBroadcastReceiver(activity, tabhost);
		IntentFilter intentFilter = getIntentFilter();
		
		activity.registerReceiver(broadcatReceiver, intentFilter);
		
		initTabs(activity, tabhost);
	}
	public final void onPuase(){
		instrumentation.callActivityOnPause(activity);
	}
	public final void onResume(){
		instrumentation.callActivityOnResume(activity);
	}
	public final void setCurrentTabByTag(String tag){
		Intent i = getBroadcastIntent();
		i.putExtra(KEY_TAG, tag);
		i.putExtra(KEY_FORCE, false);
		activity.sendBroadcast(i);
	}
	public final void setCurrentTabByTagOnResume(String tag){
		Intent i = getBroadcastIntent();
		i.putExtra(KEY_TAG, tag);
		i.putExtra(KEY_FORCE, true);
		activity.sendBroadcast(i);
	}
	public final void destroy(){
		// activity is set only by init, so calling destroy before init unregisters nothing.
		if(activity != null){
			activity.unregisterReceiver(broadcatReceiver);
		}
	}
	
	private class TabHostGuideBroadcastReceiver extends BroadcastReceiver {
		private TabActivity activity;
		private TabHost th;
		private TabHostGuideBroadcastReceiver(TabActivity activity, TabHost th ){
			this.activity = activity;
			this.th = th;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// In a forced request, a requested tag that equals the current tag re-runs pause and
			// resume instead of switching. For example, current "a" with requested "ab" switches
			// to "ab".
			if(intent.getBooleanExtra(KEY_FORCE, false)){
				String tag = intent.getStringExtra(KEY_TAG);
				// 目标标签已是当前标签时，重新走一遍暂停/恢复以刷新页面
				if(tag.equals(th.getCurrentTabTag())){
					Instrumentation instrumentation = new Instrumentation();
					instrumentation.callActivityOnPause(activity);
					instrumentation.callActivityOnResume(activity);
				}else{
					th.setCurrentTabByTag(intent.getStringExtra(KEY_TAG));
				}
			}else{
				// Without force, no pause and resume are re-run, and the tag goes straight to the
				// tab host.
				th.setCurrentTabByTag(intent.getStringExtra(KEY_TAG));
			}
		}	
	}
}
