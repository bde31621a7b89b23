/*
 * Carries a technical event in which the interaction info is required and debug info is optional.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model

import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * A plain class rather than a data class, so instances compare by identity and have no copy.
 */
internal class TechnicalEventPayload(
    override val header: EventHeader,
    override val eventPayloadData: EventPayloadData,
    val userInteractionInfo: UserInteractionInfo,
    val debugInfo: DebugInfo? = null
) : Payload {
    /**
     * Same value as the user and expose payloads, so type alone cannot tell them apart.
     */
    override val type: String = "application/vnd.AppUserEvent-v1+json"
}
