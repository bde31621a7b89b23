/*
 * Turns each sharing-experience config into exactly one Boolean emission to the downstream
 * collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.FlowCollector

class ShareExperienceMappingCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: TimelineScreenViewModel,
) : FlowCollector<SharingExperienceConfig> {
    override suspend fun emit(value: SharingExperienceConfig) {
        // True if either the remote flag or the developer moments preference is on; for example, a
        // false config with the preference on emits true.
        val is2026Enabled = value.is2026SharingEnabled || viewModel.developerPreferences.getMomentsEnabled()
        collector.emit(is2026Enabled)
    }
}
