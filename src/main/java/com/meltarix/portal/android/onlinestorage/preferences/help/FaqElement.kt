/*
 * Jackson model of one FAQ entry. Each of title, subtitle and action is nullable and can be
 * missing from the JSON.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import com.fasterxml.jackson.annotation.JsonProperty

data class FaqElement(
    @JsonProperty("title") val title: String?,
    @JsonProperty("subtitle") val subtitle: String?,
    @JsonProperty("action") val action: String?
)
