/*
 * Holds the JSON body of a reclassification request. Jackson writes each field under its annotated
 * name, and only the source and target groups have no defaults.
 */
package com.meltarix.portal.android.mail.recategorization.network.request

import com.fasterxml.jackson.annotation.JsonProperty

data class RecategorizationRequestBody(
    @JsonProperty("reclassificationType") val reclassificationType: String =
        "USER_REGROUPING.group_update",
    @JsonProperty("sourceGroup") val sourceGroup: String,
    @JsonProperty("targetGroup") val targetGroup: String,
    @JsonProperty("groupingApiBased") val groupingApiBased: Boolean = true,
    @JsonProperty("detail") val detail: List<String> = emptyList()
)
