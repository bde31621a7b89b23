package com.meltarix.portal.android.mail.outboxsync.operation.exception

import com.meltarix.portal.android.mail.outboxsync.notification.MailSentErrorType
import com.meltarix.portal.android.mail.outboxsync.operation.network.ResponseStatus

/**
 * Represents an exception occurring with an 200 HTTP code as defined within the new mail protocol.
 * Status Codes in event field.
 */
class PermanentServerSideEventException(
    val responseStatus: ResponseStatus
) : PermanentException(null, null) {

    /**
     * Type comes from the server status string, not from any message, since the base gets null for
     * both.
     */
    override val errorType: MailSentErrorType
        get() = MailSentErrorType.parseErrorMessage(responseStatus.status)

    /**
     * Raw server status with no suffix, so it cannot be told apart from the non-permanent variant
     * by this value alone.
     */
    override val enhancedStatusMessage: String
        get() = responseStatus.status

    /**
     * Overridden because the message is null, so the default output would not show the status.
     */
    override fun toString(): String {
        return "PermanentServerSideEventException(responseStatus=$responseStatus)"
    }
}
