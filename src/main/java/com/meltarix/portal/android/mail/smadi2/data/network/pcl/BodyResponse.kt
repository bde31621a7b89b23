/*
 * Holds a deserialized body's subtitle and its bullet-point strings.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.pcl

import com.fasterxml.jackson.annotation.JsonProperty

data class BodyResponse(
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("bulletPoints") val bulletPoints: List<String>
)
