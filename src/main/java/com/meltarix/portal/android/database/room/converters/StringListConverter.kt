/*
 * Lets Room store a List<String> as one comma-joined column; reading splits on commas and trims
 * each item, and an empty string yields an empty list.
 */
package com.meltarix.portal.android.database.room.converters

import androidx.room.TypeConverter

class StringListConverter {
    @TypeConverter
    fun fromStringList(value: List<String>): String = value.joinToString(separator = ",")

    @TypeConverter
    fun toStringList(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",").map { it.trim() }
}
