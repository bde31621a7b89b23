/*
 * Jackson-mapped shape of one alert entry received over the network, holding its display texts,
 * call-to-action text, target, priority, state and category.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key lastUpdated fills creationTimestamp, and ctaText is the only nullable field and the
 * only one with a default.
 */
data class AlertItemDto(
        @JsonProperty("lastUpdated")
        val creationTimestamp: Long,
        @JsonProperty("name")
        val name: String,
        @JsonProperty("title")
        val title: String,
        @JsonProperty("text")
        val text: String,
        @JsonProperty("ctaText")
        val ctaText: String? = "",
        @JsonProperty("target")
        val target: String,
        @JsonProperty("priority")
        val priority: Int,
        @JsonProperty("state")
        val state: String,
        @JsonProperty("category")
        val category: String
)
