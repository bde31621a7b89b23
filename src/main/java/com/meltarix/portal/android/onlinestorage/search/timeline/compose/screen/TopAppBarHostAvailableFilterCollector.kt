package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

class TopAppBarHostAvailableFilterCollector(
    private val collector: FlowCollector<TopAppBarEvent>,
    private val model: TimelineScreenViewModel,
) : FlowCollector<TopAppBarEvent> {
    // App bar events are forwarded only while the timeline tab is the current one.
    override suspend fun emit(value: TopAppBarEvent) {
        // Checked on every event against the current state; events arriving while another tab is
        // active are dropped, not buffered or replayed later.
        if (model._state.value.isCurrentTab) {
            collector.emit(value)
        }
    }
}
