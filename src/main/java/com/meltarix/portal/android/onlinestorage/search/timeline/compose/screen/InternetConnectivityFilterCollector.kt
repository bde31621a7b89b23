/*
 * Forwards a Connectivity value downstream only when it reports available.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import kotlinx.coroutines.flow.FlowCollector

internal class InternetConnectivityFilterCollector<T> constructor(private val collector: FlowCollector<Connectivity>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not Connectivity throw ClassCastException here, despite the generic
        // parameter.
        value as Connectivity
        when {
            // The when has no else branch, so unavailable states are dropped without any emission.
            value.available() -> collector.emit(value)
        }
    }

}
