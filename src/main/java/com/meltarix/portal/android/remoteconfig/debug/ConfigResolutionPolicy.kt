/*
 * Picks a config field's value from override, synced and default candidates, and tags which source
 * won; overrides only count in debug builds.
 */
package com.meltarix.portal.android.remoteconfig.debug

/**
 * Resolution order:
 * Debug:   DEBUG_OVERRIDE > SYNCED_REMOTE > BRAND_DEFAULT
 * Release: SYNCED_REMOTE  > BRAND_DEFAULT
 */
class ConfigResolutionPolicy {
    fun resolve(
        defaultValue: String,
        syncedValue: String?,
        overrideValue: String?,
        isDebugBuild: Boolean
    ): ResolvedConfigValue {
        if (isDebugBuild && overrideValue != null) return ResolvedConfigValue(overrideValue, ConfigValueSource.DEBUG_OVERRIDE)
        // Null means nothing was synced, so for example default "a" with synced null resolves to
        // "a" from BRAND_DEFAULT.
        if (syncedValue != null) return ResolvedConfigValue(syncedValue, ConfigValueSource.SYNCED_REMOTE)
        return ResolvedConfigValue(defaultValue, ConfigValueSource.BRAND_DEFAULT)
    }
}
