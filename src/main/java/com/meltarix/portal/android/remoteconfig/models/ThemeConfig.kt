package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Configuration related to the premium look and feel
 */
@JsonRootName("Theme")
data class ThemeConfig(
    val isPremiumLookAndFeelEnabled: Boolean = false
) : UserConfig {
    /**
     * An account-scoped factory, so each account may get its own value; default() leaves premium
     * look and feel off.
     */
    companion object : AccountBrandConfigFactory<ThemeConfig> {
        override fun default() = ThemeConfig()
    }
}
