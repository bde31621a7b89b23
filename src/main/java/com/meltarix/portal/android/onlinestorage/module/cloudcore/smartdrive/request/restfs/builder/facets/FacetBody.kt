/*
 * Jackson request body pairing a raw JSON query with a two-level map of named facet operations.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import java.io.Serializable

/**
 * The query is a JsonNode, so it is written as the tree it holds, with no typed mapping.
 */
data class FacetBody @JsonCreator constructor(
    @get:JsonProperty("query") val query: JsonNode,
    @get:JsonProperty("facets") val facets: Map<String, Map<String, FacetOperations>>
) : Serializable
