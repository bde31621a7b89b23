/*
 * Presents a timeline state flow as a flow of pairs of actions and selection counts. Each collect
 * call collects upstream again through a new TopAppBarActionsCollector, which maps every state.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TopAppBarActionsFlow(
    private val upstream: Flow<TimelineScreen.State>
) : Flow<Pair<ImmutableSet<TopAppBarAction>, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<ImmutableSet<TopAppBarAction>, Int>>) {
        upstream.collect(TopAppBarActionsCollector(collector))
    }
}
