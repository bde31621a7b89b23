/*
 * Holds the FAQ entries read from the JSON key "questions"; the list itself is nullable.
 */
package com.meltarix.portal.cocosconfig.faq

import com.fasterxml.jackson.annotation.JsonProperty

data class FAQConfigDocument(
    @JsonProperty("questions")
    val questions: List<FAQJson>?
)
