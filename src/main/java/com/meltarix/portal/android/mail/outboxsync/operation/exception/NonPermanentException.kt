package com.meltarix.portal.android.mail.outboxsync.operation.exception

/**
 * Base class for all exceptions concerning mail delivery that allow retrying or re-sending the message.
 */
abstract class NonPermanentException(message: String?, throwable: Throwable?) : MailSentException(message, throwable)
