/*
 * A folder filter that hides its list of folder types from JSON and sends them as one joined
 * string.
 */
package com.meltarix.portal.network.request

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class SmartSearchFolderFilter(
    @get:JsonIgnore
    val folderTypes: List<SmartSearchFolderType>,
    @JsonProperty("state")
    val state: SmartSearchFilterState,
    @JsonProperty("author")
    val author: SmartSearchFilterAuthor
) {
    /**
     * This is recomputed on every read and keeps list order, so [DRAFTS, SPAM] serializes as
     * "DRAFTS,SPAM".
     */
    @get:JsonProperty("folderType")
    val folderType: String
        get() = folderTypes.joinToString(separator = ",") { it.value }
}
