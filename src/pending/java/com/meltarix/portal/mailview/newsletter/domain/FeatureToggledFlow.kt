package com.meltarix.portal.mailview.newsletter.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards every value of the source flow through FeatureToggledCollector.
class FeatureToggledFlow(
    private val sourceFlow: Flow<Boolean>,
) : Flow<Boolean> {

    /**
     * Each collection starts a new collection of the source and wraps the downstream collector
     * again, so no state is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(FeatureToggledCollector(collector))
    }
}
