package com.meltarix.portal.android.mail.featuretoggle.features.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes each upstream value through the mapping collector before it reaches the downstream collector.
class MappedSmartHeaderAdEnabledFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Cold flow: each collect call starts a fresh upstream collection, so wrapping happens per
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappedSmartHeaderAdEnabledFlowCollector(collector))
    }
}
