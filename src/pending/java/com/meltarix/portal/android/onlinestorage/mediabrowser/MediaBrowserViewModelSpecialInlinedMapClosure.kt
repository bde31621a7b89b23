/*
 * Turns each emitted SharingExperienceConfig into a Boolean. The result is true when the config's
 * 2026 sharing flag is set, or when both developer preferences are on.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaBrowserViewModelSpecialInlinedMapClosure(
    private val flow: Flow<SharingExperienceConfig>,
    private val developerPreferences: DeveloperPreferences,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(
                it.is2026SharingEnabled || (developerPreferences.momentsEnabled && developerPreferences.newShareSettingsEnabled)
            )
        }
    }
}
