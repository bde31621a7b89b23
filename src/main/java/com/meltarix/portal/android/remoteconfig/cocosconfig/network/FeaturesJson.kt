package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every flag defaults to false, so a feature stays off when its key is missing from the remote
 * payload.
 */
data class FeaturesJson(
    @JsonProperty("highlightModule") val highlightModule: Boolean = false,
    @JsonProperty("breakingNewsAlwaysSubscribed") val breakingNewsAlwaysSubscribed: Boolean = false,
    @JsonProperty("fullTextSearchEnabled") val fullTextSearchEnabled: Boolean = false,
    @JsonProperty("fedCMEnabled") val fedCMEnabled: Boolean = false
)
