/*
 * Converts Room column values to and from text: message types through their text form, string and
 * int lists as JSON arrays, and string maps as JSON objects. The list readers return an empty list
 * for blank input, and fall back to splitting on commas when the text is not valid JSON. The map
 * reader logs any failure and returns an empty map instead.
 */
package com.meltarix.portal.android.mail.advertising.data.local.database.converter

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.meltarix.portal.model.MessageType
import org.json.JSONObject
import timber.log.Timber

internal class InboxAdsDatabaseConverter {

    /**
     * One mapper serves every reader and writer of this converter instance.
     */
    private val objectMapper: ObjectMapper = jacksonObjectMapper()

    @TypeConverter
    fun fromTextToMessageType(value: String) =
        MessageType.fromString(value)

    @TypeConverter
    fun fromMessageTypeToInt(value: MessageType) =
        value.text

    @TypeConverter
    fun fromStringToList(value: String): List<String> {
        // Blank text yields an empty list without any parsing.
        if (value.isBlank()) return emptyList()

        return try {
            // Reads a JSON array such as ["a","b"]. Only a JsonParseException triggers the comma
            // fallback. Pieces are kept untrimmed, so "a, b" gives "a" and " b".
            objectMapper.readValue(value)
        } catch (e: JsonParseException) {
            // Not JSON: treat the value as a comma-separated list
            value.split(",").mapNotNull { element ->
                if (element.isNotBlank()) element else null
            }
        }
    }

    @TypeConverter
    fun fromListToString(value: List<String>): String {
        return objectMapper.writeValueAsString(value)
    }

    @TypeConverter
    fun fromStringToIntList(value: String): List<Int> {
        if (value.isBlank()) return emptyList()

        return try {
            // Fallback example: "x, 2,3" fails JSON parsing, then each trimmed piece is parsed,
            // giving [2, 3].
            objectMapper.readValue(value)
        } catch (e: JsonParseException) {
            // Not JSON: treat the value as a comma-separated list, skipping non-numeric entries
            value.split(",").mapNotNull { element ->
                element.trim().toIntOrNull()
            }
        }
    }

    @TypeConverter
    fun fromIntListToString(value: List<Int>): String {
        return objectMapper.writeValueAsString(value)
    }

    @TypeConverter
    fun fromMapToJsonString(value: Map<String, String>): String {
        // Uses org.json rather than Jackson; getMapFromJsonString reads the result back.
        return JSONObject(value).toString()
    }

    @TypeConverter
    fun getMapFromJsonString(targetingMapAsString: String): Map<String, String> {
        if (targetingMapAsString.isBlank()) return emptyMap()

        // Any exception from parsing is logged and replaced by an empty map rather than thrown.
        return kotlin.runCatching {
            objectMapper.readValue<Map<String, String>>(targetingMapAsString)
        }.getOrElse { exception ->
            Timber.e(exception, "Failed to convert JsonString to Map<String, String>")
            emptyMap()
        }
    }
}
