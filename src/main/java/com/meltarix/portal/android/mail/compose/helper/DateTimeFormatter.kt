/*
 * Each call asks Android's DateFormat for a format built from the context, so a changed locale or
 * 24-hour setting applies from the next call on.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Formats mail timestamps with the device's date and time settings.
 */
class DateTimeFormatter @Inject constructor(private val context: Context) {

    fun formatToDate(timeInMillis: Long): String = DateFormat.getDateFormat(context).format(Date(timeInMillis))

    fun formatToTime(timeInMillis: Long): String = DateFormat.getTimeFormat(context).format(Date(timeInMillis))
}
