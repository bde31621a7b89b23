/*
 * Sends account state problems to a replaceable callback, which by default logs them through
 * Timber under the ACCOUNT_MANAGER tag.
 */
package com.meltarix.portal.android.mail.account.crashreport

import timber.log.Timber

private val DefaultCrashSubmitter: (e: Exception, msg: String) -> Unit = { e, msg ->
    Timber.tag("ACCOUNT_MANAGER").e(e, msg)
}
object AccountsIllegalStateMonitor {
    private const val MESSAGE = "Invalid state of accounts"
    private var crashSubmitter: (e: Exception, msg: String) -> Unit = DefaultCrashSubmitter

    fun setCrashSubmitter(handler: (e: Exception, msg: String) -> Unit) {
        crashSubmitter = handler
    }

    /**
     * Wraps the caller's message in an exception that is passed to the callback, not thrown,
     * together with the fixed MESSAGE.
     */
    fun reportIllegalState(message: String) {
        val e = IllegalStateException(message)
        crashSubmitter(e, MESSAGE)
    }
}
