/*
 * Reports whether this app's own process is currently in the foreground by scanning the running
 * processes that ActivityManager returns.
 */
package com.lordetix.localplaces;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class AppRunningBoolean {

	public static boolean isAppOnForeground(Context context) {

		boolean isOnForeground =  false;

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// Without a process list the answer is false.
		if (appProcesses == null) {
			return isOnForeground;
		}
		String packageName = context.getPackageName();

		for (RunningAppProcessInfo appProcess : appProcesses) {

			// Both tests must hold: a foreground process from another package, or this package's
			// process in the background, leaves the result false.
			if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				isOnForeground =true;
				break;
			}
		}
		return isOnForeground;
	}
}
