/*
 * Maps a flow of sharing configs to a flow of Booleans by wrapping each collector in
 * SharingEnabledCollector, which combines every config with developer preferences.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<SharingExperienceConfig>,
    private val developerPreferences: DeveloperPreferences
) : Flow<Boolean> {

    /**
     * Every collection shares the same preferences object, while each collect call builds a new
     * wrapper and subscribes upstream again.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(SharingEnabledCollector(collector, developerPreferences))
}
