/*
 * Maps each incoming sharing config to a Boolean and emits it to the wrapped collector, one value
 * per config, in the order received.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.FlowCollector

class SharingEnabledCollector(
    val collector: FlowCollector<Boolean>,
    val developerPreferences: DeveloperPreferences,
) : FlowCollector<SharingExperienceConfig> {
    override suspend fun emit(value: SharingExperienceConfig) {
        // True if the remote flag is set, or if both developer switches are on; for example,
        // remote false, moments true and new share settings false gives false.
        val isEnabled = value.is2026SharingEnabled ||
            (developerPreferences.getMomentsEnabled() && developerPreferences.newShareSettingsEnabled)

        collector.emit(isEnabled)
    }
}
