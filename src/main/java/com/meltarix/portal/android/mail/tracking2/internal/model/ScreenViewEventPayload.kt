/*
 * Carries a screen-view event with optional debug info and event type, plus the deprecated
 * screenName, whose use raises a compiler warning.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model

import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData

/**
 * Purpose of this class is to capture the event content.
 */
internal data class ScreenViewEventPayload(
    override val header: EventHeader,
    override val eventPayloadData: EventPayloadData,
    val debugInfo: DebugInfo? = null,
    @Deprecated("screenName should not be used anymore")
    val screenName: String = "",
    val eventType: String? = null
) : Payload {
    /**
     * Unlike the three user-event payloads, this uses its own media type, so type tells screen
     * views apart.
     */
    override val type: String = "application/vnd.AppScreenViewEvent-v1+json"
}
