package com.meltarix.portal.android.mail.outboxsync.operation.exception

import com.meltarix.portal.android.mail.outboxsync.notification.MailSentErrorType

/**
 * Represents client side exceptions that occurred even before sending the mail on the server
 */
class NonPermanentFailureException(
    private val errorMessage: String,
    private val throwable: Throwable
) : NonPermanentException(errorMessage, throwable) {

    /**
     * Parsed on every access from the message given at construction, so the type always matches
     * errorMessage.
     */
    override val errorType: MailSentErrorType
        get() = MailSentErrorType.parseErrorMessage(errorMessage)

    /**
     * Example: message NO_NETWORK with an IOException cause gives "NO_NETWORK_IOException_NPF";
     * the suffix marks the non-permanent client-side path.
     */
    override val enhancedStatusMessage: String
        get() = "${errorMessage}_${throwable.javaClass.simpleName}_NPF"
}
