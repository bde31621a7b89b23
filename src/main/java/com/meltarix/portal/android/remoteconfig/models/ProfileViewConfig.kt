/*
 * Holds profile view settings under Jackson root name ProfileView: an enabled flag, one entry and
 * a list of entries.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName(value = "ProfileView")
data class ProfileViewConfig(
    val isEnabled: Boolean = false,
    val singleObject: ProfileViewEntry = ProfileViewEntry("name", "http://link"),
    val entries: List<ProfileViewEntry> = emptyList()
) : AppConfig {
    /**
     * default() returns it disabled, with entries empty and singleObject built from its fixed
     * defaults.
     */
    companion object : AppBrandConfigFactory<ProfileViewConfig> {
        override fun default(): ProfileViewConfig = ProfileViewConfig()
    }
}
