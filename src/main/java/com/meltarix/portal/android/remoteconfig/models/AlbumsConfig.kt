/*
 * Carries one remote albums flag as a UserConfig; the companion factory's default returns it set
 * to false.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Jackson uses this name for the root wrapper when root wrapping is enabled.
 */
@JsonRootName("Albums")
data class AlbumsConfig(val isAlbumsEnabled: Boolean) : UserConfig {

    companion object : AccountBrandConfigFactory<AlbumsConfig> {
        override fun default(): AlbumsConfig {
            return AlbumsConfig(isAlbumsEnabled = false)
        }
    }
}
