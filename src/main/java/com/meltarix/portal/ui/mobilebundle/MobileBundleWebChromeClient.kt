/*
 * Handles new-window requests from the bundle WebView and leaves console messages to the default
 * WebChromeClient handling.
 */
package com.meltarix.portal.ui.mobilebundle

import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

// Opens pages that request a new window in a child WebView.
internal class MobileBundleWebChromeClient : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val popupWebView = WebView(view.context)
        view.addView(popupWebView)
        // The new WebView has to go into the transport and the message has to be sent; WebView
        // then loads the requested page into it, and returning true confirms that a window was
        // made.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = popupWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean = super.onConsoleMessage(consoleMessage)
}
