/*
 * Turns a RequestException into a QueueException based on its inner cause, which decides whether
 * the queued command may be retried.
 */
package com.meltarix.portal.android.mail.mailsync.exception

import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import java.io.IOException

object NetworkCommandHelper {

    @Throws(QueueException::class)
    @JvmStatic
    fun handleRequestException(e: RequestException): Nothing = throw convertRequestException(e)

    @JvmStatic
    fun convertRequestException(e: RequestException): QueueException {
        val innerException = e.innerException
        // Parse errors and unknown causes are permanent, login errors are not permanent, and IO
        // errors become NoNetworkCommandException.
        return when (innerException) {
            is MissingKotlinParameterException -> QueueException(e.message, true, e)
            is IOException -> NoNetworkCommandException("IO exception", e)
            is LoginException -> QueueException(e.message, false, e)
            else -> QueueException(e.message, true, e)
        }
    }
}
