package com.meltarix.portal.android.mail.outboxsync.operation.exception

import com.meltarix.portal.android.mail.outboxsync.notification.MailSentErrorType

/**
 * Represents client side exceptions that occurred even before sending the mail on the server
 */
class PermanentFailureException(
    private val errorMessage: String,
    private val throwable: Throwable?
) : PermanentException(errorMessage, throwable) {

    /**
     * Re-parsed on each access from the fixed errorMessage.
     */
    override val errorType: MailSentErrorType
        get() = MailSentErrorType.parseErrorMessage(errorMessage)

    /**
     * The cause may be null, so the middle part can read "null", for example "UNKNOWN_null_PF".
     */
    override val enhancedStatusMessage: String
        get() = "${errorMessage}_${throwable?.javaClass?.simpleName}_PF"
}
