/*
 * Turns each sharing config into one Boolean for the wrapped collector. The value is true when the
 * config's is2026SharingEnabled flag is set, or otherwise when both developer switches are on.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

import kotlinx.coroutines.flow.FlowCollector

class SharingEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val developerPreferences: DeveloperPreferences
) : FlowCollector<SharingExperienceConfig> {

    override suspend fun emit(value: SharingExperienceConfig) {
        // The developer preferences are read again for every config value, so changing them only
        // takes effect on the next emission. When the config flag is true, the preferences are not
        // read at all.
        collector.emit(
            value.is2026SharingEnabled ||
                (developerPreferences.getMomentsEnabled() && developerPreferences.newShareSettingsEnabled)
        )
    }
}
