/*
 * Holds the sum and count field lists for one facet entry inside FacetBody.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * NON_NULL drops an unset list from the JSON, so a facet that asks only for count sends no sum
 * key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class FacetOperations @JsonCreator constructor(
    @get:JsonProperty("sum") val sum: List<String>? = null,
    @get:JsonProperty("count") val count: Array<String>? = null
) : Serializable
