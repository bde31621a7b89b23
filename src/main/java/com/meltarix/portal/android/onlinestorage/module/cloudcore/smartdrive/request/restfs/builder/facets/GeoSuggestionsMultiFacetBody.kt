/*
 * Bundles five facet queries, one per address level from country down to street, into one Jackson
 * body.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every level is a required, non-null FacetBody, so callers must build all five even when only one
 * level matters.
 */
data class GeoSuggestionsMultiFacetBody @JsonCreator constructor(
    @get:JsonProperty("countryQuery") val countryQuery: FacetBody,
    @get:JsonProperty("stateQuery") val stateQuery: FacetBody,
    @get:JsonProperty("cityQuery") val cityQuery: FacetBody,
    @get:JsonProperty("suburbQuery") val suburbQuery: FacetBody,
    @get:JsonProperty("streetQuery") val streetQuery: FacetBody
) : Serializable
