/*
 * Helper for leaving an activity by going up to the app's launcher screen, either by rebuilding
 * the task stack or by navigating up within the current task.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.meltarix.portal.mobilemessenger.library.R;

/**
 * Utility class with various helper methods for Android activities.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean navigateBackToLauncher(Activity currentActivity) {
        PackageManager pm = currentActivity.getPackageManager();
        Intent launcherActivityIntent = pm.getLaunchIntentForPackage(currentActivity.getPackageName());

        // Returning false leaves the fallback to the caller. For example, ChatActivity.goBack then
        // finishes the activity.
        if (launcherActivityIntent == null) {
            return false;
        }

        // The launcher is started as a new task stack with custom open and close animations when
        // the activity is the task root or when the up target belongs to another task. In those
        // cases there is nothing below it to navigate up to.
        if (NavUtils.shouldUpRecreateTask(currentActivity, launcherActivityIntent) || currentActivity.isTaskRoot()) {
            Bundle options = ActivityOptionsCompat.makeCustomAnimation(currentActivity, R.anim.activity_open,
                    R.anim.activity_close).toBundle();
            TaskStackBuilder.create(currentActivity)
                    .addNextIntentWithParentStack(launcherActivityIntent)
                    .startActivities(options);
        } else {
            // Otherwise, the activities above the launcher in this task are cleared back down to
            // it.
            NavUtils.navigateUpTo(currentActivity, launcherActivityIntent);
        }

        return true;
    }


}
