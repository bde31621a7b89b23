/*
 * Lets Room store LocalDateTime as text. dateToTimestamp writes it with toString, and
 * fromTimestamp reads that ISO form back; null maps to null in both directions.
 */
package com.meltarix.portal.android.database.room

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DateTimeConverter {
    @TypeConverter
    fun fromTimestamp(value: String?): LocalDateTime? {
        return value?.let {
            LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
        }
    }

    @TypeConverter
    fun dateToTimestamp(date: LocalDateTime?): String? {
        return date?.toString()
    }
}
