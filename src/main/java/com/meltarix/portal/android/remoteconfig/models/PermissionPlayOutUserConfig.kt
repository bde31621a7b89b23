/*
 * Holds a user-level close-action timer in milliseconds and the isPPPEnabled switch, with
 * companion variants.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("PermissionPlayOut")
data class PermissionPlayOutUserConfig(val closeActionTimerMs: Long = 60000,
                                       val isPPPEnabled: Boolean = true) : UserConfig {
    companion object: AccountBrandConfigFactory<PermissionPlayOutUserConfig> {
        override fun default(): PermissionPlayOutUserConfig = PermissionPlayOutUserConfig()
        /**
         * The eue variant keeps the 60000 ms timer but turns isPPPEnabled off, while default()
         * leaves it on.
         */
        override fun eue(): PermissionPlayOutUserConfig = PermissionPlayOutUserConfig(isPPPEnabled = false)
    }
}
