/*
 * Wraps a Boolean flow so each collect sends upstream values through
 * ObserveRemindersHeaderShownFilterCollector before they reach the downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveRemindersHeaderShownFilterFlow(
    private val flow: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ObserveRemindersHeaderShownFilterCollector(collector))
    }
}
