package com.meltarix.portal.android.onlinestorage.push

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Json object data class parsed from the push notification
 *
 * @param timestamp timestamp
 * @param osServiceId onlinestorage service id
 * @param dataType dataType
 * @param data actual data object in Json format
 */
data class CloudEventData(

    @JsonProperty("timestamp")
    val timestamp: Long,

    @JsonProperty("onlinestorageServiceId")
    val osServiceId: String,

    @JsonProperty("dataType")
    val dataType: String,

    @JsonProperty("data")
    val data: JsonNode,
)
