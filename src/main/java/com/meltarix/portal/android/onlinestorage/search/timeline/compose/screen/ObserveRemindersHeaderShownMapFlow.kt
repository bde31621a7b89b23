/*
 * Turns a stream of timeline states into header-visibility booleans; each collect wraps the
 * downstream collector in ObserveRemindersHeaderShownMapCollector and collects the upstream anew.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveRemindersHeaderShownMapFlow(
    private val flow: Flow<TimelineScreen.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ObserveRemindersHeaderShownMapCollector(collector))
    }
}
