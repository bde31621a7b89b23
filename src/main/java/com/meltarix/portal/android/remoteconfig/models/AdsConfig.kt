/*
 * Holds one remote flag, showAds, which Jackson binds from JSON and which defaults to true when
 * absent.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Configuration for Ads
 */
@JsonRootName("adsConfig")
data class AdsConfig(
    @param:JsonProperty("showAds")
    val showAds: Boolean = true
): UserConfig {
    companion object: AccountBrandConfigFactory<AdsConfig> {
        /**
         * Passes true explicitly, matching the constructor default.
         */
        override fun default() = AdsConfig(true)
    }
}
