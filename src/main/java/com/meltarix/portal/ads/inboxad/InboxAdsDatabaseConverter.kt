/*
 * Turns an ad's message type, string lists and string-to-string maps into text columns and back
 * again for Room.
 */
package com.meltarix.portal.ads.inboxad

import androidx.room.TypeConverter
import com.meltarix.portal.model.MessageType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class InboxAdsDatabaseConverter {

    @TypeConverter
    fun fromTextToMessageType(value: String): MessageType = MessageType.fromString(value)

    @TypeConverter
    fun fromMessageTypeToInt(value: MessageType): String = value.text

    /**
     * Splits on commas and drops blank pieces, so "a,,b" reads back as [a, b] and an empty column
     * reads back as an empty list.
     */
    @TypeConverter
    fun fromStringToList(value: String) = value.split(",").filter { it.isNotBlank() }

    @TypeConverter
    fun fromListToString(value: List<String>) = value.joinToString(",")

    @TypeConverter
    fun fromMapToJsonString(value: Map<String, String>): String = JSONObject(value).toString()

    @TypeConverter
    fun getMapFromJsonString(targetingMapAsString: String): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        try {
            with(JSONObject(targetingMapAsString)) {
                // names() gives null for an object with no keys, so "{}" yields an empty map.
                val keys: JSONArray? = this.names()
                if (keys != null && keys.length() > 0) {
                    var i = 0
                    while (i < keys.length()) {
                        val key: String = keys.getString(i)
                        val value: String = opt(key) as String
                        map[key] = value
                        i++
                    }
                }
            }
        } catch (e: JSONException) {
            Timber.e(e, "failed to convert JsonString to Map<String, String>")
        }
        return map
    }
}
