package com.meltarix.portal.android.mail.mailsync.exception

import com.meltarix.portal.android.lib.commands.CommandException

open class QueueException : CommandException {

    /**
     * Returns whether the exception indicates a failure of the `Command` which should not be retried.
     *
     * @return Whether the error underlying the exception is permanent.
     */
    val isPermanentFailure: Boolean

    /**
     * isPermanentFailure is fixed at construction. Callers use it to decide whether a command
     * should be dropped or retried.
     */
    constructor(message: String?, isPermanentError: Boolean): super(message) {
        isPermanentFailure = isPermanentError
    }

    constructor(message: String?, isPermanentError: Boolean, e: Throwable): super(message, e) {
        isPermanentFailure = isPermanentError
    }
}
