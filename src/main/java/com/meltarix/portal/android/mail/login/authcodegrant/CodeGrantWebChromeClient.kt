/*
 * Intercepts WebView requests to open a new window. When the touched element is an anchor with a
 * non-blank URL, that URL is passed to openInChromeTab. In every case, the returned value comes
 * from the base class's onCreateWindow.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.os.Message
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebChromeClient

class CodeGrantWebChromeClient(
    private val openInChromeTab: (String) -> Unit
) : AccompanistWebChromeClient() {
    // Links that request a new window are opened in a chrome tab
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean = view
        ?.hitTestResult
        ?.takeIf { hit -> hit.type == WebView.HitTestResult.SRC_ANCHOR_TYPE }
        ?.extra
        ?.takeUnless { it.isBlank() }
        ?.let(openInChromeTab)
        .let { super.onCreateWindow(view, isDialog, isUserGesture, resultMsg) }
}
