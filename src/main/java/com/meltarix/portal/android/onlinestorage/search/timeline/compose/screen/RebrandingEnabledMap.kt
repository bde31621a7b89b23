/*
 * Adapts an untyped flow into a Boolean one; each collect wraps the downstream collector so every
 * upstream value becomes a rebranding-applies flag.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RebrandingEnabledMap(
    private val flow: Flow<Any?>,
    private val viewModel: TimelineScreenViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RebrandingEnabledCollector(collector, viewModel))
    }

    private class RebrandingEnabledCollector(
        private val collector: FlowCollector<Boolean>,
        private val viewModel: TimelineScreenViewModel,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value that is not a RebrandingConfig throws ClassCastException, ending collection.
            val rebrandingConfig = value as RebrandingConfig
            // brand ids that take part in the rebranding
            val isRebrandingFlavour = BrandHelper.detectBrand(viewModel.hostApi.application.packageName) in
                setOf(0, 5, 6)
            // Either the remote flag or the developer override enables it, but only for a listed
            // brand: remote false, override true, unlisted brand gives false.
            collector.emit((rebrandingConfig.isRebrandingEnabled || viewModel.developerPreferences.getGmxRebrandingEnabled()) && isRebrandingFlavour)
        }
    }
}
