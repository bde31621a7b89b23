package com.meltarix.portal.android.mail.outboxsync.operation.exception

import com.meltarix.portal.android.mail.outboxsync.notification.MailSentErrorType
import com.meltarix.portal.android.mail.outboxsync.operation.network.ResponseStatus

/**
 * Represents an exception occurring with an 200 HTTP code as defined within the new mail protocol.
 * Status Codes in event field.
 */
class NonPermanentServerSideEventException(
    val responseStatus: ResponseStatus
) : NonPermanentException(null, null) {

    /**
     * Derived from the server's event status, so the same status always yields the same error
     * type.
     */
    override val errorType: MailSentErrorType
        get() = MailSentErrorType.parseErrorMessage(responseStatus.status)

    /**
     * Passed through unchanged, unlike the client-side exceptions, which add a cause name and a
     * suffix.
     */
    override val enhancedStatusMessage: String
        get() = responseStatus.status
}
