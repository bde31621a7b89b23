/*
 * Turns an AnalyticsEvent into the triple the host tracker takes: an anonymous HostTrackerSection,
 * a null second element, and the event's extras unchanged.
 */
package com.meltarix.portal.apps.android.core.analytics.internal

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.PageType
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent

internal class AnalyticsEventSplitter {

    fun splitEvent(event: AnalyticsEvent): Triple<HostTrackerSection, String?, List<AdditionalTracking2Info>> = Triple(object : HostTrackerSection {
        // A getter, so EventData is rebuilt from the event on each read; it is null unless both
        // contentName and type are set, and pageType and applicationArea are fixed, with
        // componentPath going into pageCampaign.
        override val tracking2EventData
            get() = if (event.contentName != null && event.type != null) {
                EventData(
                    businessEventType = event.type,
                    componentName = event.contentName,
                    pageType = PageType.APPLICATION,
                    applicationArea = ApplicationArea.CLOUD,
                    pageCampaign = event.componentPath,
                    parentContentName = event.parent
                )
            } else null
        // Both pixel sections are always null, so only tracking2EventData carries data.
        override val brainPixelSection: String? get() = null
        override val tropPixelSection: String? get() = null
    }, null, event.extras)
}
