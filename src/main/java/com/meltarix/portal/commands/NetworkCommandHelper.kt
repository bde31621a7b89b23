/*
 * Maps a RequestException to a QueueException chosen by its inner cause, and
 * handleRequestException simply throws whatever convertRequestException returns.
 */
package com.meltarix.portal.commands

import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.mailsync.exception.QueueException

import java.io.IOException

import kotlin.jvm.JvmStatic

/**
 * Helper class to convert [RequestException] into some [QueueException] subtypes.
 */
object NetworkCommandHelper {

    /**
     * Converts the [RequestException] into a [QueueException] and throws it.
     */
    @JvmStatic
    @Throws(QueueException::class)
    fun handleRequestException(e: RequestException) {
        throw convertRequestException(e)
    }

    /**
     * Branch order matters: Jackson's MissingKotlinParameterException is an IOException subclass,
     * so it must be matched first. LoginException gets false as the second argument, and any other
     * cause, including null, gets true.
     */
    @JvmStatic
    fun convertRequestException(e: RequestException): QueueException = when (e.innerException) {
        is MissingKotlinParameterException -> QueueException(e.message, true, e)
        is IOException -> NoNetworkCommandException("IO exception", e)
        is LoginException -> QueueException(e.message, false, e)
        else -> QueueException(e.message, true, e)
    }
}
