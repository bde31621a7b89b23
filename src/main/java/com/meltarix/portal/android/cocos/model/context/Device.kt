package com.meltarix.portal.android.cocos.model.context

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Device properties of the Cocos context of caller app
 */
data class Device(
    @JsonProperty("deviceType") val deviceType: String,
    @JsonProperty("osVersion") val osVersion: Int,
    @JsonProperty("manufacturer") val manufacturer: String,
    @JsonProperty("model") val model: String,
    @JsonProperty("platform") val platform: String = "android",
    @JsonProperty("properties") val properties: Map<String, Any>
)
