/*
 * Implements TrackerEndpoint with two calls that have no visible effect: logEvent ignores its
 * event, and submitPixel only reads the account's toast permission. The private showToast composes
 * a message from the section's tropPixelSection plus the optional account name and labels, logs it
 * through Timber, and posts a short toast through the companion's shared handler.
 */
package com.meltarix.portal.android.mail.tracking.endpoints

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import timber.log.Timber

class ToastDisplayingEndpoint(private val context: Context) : TrackerEndpoint {

    override suspend fun submitPixel(
        trackingAccountInfo: TrackingAccountInfo?,
        section: HostTrackerSection,
        labels: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        // The permission is read, but no toast is shown from here
        trackingAccountInfo?.let {
            trackingAccountInfo.trackingPermissions.isToastTrackingAllowed
        }
    }

    override suspend fun logEvent(
        trackingAccountInfo: TrackingAccountInfo?,
        event: AnalyticsEvent
    ) {}

    private fun showToast(context: Context, account: TrackingAccountInfo?, section: HostTrackerSection, labels: String?) {
        // The application context is used because the toast runs later on the handler and should
        // not hold an activity-scoped context.
        val context = context.applicationContext
        val tropPixelSection = section.tropPixelSection
        val sb = StringBuilder()
        sb.append("Tracking ").append(tropPixelSection)
        // For a section "X", account "a" and null labels, the text becomes "Tracking X\nfor
        // account a"; a null account or null labels simply drops that line.
        if (account != null) {
            sb.append("\nfor account ").append(account.accountName)
        }
        if (labels != null) {
            sb.append("\nwith labels ").append(labels)
        }
        Timber.d("Tracking: %s", sb.toString())
        // TextUtils.isEmpty treats both null and "" as empty, so the second log line appears only
        // for a real section name.
        if (!TextUtils.isEmpty(tropPixelSection)) {
            Timber.d("Trop: %s", tropPixelSection)
        }
        toastHandler?.post {
            val toast = Toast.makeText(context, sb, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    companion object {
        private val toastHandler: Handler? = null
    }
}
