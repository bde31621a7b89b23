/*
 * Room converters flatten a string map into comma-separated key=value pairs in one text column and
 * parse that text back into a map.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.TypeConverter

object MapTypeConverter {
    @TypeConverter
    @JvmStatic
    fun mapToString(stringMap: Map<String, String>?): String? =
        stringMap?.entries?.joinToString(",") { "${it.key}=${it.value}" }

    @TypeConverter
    @JvmStatic
    fun stringToMap(string: String?): Map<String, String>? {
        // An empty map is written as "", so it reads back as null rather than an empty map.
        if (string.isNullOrEmpty()) {
            return null
        }
        val map = mutableMapOf<String, String>()
        string.split(",").forEach {
            val keyVal = it.split("=")
            // Pieces that do not split into exactly two parts, such as "a=b=c" or "x", are
            // skipped.
            if (keyVal.size == 2) {
                map[keyVal[0]] = keyVal[1]
            }
        }
        return map
    }
}
