/*
 * Exposes a config flow as a cold Flow<Boolean>, so upstream work starts only when collect is
 * called.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the sharing experience config to whether the new sharing experience is enabled.
 */
class SearchViewModelSpecialInlinedMapClosure(
    private val flow: Flow<SharingExperienceConfig>,
    private val developerPreferences: DeveloperPreferences,
) : Flow<Boolean> {
    /**
     * Each collect call wraps the caller in a new SharingEnabledCollector and collects the
     * upstream flow afresh, so the Boolean rule lives in one place.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(
            SharingEnabledCollector(
                collector = collector,
                developerPreferences = developerPreferences,
            ),
        )
}
