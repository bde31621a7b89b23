/*
 * Shows the password change page in a full-screen WebView with JavaScript on, and watches its
 * loads. A failed main-frame load calls onError. A committed page whose path equals the success
 * path resource calls goToInbox.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources

import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.securityverification.R

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ChangePasswordScreen(url: String, goToInbox: () -> Unit, onError: () -> Unit) {
    val state = rememberWebViewState(url)
    val resources = LocalResources.current
    // remember keeps a single client across recompositions, so it keeps the goToInbox and onError
    // from the first composition.
    val webViewClient = remember {
        object : AccompanistWebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures count; errors in subresources such as images or scripts
                // are ignored.
                if (request?.isForMainFrame == true) {
                    onError()
                }
                super.onReceivedError(view, request, error)
            }

            override fun onPageCommitVisible(view: WebView, url: String?) {
                // Only the URL path is compared, so host and query do not matter; a URL with no
                // path never matches.
                val changePasswordSuccessUrl = resources.getString(R.string.password_change_success_url_path)
                if (url != null && Uri.parse(url).path.equals(changePasswordSuccessUrl)) {
                    goToInbox()
                }
                super.onPageCommitVisible(view, url)
            }
        }
    }
    WebView(
        state = state,
        modifier = Modifier.fillMaxSize(),
        captureBackPresses = false,
        client = webViewClient,
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
        },
    )
}
