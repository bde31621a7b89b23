/*
 * The smart search request body; searchEngineMode defaults to QUICK when omitted, which Jackson
 * writes as quick.
 */
package com.meltarix.portal.network.request

import com.fasterxml.jackson.annotation.JsonProperty

class SmartSearchRequestBody(
    @JsonProperty("searchQuery")
    val searchQuery: String,
    @JsonProperty("userSessionId")
    val userSessionId: String,
    @JsonProperty("searchEngineMode")
    val searchEngineMode: SearchEngineMode = SearchEngineMode.QUICK,
    @JsonProperty("appliedFilters")
    val appliedFilters: SmartSearchAppliedFilters
)
