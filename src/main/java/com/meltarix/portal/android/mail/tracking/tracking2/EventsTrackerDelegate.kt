/*
 * Pairs each tracked action with the screen view from getScreenViewForExposeActionTracking and
 * publishes it on userActionFlow.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Delegate that pairs tracked user actions with the current screen view.
 */
abstract class EventsTrackerDelegate {

    abstract val screenViewFlow: Flow<TrackerData>

    abstract val eventsFlow: Flow<Pair<TrackerData, TrackerData>>

    abstract suspend fun getScreenViewForExposeActionTracking(): TrackerData

    /**
     * One extra slot with DROP_OLDEST keeps emit from suspending, but an unconsumed older pair is
     * replaced.
     */
    val userActionFlow = MutableSharedFlow<Pair<TrackerData, TrackerData>>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    suspend fun trackActionEvent(trackerData: TrackerData) {
        // The pair holds the screen view first and the action second.
        userActionFlow.emit(getScreenViewForExposeActionTracking() to trackerData)
    }
}
