/*
 * Formats epoch milliseconds as a German date string and parses that same pattern back;
 * milliseconds are lost on the way.
 */
package com.meltarix.portal.android.mail.alertcenter.data.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateConvertor {

    fun toGermanDate(timeStamp: Long): String =
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN).format(
                    Date(timeStamp)
            )

    fun toTimeStamp(date: String): Long =
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(date).time

}
