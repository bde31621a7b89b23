package com.meltarix.portal.mailcategorynotification.featureconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] to the collector through [EnabledByDebugDrawerCollector].
 */
class EnabledByDebugDrawerFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Collection is cold: each call to collect starts a new collection of the wrapped flow, with
     * the collector wrapped again.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EnabledByDebugDrawerCollector(collector))
    }
}
