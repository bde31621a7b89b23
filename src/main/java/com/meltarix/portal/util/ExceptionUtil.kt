package com.meltarix.portal.util

import android.accounts.AuthenticatorException

import java.util.concurrent.CancellationException

object ExceptionUtil {

    private fun isCancellationException(throwable: Throwable): Boolean {
        return throwable is CancellationException
    }

    /**
     * Walks the whole cause chain, so an invalid-grant error wrapped in other exceptions still
     * matches.
     */
    private fun isInvalidGrantAuthException(throwable: Throwable): Boolean {
        var cause: Throwable? = throwable
        do {
            if (cause is AuthenticatorException && cause.message?.contains("Perm.INVALID_GRANT") == true) {
                return true
            }
            cause = cause?.cause
        } while (cause != null)
        return false
    }

    /**
     * Invalid-grant auth failures and cancellations return false; every other throwable should be
     * logged.
     */
    fun shouldBeLogged(throwable: Throwable): Boolean {
        return !isInvalidGrantAuthException(throwable) && !isCancellationException(throwable)
    }
}
