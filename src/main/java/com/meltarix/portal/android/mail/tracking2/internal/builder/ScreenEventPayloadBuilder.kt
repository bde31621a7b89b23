/*
 * Turns a screen view event into its payload, adding the optional event type and debug info to the
 * shared data from DefaultPayloadBuilder.
 */
package com.meltarix.portal.android.mail.tracking2.internal.builder

import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.model.ScreenViewEventPayload
import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader

internal class ScreenEventPayloadBuilder(
    private val eventId: String,
    private val screenViewId: String,
    private val debugInfo: DebugInfo? = null,
    private val eventType: String? = null
) : DefaultPayloadBuilder() {

    /**
     * Fails with IllegalStateException before assembly when any required piece is missing.
     */
    override fun build(): Payload {
        if (!isValid()) {
            error("EventPayload validation failed")
        }
        return ScreenViewEventPayload(
            header = EventHeader(eventId),
            eventPayloadData = buildEventPayloadData(screenViewId),
            debugInfo = debugInfo,
            eventType = eventType
        )
    }

    /**
     * eventId and the collected data sources play no part, so builders that differ only there
     * compare equal.
     */
    override fun equals(other: Any?) = when {
        javaClass != other?.javaClass -> false
        this === other -> true
        else -> {
            other as ScreenEventPayloadBuilder
            screenViewId == other.screenViewId &&
                debugInfo == other.debugInfo &&
                eventType == other.eventType
        }
    }

    /**
     * With null debugInfo and eventType the result is 31 * 31 * the screenViewId hash.
     */
    override fun hashCode(): Int {
        var result = screenViewId.hashCode()
        result = 31 * result + (debugInfo?.hashCode() ?: 0)
        result = 31 * result + (eventType?.hashCode() ?: 0)
        return result
    }
}
