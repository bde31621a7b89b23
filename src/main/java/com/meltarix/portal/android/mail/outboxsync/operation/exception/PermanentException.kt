package com.meltarix.portal.android.mail.outboxsync.operation.exception

/**
 * Base class for all exceptions concerning mail delivery that do not allow retrying or re-sending the message.
 */
abstract class PermanentException(message: String?, throwable: Throwable?) : MailSentException(message, throwable)
