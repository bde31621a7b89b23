package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

/**
 * Search information
 */

data class SearchInfoRepresentationV1 (

    @get:com.fasterxml.jackson.annotation.JsonProperty("encodedSearchQuery")
    @com.fasterxml.jackson.annotation.JsonProperty("encodedSearchQuery")
    val encodedSearchQuery: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("pools")
    @com.fasterxml.jackson.annotation.JsonProperty("pools")
    val pools: kotlin.collections.List<kotlin.String>? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("engine")
    @com.fasterxml.jackson.annotation.JsonProperty("engine")
    val engine: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("filters")
    @com.fasterxml.jackson.annotation.JsonProperty("filters")
    val filters: kotlin.collections.List<SearchFilterRepresentationV1>? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("topic")
    @com.fasterxml.jackson.annotation.JsonProperty("topic")
    val topic: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("origin")
    @com.fasterxml.jackson.annotation.JsonProperty("origin")
    val origin: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("querySource")
    @com.fasterxml.jackson.annotation.JsonProperty("querySource")
    val querySource: kotlin.String? = null
)
