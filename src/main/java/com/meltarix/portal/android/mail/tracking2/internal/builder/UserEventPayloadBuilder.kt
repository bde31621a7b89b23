/*
 * Turns a user event into its payload. It combines the shared data from DefaultPayloadBuilder with
 * the event ID, screen view ID and required user interaction info, plus optional debug info and
 * media code.
 */
package com.meltarix.portal.android.mail.tracking2.internal.builder

import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.model.UserEventPayload
import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

internal class UserEventPayloadBuilder(
    private val eventId: String,
    private val screenViewId: String,
    private val userInteractionInfo: UserInteractionInfo,
    private val debugInfo: DebugInfo? = null,
    private val mediaCode: String? = null
) : DefaultPayloadBuilder() {

    /**
     * All six required data sources must be set first, or this throws IllegalStateException.
     */
    override fun build(): Payload {
        if (!isValid()) {
            error("EventPayload validation failed")
        }
        return UserEventPayload(
            header = EventHeader(eventId),
            eventPayloadData = buildEventPayloadData(screenViewId),
            debugInfo = debugInfo,
            userInteractionInfo = userInteractionInfo,
            mediaCode = mediaCode
        )
    }

    /**
     * The class check runs first, so null or another builder type gives false; eventId and the
     * collected data are not compared.
     */
    override fun equals(other: Any?) = when {
        javaClass != other?.javaClass -> false
        this === other -> true
        else -> {
            other as UserEventPayloadBuilder
            screenViewId == other.screenViewId &&
                userInteractionInfo == other.userInteractionInfo &&
                debugInfo == other.debugInfo &&
                mediaCode == other.mediaCode
        }
    }

    /**
     * Uses the same fields as equals. With null debugInfo and mediaCode the result is 31 * 31 *
     * (31 * screenViewId hash + userInteractionInfo hash).
     */
    override fun hashCode(): Int {
        var result = screenViewId.hashCode()
        result = 31 * result + userInteractionInfo.hashCode()
        result = 31 * result + (debugInfo?.hashCode() ?: 0)
        result = 31 * result + (mediaCode?.hashCode() ?: 0)
        return result
    }
}
