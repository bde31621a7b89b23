package com.meltarix.portal.android.mail.login.webauthentication.ui

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.google.accompanist.web.AccompanistWebViewClient
import com.meltarix.portal.android.mail.login.webauthentication.model.WebRedirect

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The client used for the web-based authentication.
 *
 * In addition to the regular [WebViewClient] methods, it exposes a public [pageFinishedEvent] flow.
 *
 * @param onAuthenticationCodeGrant Triggered when an authentication code grant is captured.
 * @param onNavigateBackClicked Triggered when a back navigation is captured.
 * @param onErrorLoadingMainFrame Triggered when an error is detected in the main frame.
 */
class WebAuthenticationClient(
    private val onAuthenticationCodeGrant: (code: String) -> Unit,
    private val onNavigateBackClicked: () -> Unit,
    private val onErrorLoadingMainFrame: (url: String) -> Unit
) : AccompanistWebViewClient() {

    /**
     * With one replayed value and oldest dropped, tryEmit never fails, and a late collector still
     * receives the most recent finished page.
     */
    private val _onPageFinished = MutableSharedFlow<WebView>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Exposes the page finished events.
     */
    val pageFinishedEvent: SharedFlow<WebView> = _onPageFinished.asSharedFlow()

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only main-frame failures end the flow; a failing image or script leaves the page usable
        // and is passed straight to the default handling.
        if (request?.isForMainFrame == true) {
            // Stopping first keeps the WebView from showing its own error page before the callback
            // reacts.
            view.stopLoading()

            onErrorLoadingMainFrame(request.url.toString())
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val redirect: WebRedirect? = WebRedirect.from(request?.url)

        // URLs that are no redirect, or arrive without a view, load normally.
        if (redirect == null || view == null) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Returning true keeps the WebView from loading the redirect URL itself, since it is
        // handled by the callbacks.
        return when (redirect) {
            WebRedirect.BackNavigation -> {
                onNavigateBackClicked()
                true
            }

            is WebRedirect.CodeGrant -> {
                onAuthenticationCodeGrant(redirect.url)
                true
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Emitted after the super call so collectors see the page in its finished state.
        _onPageFinished.tryEmit(view)
    }
}
