/*
 * Forwards each non-null Int to the wrapped collector and drops nulls without emitting anything
 * downstream.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import kotlinx.coroutines.flow.FlowCollector

class NonNullIntCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let {
            collector.emit(it)
        }
    }
}
