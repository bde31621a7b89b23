/*
 * Holds the delete, display and click URLs of a JSON tracking object; Jackson reads a lone string
 * as a one-element list, and a missing key leaves that list null.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

data class Tracking(

    @JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    @JsonProperty("delete")
    val deleteUrls: List<String>?,

    @JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    @JsonProperty("display")
    val displayUrls: List<String>?,

    @JsonFormat(with = [JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY])
    @JsonProperty("click")
    val clickUrls: List<String>?
)
