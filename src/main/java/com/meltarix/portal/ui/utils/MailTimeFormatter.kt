/*
 * Formats a mail's timestamp as a time of day when it falls on the same calendar day as a
 * reference time, and as a date otherwise. It uses the device's time and date formats, read once
 * at construction, and also builds the last-sync label.
 */
package com.meltarix.portal.ui.utils

import android.content.Context
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.helper.DateFormatter
import java.text.DateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class MailTimeFormatter(private val context: Context) {
    private val timeFormat: DateFormat
    private val dateFormat: DateFormat

    /**
     * Both calendars are reused on every call and mutated inside format, which is why format holds
     * a lock.
     */
    private val thenCal = GregorianCalendar()
    private val nowCal = GregorianCalendar()

    init {
        timeFormat = android.text.format.DateFormat.getTimeFormat(context)
        dateFormat = android.text.format.DateFormat.getDateFormat(context)
    }

    fun format(then: Long, now: Long): String {
        synchronized(this) {
            thenCal.timeInMillis = then
            nowCal.timeInMillis = now

            // Same day means equal year, month and day of month in the calendar's default time
            // zone. For example, 23:50 yesterday gets the date format even if it was only minutes
            // ago.
            val fmt = if (thenCal[Calendar.YEAR] == nowCal[Calendar.YEAR] &&
                thenCal[Calendar.MONTH] == nowCal[Calendar.MONTH] &&
                thenCal[Calendar.DAY_OF_MONTH] == nowCal[Calendar.DAY_OF_MONTH]
            ) {
                timeFormat
            } else {
                dateFormat
            }
            return fmt.format(thenCal.time)
        }
    }

    fun getLastSyncText(lastChecked: Long): String {
        // Zero means no sync has been recorded, and the label then shows a dash.
        if (lastChecked != 0L) {
            return context.getString(
                R.string.lastSync,
                DateFormatter.formatToUserLocale(context, lastChecked)
            )
        }
        return context.getString(R.string.lastSync, "-")
    }
}
