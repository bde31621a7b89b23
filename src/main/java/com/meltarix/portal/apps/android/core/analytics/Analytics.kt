package com.meltarix.portal.apps.android.core.analytics

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info

/**
 * Interface that declares calls that are used to log mobile tracking v2 events.
 */
public interface Analytics {
    /**
     * Shorthand for an event with no label, no extra information and no account; it goes through
     * the two-argument overload.
     */
    public fun logEvent(trackerSection: HostTrackerSection) {
        logEvent(trackerSection, null)
    }

    /**
     * Calls the full overload explicitly with an empty extra list and no account, so implementers
     * only need to provide the four-argument version.
     */
    public fun logEvent(trackerSection: HostTrackerSection, label: String?) {
        logEvent(trackerSection, label, listOf(), null)
    }

    /**
     * Logs a mobile tracking v2 event.
     *
     * @param trackerSection the module specific tracker section, in case we have to log Mobile Tracking v2 events.
     * @param label the optional label of the event.
     * @param additionalInformation the optional additional information that can be added to the tracking event
     * @param account the optional account of the event.
     */
    public fun logEvent(
        trackerSection: HostTrackerSection,
        label: String? = null,
        additionalInformation: List<AdditionalTracking2Info> = listOf(),
        account: HostAccount? = null
    )
}
