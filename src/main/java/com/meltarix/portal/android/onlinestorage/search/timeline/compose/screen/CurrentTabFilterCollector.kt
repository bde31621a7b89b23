/*
 * Passes a value downstream only if it is true and the state reports the current tab at that
 * moment; other values are dropped.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

class CurrentTabFilterCollector(private val collector: FlowCollector<Boolean>, private val state: TimelineScreen.State) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && state.isCurrentTab) collector.emit(value)
    }
}
