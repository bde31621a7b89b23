/*
 * Merges an array of single-shippable flows into one flow of lists that carries the latest value
 * of every source whenever any source emits.
 */
package com.meltarix.portal.android.mail.trackandtrace

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedShippablesFlow(private val flowArray: Array<Flow<Shippable>>) : Flow<List<Shippable>> {

    override suspend fun collect(collector: FlowCollector<List<Shippable>>) {
        // Nothing is emitted until every source has produced a value, and list order follows the
        // array order.
        combine(*flowArray) { it.toList() }
            .collect {
                collector.emit(it)
            }
    }
}
