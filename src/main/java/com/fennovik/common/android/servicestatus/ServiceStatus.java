/*
 * Checks whether a service with a given class name is among the running services that
 * ActivityManager reports, through one shared instance.
 */
package com.fennovik.common.android.servicestatus;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceStatus 
{
	private final static ServiceStatus instance  = new ServiceStatus();
	
	public static final ServiceStatus getInstance(){
		return instance;
	}
	
	public boolean isServiceRunning(Context context, String serviceName){
		boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 10000 entries are requested, so services beyond that cap are never seen.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(10000);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // The match is an exact comparison with the component's class name, so serviceName
            // must be the fully qualified name; a null serviceName throws.
            if (serviceName.equals(serviceList.get(i).service.getClassName()) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
