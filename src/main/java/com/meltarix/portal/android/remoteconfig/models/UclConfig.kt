/*
 * Declares the UCL config and its brand fallbacks: default() relies on the constructor defaults,
 * enabled with two capabilities and two sections.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("UCL")
data class UclConfig(
    val enabled: Boolean = true,
    val capabilities: List<String> = listOf("ucl_pcl", "ucl_pcl_iap"),
    val supportedSections: List<String> = listOf("app_and/inbox", "app_and/general")
) : AppConfig {
    companion object : AppBrandConfigFactory<UclConfig> {
        override fun default() = UclConfig()

        /**
         * The arguments are positional (enabled, capabilities, supportedSections); mailcom() and
         * eue() both turn the feature off with empty lists.
         */
        override fun mailcom() = UclConfig(
                false,
                emptyList(),
                emptyList()
        )

        override fun eue() = UclConfig(
                false,
                emptyList(),
                emptyList()
        )
    }
}
