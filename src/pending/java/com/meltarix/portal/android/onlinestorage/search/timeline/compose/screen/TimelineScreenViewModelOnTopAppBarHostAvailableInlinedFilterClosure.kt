/*
 * Wraps a flow of timeline states so that collectors receive only those states whose tab is the
 * current one.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineScreenViewModelOnTopAppBarHostAvailableInlinedFilterClosure(private val upstream: Flow<TimelineScreen.State>) :
    Flow<TimelineScreen.State> {
    /**
     * Each collect puts the caller's collector inside a new filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<TimelineScreen.State>) =
        upstream.collect(TimelineScreenFilterCollector(collector))
}
