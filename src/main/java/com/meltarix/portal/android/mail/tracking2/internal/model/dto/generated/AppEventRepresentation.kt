package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

/**
 * An app event of the tracking payload; its type names the kind of event.
 */
interface AppEventRepresentation {
    val type: String
}
