/*
 * Parses a state string case-insensitively; anything except read, unread or archived maps to
 * OVERDUE.
 */
@file:JvmName("AlertStateKt")

package com.meltarix.portal.android.mail.alertcenter.domain

import java.util.Locale

internal fun String.toAlertState():AlertState =
    when(this.uppercase(Locale.ROOT)){
        AlertState.READ.name -> AlertState.READ
        AlertState.UNREAD.name -> AlertState.UNREAD
        AlertState.ARCHIVED.name -> AlertState.ARCHIVED
        else-> AlertState.OVERDUE
    }
