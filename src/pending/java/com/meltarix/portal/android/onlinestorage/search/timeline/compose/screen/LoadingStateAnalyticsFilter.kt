/*
 * Wraps an upstream flow of loading-state triples and routes each collection through a
 * LoadingStateAnalyticsCollector around the downstream collector, keeping the element type
 * unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateAnalyticsFilter(
    private val upstream: Flow<@JvmSuppressWildcards Triple<TimelineScreen.LoadingState, Boolean, TimelineEmptyStateVariant>>
) : Flow<@JvmSuppressWildcards Triple<TimelineScreen.LoadingState, Boolean, TimelineEmptyStateVariant>> {

    override suspend fun collect(
        collector: FlowCollector<@JvmSuppressWildcards Triple<TimelineScreen.LoadingState, Boolean, TimelineEmptyStateVariant>>
    ) {
        // Every collect call builds a new wrapper and starts a separate upstream collection.
        upstream.collect(LoadingStateAnalyticsCollector(collector))
    }
}
