/*
 * Converts a raw alert state string into an AlertState value.
 */
@file:JvmName("AlertItemKt")

package com.meltarix.portal.android.mail.alertcenter.data.network.model

import com.meltarix.portal.android.mail.alertcenter.domain.AlertState

// Unknown states fall back to OVERDUE
internal fun String.toAlertState(): AlertState {
    // Uppercasing first means "unread" or "Unread" still map to UNREAD; uppercase() uses the
    // invariant locale, so the device language does not change the match.
    return when (this.uppercase()) {
        "UNREAD" -> AlertState.UNREAD
        "ARCHIVED" -> AlertState.ARCHIVED
        "READ" -> AlertState.READ
        else -> AlertState.OVERDUE
    }
}
