/*
 * Sends link taps that would open a new WebView window to a caller-supplied Chrome tab opener,
 * then leaves the window result to the base client.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.os.Message
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebChromeClient

internal class NetIdWebChromeClient(
    private val openInChromeTab: (url: String) -> Unit
) : AccompanistWebChromeClient() {
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val hitTestResult = view?.hitTestResult
        val url = hitTestResult?.extra

        // Only anchor hits with a non-blank URL are forwarded, so other hit types such as image
        // links open no tab.
        if (hitTestResult?.type == WebView.HitTestResult.SRC_ANCHOR_TYPE && !url.isNullOrBlank()) {
            openInChromeTab(url)
        }

        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}
