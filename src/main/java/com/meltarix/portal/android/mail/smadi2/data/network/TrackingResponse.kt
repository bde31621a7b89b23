/*
 * Holds the tracking URL lists for deleting, displaying and clicking an ad, which Jackson reads
 * from the JSON keys delete, display and click.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ACCEPT_SINGLE_VALUE_AS_ARRAY lets a bare string stand for a list, so {"display": "u"} becomes
 * displayUrls = ["u"]; a missing key leaves its list null, not empty.
 */
data class TrackingResponse(
    @param:JsonProperty("delete")
    @param:JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    @field:JsonProperty("delete")
    @field:JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    val deleteUrls: List<String>?,

    @param:JsonProperty("display")
    @param:JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    @field:JsonProperty("display")
    @field:JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    val displayUrls: List<String>?,

    @param:JsonProperty("click")
    @param:JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    @field:JsonProperty("click")
    @field:JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    val clickUrls: List<String>?
)
