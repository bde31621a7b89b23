package com.meltarix.portal.android.mail.outboxsync.operation.network

/**
 * Error kinds of a mail submission; their names are the status strings carried by the send
 * exceptions (see MailSentException and MailSentErrorType).
 */
enum class OutboxErrorType {
    UNKNOWN,
    ATTACHMENT_NOT_FOUND,
    NO_NETWORK,
    NO_AUTH,
    ADDRESS_ERROR,
}
