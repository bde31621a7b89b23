/*
 * Decides whether a failed operation's retry should wait for network availability, by walking the
 * exception's cause chain.
 */
package com.meltarix.portal.android.mail.mailsync.operation

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import java.net.ConnectException
import java.net.SocketTimeoutException

object OperationHelper {
    /**
     * Starts from the cause, so the type of the exception passed in is never itself checked.
     */
    fun shouldScheduleForInternet(exception: Exception): Boolean {
        return checkException(exception.cause)
    }

    private fun checkException(cause: Throwable?): Boolean {
        return when (cause) {
            is LoginException, is ConnectException -> {
                // login and connection errors don't wait for network availability
                false
            }
            is SocketTimeoutException -> {
                // A connect timeout does not wait for the network, while a read or other socket
                // timeout does.
                !isConnectionTimeOut(cause)
            }
            is RequestException -> {
                // Unwraps nested request errors. A null cause falls to the else branch and returns
                // true.
                checkException(cause.cause)
            }
            else -> {
                // all other errors wait for network availability
                true
            }
        }
    }

    private fun isConnectionTimeOut(cause: SocketTimeoutException): Boolean {
        val message = cause.message
        return if (message != null) {
            // Matches on message text only, so a timeout without either phrase counts as a
            // non-connect timeout.
            message.contains("connect timed out") || message.contains("failed to connect to")
        } else {
            false
        }
    }
}
