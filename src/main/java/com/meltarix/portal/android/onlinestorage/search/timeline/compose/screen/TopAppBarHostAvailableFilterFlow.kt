/*
 * Passes top app bar events through only while the timeline tab is current, by wrapping each
 * downstream collector in TopAppBarHostAvailableFilterCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TopAppBarHostAvailableFilterFlow(
    private val flow: Flow<TopAppBarEvent>,
    private val model: TimelineScreenViewModel,
) : Flow<TopAppBarEvent> {
    override suspend fun collect(collector: FlowCollector<TopAppBarEvent>) {
        // The tab check runs per event, so events arriving on another tab are dropped.
        flow.collect(TopAppBarHostAvailableFilterCollector(collector, model))
    }
}
