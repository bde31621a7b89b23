package com.meltarix.portal.android.onlinestorage.premium

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow that maps each entry point info to whether its upsell is displayed
 */
class IsUpsellAvailableMapFlow(
    private val flow: Flow<EntryPointInfo>
) : Flow<Boolean> {

    /**
     * Nothing runs until collected; each collection re-collects the source flow, so every
     * collector gets its own upstream subscription.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.display)
        }
    }
}
