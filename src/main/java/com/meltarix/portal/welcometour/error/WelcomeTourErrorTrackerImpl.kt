/*
 * Implements the welcome tour's error tracker by passing each handled throwable and its
 * description unchanged to the injected CrashManager.
 */
package com.meltarix.portal.welcometour.error

import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker
import com.meltarix.portal.trackingcrashes.CrashManager

class WelcomeTourErrorTrackerImpl(
    private val crashManager: CrashManager,
) : WelcomeTourErrorTracker {
    override fun submitHandledCrash(throwable: Throwable, description: String) {
        crashManager.submitHandledCrash(throwable, description)
    }
}
