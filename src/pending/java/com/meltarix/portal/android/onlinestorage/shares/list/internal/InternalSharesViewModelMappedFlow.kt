/*
 * Turns an untyped upstream flow into a Boolean flow by passing each collection through a wrapper
 * collector that also gets the developer preferences.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InternalSharesViewModelMappedFlow(
    private val upstream: Flow<Any>,
    private val developerPreferences: DeveloperPreferences
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing runs until collect is called, and each call starts its own collection of the
        // upstream flow.
        upstream.collect(InternalSharesViewModelMappedFlowCollector(collector, developerPreferences))
    }
}
