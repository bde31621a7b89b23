/*
 * Logs page lifecycle and failures of the bundle WebView by host and passes them to the two
 * callbacks given at construction. onPageFinished runs after each page load. onWebViewError runs
 * for main-frame load and HTTP errors and for every SSL error.
 */
package com.meltarix.portal.ui.mobilebundle

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

internal class MobileBundleWebViewClient(
    private val onPageFinished: () -> Unit,
    private val onWebViewError: () -> Unit,
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        Timber.d("Mobile Bundle WebView loading host ${url.safeHost()}")
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        Timber.d("Mobile Bundle WebView loaded host ${url.safeHost()}")
        onPageFinished()
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of subresources such as images or scripts only reach the superclass; only a
        // main-frame failure reaches the callback.
        if (request.isForMainFrame) {
            Timber.e("Mobile Bundle WebView error ${error.description} for host ${request.url.host}")
            onWebViewError()
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // HTTP errors follow the same main-frame rule, so for example a 404 on a script is logged
        // nowhere here.
        if (request.isForMainFrame) {
            Timber.e("Mobile Bundle WebView HTTP ${errorResponse.statusCode} for host ${request.url.host}")
            onWebViewError()
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Timber.e("Mobile Bundle WebView SSL error ${error.primaryError} for host ${view.url.safeHost()}")
        // cancel() stops the load instead of going on past the certificate error, and the
        // superclass is not called here.
        handler.cancel()
        onWebViewError()
    }
}
