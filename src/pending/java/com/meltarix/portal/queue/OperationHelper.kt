/*
 * Decides whether a failed operation should wait for internet by walking the exception's cause
 * chain. Login and connect failures and connect timeouts give false, request exceptions are
 * unwrapped recursively, and any other cause gives true.
 */
package com.meltarix.portal.queue

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException

import java.net.ConnectException
import java.net.SocketTimeoutException

object OperationHelper {

    /**
     * Classification starts at e.cause, so a null cause falls to the else branch and returns true.
     */
    fun shouldScheduleForInternet(e: Exception) = checkException(e.cause)

    private fun checkException(cause: Throwable?): Boolean {
        return when (cause) {
            is LoginException,
            is ConnectException -> false
            is RequestException -> checkException(cause.cause)
            is SocketTimeoutException -> !isConnectionTimeOut(cause)
            else -> true
        }
    }

    private fun isConnectionTimeOut(cause: SocketTimeoutException): Boolean {
        val message: String? = cause.message
        // && binds tighter than ||. For example, "failed to connect to host" returns true, and the
        // caller then returns false.
        return message != null && message.contains("connect timed out") || message?.contains("failed to connect to") ?: false
    }
}
