/*
 * Formats epoch-millisecond timestamps as text in three ways: an ISO-8601 string in UTC ending in
 * a literal Z, an ISO-8601 string in the device's default zone with its offset, and a
 * date-plus-time string in the user's locale format. The UTC path reuses one shared formatter and
 * sets its zone on every call. The local-zone path builds a new formatter each time.
 */
package com.meltarix.portal.mail.maillist.helper

import android.content.Context
import java.sql.Date
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    private val tz = TimeZone.getTimeZone("UTC")
    private val dateFormatWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.GERMAN)

    fun getTimeFormat(context: Context): DateFormat? = android.text.format.DateFormat.getTimeFormat(context)

    fun getDateFormat(context: Context): DateFormat? = android.text.format.DateFormat.getDateFormat(context)

    /**
     * For example, epochMillis 0 gives 1970-01-01T00:00:00.000Z.
     */
    fun getTimeFormattedISO8601ForUTC(epochMillis: Long = System.currentTimeMillis()): String {
        dateFormatWithMillis.timeZone = tz
        return dateFormatWithMillis.format(Date(epochMillis))
    }

    fun getTimeFormattedISO8601ForLocalTimezone(epochMillis: Long = System.currentTimeMillis()): String {
        // Local time, so the pattern carries the zone offset instead of a literal 'Z'.
        val localFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.GERMAN)
        localFormat.timeZone = TimeZone.getDefault()
        return localFormat.format(Date(epochMillis))
    }

    fun formatToUserLocale(context: Context, timestampMillis: Long): String {
        val date = Date(timestampMillis)
        // If the platform gives no format, these English patterns are used, so the result reads
        // like 01/01/1970 12:00 AM.
        val dateFormat = getDateFormat(context) ?: SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        val timeFormat = getTimeFormat(context) ?: SimpleDateFormat("h:mm a", Locale.ENGLISH)
        return dateFormat.format(date) + " " + timeFormat.format(date)
    }
}
