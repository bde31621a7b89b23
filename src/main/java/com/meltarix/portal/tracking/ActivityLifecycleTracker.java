package com.meltarix.portal.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.Lazy;

import timber.log.Timber;

/**
 * Callbacks registered in {@link Activity}s life cycle in order to track the state of the {@link
 * Application}.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Held lazily so the tracker is only built on first use rather than when lifecycle callbacks
     * are registered.
     */
    private final Lazy<Tracker> trackerHelper;
    private int activityCount = 0;
    private boolean isChangingConfiguration;

    public ActivityLifecycleTracker(Lazy<Tracker> trackerHelper) {
        this.trackerHelper = trackerHelper;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Nothing to do here
    }

    @Override
    public void onActivityStarted(Activity activity) {
            // Counts started activities; a value of 1 on resume means this is the only visible
            // activity.
            ++activityCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Logs foreground only for the first started activity and not when it is just being
        // recreated after a configuration change such as rotation.
        if (activityCount == 1 && !isChangingConfiguration) {
            Timber.i("App coming to foreground");
        }
        // Reset on every resume so one configuration change suppresses exactly one foreground log.
        isChangingConfiguration = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Nothing to do here
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Must be read before the count drops, so the next resume knows this stop was a
        // recreation, not leaving the app.
        if (activity.isChangingConfigurations()) {
            isChangingConfiguration = true;
        }
        // Clamped at zero so a stop without a matching start, or one after clearActivities, cannot
        // make the count negative.
        activityCount = Math.max(0, activityCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Nothing to do here
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Nothing to do here.
    }

    public void clearActivities() {
        activityCount = 0;
    }
}
