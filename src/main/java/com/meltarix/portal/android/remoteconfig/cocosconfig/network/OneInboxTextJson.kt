package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Json configuration containing data about oneinbox on/off
 *
 * @param isEnabled determines if one inbox h1 and h2 headers are dynamically translated.
 * @param oneInboxOnText for one inbox on state.
 * @param oneInboxOffText for one inbox off state.
 */
data class OneInboxTextJson(
    @JsonProperty("isEnabled")
    val isEnabled: Boolean = false,
    @JsonProperty("oneInboxOnText")
    val oneInboxOnText: String = "",
    @JsonProperty("oneInboxOffText")
    val oneInboxOffText: String = ""
)
