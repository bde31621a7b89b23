package com.meltarix.portal.helper

import android.content.Context
import android.text.format.DateUtils
import de.alritor.mobile.android.mail.R
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    private val tz = TimeZone.getTimeZone("UTC")
    /**
     * This one formatter is shared and always set to UTC, so each call holds its lock while
     * formatting.
     */
    private val dateFormatWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.GERMAN).apply {
        timeZone = tz
    }

    fun getRelativeTimeSpan(
        context: Context,
        oldDate: Long,
        currentTimeMillis: Long
    ): String =
        when {
            // A gap under one minute shows the "just now" text instead of a relative span.
            currentTimeMillis - oldDate < DateUtils.MINUTE_IN_MILLIS -> {
                getJustNowString(context)
            }
            else -> {
                // This also covers a negative gap, i.e. an oldDate in the future.
                formatRelativeTimeSpan(oldDate, currentTimeMillis)
            }
        }

    fun formatRelativeTimeSpan(
        oldDate: Long,
        currentTimeMillis: Long
    ): String =
        DateUtils.getRelativeTimeSpanString(
            oldDate,
            currentTimeMillis,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()

    fun getJustNowString(context: Context): String =
        context.getString(R.string.txtSyncJustNow)

    fun getTimeFormattedISO8601ForUTC(currentTimeMillis: Long = System.currentTimeMillis()): String {
        // The lock keeps concurrent callers from sharing the formatter mid-call.
        synchronized(dateFormatWithMillis) {
            return dateFormatWithMillis.format(Date(currentTimeMillis))
        }
    }

    fun getTimeFormattedISO8601ForLocalTimezone(currentTimeMillis: Long = System.currentTimeMillis()): String {
        // Local time, so the pattern carries the zone offset instead of a literal 'Z'.
        val localFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.GERMAN)
        localFormat.timeZone = TimeZone.getDefault()
        return localFormat.format(Date(currentTimeMillis))
    }
}
