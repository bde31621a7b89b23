/*
 * Reports whether any of the app's own usage events within the last given number of days shows the
 * restricted standby bucket. The window ends at the time from the injected provider.
 */
package com.meltarix.portal.android.mail.tracking.helper

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import com.meltarix.portal.android.mail.tracking.TrackingScope

/**
 * Class for checking if current bucket is restricted.
 */
@TrackingScope
class AppStandbyBucketProvider(
    context: Context,
    private val timeProvider: TimeProvider
) {

    /**
     * Null when the service is unavailable, in which case the check below finds no events and
     * reports false.
     */
    private val usageStatsManager = context.applicationContext
        .getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?

    /**
     * Checks if app is set in restricted bucket
     * since given days
     */
    fun isInRestrictedBucketSince(numberOfDays: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val currentTimeMillis = timeProvider.getCurrentTimeMillis()
            // The 24L makes the product Long, so large day counts don't overflow Int; for example,
            // 2 days gives a 172,800,000 ms window.
            val events = usageStatsManager?.queryEventsForSelf(
                currentTimeMillis - (numberOfDays * 24L * 60 * 60 * 1000), // in milliseconds
                currentTimeMillis
            )

            // Comparing to true treats null events as an empty result.
            while (events?.hasNextEvent() == true) {
                val event = UsageEvents.Event()
                events.getNextEvent(event)
                // One matching event anywhere in the window is enough to return true.
                if (event.appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_RESTRICTED) {
                    return true
                }
            }
        }
        // Also reached on platform versions below P.
        return false
    }
}
