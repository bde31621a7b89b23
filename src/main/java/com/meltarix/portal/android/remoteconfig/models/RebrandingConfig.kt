/*
 * Holds an AppConfig with one rebranding switch, read under the Rebranding JSON root; the
 * companion factory's default leaves it off.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("Rebranding")
data class RebrandingConfig(
    val isRebrandingEnabled: Boolean = false
) : AppConfig {
    companion object : AppBrandConfigFactory<RebrandingConfig> {
        override fun default() = RebrandingConfig()
    }
}
