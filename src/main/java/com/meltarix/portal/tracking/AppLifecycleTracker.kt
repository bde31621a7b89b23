/*
 * Records whether the app is in the foreground, from the process lifecycle's onStart and onStop,
 * and the simple class name of the activity resumed last, from the activity callbacks. Each
 * foreground stay is measured from onStart and logged at onStop.
 */
package com.meltarix.portal.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meltarix.portal.android.mail.tracking.Tracker
import dagger.Lazy
import timber.log.Timber

/**
 * Follows the app between foreground and background (process lifecycle) and keeps the activity
 * that was resumed last, for the trackers that ask where the user is.
 */
class AppLifecycleTracker(
    private val tracker: Lazy<Tracker>,
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    var isInForeground: Boolean = false
        private set

    var currentActivityName: String? = null
        private set

    /**
     * Wall-clock time in milliseconds of the last onStart, and 0 before the first one.
     */
    private var foregroundSince = 0L

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
        foregroundSince = System.currentTimeMillis()
        Timber.d("App to foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
        Timber.d("App to background after %d ms", System.currentTimeMillis() - foregroundSince)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityName = activity.javaClass.simpleName
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the recorded one and it is finishing, so a
        // destroy for recreation keeps the name. Matching is by simple name, so two instances of
        // one class count as the same.
        if (currentActivityName == activity.javaClass.simpleName && activity.isFinishing) {
            currentActivityName = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
