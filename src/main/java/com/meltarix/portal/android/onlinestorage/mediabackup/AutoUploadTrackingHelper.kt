/*
 * Logs an analytics event naming the media read permissions the app currently lacks, at most once
 * per day. The tracker store holds the time of the last attempt, and each allowed attempt writes
 * the current time before the event is logged.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.apps.android.core.analytics.Analytics
import com.meltarix.portal.apps.android.core.analytics.internal.TrackerStore
import com.meltarix.portal.apps.android.core.analytics.model.TrackerSection
import java.util.concurrent.TimeUnit

class AutoUploadTrackingHelper(
    private val analytics: Analytics,
    private val trackerStore: TrackerStore,
    private val androidPermissions: AndroidPermissions,
    private val currentTime: CurrentTime
) {

    /**
     * True when no attempt is stored (timestamp -1 or lower) or more than one day has passed; e.g.
     * stored 1,000 ms only allows sending once current millis exceeds 86,401,000.
     */
    private fun has24HoursPassedSet(): Boolean =
        if (trackerStore.missingPermissionsTimestamp > -1) {
            trackerStore.missingPermissionsTimestamp + TimeUnit.DAYS.toMillis(1) < currentTime.millis
        } else {
            true
        }

    private fun generateTrackingLabel(): String {
        var hasTrailingDelimiter = false
        val label = buildString {
            append("uivariant=")
            // Each missing permission adds its text after the last dot plus "|", so missing
            // "a.b.X" and "a.b.Y" yield "uivariant=X|Y" once the final bar is dropped.
            androidPermissions.readPermissions.forEach { permission ->
                if (!androidPermissions.hasPermission(permission)) {
                    append(permission.substringAfterLast("."))
                    append("|")
                    hasTrailingDelimiter = true
                }
            }
        }
        // Only report a label when at least one permission is missing
        return if (hasTrailingDelimiter) label.dropLast(1) else ""
    }

    fun tryToSendMissingAutoUploadPermissionPixel() {
        when {
            has24HoursPassedSet() -> {
                // The timestamp is written even when the label comes back empty, so the event
                // still goes out with "" and the next attempt waits another full day.
                trackerStore.missingPermissionsTimestamp = currentTime.millis
                analytics.logEvent(TrackerSection.AUTO_UPLOAD_MISSING_PERMISSION, generateTrackingLabel())
            }
        }
    }
}
