/*
 * Bridge exposed to page JavaScript under NAME; each call from the page is forwarded to the
 * listener's matching callback.
 */
package com.meltarix.portal.ui.post

import android.webkit.JavascriptInterface

class PostAviseWebInterface(val listener: PostAviseInterfaceListener) {

    interface PostAviseInterfaceListener {
        fun onReady()
        fun closeWebApp()
    }

    @JavascriptInterface
    fun isReady() {
        // JavascriptInterface methods run on the WebView's bridge thread, not the main thread.
        listener.onReady()
    }

    @JavascriptInterface
    fun closeWebApplication() {
        listener.closeWebApp()
    }

    companion object {
        const val NAME = "MaM_Mail_App"
    }
}
