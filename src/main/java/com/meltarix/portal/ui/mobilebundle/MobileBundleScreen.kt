/*
 * Shows a loading spinner, a hosted web page or an error message, chosen by the
 * MobileBundleUiState it is given. In the content state, an AndroidView creates a WebView once.
 * Recomposition reloads that WebView only when the url changes, and the view is destroyed when it
 * leaves composition. The caller hears about page completion and page errors through the web view
 * client callbacks. The caller also receives the WebView instance on creation and null on release,
 * so anything it holds must be dropped at that point.
 */
package com.meltarix.portal.ui.mobilebundle

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.mail.R

/**
 * Parses the receiver as a Uri and returns its host. A null receiver, or a string whose parse has
 * no host such as the relative path "a/b", yields an empty string.
 */
internal fun String?.safeHost(): String = this?.let { Uri.parse(it) }?.host ?: ""

@Composable
internal fun MobileBundleScreen(
    state: MobileBundleUiState,
    onPageFinished: () -> Unit,
    onWebViewError: () -> Unit,
    onWebViewCreated: (WebView?) -> Unit
) {

    // The top side is left out, so only the horizontal and bottom sides of the cutout and system
    // bars become padding; union takes the larger inset of the two on each side.
    val navigationBarInsets = WindowInsets.displayCutout
        .union(WindowInsets.systemBars)
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
        .asPaddingValues()

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .padding(navigationBarInsets)
            .padding(bottom = dimensionResource(R.dimen.bottom_nav_bar_height))
    ) {
        when (state) {
            // Only the spinner is drawn here, so no WebView exists yet in this state.
            MobileBundleUiState.Loading -> {
                NovaLoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is MobileBundleUiState.Content -> {
                // The WebView stays composed while isLoading is true, so the spinner overlays it
                // instead of replacing it; dropping it from composition would run onRelease and
                // destroy the view.
                MobileBundleWebView(
                    url = state.url,
                    onPageLoaded = onPageFinished,
                    onPageError = onWebViewError,
                    onWebView = onWebViewCreated
                )
                if (state.isLoading) {
                    NovaLoadingIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            is MobileBundleUiState.Error -> {
                MobileBundleErrorContent(error = state.error)
            }
        }
    }
}

@Composable
private fun MobileBundleErrorContent(error: MobileBundleError) {
    // Both strings are resolved during composition, and the pair is destructured so a single
    // Column layout serves every error.
    val (title, message) = when (error) {
        MobileBundleError.Network ->
            stringResource(R.string.mobile_bundle_error_network_title) to
                stringResource(R.string.mobile_bundle_error_network_message)
        MobileBundleError.ContentUnavailable ->
            stringResource(R.string.mobile_bundle_error_content_unavailable_title) to
                stringResource(R.string.mobile_bundle_error_content_unavailable_message)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(NovaTheme.spacing.m),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = NovaTheme.typography.headlineSmallEmphasized,
            color = NovaTheme.colorScheme.onSurface
        )
        Text(
            text = message,
            style = NovaTheme.typography.bodyLarge,
            color = NovaTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
private fun MobileBundleWebView(
    url: String,
    onPageLoaded: () -> Unit,
    onPageError: () -> Unit,
    onWebView: (WebView?) -> Unit
) {
    // The factory runs once when the view enters composition, update runs on each recomposition
    // with the current url, and onRelease runs when the view leaves.
    AndroidView(
        factory = { context ->
            WebView.setWebContentsDebuggingEnabled(false)

            val webView = WebView(context)

            with(webView.settings) {
                cacheMode = WebSettings.LOAD_DEFAULT
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                @Suppress("SetJavaScriptEnabled")
                allowContentAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                // The user agent is built from this WebView's own settings, so it is assigned
                // after the other settings on the same object.
                userAgentString = context.getWebViewUserAgent(webView.settings).value
            }

            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                // Third-party cookies are enabled per WebView, so this call needs the instance
                // created above rather than only the global CookieManager.
                setAcceptThirdPartyCookies(webView, true)
            }

            webView.webViewClient = MobileBundleWebViewClient(
                onPageFinished = onPageLoaded,
                onWebViewError = onPageError
            )

            webView.webChromeClient = MobileBundleWebChromeClient()
            // the tag remembers the loaded url so update only reloads on change
            webView.tag = url
            onWebView(webView)
            webView.loadUrl(url)
            webView
        },
        modifier = Modifier.fillMaxSize(),
        update = { webView ->
            if (webView.tag != url) {
                // The tag is written before loading so that a later recomposition with the same
                // url finds a match and does not load again.
                webView.tag = url
                webView.loadUrl(url)
            }
        },
        onRelease = { webView ->
            onWebView(null)
            webView.stopLoading()
            webView.webChromeClient = null
            webView.webViewClient = WebViewClient()
            webView.destroy()
        }
    )
}
