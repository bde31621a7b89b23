/*
 * Base type for mail delivery failures, where each subclass reports a parsed MailSentErrorType and
 * a status string. The shown subclasses get errorType by passing either their message or a server
 * response status to MailSentErrorType.parseErrorMessage.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.exception

import com.meltarix.portal.android.mail.outboxsync.notification.MailSentErrorType

abstract class MailSentException(
    message: String?,
    throwable: Throwable?
) : Exception(message, throwable) {

    abstract val errorType: MailSentErrorType
    /**
     * Server event subclasses return the raw status, while failure subclasses build
     * message_CauseClass_NPF or _PF, for example NO_NETWORK_IOException_NPF.
     */
    abstract val enhancedStatusMessage: String

    companion object {
        const val PERM_ERROR_MESSAGE_QUOTA_EXCEEDED = "QUOTA_EXCEEDED"
        const val PERM_ERROR_MESSAGE_MAIL_SIZE_LIMIT_EXCEEDED = "MAIL_SIZE_LIMIT_EXCEEDED"
        const val NO_NETWORK = "NO_NETWORK"
        const val NO_AUTH = "NO_AUTH"
        const val MAILCL_ERR = "MAILCL_ERR"
        const val MSG_SEND_PROC = "MSG_SEND_PROC"
        const val UNKNOWN = "UNKNOWN"
        const val ATTACHMENT_NOT_FOUND = "ATTACHMENT_NOT_FOUND"
        const val DUPLICATE_MESSAGE_SEND_UUID = "DUPLICATE_MESSAGE_SEND_UUID"
    }
}
