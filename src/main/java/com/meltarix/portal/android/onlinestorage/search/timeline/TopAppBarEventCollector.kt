/*
 * Flow collector that hands each top app bar event to the fragment's onTopAppBarEvent, one at a
 * time as the flow emits them.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent

import kotlinx.coroutines.flow.FlowCollector

class TopAppBarEventCollector(private val fragment: TimelineFragment) : FlowCollector<TopAppBarEvent> {
    override suspend fun emit(event: TopAppBarEvent) {
        fragment.onTopAppBarEvent(event)
    }
}
