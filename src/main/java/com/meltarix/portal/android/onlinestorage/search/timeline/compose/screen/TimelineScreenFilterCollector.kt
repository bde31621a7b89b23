package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

/** Forwards a state downstream only while its tab is the current one. */
class TimelineScreenFilterCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value other than a TimelineScreen.State fails this cast with a ClassCastException,
        // so the type parameter is only nominal.
        with(value as TimelineScreen.State) {
            // States from inactive tabs are dropped, not buffered.
            if (isCurrentTab) {
                downstream.emit(value)
            }
        }
    }
}
