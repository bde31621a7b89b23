package com.meltarix.portal.apps.android.core.analytics.internal

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.apps.android.core.analytics.Analytics
import timber.log.Timber

/**
 * Implementation of [Analytics] (tracker sections) that forwards events to the host app's tracker, as [FileAnalytics]
 * does for tracking v2 events.
 */
internal class HostTrackerAnalytics : Analytics {

    override fun logEvent(
        trackerSection: HostTrackerSection,
        label: String?,
        additionalInformation: List<AdditionalTracking2Info>,
        account: HostAccount?
    ) {
        val hostApi = ComponentProvider.getApplicationComponent().hostApi
        // Without an account, explicit or selected, the event is dropped as in FileAnalytics.
        val hostAccount = account ?: hostApi.currentSelectedAccount
        if (hostAccount == null) {
            Timber.w("The account is null. More likely we get from currentSelectedAccount unified account.")
            return
        }
        hostApi.hostTracker.callTracker(hostAccount, trackerSection, label.orEmpty(), additionalInformation)
    }
}
