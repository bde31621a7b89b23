/*
 * Holds one remote switch for forced updates as an app config; the constructor and the factory
 * default both leave it false.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("AppUpdate")
data class AppUpdateConfig(
    val isForceUpdateEnabled: Boolean = false
) : AppConfig {

    companion object : AppBrandConfigFactory<AppUpdateConfig> {
        override fun default() = AppUpdateConfig()
    }
}
