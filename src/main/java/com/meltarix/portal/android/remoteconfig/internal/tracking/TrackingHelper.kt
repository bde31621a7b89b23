package com.meltarix.portal.android.remoteconfig.internal.tracking

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent

/**
 * TrackingHelper forwards crash reports and tracking events to the given callbacks.
 */
public class TrackingHelper(
    private val crashReporter: (Throwable, String) -> Unit,
    private val eventSender: (AppMonEvent) -> Unit
) {

    /**
     * An empty message is passed when the caller gives none.
     */
    public fun reportCrash(
        throwable: Throwable,
        message: String = ""
    ) {
        crashReporter(throwable, message)
    }

    /**
     * Events go straight to the callback with no filtering or buffering.
     */
    public fun sendTrackingEvent(event: AppMonEvent) {
        eventSender(event)
    }
}
