/*
 * Holds one language's texts for a product as read from JSON: its code, a contract URL, and pros
 * and cons lines.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class Language(
    @JsonProperty("code") val code: String = "",
    @JsonProperty("contractUrl") val contractUrl: String? = "",
    @JsonProperty("pros") val pros: List<String> = emptyList(),
    @JsonProperty("cons") val cons: List<String> = emptyList()
)
