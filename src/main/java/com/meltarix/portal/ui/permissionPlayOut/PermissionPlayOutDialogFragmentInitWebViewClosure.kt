package com.meltarix.portal.ui.permissionPlayOut

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 *  To provide custom behaviour in case the webview receives specific actions from the webpage,
 *  which need to be performed outside of webview.
 *  In this case links opened by a user gesture are handed to an external viewer.
 */
class PermissionPlayOutDialogFragmentInitWebViewClosure internal constructor() : WebChromeClient() {
    override fun onCreateWindow(
        webView: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        // The link is read from the hit test result of the tapped element, not from resultMsg.
        webView?.let {
            val hitTestResult = webView.hitTestResult
            val url = hitTestResult.extra
            // Only user gestures with a non empty link open an external viewer; other window
            // requests do nothing.
            if (!url.isNullOrEmpty() && isUserGesture) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                webView.context.startActivity(intent)
            }
        }
        // Returning false means no new WebView window is created, whether or not a link was handed
        // off.
        return false
    }
}
