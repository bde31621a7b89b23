/*
 * Groups three Jackson-bound feature switches with an optional string; the JSON key for that
 * string is excludedAdPlacementFolder, singular, unlike its property name.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Shared default for all three switches, so changing it flips every one.
 */
internal const val DEFAULT_SMADI_2_X_ENABLED = false

data class Smadi2x(
    @JsonProperty("isHtmlBannerEnabled") val isHtmlBannerEnabled: Boolean = DEFAULT_SMADI_2_X_ENABLED,
    @JsonProperty("isGoogleBannerEnabled") val isGoogleBannerEnabled: Boolean = DEFAULT_SMADI_2_X_ENABLED,
    @JsonProperty("isUnifiedInboxEnabled") val isUnifiedInboxEnabled: Boolean = DEFAULT_SMADI_2_X_ENABLED,
    @JsonProperty("excludedAdPlacementFolder") val excludedAdPlacementFolders: String? = null
)
