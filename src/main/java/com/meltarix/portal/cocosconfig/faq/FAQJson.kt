/*
 * One FAQ entry whose title and action, both nullable, map to JSON keys of the same names.
 */
package com.meltarix.portal.cocosconfig.faq

import com.fasterxml.jackson.annotation.JsonProperty

data class FAQJson(
    @JsonProperty("action")
    val action: String?,
    @JsonProperty("title")
    val title: String?
)
