/*
 * Holds a UserConfig with one sharing switch, read under the SharingExperience JSON root; the
 * companion factory's default builds the config with that switch set to false.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("SharingExperience")
data class SharingExperienceConfig(
    val is2026SharingEnabled: Boolean
) : UserConfig {
    companion object : AccountBrandConfigFactory<SharingExperienceConfig> {
        override fun default() = SharingExperienceConfig(is2026SharingEnabled = false)
    }
}
