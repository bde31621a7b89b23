/*
 * Maps a flow of sharing-experience configs to Booleans by collecting upstream through a mapping
 * collector that also reads developer preferences, giving one Boolean per config.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareExperienceMappedFlow(
    private val upstream: Flow<SharingExperienceConfig>,
    private val viewModel: TimelineScreenViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShareExperienceMappingCollector(collector, viewModel))
    }
}
