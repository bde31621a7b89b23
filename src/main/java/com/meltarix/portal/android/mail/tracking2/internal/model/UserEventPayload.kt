/*
 * Carries a user event in which interaction info is required and debug info and media code default
 * to null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model

import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * Data class, so equality and copy cover only the constructor properties.
 */
internal data class UserEventPayload(
    override val header: EventHeader,
    override val eventPayloadData: EventPayloadData,
    val debugInfo: DebugInfo? = null,
    val userInteractionInfo: UserInteractionInfo,
    val mediaCode: String? = null
) : Payload {
    /**
     * Shared with the expose and technical payloads and different from the screen-view type.
     */
    override val type: String = "application/vnd.AppUserEvent-v1+json"
}
