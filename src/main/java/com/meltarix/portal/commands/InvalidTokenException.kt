package com.meltarix.portal.commands

import com.meltarix.portal.android.mail.mailsync.exception.QueueException

/**
 * Exception that is thrown when the token relevant for the task has been invalidated.
 */
class InvalidTokenException(detailMessage: String, throwable: Throwable) :
    QueueException(detailMessage, true, throwable)
