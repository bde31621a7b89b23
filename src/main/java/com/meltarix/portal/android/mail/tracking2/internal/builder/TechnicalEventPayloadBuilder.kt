/*
 * Turns a technical event into its payload: required user interaction info and optional debug info
 * on top of the shared data from DefaultPayloadBuilder. No media code is carried.
 */
package com.meltarix.portal.android.mail.tracking2.internal.builder

import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.model.TechnicalEventPayload
import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

internal class TechnicalEventPayloadBuilder(
    private val eventId: String,
    private val screenViewId: String,
    private val userInteractionInfo: UserInteractionInfo,
    private val debugInfo: DebugInfo? = null
) : DefaultPayloadBuilder() {

    /**
     * isValid guards the checkNotNull calls in buildEventPayloadData, so a missing piece surfaces
     * as this message instead.
     */
    override fun build(): Payload {
        if (!isValid()) {
            error("EventPayload validation failed")
        }
        return TechnicalEventPayload(
            header = EventHeader(eventId),
            eventPayloadData = buildEventPayloadData(screenViewId),
            userInteractionInfo = userInteractionInfo,
            debugInfo = debugInfo
        )
    }

    /**
     * Compares screenViewId, userInteractionInfo and debugInfo only; eventId and the collected
     * data sources are ignored.
     */
    override fun equals(other: Any?) = when {
        javaClass != other?.javaClass -> false
        this === other -> true
        else -> {
            other as TechnicalEventPayloadBuilder
            screenViewId == other.screenViewId &&
                userInteractionInfo == other.userInteractionInfo &&
                debugInfo == other.debugInfo
        }
    }

    /**
     * Hashes the same fields as equals, in this order; a null debugInfo adds 0.
     */
    override fun hashCode(): Int {
        var result = screenViewId.hashCode()
        result = 31 * result + userInteractionInfo.hashCode()
        result = 31 * result + (debugInfo?.hashCode() ?: 0)
        return result
    }
}
