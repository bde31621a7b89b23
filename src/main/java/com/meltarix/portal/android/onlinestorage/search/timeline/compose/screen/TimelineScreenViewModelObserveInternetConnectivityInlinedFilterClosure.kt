/*
 * Exposes a connectivity flow that collects its source through ConnectivityFilterCollector on each
 * collect, so collectors see only available states.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineScreenViewModelObserveInternetConnectivityInlinedFilterClosure(
    private val source: Flow<Connectivity>,
) : Flow<Connectivity> {

    override suspend fun collect(collector: FlowCollector<Connectivity>) {
        // Errors and completion from the source pass through unchanged.
        source.collect(ConnectivityFilterCollector(collector))
    }
}
