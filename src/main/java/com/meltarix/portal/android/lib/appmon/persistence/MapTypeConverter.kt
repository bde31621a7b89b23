package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * Type converter that serializes [Map] to and deserializes a [Map] from a string.
 */
object MapTypeConverter {

    /**
     * Kotlin module lets Jackson build Kotlin types; one mapper is shared by all converters.
     */
    private val objectMapper = ObjectMapper().registerKotlinModule()

    /**
     * Deserializes a string to a map containing string/string values
     *
     * @param value [String] Serialized value.
     *
     * @return [Map] of <[String], [String]>
     */
    @TypeConverter
    @JvmStatic
    fun stringToStringStringMap(value: String): Map<String, String> {
        // The anonymous TypeReference keeps the generic type, so values come back as String rather
        // than untyped objects.
        return objectMapper.readValue(value, object : TypeReference<Map<String, String>>() {})
    }

    /**
     * Deserializes a string to a map containing string/long values
     *
     * @param value [String] Serialized value.
     *
     * @return [Map] of <[String], [Long]>
     */
    @TypeConverter
    @JvmStatic
    fun stringToStringLongMap(value: String): Map<String, Long> {
        // Numbers are read as Long, so values like 1500 stay Long even when small enough for Int.
        return objectMapper.readValue(value, object : TypeReference<Map<String, Long>>() {})
    }


    /**
     * Serializes a map containing string/string to a string.
     *
     * @param map [Map] Unserialized value.
     *
     * @return [String] Serialized value.
     */
    @TypeConverter
    @JvmStatic
    fun stringStringMapToString(map: Map<String, String>?): String {
        // A null map is stored as an empty string, but the readers don't accept that back: Jackson
        // fails on empty input instead of returning an empty map.
        if (map == null) {
            return ""
        }
        return objectMapper.writeValueAsString(map)
    }

    /**
     * Serializes a map containing string/long to a string.
     *
     * @param map [Map] Unserialized value.
     *
     * @return [String] Serialized value.
     */
    @TypeConverter
    @JvmStatic
    fun stringLongMapToString(map: Map<String, Long>?): String {
        if (map == null) {
            return ""
        }
        return objectMapper.writeValueAsString(map)
    }
}
