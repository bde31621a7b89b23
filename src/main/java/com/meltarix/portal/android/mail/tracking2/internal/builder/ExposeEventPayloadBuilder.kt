/*
 * Turns an expose event into its payload: the shared data from DefaultPayloadBuilder plus the
 * event ID, screen view ID and user interaction info, with optional media code and debug info.
 */
package com.meltarix.portal.android.mail.tracking2.internal.builder

import com.meltarix.portal.android.mail.tracking2.internal.model.ExposeEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

internal class ExposeEventPayloadBuilder(
    private val eventId: String,
    private val screenViewId: String,
    private val debugInfo: DebugInfo? = null,
    private val userInteractionInfo: UserInteractionInfo,
    private val mediaCode: String? = null
) : DefaultPayloadBuilder() {

    /**
     * Checking first means buildEventPayloadData cannot fail here; missing data throws
     * IllegalStateException with this message.
     */
    override fun build(): Payload {
        if (!isValid()) {
            error("EventPayload validation failed")
        }
        return ExposeEventPayload(
            header = EventHeader(eventId),
            eventPayloadData = buildEventPayloadData(screenViewId),
            debugInfo = debugInfo,
            userInteractionInfo = userInteractionInfo,
            mediaCode = mediaCode
        )
    }

    /**
     * Ignores eventId and the collected data sources, so builders that differ only there are
     * equal; a null other fails the class check.
     */
    override fun equals(other: Any?) = when {
        javaClass != other?.javaClass -> false
        this === other -> true
        else -> {
            other as ExposeEventPayloadBuilder
            screenViewId == other.screenViewId &&
                debugInfo == other.debugInfo &&
                userInteractionInfo == other.userInteractionInfo &&
                mediaCode == other.mediaCode
        }
    }

    /**
     * Uses the same fields as equals, combined as 31 * result + next, with 0 for a null field.
     */
    override fun hashCode(): Int {
        var result = screenViewId.hashCode()
        result = 31 * result + (debugInfo?.hashCode() ?: 0)
        result = 31 * result + userInteractionInfo.hashCode()
        result = 31 * result + (mediaCode?.hashCode() ?: 0)
        return result
    }
}
