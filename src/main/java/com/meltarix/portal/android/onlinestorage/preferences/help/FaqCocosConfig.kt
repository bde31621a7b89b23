/*
 * Jackson model of the stored FAQ JSON. elements may be null or absent.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import com.fasterxml.jackson.annotation.JsonProperty

data class FaqCocosConfig(
    @JsonProperty("elements") val elements: List<FaqElement>?
)
