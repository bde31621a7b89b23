package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

/**
 * Search filter information
 */

data class SearchFilterRepresentationV1 (

    @get:com.fasterxml.jackson.annotation.JsonProperty("criterion")
    @com.fasterxml.jackson.annotation.JsonProperty("criterion")
    val criterion: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("selection")
    @com.fasterxml.jackson.annotation.JsonProperty("selection")
    val selection: kotlin.collections.List<kotlin.String>? = null
)
