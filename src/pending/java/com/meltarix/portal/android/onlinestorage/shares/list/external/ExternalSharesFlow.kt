/*
 * Wraps a Boolean flow so that every collect call creates a new ExternalSharesFlowCollector. That
 * collector receives the downstream collector and developerPreferences, and the upstream flow is
 * collected into it.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExternalSharesFlow(
    private val flow: Flow<Boolean>,
    private val developerPreferences: DeveloperPreferences,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ExternalSharesFlowCollector(collector, developerPreferences))
    }
}
