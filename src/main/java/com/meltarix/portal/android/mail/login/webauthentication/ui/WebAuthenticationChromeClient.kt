package com.meltarix.portal.android.mail.login.webauthentication.ui

import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebChromeClient
import timber.log.Timber

/**
 * Custom [AccompanistWebChromeClient] that logs JS console messages and passes links that would open
 * a new window to [openInChromeTab].
 */
class WebAuthenticationChromeClient(
    private val openInChromeTab: (url: String) -> Unit,
) : AccompanistWebChromeClient() {

    /**
     * Logs javascript console messages to logcat.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // A null message logs null and is still passed to the default handling.
        Timber.d(consoleMessage?.message())
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        // Only anchor links with a non-blank target are passed on; other hit types, or a missing
        // view or hit result, open nothing externally.
        view?.hitTestResult?.also { hitTestResult ->
            val extra = hitTestResult.extra
            if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE && !extra.isNullOrBlank()) {
                openInChromeTab(extra)
            }
        }

        // The link has already been handed to openInChromeTab; the result still comes from the
        // default handling.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}
