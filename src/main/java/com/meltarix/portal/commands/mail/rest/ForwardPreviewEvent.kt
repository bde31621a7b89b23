package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.commands.mail.rest.TextBodyDownloader.PreviewEventData
import com.meltarix.portal.network.ServerSentEventParser
import com.meltarix.portal.network.ServerSentEventParser.Event
import com.meltarix.portal.network.ServerSentEventParser.Event.Success

/**
 * This function sends those events further that we want to download text body for.
 * There for an event to be processed it must be of type [ServerSentEventParser.Event.Success] and the data should be not null.
 */
internal suspend fun forwardPreviewEvent(
    event: Event<PreviewEventData>,
    onEvent: suspend (PreviewEventData) -> Unit
) {
    // Error or other non-success events and success events without data are dropped silently; only
    // non-null preview data reaches the handler.
    val data = (event as? Success<PreviewEventData>)?.data
    if (data != null) {
        onEvent(data)
    }
}
