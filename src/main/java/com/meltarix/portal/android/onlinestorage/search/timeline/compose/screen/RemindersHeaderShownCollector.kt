/*
 * Passes only true values to the wrapped Boolean collector, and false values never reach it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

internal class RemindersHeaderShownCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when {
            value -> collector.emit(value)
        }
    }
}
