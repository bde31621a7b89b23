package com.meltarix.portal.android.mail.trackandtrace.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * Type converters of the track and trace database: dates are stored as epoch milliseconds and
 * id lists (mail uids, shipment ids) as one comma separated text column.
 */
class RoomConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromStringToList(value: String): List<String> = value.split(",").filter { it.isNotBlank() }

    @TypeConverter
    fun fromListToString(value: List<String>): String = value.joinToString(",")
}
