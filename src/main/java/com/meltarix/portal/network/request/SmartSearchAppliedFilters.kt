/*
 * Wraps a single folder filter under the JSON key folderFilter.
 */
package com.meltarix.portal.network.request

import com.fasterxml.jackson.annotation.JsonProperty

data class SmartSearchAppliedFilters(
    @JsonProperty("folderFilter")
    val folderFilter: SmartSearchFolderFilter
)
