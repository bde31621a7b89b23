/*
 * Holds two upsell feature switches, read under the Jackson root name "Upsell"; each is false when
 * the source leaves it out.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Configuration for the upsell.
 */
@JsonRootName("Upsell")
data class UpsellConfig(
    val isPersonalizedEntryPointsEnabled: Boolean = false,
    val isIapUpsellEnabled: Boolean = false
) : UserConfig {

    companion object : AccountBrandConfigFactory<UpsellConfig> {
        /**
         * Matches the constructor defaults, so the fallback config keeps both switches off.
         */
        override fun default() = UpsellConfig(
            isPersonalizedEntryPointsEnabled = false,
            isIapUpsellEnabled = false
        )
    }
}
