/*
 * Turns each timeline state into a pair of its top app bar actions and its number of selected item
 * ids, then passes the pair downstream.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.FlowCollector

class TopAppBarActionsCollector(
    private val downstream: FlowCollector<Pair<ImmutableSet<TopAppBarAction>, Int>>,
) : FlowCollector<TimelineScreen.State> {
    override suspend fun emit(value: TimelineScreen.State) {
        // Emits for every state, even when neither value has changed, because nothing here skips
        // duplicates.
        downstream.emit(value.topAppBarActions to value.selectedItemIds.size)
    }
}
