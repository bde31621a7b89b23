/*
 * Sealed contract for tracking payloads; implementations must sit in this package and module, so a
 * when over Payload can be exhaustive.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model

import com.meltarix.portal.android.mail.tracking2.model.EventHeader
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData

/**
 * Interface for Tracking2 payload.
 */
internal sealed interface Payload {
    val header: EventHeader
    val eventPayloadData: EventPayloadData
    val type: String
}
