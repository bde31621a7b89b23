/*
 * Turns an array of shippable flows into one flow of lists, rebuilding the list whenever any
 * source emits.
 */
package com.meltarix.portal.android.mail.trackandtrace

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class TrackAndTraceRepoCreateDataSourceListInvokeSuspendInlinedCombineClosure1x1(private val flowArray: Array<Flow<Shippable>>) : Flow<List<Shippable>> {

    override suspend fun collect(collector: FlowCollector<List<Shippable>>) {
        // Nothing is emitted until every source has emitted once, and list positions follow the
        // array order.
        combine(*flowArray) {
            it.toList()
        }.collect(collector)
    }
}
