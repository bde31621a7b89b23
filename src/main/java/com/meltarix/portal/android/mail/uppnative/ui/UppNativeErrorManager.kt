/*
 * Turns any UppNative failure into the Finish status. manageError logs the cause, then reports it
 * to the module adapter as a handled crash unless shouldFailSilently classes it as expected.
 * Expected means a connectivity exception, an IOException whose message carries a 5xx code, or a
 * missing custom-tab browser.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.content.ActivityNotFoundException
import com.meltarix.portal.android.mail.uppnative.UppNativeModuleAdapter
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

class UppNativeErrorManager(
    private val uppNativeModuleAdapter: UppNativeModuleAdapter
) {

    fun manageError(cause: Throwable): UppNativeStatus {
        Timber.tag("UppNative").e("UppNative Error: $cause")
        if (!shouldFailSilently(cause)) {
            uppNativeModuleAdapter.submitHandledCrash(cause, "UppNative Error: ${cause.message}")
        }
        // Every cause, silent or reported, ends the flow with Finish.
        return UppNativeStatus.Finish
    }

    private fun shouldFailSilently(cause: Throwable): Boolean {
        return isNetworkConnectivityError(cause) ||
                isHttpServerError(cause) ||
                isCustomTabBrowserUnavailable(cause)
    }

    private fun isNetworkConnectivityError(cause: Throwable): Boolean {
        return cause is UnknownHostException ||     // DNS resolution failed
                cause is ConnectException ||        // Connection refused/timeout
                cause is SocketTimeoutException     // Socket timeout
    }

    private fun isHttpServerError(cause: Throwable): Boolean {
        if (cause !is IOException) return false
        // Takes the first three digits after "error: ", so "HTTP error: 503" gives 503 and counts
        // as silent, while "error: 404" or a null message stays reported.
        val statusCode = cause.message?.let { message ->
            // Matches messages containing e.g. "error: 503"
            Regex("error: (\\d{3})").find(message)?.groupValues?.get(1)?.toIntOrNull()
        }

        // 5xx server errors are all treated as silent failures.
        return statusCode != null && statusCode in 500..599
    }

    private fun isCustomTabBrowserUnavailable(cause: Throwable): Boolean {
        return cause is ActivityNotFoundException ||
                (cause is IllegalStateException && cause.message == "Could not create CustomTabIntent")
    }
}
