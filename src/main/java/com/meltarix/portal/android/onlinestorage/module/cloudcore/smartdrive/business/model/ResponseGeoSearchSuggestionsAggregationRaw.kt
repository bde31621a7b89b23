/*
 * Holds Jackson-mapped geo search suggestion results, one UiGeoRaw per place level (country, city,
 * suburb, street, state). Each level defaults to UiGeoRaw() built with no arguments, so Kotlin
 * callers may omit any level.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseGeoSearchSuggestionsAggregationRaw(
    @JsonProperty("countryQuery")
    val countryQuery: UiGeoRaw = UiGeoRaw(),

    @JsonProperty("cityQuery")
    val cityQuery: UiGeoRaw = UiGeoRaw(),

    @JsonProperty("suburbQuery")
    val suburbQuery: UiGeoRaw = UiGeoRaw(),

    @JsonProperty("streetQuery")
    val streetQuery: UiGeoRaw = UiGeoRaw(),

    @JsonProperty("stateQuery")
    val stateQuery: UiGeoRaw = UiGeoRaw(),
)
