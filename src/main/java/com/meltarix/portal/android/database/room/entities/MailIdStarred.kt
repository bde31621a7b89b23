/*
 * Carries a mail id together with its starred flag as an immutable pair.
 */
package com.meltarix.portal.android.database.room.entities

data class MailIdStarred (
    val id: Long,
    val isStarred: Boolean,
)
