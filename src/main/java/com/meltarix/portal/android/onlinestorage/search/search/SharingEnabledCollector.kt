/*
 * Converts each sharing experience config into one Boolean and passes it to a downstream
 * collector, one flag per config.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

import kotlinx.coroutines.flow.FlowCollector

/**
 * The developer switches are read on each emit, and only when the remote flag is false, so a
 * switch change shows only with the next config value.
 */
class SharingEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val developerPreferences: DeveloperPreferences,
) : FlowCollector<SharingExperienceConfig> {
    // Enabled by remote config, or locally when both developer switches are on.
    override suspend fun emit(value: SharingExperienceConfig) =
        collector.emit(
            value.is2026SharingEnabled ||
                (
                    developerPreferences.getMomentsEnabled() &&
                        developerPreferences.newShareSettingsEnabled
                ),
        )
}
