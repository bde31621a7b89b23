/*
 * Re-emits each value of an untyped upstream flow as Long, throwing on any value that is not a
 * Long.
 */
package com.meltarix.portal.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerFlow(
    private val upstream: Flow<*>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect { collector.emit(it as Long) }
    }
}
