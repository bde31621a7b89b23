package com.meltarix.portal.network.response

/**
 * The top level object representing the server response.
 * The actual results are stored in searchResult.
 */
data class SmartSearchResponse(
    val searchResult: SearchResult?,
    val type: String?,
    val detail: String?
)
