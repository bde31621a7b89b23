package com.meltarix.portal.android.mail.alertcenter.domain

import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AlertItem
import java.io.Serializable

data class AlertItemCard (
    val name: String,
    val title: String,
    val text: String,      // The description text displayed
    val ctaText: String? = "", // Optional text for a call-to-action
    val date: String, // Date the item was created, formatted as dd.MM.yyyy HH:mm:ss
    val priority: Int,
    val state: AlertState,
    val target: String, // contains target link for the alert
    val category: String
) : Serializable {
    /**
     * Reverses the mapping from AlertItemDto: strips a leading "urn:" from target and parses date
     * back into epoch milliseconds, losing sub-second precision.
     */
    fun toAlertItemDto() =
        AlertItem(
            name,
            title,
            target.removePrefix("urn:"),
            DateConvertor.toTimeStamp(date),
            state.name,
            category
        )

    /**
     * The screen the card is listed on: archived cards on the archive, all others on the alerts list.
     */
    fun getScreenViewEvent(): Tracking2Event.AlertCenterEvent =
        if (state == AlertState.ARCHIVED) {
            Tracking2Event.AlertCenterEvent.ArchiveDisplay
        } else {
            Tracking2Event.AlertCenterEvent.AlertsDisplay
        }
}
