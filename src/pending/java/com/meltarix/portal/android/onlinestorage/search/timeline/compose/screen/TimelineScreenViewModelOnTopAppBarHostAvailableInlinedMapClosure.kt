/*
 * Turns timeline states into pairs of top app bar actions and selected item count, one pair per
 * state.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineScreenViewModelOnTopAppBarHostAvailableInlinedMapClosure(private val upstream: Flow<TimelineScreen.State>) :
    Flow<Pair<ImmutableSet<TopAppBarAction>, Int>> {
    /**
     * Each collect puts the caller's collector inside a new mapping collector, so separate
     * collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ImmutableSet<TopAppBarAction>, Int>>) =
        upstream.collect(TimelineScreenMapCollector(collector))
}
