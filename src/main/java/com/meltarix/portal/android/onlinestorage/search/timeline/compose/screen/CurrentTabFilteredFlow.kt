/*
 * Wraps a Boolean flow so that each collection routes its values through
 * CurrentTabFilterCollector, keeping only true values that arrive while the state marks the
 * current tab.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentTabFilteredFlow(private val flow: Flow<Boolean>, private val state: TimelineScreen.State) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CurrentTabFilterCollector(collector, state))
    }
}
