/*
 * Passes on only Triples whose first element equals TimelineScreen.LoadingState.Empty, unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateAnalyticsFilterCollector<T> constructor(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a Triple.
        value as Triple<*, *, *>
        when {
            // Any other first element, including null, is silently dropped.
            value.first == TimelineScreen.LoadingState.Empty -> collector.emit(value)
        }
    }
}
