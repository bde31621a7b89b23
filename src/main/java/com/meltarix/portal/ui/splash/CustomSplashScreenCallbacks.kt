/*
 * Turns off the custom splash when an activity other than HostActivity is created; it ignores
 * every other lifecycle event.
 */
package com.meltarix.portal.ui.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meltarix.portal.ui.HostActivity

internal class CustomSplashScreenCallbacks(
    private val repository: SplashScreenRepository,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This applies to each non-HostActivity creation, including recreation after a config
        // change, while HostActivity creations leave the repository untouched.
        if (activity !is HostActivity) {
            repository.disableCustomSplash()
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
