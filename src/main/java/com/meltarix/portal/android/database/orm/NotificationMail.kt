/*
 * Copies the id, subject and sender of a Room NotificationMailView row into a plain immutable
 * NotificationMail value, passing each field through unchanged, nulls included.
 */
package com.meltarix.portal.android.database.orm

import com.meltarix.portal.android.database.room.entities.NotificationMailView

data class NotificationMail(val id: Long, val subject: String?, val from: String?) {

    companion object {
        fun fromNotificationMail(notificationMailView: NotificationMailView): NotificationMail {
            return NotificationMail(
                notificationMailView.id,
                notificationMailView.subject,
                notificationMailView.from,
            )
        }
    }
}
