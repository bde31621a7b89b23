/*
 * Watches navigation inside the dialog's WebView. When a page finishes it hides the fragment's
 * progress bar. It dismisses the dialog instead of loading any hierarchical URL whose mobileAction
 * query parameter equals the close marker.
 */
package com.meltarix.portal.ads.network.interstitial

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class DialogWebViewClient(private val webViewDialogFragment: WebViewDialogFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        webViewDialogFragment.hideProgressBar()
    }

    /**
     * Returning true cancels the load: a link ending in ?mobileAction=mobile:interception:close is
     * swallowed and the dialog is closed, while any other URL, or a null one, loads normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, urlString: String?): Boolean {
        if (urlString != null) {
            val url = Uri.parse(urlString)
            if (isMobileActionClose(url)) {
                return true
            }
        }

        return false
    }

    private fun isMobileActionClose(url: Uri): Boolean {
        var close = false
        // Opaque URIs such as mailto: are skipped, because getQueryParameter throws on them.
        if (url.isHierarchical) {
            close = url.getQueryParameter(QUERY_PARAM_MOBILE_ACTION) == INTERCEPTION_DIALOG_CLOSE
        }
        if (close) {
            val dialog = webViewDialogFragment.dialog
            if (dialog != null) dialog.dismiss()
        }
        return close
    }

    companion object {
        private const val QUERY_PARAM_MOBILE_ACTION = "mobileAction"
        private const val INTERCEPTION_DIALOG_CLOSE = "mobile:interception:close"
    }
}
