/*
 * Works out how many calendar days have passed since an alert's timestamp.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards

import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

internal object TimeCalculator {
    /**
     * Takes the date in the device's default zone, so a same-day timestamp gives 0, yesterday 1,
     * and a later date a negative count.
     */
    fun getPassedDays(epochMilli: String, localDate: LocalDate): Long = Instant.ofEpochMilli(DateConvertor.toTimeStamp(epochMilli))
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
        .until(localDate, ChronoUnit.DAYS)
}
