/*
 * Holds feature flags read through Jackson; each defaults to null, so an unset flag stays distinct
 * from an explicit false.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class FeatureFlagsConfiguration(
    @JsonProperty("tracking2Enabled")
    val tracking2Enabled: Boolean? = null,
    @JsonProperty("isShareSettings2Enabled")
    val isShareSettings2Enabled: Boolean? = null
)
