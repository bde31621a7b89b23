package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.FlowCollector

/** Maps a state to its top app bar actions and the number of selected items. */
class TimelineScreenMapCollector<T>(private val downstream: FlowCollector<Pair<ImmutableSet<TopAppBarAction>, Int>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(value as TimelineScreen.State) {
            // For example, two actions and three selected ids emit (those two actions, 3). Only
            // the count is kept, never the ids themselves.
            val pair = topAppBarActions to selectedItemIds.size
            downstream.emit(pair)
        }
    }
}
