/*
 * Turns a flow of RebrandingConfig into a flow of on/off flags. The flow is cold: each collect
 * starts a new collection of the upstream flow and routes it through a
 * RebrandingEnabledFlowCollector, which maps every config to one boolean for the caller.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RebrandingEnabledFlow(
    private val flow: Flow<RebrandingConfig>,
    private val viewModel: ExplorerViewModel,
    private val developerPreferences: DeveloperPreferences
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RebrandingEnabledFlowCollector(collector, viewModel, developerPreferences))
    }
}
