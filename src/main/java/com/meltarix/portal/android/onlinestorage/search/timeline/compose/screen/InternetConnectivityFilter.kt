/*
 * Exposes a Connectivity flow that passes on only states reporting available. Each collect wraps
 * the caller's collector in InternetConnectivityFilterCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InternetConnectivityFilter(val flow: Flow<Connectivity>) : Flow<Connectivity> {
    override suspend fun collect(collector: FlowCollector<Connectivity>) {
        // The upstream is collected again for every call, and its completion or errors reach the
        // caller directly.
        flow.collect(InternetConnectivityFilterCollector(collector))
    }

}
