/*
 * Watches NetID WebView navigation. A URL starting with the configured redirect URI goes to
 * onRedirectRequested, load errors are reported as NETID_ERROR_WEB_FLOW, and each visible page
 * commit triggers onPageVisible.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient
import timber.log.Timber

internal class NetIdWebviewClient(
    private val redirectUri: String,
    private val onRedirectRequested: (URI: String) -> Unit,
    private val onError: (error: NetIdError) -> Unit,
    private val onPageVisible: () -> Unit,
) : AccompanistWebViewClient() {

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only a main-frame failure hides and stops the WebView, while subresource errors leave
        // the page showing.
        if (request != null && request.isForMainFrame) {
            // Hide the failed main-frame page and stop loading it.
            view.visibility = View.GONE
            view.stopLoading()
        }
        // Every error, whether main frame or subresource, is still reported as a web-flow error.
        onError(NetIdError.NETID_ERROR_WEB_FLOW)
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Matching is by prefix, so a redirect carrying extra query parameters still matches.
        if (request?.url.toString().startsWith(redirectUri) && view != null) {
            Timber.d("Intercepted NetID redirect uri")
            onRedirectRequested(request?.url.toString())
        }
        // The redirect is reported but not blocked here, because the return value comes from the
        // base client.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        onPageVisible()
    }
}
