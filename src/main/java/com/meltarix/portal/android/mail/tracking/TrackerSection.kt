/*
 * Bundles one screen's or action's tracking values behind the HostTrackerSection and
 * DaltaLixTrackerSection getters. Each getter returns its constructor field unchanged, except
 * tracking2 data, which is converted from the event on every call.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.EventData
import de.daltalix.lib.IOLViewEvent.IOLViewEventType

data class TrackerSection(
    val tropValue: String? = null,
    val eventType: IOLViewEventType? = null,
    val iolCategory: String? = null,
    private val tracking2Event: Tracking2Event? = null
) : HostTrackerSection, DaltaLixTrackerSection {

    companion object {
        const val AGOF_TRACKING_ID = "97"
        const val AGOF_TRACKING_ID_FIRST_START = "264"
        const val AGOF_TRACKING_ID_SETTINGS = "280"
    }

    override fun getTropPixelSection(): String? = tropValue

    override fun getIOLEventType(): IOLViewEventType? = eventType

    override fun getIOLCategory(): String? = iolCategory

    override fun getTracking2EventData(): EventData? = tracking2Event?.toEventData()

    /**
     * Prints only the tracking2 event, giving "null" when it is absent, and leaves out the other
     * three fields.
     */
    override fun toString(): String = tracking2Event.toString()
}
