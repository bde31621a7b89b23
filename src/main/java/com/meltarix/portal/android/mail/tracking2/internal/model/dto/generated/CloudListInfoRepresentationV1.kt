/*
 * Carries list-view settings (folder type, item count, layout, sort key and direction, filters) as
 * JSON, with keys fixed by the annotations rather than the Kotlin names.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property defaults to null, so a missing JSON key leaves that property null.
 */
data class CloudListInfoRepresentationV1(
    @param:JsonProperty("folderType") @get:JsonProperty("folderType") val folderType: String? = null,
    @param:JsonProperty("itemCount") @get:JsonProperty("itemCount") val itemCount: Int? = null,
    @param:JsonProperty("listLayout") @get:JsonProperty("listLayout") val listLayout: String? = null,
    @param:JsonProperty("listType") @get:JsonProperty("listType") val listType: String? = null,
    @param:JsonProperty("sortCriterion") @get:JsonProperty("sortCriterion") val sortCriterion: String? = null,
    @param:JsonProperty("sortDirection") @get:JsonProperty("sortDirection") val sortDirection: String? = null,
    @param:JsonProperty("filters") @get:JsonProperty("filters") val filters: List<CloudListFilterRepresentationV1>? = null
)
