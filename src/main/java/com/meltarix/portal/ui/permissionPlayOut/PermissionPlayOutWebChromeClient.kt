/*
 * Opens the link under a user's tap in an external app instead of in a new WebView window.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class PermissionPlayOutWebChromeClient : WebChromeClient() {

    override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val result = webView?.hitTestResult
        val data = result?.extra
        if (!TextUtils.isEmpty(data) && isUserGesture) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
            webView?.context?.startActivity(browserIntent)
        }
        // Returning false tells the WebView no window was created, so resultMsg is never sent.
        return false
    }
}
