/*
 * Plain result row, not a table, holding only id, subject and from.
 */
package com.meltarix.portal.android.database.room.entities

data class NotificationMailView(
    val id: Long,
    val subject: String?,
    val from: String?
)
