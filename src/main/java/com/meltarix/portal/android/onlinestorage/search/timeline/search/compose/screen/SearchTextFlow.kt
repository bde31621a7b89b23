/*
 * Turns each screen state into its search text, one text per state, with no filtering, so repeated
 * texts are emitted again.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each screen state to its search text. */
internal class SearchTextFlow(
    private val flow: Flow<TimelineSearchScreen.State>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect { value ->
            collector.emit(value.searchText)
        }
    }
}
