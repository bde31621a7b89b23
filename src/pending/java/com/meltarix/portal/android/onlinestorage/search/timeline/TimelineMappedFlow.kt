/*
 * Turns a flow of untyped values into a Boolean flow whose mapping runs lazily, only while someone
 * collects it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value of the source flow to a Boolean through TimelineMappedFlowCollector.
class TimelineMappedFlow(
    private val sourceFlow: Flow<Any?>,
    private val hostApi: HostApi,
    private val developerPreferences: DeveloperPreferences
) : Flow<Boolean> {
    /**
     * Each collect call starts a fresh collection of sourceFlow with a new collector wrapped
     * around the downstream one.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(
            TimelineMappedFlowCollector(
                collector, hostApi, developerPreferences
            )
        )
    }
}
