/*
 * Filters throwables before Sentry logging: it rejects cancellations and any
 * AuthenticatorException found anywhere in the cause chain whose message contains the
 * invalid-grant marker.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.accounts.AuthenticatorException
import java.util.concurrent.CancellationException

/**
 * Helper class to identify Exceptions which should not be logged in Sentry.
 */
object ExceptionUtil {

    private fun isInvalidGrantAuthException(throwable: Throwable?): Boolean {
        var cause = throwable
        while (cause != null) {
            // A message that is null, or a match on any other exception type, does not stop the
            // walk, which only ends at the root cause.
            if ((cause is AuthenticatorException) && cause.message?.contains("Perm.INVALID_GRANT") == true) return true
            cause = cause.cause
        }
        return false
    }

    private fun isCancellationException(throwable: Throwable): Boolean {
        // The is-check also matches subclasses, and on the JVM coroutine cancellation uses this
        // same type.
        return throwable is CancellationException
    }

    fun shouldBeLogged(throwable: Throwable): Boolean {
        return (!isInvalidGrantAuthException(throwable) && !isCancellationException(throwable))
    }
}
