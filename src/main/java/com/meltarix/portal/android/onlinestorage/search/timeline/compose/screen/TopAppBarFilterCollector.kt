/*
 * Passes a timeline state downstream only when it is marked as the current tab; it silently drops
 * all other states.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

class TopAppBarFilterCollector(
    private val downstream: FlowCollector<TimelineScreen.State>,
) : FlowCollector<TimelineScreen.State> {
    override suspend fun emit(value: TimelineScreen.State) {
        if (value.isCurrentTab) downstream.emit(value)
    }
}
