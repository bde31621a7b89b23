/*
 * Provides WebView and View helpers for the login flow: registering a Chimera JavaScript bridge,
 * raising the soft keyboard, and polling a boolean JavaScript expression from a coroutine.
 * applyJsWithRetry suspends until each evaluateJavascript callback returns before deciding, so
 * attempts never overlap.
 */
package com.meltarix.portal.android.mail.login.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.meltarix.portal.chimera.ChimeraHandshakeCallback
import com.meltarix.portal.chimera.ChimeraJsInterface
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Attaches a [ChimeraJsInterface] that logs the handshake result.
 */
internal fun WebView.attachChimeraInterface(
    jsInterfaceListener: ChimeraJsInterface.JSInterfaceListener,
    tag: String = "ChimeraJsInterface"
) {
    val chimeraJsInterface = ChimeraJsInterface(
        listener = jsInterfaceListener,
        chimeraHandshakeCallback = object : ChimeraHandshakeCallback {
            override fun onHandshakeSucceed() {
                Timber.tag(tag).i("handshake succeed")
            }

            override fun onHandshakeFailed() {
                // A failed handshake is reported through the listener as an exception, while
                // success is only logged under the given tag.
                jsInterfaceListener.submitExceptionToSentry(IllegalStateException("Handshake failed"))
            }
        }
    )
    // Page scripts reach the bridge as the global ChimeraAndroid object.
    addJavascriptInterface(chimeraJsInterface, "ChimeraAndroid")
}

internal fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, 0)
}

/**
 * Evaluates a JS function that returns [Boolean]. Retries it up to [totalAttempts] times,
 * waiting [delayBetweenAttempts] milliseconds (1 sec by default) after each failed attempt.
 * Returns true as soon as the function returns true, otherwise false.
 */
internal suspend fun WebView.applyJsWithRetry(
    jsFunctionWithBooleanResult: String,
    totalAttempts: Int,
    delayBetweenAttempts: Long = 1_000
): Boolean {
    var attemptsLeft = totalAttempts

    while (attemptsLeft > 0) {
        val result = suspendCoroutine { cont ->
            evaluateJavascript(jsFunctionWithBooleanResult) { booleanResultAsString ->
                val result = booleanResultAsString?.toBooleanStrictOrNull()
                if (result == null) {
                    Timber.w("Expected boolean result but received: $booleanResultAsString")
                }

                cont.resume(result ?: false)
            }
        }

        if (result) {
            return true
        }

        attemptsLeft--
        delay(delayBetweenAttempts)
    }

    return false
}
