/*
 * Defines the UppNative settings as a UserConfig built through AccountBrandConfigFactory instead
 * of AppBrandConfigFactory.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

const val START_PAGE_ROUTE = "mail/showStartView"

@JsonRootName("UppNative")
data class UppNativeUserConfig(
    val isUppNativeEnabled: Boolean,
    val anaRoutesAllowList: List<String>
) : UserConfig {
    companion object : AccountBrandConfigFactory<UppNativeUserConfig> {
        /**
         * Off by default, with START_PAGE_ROUTE as the only allowed route.
         */
        override fun default() = UppNativeUserConfig(
                isUppNativeEnabled = false,
                anaRoutesAllowList = listOf(START_PAGE_ROUTE)
        )
    }
}
