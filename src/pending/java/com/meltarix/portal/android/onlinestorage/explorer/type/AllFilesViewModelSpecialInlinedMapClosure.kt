/*
 * Builds a Boolean flow on top of a sharing-config flow by running every upstream config through
 * SharingEnabledCollector.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each sharing config to whether the 2026 sharing experience is enabled.
class AllFilesViewModelSpecialInlinedMapClosure(
    val upstream: Flow<SharingExperienceConfig>,
    val developerPreferences: DeveloperPreferences,
) : Flow<Boolean> {
    /**
     * Each call collects the upstream again with a fresh SharingEnabledCollector, so nothing runs
     * until collect is called.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SharingEnabledCollector(collector, developerPreferences))
    }
}
