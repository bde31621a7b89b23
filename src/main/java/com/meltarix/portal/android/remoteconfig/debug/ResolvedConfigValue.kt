package com.meltarix.portal.android.remoteconfig.debug

/**
 * Represents a resolved configuration value alongside its source.
 */
data class ResolvedConfigValue(
    val value: String,
    val source: ConfigValueSource,
)
