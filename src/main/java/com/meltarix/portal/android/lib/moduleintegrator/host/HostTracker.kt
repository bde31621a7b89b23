/*
 * Lets a module send analytics through its host, either as an event tied to an account UUID string
 * or as a tracker call built from a host account, section, label and extra tracking details.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

interface HostTracker {
    fun logEvent(accountUuid: String, event: AnalyticsEvent)
    fun callTracker(
        hostAccount: HostAccount,
        trackerSection: HostTrackerSection,
        label: String,
        tracking2Info: List<AdditionalTracking2Info>,
    )
}
