/*
 * Helpers on WebView and View: polling a page script until it reports true, exposing a JS bridge
 * whose handshake result is logged or reported, and showing the soft keyboard. The functions share
 * no state; the polling one suspends and must run in a coroutine.
 */
package com.meltarix.portal.android.mail.login.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.chimera.ChimeraHandshakeCallback
import com.meltarix.portal.chimera.ChimeraJsInterface
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Evaluates the script until it yields true or the attempts are used up.
suspend fun WebView.applyJsWithRetry(
    jsFunctionWithBooleanResult: String,
    totalAttempts: Int,
    delayBetweenAttempts: Long = 1000,
): Boolean {
    // Counts attempts down; a totalAttempts of zero or less skips evaluation entirely and returns
    // false.
    var currentAttempt = totalAttempts
    while (currentAttempt > 0) {
        val result = suspendCoroutine<Boolean> { continuation ->
            evaluateJavascript(jsFunctionWithBooleanResult) { result: String? ->
                val isSuccess = result?.toBooleanStrictOrNull()
                if (isSuccess == null) {
                    Timber.w("Expected boolean result but received: $result")
                }
                continuation.resume(isSuccess == true)
            }
        }

        if (result) {
            return true
        }

        // The delay also runs after the last failed attempt, so three failures at the default
        // delay take at least three seconds.
        currentAttempt--
        delay(delayBetweenAttempts)
    }

    return false
}

@ExcludeFromJacocoGeneratedReport
fun WebView.attachChimeraInterface(jsInterfaceListener: ChimeraJsInterface.JSInterfaceListener, tag: String = "ChimeraJsInterface") {
    val handshakeCallback = object : ChimeraHandshakeCallback {
        override fun onHandshakeSucceed() {
            Timber.tag(tag).i("handshake succeed")
        }

        override fun onHandshakeFailed() {
            jsInterfaceListener.submitExceptionToSentry(IllegalStateException("Handshake failed"))
        }
    }

    addJavascriptInterface(
        ChimeraJsInterface(jsInterfaceListener, handshakeCallback),
        "ChimeraAndroid",
    )
}

@ExcludeFromJacocoGeneratedReport
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(this, 0)
}
