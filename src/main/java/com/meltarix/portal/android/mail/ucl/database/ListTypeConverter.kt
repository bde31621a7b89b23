/*
 * Room converters store a string list as one comma-joined text column and split it back on read.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.TypeConverter

object ListTypeConverter {
    @TypeConverter
    @JvmStatic
    fun listToString(list: List<String>?): String? = list?.joinToString(",")

    /**
     * An empty column reads back as an empty list rather than a list holding one empty string.
     */
    @TypeConverter
    @JvmStatic
    fun stringToList(string: String?): List<String>? = string?.let { if (it.isEmpty()) emptyList() else it.split(",") }
}
