/*
 * Static check for whether the device is currently in lock task mode.
 */
package com.meltarix.portal.android.onlinestorage.utils.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;

public class LockTaskMode {

    private LockTaskMode() { }

    public static boolean isAppInLockTaskMode(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any state other than NONE, whether pinned or locked, counts as true.
        return activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    }
}
