/*
 * Passes only connectivity values whose available() is true on to the wrapped collector; every
 * other value is dropped.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity

import kotlinx.coroutines.flow.FlowCollector

class ConnectivityFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast requires each value to be a Connectivity at runtime.
        val connectivity = value as Connectivity
        if (connectivity.available()) {
            collector.emit(value)
        }
    }
}
