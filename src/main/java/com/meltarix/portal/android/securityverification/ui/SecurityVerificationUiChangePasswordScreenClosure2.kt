/*
 * Enables JavaScript in the settings of whichever WebView this stateless singleton function is
 * applied to.
 */
package com.meltarix.portal.android.securityverification.ui

import android.annotation.SuppressLint
import android.webkit.WebView

internal object SecurityVerificationUiChangePasswordScreenClosure2 : (WebView) -> Unit {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(webView: WebView) {
        webView.settings.javaScriptEnabled = true
    }
}
