/*
 * Carries one user-interaction event with header, payload data and interaction info required,
 * while debug info, media code and the account-image flag default to null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model

import com.meltarix.portal.android.mail.tracking2.model.DebugInfo
import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * Purpose of this class is to capture the event content.
 */
internal data class ExposeEventPayload(
    override val header: EventHeader,
    override val eventPayloadData: EventPayloadData,
    val debugInfo: DebugInfo? = null,
    val userInteractionInfo: UserInteractionInfo,
    @Deprecated("screenName should not be used anymore")
    val screenName: String = "",
    val mediaCode: String? = null,
    val hasAccountImage: Boolean? = null
) : Payload {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; the user and technical
     * payloads use the same value.
     */
    override val type: String = "application/vnd.AppUserEvent-v1+json"
}
