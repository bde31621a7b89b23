/*
 * Passes non-null Int values on to the wrapped collector and skips null ones.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import kotlinx.coroutines.flow.FlowCollector

class PhotoGridNotNullFlowCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { collector.emit(it) }
    }
}
